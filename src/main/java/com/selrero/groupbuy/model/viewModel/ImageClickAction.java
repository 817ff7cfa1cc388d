/*
 * Handles taps on the photo grid: the add item asks the host to pick as many images as there are
 * free slots, and a photo opens a preview of the listed images starting at the tapped one.
 */
package com.selrero.groupbuy.model.viewModel;

import com.zenrofen.base.listener.SelectableItem;

import java.util.Collection;

import io.reactivex.Observable;
import io.reactivex.Single;

class ImageClickAction extends SelectableItem<Object> {
    final GroupBuyEditViewModel viewModel;

    ImageClickAction(GroupBuyEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void performAction(Object item) {
        if (item instanceof ItemLayoutViewModel)
            viewModel.view.onChoiceImage(viewModel.maxImageCount - viewModel.getImageList().size() + 1);
        else {
            Single rxUrls = Observable.fromIterable(viewModel.getImageList())
                    .filter(PairFilterPredicate.getInstance())
                    .flatMap(o -> Observable.just(ImagePreviewCommand.toImageItem(o)))
                    .toList();
            // The start index is the tapped item's position in the full image list.
            viewModel.showLargeImage((Collection) rxUrls.blockingGet(), viewModel.getImageList().indexOf(item));
        }
    }
}
