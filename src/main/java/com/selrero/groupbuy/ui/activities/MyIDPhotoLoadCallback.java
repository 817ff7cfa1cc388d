/*
 * Fills MyIDPhotoActivity's views from the audit message response, or shows its empty state when
 * the status is not successful.
 */
package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.MyIDPhotoBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.cache.images.ImageLoader;

class MyIDPhotoLoadCallback extends BaseRequest<MyIDPhotoBean> {
    final MyIDPhotoActivity activity;

    MyIDPhotoLoadCallback(MyIDPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseJsonObject() {
        if (isSuccess()) {
            activity.nameView.setText(getResponse().list.name);
            activity.codeView.setText(getResponse().list.organization_code);
            // The photo click listener is set only on this success path, so the photo cannot be
            // tapped before a successful load.
            ImageLoader.loadImage(activity.photoView, getResponse().list.pic, R.mipmap.img_loading_default, R.mipmap.defult_fail);
            // 点击查看大图
            activity.photoView.setOnClickListener(MyIDPhotoClickListener.create(this));
            activity.loadCompleted();
        } else {
            // The whole response is passed to loadEmpty, not just its message.
            activity.loadEmpty(getResponse());
        }
    }
}
