package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.bean.UploadImgBean;

import io.reactivex.functions.Function;

final class PublishGroupBuyUploadMapper implements Function {

    private final static PublishGroupBuyUploadMapper INSTANCE = new PublishGroupBuyUploadMapper();

    private PublishGroupBuyUploadMapper() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * Shared stateless instance. Items must be UploadImgBean.ListBean and are converted by
     * PublishGroupBuyActivity$2.mapUpload.
     */
    @Override
    public Object apply(Object item) throws Exception {
        return PublishGroupBuyActivity$2.mapUpload((UploadImgBean.ListBean) item);
    }

}
