/*
 * Handles a successful discount save for ManageShopActivity. It shows a success message, finds the
 * matching additional item in the shop data, copies the new switch state and value into it, then
 * pops the page and fires a property refresh.
 */
package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

class ManageShopDiscountCallback extends BaseRequest<BaseResponseBean> {
    final ManageShopActivity activity;

    ManageShopDiscountCallback(ManageShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseJsonObject() {
        activity.showMessage(R.string.tip_operationOk);
        //修改优惠信息
        List<ManageShopAllInfoBean.Additional> datas = activity.viewModel.getShopData().getAdditionalItems();
        // Takes the first item that passes the predicate built from this callback; the list is
        // already in memory, so blocking returns at once.
        ManageShopAllInfoBean.Additional additional = (ManageShopAllInfoBean.Additional) io.reactivex.Observable.fromIterable(datas)
                .filter(ManageShopAdditionalPredicate.create(this))
                .firstElement().blockingGet();
        additional.setOpen(activity.viewModel.getDiscountInfo().isDiscountPay());
        // When discount pay is off, the stored value becomes an empty string.
        additional.setValue(activity.viewModel.getDiscountInfo().isDiscountPay() ? activity.viewModel.getDiscountInfo().getDiscountValue() : "");
        activity.getSupportFragmentManager().popBackStackImmediate(); //返回
        activity.onPropertyMessageEvent(120);
    }
}
