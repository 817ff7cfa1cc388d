/*
 * Handles the answer to the album photo delete request: it removes the deleted beans from the
 * shown and saved lists and leaves edit mode, then resets the command's enabled flag.
 */
package com.selrero.groupbuy.model.viewModel;

import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

class DeletePhotosCallback extends BaseRequest<BaseResponseBean> {

    DeleteSelectedPhotosCommand command;
    List selected;

    DeletePhotosCallback(DeleteSelectedPhotosCommand command, List selected) {
        this.command = command;
        this.selected = selected;
    }

    @Override
    public void parseJsonObject() {
        command.viewModel.photoItems.removeAll(selected);
        command.viewModel.photosItem.getShopPhotoItems().removeAll(selected);
        command.viewModel.setEditMode(false);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Lowers the flag the command raised when its action started.
        command.setEnabled(false);
    }
}
