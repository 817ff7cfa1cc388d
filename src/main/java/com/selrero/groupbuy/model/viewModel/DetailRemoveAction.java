/*
 * Handles a request to remove one item from a package category. It scans the categories held by
 * PackageInfoViewModel and passes the outcome to that view model's confirmation popup or message.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.model.bean.PackageInfoBean;
import com.zenrofen.base.listener.SelectableItem;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

class DetailRemoveAction extends SelectableItem<PackageInfoBean.PackageBean.PackageDetailBean> {
    private final PackageInfoViewModel viewModel;

    DetailRemoveAction(PackageInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void performAction(final PackageInfoBean.PackageBean.PackageDetailBean data) {
        // Find the category holding this item and ask before removing it
        Observable.fromIterable(viewModel.getPackageList())
                .forEach(new Consumer<PackageInfoBean.PackageBean>() {
                    @Override
                    public void accept(PackageInfoBean.PackageBean bean) throws Exception {
                        // Only a category whose item list holds this item acts; an item found in
                        // no category leads to nothing at all.
                        if (bean.getPackageDetailList().contains(data)) {
                            // A category must keep at least one item, so removing its last item
                            // shows a message instead of the confirmation popup.
                            if (bean.getPackageDetailList().size() > 1) {
                                viewModel.showRemoveConfirm(bean.getPackageDetailList(), data);
                            } else {
                                viewModel.showMessage("至少保留一项商品！");
                            }
                        }
                    }
                });
    }
}
