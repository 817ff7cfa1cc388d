/*
 * Completes a publish request: the in-flight flag is cleared when the request finishes, and on
 * success the result screen opens and the host closes.
 */
package com.selrero.groupbuy.model.viewModel;

import android.os.Bundle;
import android.text.TextUtils;

import com.selrero.groupbuy.ui.activities.FabutuangouResultActivity;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.model.bean.BaseResponseBean;

import org.greenrobot.eventbus.EventBus;

class PublishCallback extends BaseRequest<BaseResponseBean> {
    final SubmitAction parent;

    PublishCallback(SubmitAction parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        parent.viewModel.isSubmitting = false;
    }

    @Override
    public void parseJsonObject() {
        // When the bean already has a tuan_id, an integer 1 is posted on the default EventBus and
        // that id is passed on; otherwise the id comes from the response through getValue.
        if (!TextUtils.isEmpty(parent.viewModel.groupBuy.getTuan_id()))
            EventBus.getDefault().post(1);
        Bundle bundle = new Bundle();
        bundle.putString("intent_id", TextUtils.isEmpty(parent.viewModel.groupBuy.getTuan_id()) ? (String) getValue("tuan_id", "list") : parent.viewModel.groupBuy.getTuan_id());
        parent.viewModel.openActivity(FabutuangouResultActivity.class, bundle);
        parent.viewModel.view.finish();
    }
}
