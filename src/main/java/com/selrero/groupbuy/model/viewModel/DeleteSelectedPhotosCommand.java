/*
 * Deletes the photos selected in a ShopPhotosViewModel. Selected photos with a local URL are
 * dropped from the shown list at once. The others are sent to the server by id, and
 * DeletePhotosCallback removes them when the response arrives.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.model.bean.ShopPhotoAlbumItemBean;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.RequestCallback2;
import com.zenrofen.base.listener.SelectableItem;

import java.util.ArrayList;
import java.util.List;

class DeleteSelectedPhotosCommand extends SelectableItem {

    ShopPhotosViewModel viewModel;

    DeleteSelectedPhotosCommand(ShopPhotosViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void performAction(Object position) {

        // Raised for this run; each branch below that sends no request lowers it again, otherwise
        // the callback's onFinish does.
        setEnabled(true);

        List list = new ArrayList<>();
        ShopPhotoAlbumItemBean bean;
        Object item = null;
        int selectedCount = 0;
        // Walks backwards so that removing an item by index does not shift the items still to be
        // visited.
        for (int i = viewModel.photoItems.size() - 1; i >= 0; i--) {
            item = viewModel.photoItems.get(i);
            if (item instanceof ShopPhotoAlbumItemBean) {
                bean = (ShopPhotoAlbumItemBean) viewModel.photoItems.get(i);
                if (bean.isSelected.get()) {
                    selectedCount++;
                    if (bean.isLocalUrl()) {
                        viewModel.photoItems.remove(i);
                    } else {
                        list.add(bean);
                    }
                }
            }
        }

        if (selectedCount < 1) {
            setEnabled(false);
            viewModel.showMessage("请先选择要删除的图片");
        } else {
            StringBuilder apId = new StringBuilder();
            for (ShopPhotoAlbumItemBean vo : (List<ShopPhotoAlbumItemBean>) list) {
                apId.append(vo.getAp_id());
                apId.append(",");
            }
            // Empty when every selected photo was local, so no request is needed.
            if (apId.length() < 1) {
                setEnabled(false);
            } else {
                // Drops the trailing comma, so ids 12 and 34 become 12,34.
                apId.deleteCharAt(apId.lastIndexOf(","));
                GroupBuyApi.deleteAlbumPic(viewModel.photosItem.getAc_id(), apId.toString(), (RequestCallback2) new DeletePhotosCallback(this, list).setShowLoading(true).setToastOnError(true).setCheckStatus(true));
            }
        }

    }
}
