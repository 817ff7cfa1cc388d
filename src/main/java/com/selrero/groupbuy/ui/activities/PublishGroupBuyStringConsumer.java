package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.common.utils.PhotoUtils;

import com.selrero.groupbuy.model.bean.GroupBuyBean;

import java.io.File;

import io.reactivex.functions.Consumer;

final class PublishGroupBuyStringConsumer implements Consumer {

    private final PublishGroupBuyActivity activity;

    private PublishGroupBuyStringConsumer(PublishGroupBuyActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(PublishGroupBuyActivity activity) {
        return new PublishGroupBuyStringConsumer(activity);
    }

    /**
     * Each emitted item is cast to String and treated as a picked image path for the activity
     * captured when this consumer was created.
     */
    @Override
    public void accept(Object text) throws Exception {
        // The forEach over picked detail images in onActivityResult: resized, then added.
        String revition = PhotoUtils.revitionImageSize(new File((String) text).getPath(), activity.getCurrentActivity());
        activity.viewModel.getImageList().add(new GroupBuyBean.ImgBean(null, null, revition, new File(revition)));
    }

}
