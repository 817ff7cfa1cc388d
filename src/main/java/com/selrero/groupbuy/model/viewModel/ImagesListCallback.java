/*
 * Reacts to inserts and removals in the image list. It copies the entries that pass
 * TagFilterPredicate into the bean's images, notifies photoMain, and rearranges the shared add
 * item so that it sits once at the end while the list is under maxImageCount. Changes, moves and
 * whole-list changes are ignored. Adds and removes made here on the ObservableArrayList notify
 * this callback again, so one pass can re-enter before it finishes.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.BR;
import android.databinding.ObservableList;

import com.selrero.groupbuy.common.utils.CommonHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

class ImagesListCallback extends ObservableList.OnListChangedCallback<ObservableList<Object>> {
    final GroupBuyEditViewModel viewModel;

    ImagesListCallback(GroupBuyEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(ObservableList<Object> sender) {

    }

    @Override
    public void onItemRangeRemoved(ObservableList<Object> sender, int positionStart, int itemCount) {
        if (sender != null) {
            refreshImageList(sender, sender.size());
        }
    }

    @Override
    public void onItemRangeChanged(ObservableList<Object> sender, int positionStart, int itemCount) {

    }

    @Override
    public void onItemRangeInserted(ObservableList<Object> sender, int positionStart, int itemCount) {
        if (sender != null) {
            refreshImageList(sender, sender.size());
        }
    }

    @Override
    public void onItemRangeMoved(ObservableList<Object> sender, int fromPosition, int toPosition, int itemCount) {

    }

    // Syncs the bean's images and keeps a single "add photo" item at the end while below the limit
    private void refreshImageList(ObservableList<Object> sender, int size) {
        // When no entry passes the filter, the bean's list is cleared rather than replaced; a
        // missing bean list is created only when there is something to store.
        Single rxList = Observable.fromIterable(viewModel.getImageList())
                .filter(TagFilterPredicate.getInstance())
                .toList();
        List uploadList = rxList == null ? null : (List) rxList.blockingGet();
        if (!CommonHelper.isCollectionEmpty(uploadList)) {
            if (viewModel.groupBuy.getImgs() == null)
                viewModel.groupBuy.setImgs(new ArrayList<>());
            viewModel.groupBuy.getImgs().clear();
            viewModel.groupBuy.getImgs().addAll(uploadList);
        } else if (!CommonHelper.isCollectionEmpty(viewModel.groupBuy.getImgs())) {
            viewModel.groupBuy.getImgs().clear();
        }
        // imgs
        viewModel.notifyPropertyChanged(BR.photoMain);
        if (size > 0) {
            // When the last entry is an ItemLayoutViewModel and the add item appears more than
            // once, every ItemLayoutViewModel from the end down to index 1 is collected and
            // removed.
            if (sender.get(size - 1) instanceof ItemLayoutViewModel) {
                if ((sender.indexOf(viewModel.getAddPhotoItem()) != sender.lastIndexOf(viewModel.getAddPhotoItem()))) {
                    List list = new ArrayList<>();
                    for (int i = sender.size() - 1; i > 0; i--) {

                        if (i > 0 && sender.get(i) instanceof ItemLayoutViewModel)
                            list.add(sender.get(i));
                    }
                    if (list.size() > 0)
                        sender.removeAll(list);
                }
            } else {
                // When the last entry is a photo, a missing add item is appended while under the
                // cap, and one found elsewhere is removed so the check below can append it at the
                // end. For example, with a cap of 10, [a, b, add, c] becomes [a, b, c] and then
                // [a, b, c, add].
                int indexAdd = sender.indexOf(viewModel.getAddPhotoItem());
                if (indexAdd < 0) {
                    if (sender.size() < viewModel.maxImageCount)
                        sender.add(viewModel.getAddPhotoItem());
                } else {
                    if ((sender.size() - 1) < viewModel.maxImageCount) {
                        if (indexAdd != size - 1)
                            sender.remove(indexAdd);
                    } else
                        sender.remove(indexAdd);
                }
                // This final check restores the add item at the end whenever the list is under the
                // cap and lacks it.
                if (sender.size() < viewModel.maxImageCount
                        && sender.indexOf(viewModel.getAddPhotoItem()) < 0)
                    sender.add(viewModel.getAddPhotoItem());
            }
        }
    }
}
