/*
 * Backs a screen that edits a list of package categories, each holding items with a name,
 * quantity, price and unit. Two binders attach the categories and their items to row layouts and
 * hand this view model to each row, so rows can reach its commands. Each command is built on first
 * request and then cached. Add commands check completeness and limits before growing a list.
 * Remove commands go through one shared confirmation popup that deletes from whichever list it is
 * given.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.PackageInfoBean;
import com.selrero.groupbuy.ui.activities.DescriptionActivity;
import com.selrero.groupbuy.ui.activities.PackageInfoActivity;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.adapter3.NonNullItemBinder;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

import java.util.ArrayList;

public class PackageInfoViewModel extends BaseViewModel2 {

    /**
     * Its context is used to inflate the confirmation popup.
     */
    private PackageInfoActivity activity;
    private String description;
    private ObservableArrayList<PackageInfoBean.PackageBean> packageList;

    private Selectable descriptionCommand;
    private Selectable addCategoryCommand;
    private Selectable removeCategoryCommand;
    private Selectable toggleVisibilityCommand;
    private Selectable addDetailCommand;
    private Selectable removeDetailCommand;
    private Selectable decrementNumCommand;
    private Selectable incrementNumCommand;

    public PackageInfoViewModel(PackageInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Bindable
    public ObservableArrayList<PackageInfoBean.PackageBean> getPackageList() {
        // Keeps at least one category. When CommonHelper reports the list empty, it is swapped for
        // a new list holding one blank category. No property notification is sent for this swap,
        // so only callers that read the getter afterwards see it.
        if (CommonHelper.isCollectionEmpty(packageList)) {
            packageList = new ObservableArrayList<>();
            packageList.add(new PackageInfoBean.PackageBean());
        }
        return packageList;
    }

    public void setPackageList(ArrayList<PackageInfoBean.PackageBean> packages) {
        // Copies the given categories into a new observable list and notifies the packageList
        // binding. If the argument is empty, the next getPackageList call swaps in one blank
        // category.
        packageList = new ObservableArrayList<>();
        packageList.addAll(packages);
        notifyPropertyChanged(BR.packageList);
    }

    public ItemBinder<PackageInfoBean.PackageBean> getPackageAdapter() {
        // Builds a new binder on each call. Each row binds its category as itemViewModel and this
        // view model as viewModel.
        return new NonNullItemBinder<PackageInfoBean.PackageBean>(BR.itemViewModel, R.layout.item_package) {
            @Override
            public void bind(ViewDataBinding v, PackageInfoBean.PackageBean data) {
                super.bind(v, data);
                v.setVariable(BR.viewModel, PackageInfoViewModel.this);
            }
        };
    }

    public ItemBinder<PackageInfoBean.PackageBean.PackageDetailBean> getDetailAdapter() {
        // Item rows inside a category follow the same pattern as category rows.
        return new NonNullItemBinder<PackageInfoBean.PackageBean.PackageDetailBean>(BR.itemViewModel, R.layout.item_package_detail) {
            @Override
            public void bind(ViewDataBinding v, PackageInfoBean.PackageBean.PackageDetailBean data) {
                super.bind(v, data);
                v.setVariable(BR.viewModel, PackageInfoViewModel.this);
            }
        };
    }

    public Selectable getDescriptionCommand() {
        if (descriptionCommand == null) {
            descriptionCommand = new SelectableItem() {
                @Override
                public void performAction(Object o) {
                    // Sends the current description to the description screen under the
                    // intent_data extra.
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_data", getDescription());
                    openActivity(DescriptionActivity.class, bundle);
                }
            };
        }
        return descriptionCommand;
    }

    public Selectable getAddCategoryCommand() {
        if (addCategoryCommand == null) {
            addCategoryCommand = new SelectableItem() {
                @Override
                public void performAction(Object o) {
                    // 1: may add, 2: an entry is incomplete, 3: limit reached
                    int i = 1;
                    // The limit check runs first, but a later incomplete entry overwrites 3 with
                    // 2. With ten categories and one unfinished, the fill-in message wins over the
                    // limit message.
                    if (getPackageList().size() >= 10) {
                        i = 3;
                    }
                    for (int j = 0; j < getPackageList().size(); j++) {
                        // A category counts as incomplete when its class name is empty or
                        // CommonHelper reports its item list empty.
                        if (TextUtils.isEmpty(getPackageList().get(j).getClassName()) || CommonHelper.isCollectionEmpty(getPackageList().get(j).getPackageDetailList())) {
                            i = 2;
                        }
                        // Any item with an empty name, quantity, price or unit marks the whole
                        // list incomplete. Every category is checked, not only the last one.
                        for (int k = 0; k < getPackageList().get(j).getPackageDetailList().size(); k++) {
                            if (TextUtils.isEmpty(getPackageList().get(j).getPackageDetailList().get(k).getDishName())
                                    || TextUtils.isEmpty(getPackageList().get(j).getPackageDetailList().get(k).getNum())
                                    || TextUtils.isEmpty(getPackageList().get(j).getPackageDetailList().get(k).getMoney())
                                    || TextUtils.isEmpty(getPackageList().get(j).getPackageDetailList().get(k).getUnit())) {
                                i = 2;
                            }
                        }
                    }
                    if (i == 3) {
                        showMessage("最多添加10个分类");
                    } else if (i == 2) {
                        showMessage("请先把上一项套餐信息填写完整");
                    } else {
                        // The property notification makes bindings reread packageList, on top of
                        // the insert event the observable list raises itself.
                        getPackageList().add(new PackageInfoBean.PackageBean());
                        notifyPropertyChanged(BR.packageList);
                    }
                }
            };
        }
        return addCategoryCommand;
    }

    public Selectable getRemoveCategoryCommand() {
        if (removeCategoryCommand == null) {
            removeCategoryCommand = new SelectableItem<PackageInfoBean.PackageBean>() {
                @Override
                public void performAction(PackageInfoBean.PackageBean data) {
                    // The last remaining category cannot be removed; otherwise removal waits for
                    // the user to confirm in the popup.
                    if (getPackageList().size() > 1) {
                        showRemoveConfirm(getPackageList(), data);
                    } else {
                        showMessage("至少保留一项分类！");
                    }
                }
            };
        }
        return removeCategoryCommand;
    }

    public Selectable getToggleVisibilityCommand() {
        if (toggleVisibilityCommand == null) {
            toggleVisibilityCommand = new SelectableItem<PackageInfoBean.PackageBean>() {
                @Override
                public void performAction(PackageInfoBean.PackageBean data) {
                    // Flips the category's visibility flag in place on the bound bean.
                    data.setVisibility(!data.getVisibility());
                }
            };
        }
        return toggleVisibilityCommand;
    }

    public Selectable getAddDetailCommand() {
        if (addDetailCommand == null) {
            addDetailCommand = new SelectableItem<PackageInfoBean.PackageBean>() {
                @Override
                public void performAction(PackageInfoBean.PackageBean data) {
                    // Only the last item is checked, and all four of its fields must be filled
                    // before another item may be added.
                    if (TextUtils.isEmpty(data.getPackageDetailList().get(data.getPackageDetailList().size() - 1).getDishName())
                            || TextUtils.isEmpty(data.getPackageDetailList().get(data.getPackageDetailList().size() - 1).getNum())
                            || TextUtils.isEmpty(data.getPackageDetailList().get(data.getPackageDetailList().size() - 1).getMoney())
                            || TextUtils.isEmpty(data.getPackageDetailList().get(data.getPackageDetailList().size() - 1).getUnit())) {
                        showMessage("请先把上一项商品信息填写完整");
                    } else {
                        // The 30-item cap is tested only after the last item is complete, so an
                        // unfinished list gets the fill-in message even at the cap.
                        if (data.getPackageDetailList().size() >= 30) {
                            showMessage("最多添加30个商品");
                        } else {
                            // The new blank item becomes the last one, so the next add request
                            // checks it.
                            data.getPackageDetailList().add(new PackageInfoBean.PackageBean.PackageDetailBean());
                        }
                    }
                }
            };
        }
        return addDetailCommand;
    }

    public Selectable getRemoveDetailCommand() {
        if (removeDetailCommand == null) {
            // Item removal goes to DetailRemoveAction, which first finds the category that owns
            // the item.
            removeDetailCommand = new DetailRemoveAction(this);
        }
        return removeDetailCommand;
    }

    public Selectable getDecrementNumCommand() {
        if (decrementNumCommand == null) {
            decrementNumCommand = new SelectableItem<PackageInfoBean.PackageBean.PackageDetailBean>() {
                @Override
                public void performAction(PackageInfoBean.PackageBean.PackageDetailBean data) {
                    // Keeps the quantity at 1 or more: empty becomes "1", "1" stays "1", and "5"
                    // becomes "4".
                    if (TextUtils.isEmpty(data.getNum())) {
                        data.setNum("1");
                    } else if (Integer.valueOf(data.getNum()) > 1) {
                        data.setNum((Integer.valueOf(data.getNum()) - 1) + "");
                    }
                }
            };
        }
        return decrementNumCommand;
    }

    public Selectable getIncrementNumCommand() {
        if (incrementNumCommand == null) {
            incrementNumCommand = new SelectableItem<PackageInfoBean.PackageBean.PackageDetailBean>() {
                @Override
                public void performAction(PackageInfoBean.PackageBean.PackageDetailBean data) {
                    // Mirrors the decrement with an upper bound: empty becomes "1", "9998" becomes
                    // "9999", and "9999" is left unchanged.
                    if (TextUtils.isEmpty(data.getNum())) {
                        data.setNum("1");
                    } else if (Integer.valueOf(data.getNum()) < 9999) {
                        data.setNum((Integer.valueOf(data.getNum()) + 1) + "");
                    }

                }
            };
        }
        return incrementNumCommand;
    }

    /**
     * Shows a centred popup asking whether to delete. Cancel only dismisses it, while confirm
     * removes the item from the given list and then dismisses. Callers pass the list that owns the
     * item, which is either the category list or a category's item list. Removing from an
     * ObservableArrayList fires its change event, so bound rows update.
     */
    final void showRemoveConfirm(final ObservableArrayList list, final Object item) {
        View view = LayoutInflater.from(activity.getContext()).inflate(R.layout.popuw_fail, null);
        final WPopupWindow popuw = new WPopupWindow(view);
        popuw.showAtLocation(view, Gravity.CENTER, 0, 0);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_forget = view.findViewById(R.id.tv_forget);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText("是否删除该项！！");
        tv_forget.setText("删除");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuw.dismiss();
            }
        });
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(item);
                popuw.dismiss();
            }
        });
    }

    // Names the package item layouts bind to.
    public ItemBinder<PackageInfoBean.PackageBean.PackageDetailBean> getItemBinder() {
        return getDetailAdapter();
    }

    /**
     * First, second and third return the same cached toggle-visibility, remove-category and
     * add-item commands.
     */
    public Selectable getFirstCommand() {
        return getToggleVisibilityCommand();
    }

    public Selectable getSecondCommand() {
        return getRemoveCategoryCommand();
    }

    public Selectable getThirdCommand() {
        return getAddDetailCommand();
    }

    /**
     * Left and right step an item's quantity down and up, and icon removes the item, all through
     * the cached commands.
     */
    public Selectable getLeft() {
        return getDecrementNumCommand();
    }

    public Selectable getRight() {
        return getIncrementNumCommand();
    }

    public Selectable getIcon() {
        return getRemoveDetailCommand();
    }
}
