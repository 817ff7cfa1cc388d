/*
 * Handles the image upload response: the uploaded entries replace the local ones in the image
 * list, and the submit continues.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.UploadImgBean;
import com.zenrofen.base.api.BaseRequest;

import java.util.Collection;
import java.util.List;

import io.reactivex.Observable;

class UploadCallback extends BaseRequest<UploadImgBean> {
    final SubmitAction parent;
    final List list;

    UploadCallback(SubmitAction parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    // Replaces the local images with the uploaded ones, then continues the submit
    @Override
    public void parseJsonObject() {
        // The local entries are swapped only when the response lists images; these list changes
        // fire ImagesListCallback, which re-syncs the bean and moves the add item to the end.
        // submitGroupBuy runs either way.
        if (!CommonHelper.isCollectionEmpty(get().list)) {
            parent.viewModel.getImageList().removeAll(list);
            parent.viewModel.getImageList().addAll((Collection) Observable.fromIterable(get().list)
                    .flatMap(bean -> Observable.just(ImageUploadCallback.toUploadList(bean)))
                    .toList()
                    .blockingGet());
        }
        parent.submitGroupBuy();
    }
}
