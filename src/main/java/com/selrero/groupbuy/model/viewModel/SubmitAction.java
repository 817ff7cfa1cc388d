/*
 * Publishes the edited group buy in two stages. Images that still need uploading are sent first,
 * and UploadCallback resumes with submitGroupBuy, which checks the remaining fields and sends the
 * bean through addTuan with PublishCallback. When there is nothing to upload, the first stage is
 * skipped.
 */
package com.selrero.groupbuy.model.viewModel;

import android.text.TextUtils;

import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.GroupBuyBean;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.listener.SelectableItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

class SubmitAction extends SelectableItem<Object> {
    final GroupBuyEditViewModel viewModel;

    SubmitAction(GroupBuyEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // Uploads local images first, then validates and publishes the group buy
    @Override
    public void performAction(Object item) {
        // Entries passing ImageFilterPredicate are mapped to files by ImageUploadCommand and
        // uploaded in one call.
        List locals = (List) Observable.fromIterable(viewModel.getImageList())
                .filter(ImageFilterPredicate.getInstance())
                .toList()
                .blockingGet();
        if (!CommonHelper.isCollectionEmpty(locals)) {
            List files = (List) Observable.fromIterable(locals)
                    .flatMap(bean -> Observable.just(ImageUploadCommand.toUploadImage((GroupBuyBean.ImgBean) bean)))
                    .toList()
                    .blockingGet();
            // Default target folder, replaced by the bean's oss_path when that is non-empty.
            String ossPath = "tmp/tuan/";
            if (viewModel.groupBuy != null) {
                ossPath = TextUtils.isEmpty(viewModel.groupBuy.getOss_path()) ? ossPath : viewModel.groupBuy.getOss_path();
            }

            GroupBuyApi.uploadImagesOss(((File[]) files.toArray(new File[files.size()])), ossPath, new UploadCallback(this, locals)
                    .setShowLoading(true)
                    .setCheckStatus(true)
                    .setToastOnError(true));
        } else {
            submitGroupBuy();
        }
    }

    final void submitGroupBuy() {
        // The first missing field wins, in this order: end date, available time, validity date,
        // then attr, each with its own prompt.
        if (TextUtils.isEmpty(viewModel.groupBuy.getDateEnd()))
            viewModel.showMessage("请选择到期日期");
        else if (TextUtils.isEmpty(viewModel.groupBuy.getTimeAvailable()))
            viewModel.showMessage("请选择可用时段");
        else if (TextUtils.isEmpty(viewModel.groupBuy.getDateValidity()))
            viewModel.showMessage("请选择券有效期");
        else if (TextUtils.isEmpty(viewModel.groupBuy.getAttr()))
            viewModel.showMessage("请选择购买须知");
        else {
            // At least one entry must pass UploadImageFilterPredicate; those entries then replace
            // the bean's images.
            List list = (List) Observable.fromIterable(viewModel.getImageList())
                    .filter(UploadImageFilterPredicate.getInstance())
                    .toList()
                    .blockingGet();
            if (CommonHelper.isCollectionEmpty(list))
                viewModel.showMessage("请上传商品详情图");
            else {
                // Stock must lie between 1 and NUM_MAX; for example, with a maximum of 999, both 0
                // and 1000 are rejected and the prompt shows the range.
                long nums = FormatUtils.toLong(viewModel.groupBuy.getNum());
                if (nums <= 0 || nums > viewModel.groupBuy.getNUM_MAX())
                    viewModel.showMessage(String.format("请输入1-%d的库存数量", viewModel.groupBuy.getNUM_MAX()));
                else {
                    if (viewModel.groupBuy.getImgs() == null) {
                        viewModel.groupBuy.setImgs(new ArrayList<>());
                    } else
                        viewModel.groupBuy.getImgs().clear();
                    viewModel.groupBuy.getImgs().addAll(list);
                    // Skips the request while one is in flight; PublishCallback.onFinish clears
                    // the flag.
                    if (!viewModel.isSubmitting) {
                        viewModel.isSubmitting = true;
                        GroupBuyApi.addTuan(viewModel.groupBuy, new PublishCallback(this)
                                .setToastOnError(true)
                                .setCheckStatus(true)
                                .setShowLoading(true));
                    }
                }
            }

        }
    }
}
