package com.selrero.groupbuy.ui.activities;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Click listener bound to one MyIDPhotoLoadCallback instance. Every click previews the photo that
 * owner loaded.
 */
final class MyIDPhotoClickListener implements View.OnClickListener {

    private final MyIDPhotoLoadCallback owner;

    private MyIDPhotoClickListener(MyIDPhotoLoadCallback owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(MyIDPhotoLoadCallback owner) {
        return new MyIDPhotoClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.activity.previewImages(
                new ArrayList<>(Arrays.asList(new String[]{owner.getResponse().list.pic})), 0);
    }

}
