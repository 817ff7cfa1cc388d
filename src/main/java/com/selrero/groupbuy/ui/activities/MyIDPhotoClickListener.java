package com.selrero.groupbuy.ui.activities;

import android.view.View;

/**
 * Click listener bound to one MyIDPhotoActivity$1 instance. Every click is forwarded together with
 * that owner.
 */
final class MyIDPhotoClickListener implements View.OnClickListener {

    private final MyIDPhotoActivity$1 owner;

    private MyIDPhotoClickListener(MyIDPhotoActivity$1 owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(MyIDPhotoActivity$1 owner) {
        return new MyIDPhotoClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        MyIDPhotoActivity$1.handleClick(owner, view);
    }

}
