/*
 * Edits a shop's additional attributes, shown as a tree of label items that each hold child items
 * with a checked flag. The constructor snapshots which attr ids start checked. The single-select
 * action unchecks the siblings of a tapped type-2 item. The save action builds a fresh snapshot
 * and compares it with the starting one; if they differ, it sends the current checked ids, plus
 * any that are no longer checked, to GroupBuyApi.editShopAttributes. On success it notifies
 * BR.rightLabel, posts the value 120 on the default EventBus and pops the back stack through the
 * FragmentManager the host must set first.
 */
package com.selrero.groupbuy.model.viewModel;

import android.support.v4.app.FragmentManager;
import android.util.SparseBooleanArray;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.adapter3.MultiItemBinder;
import com.zenrofen.base.adapter3.NonNullItemBinder;
import com.zenrofen.base.adapter3.TreeAdapter;
import com.zenrofen.base.adapter3.TreeDelegate;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ShopAdditionalViewModel extends BaseViewModel2 {
    private Selectable singleSelectAction;
    FragmentManager fragmentManager;
    private Selectable saveAction;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public List<ManageShopAllInfoBean.AdditionalLabelItem> getLabelItems() {
        return labelItems;
    }

    public ShopAdditionalViewModel(List<ManageShopAllInfoBean.AdditionalLabelItem> labelItems) {
        this.labelItems = labelItems;
        checkedAttrIds = new SparseBooleanArray();
        // labelItems must be non-null; labels with no child list are skipped, and a duplicate attr
        // id keeps a single key.
        for (ManageShopAllInfoBean.AdditionalLabelItem item : this.labelItems) {
            if (item.getChild() == null) {
                continue;
            }
            for (ManageShopAllInfoBean.AdditionalItem childItem : item.getChild()) {
                if (childItem.isChecked().get()) {
                    checkedAttrIds.append(childItem.getAttr_id(), true);
                }
            }
        }
    }

    final List<ManageShopAllInfoBean.AdditionalLabelItem> labelItems;
    /**
     * Starting snapshot mapping attr id to true for each child checked at construction. This class
     * never updates it, so it stays the baseline for the save comparison.
     */
    final SparseBooleanArray checkedAttrIds;

    public SparseBooleanArray getCheckedAttrIds() {
        return checkedAttrIds;
    }

    public Selectable getSingleSelectAction() {
        if (singleSelectAction == null) {
            singleSelectAction = new SelectableItem() {
                @Override
                public void performAction(Object receiver) {
                    ManageShopAllInfoBean.AdditionalItem curItem;
                    // Only AdditionalItem receivers whose getPAttrPyte() is 2 are handled; other
                    // types, such as 4, keep independent checks.
                    if (!(receiver instanceof ManageShopAllInfoBean.AdditionalItem) ||
                            (curItem = (ManageShopAllInfoBean.AdditionalItem) receiver).getPAttrPyte() != 2) {
                        return;
                    }
                    for (ManageShopAllInfoBean.AdditionalLabelItem item : labelItems) {
                        if (item.getChild() == null) {
                            continue;
                        }
                        // indexOf uses equals, and only groups whose attr_type is also 2 are
                        // cleared. E.g. with children [A, B, C] and B tapped at pos 1, A and C are
                        // unchecked, while B's own state is left to whatever set it.
                        int pos = item.getChild().indexOf(curItem);
                        if (pos >= 0 && item.getAttr_type() == curItem.getPAttrPyte()) {
                            int len = item.getChild().size();
                            for (int i = 0; i < len; i++) {
                                if (i == pos) {
                                    continue;
                                }
                                item.getChild().get(i).isChecked(false);
                            }
                        }
                    }
                }

                @Override
                public boolean isSelectable(Object receiver) {
                    return receiver instanceof ManageShopAllInfoBean.AdditionalItem;
                }
            };
        }
        return singleSelectAction;
    }

    public Selectable getSaveAction() {
        if (saveAction == null) {
            saveAction = new SelectableItem() {
                @Override
                public void performAction(Object receiver) {
                    // Enabled is set true for the duration of the save and reset to false when
                    // nothing changed or when the request finishes.
                    setEnabled(true);
                    SparseBooleanArray curCheckedAttrIds = new SparseBooleanArray();
                    for (ManageShopAllInfoBean.AdditionalLabelItem item : labelItems) {
                        if (item.getChild() == null) {
                            continue;
                        }
                        for (ManageShopAllInfoBean.AdditionalItem childItem : item.getChild()) {
                            if (childItem.isChecked().get()) {
                                curCheckedAttrIds.append(childItem.getAttr_id(), true);
                            }
                        }
                    }
                    // The fresh snapshot holds only checked ids, so matching the starting snapshot
                    // means no check was added or removed.
                    if (CommonHelper.isSameSparseArray(checkedAttrIds, curCheckedAttrIds)) {
                        showMessage(R.string.tip_noneEdited);
                        setEnabled(false);
                        return;
                    }
                    //数组对比时要考虑新的数组能存储所有的状态
                    int len = checkedAttrIds.size();
                    // Example: with {3, 7} checked at the start and {3, 9} now, the request
                    // carries 3 and 9 as true and 7 as false. Ids that were unchecked at the start
                    // and still are do not appear in it.
                    for (int i = 0; i < len; i++) {
                        if (curCheckedAttrIds.indexOfKey(checkedAttrIds.keyAt(i)) < 0) {
                            curCheckedAttrIds.append(checkedAttrIds.keyAt(i), false);
                        }
                    }
                    GroupBuyApi.editShopAttributes(curCheckedAttrIds, new BaseRequest<BaseResponseBean>() {
                        @Override
                        public void parseJsonObject() {
                            notifyPropertyChanged(BR.rightLabel);
                            EventBus.getDefault().post(120);
                            showMessage(R.string.tip_operationOk);
                            // Requires setFragmentManager to have been called before the reply
                            // arrives.
                            fragmentManager.popBackStackImmediate();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            setEnabled(false);
                        }
                    }.setShowLoading(true).setCheckStatus(true).setToastOnError(true));
                }
            };
        }
        return saveAction;
    }

    //71 为布局中绑定的数据变量 id
    public TreeDelegate<ManageShopAllInfoBean.AdditionalLabelItem, ManageShopAllInfoBean.AdditionalItem> additionalAdapter =
            new TreeAdapter<ManageShopAllInfoBean.AdditionalLabelItem, ManageShopAllInfoBean.AdditionalItem>(new NonNullItemBinder<ManageShopAllInfoBean.AdditionalLabelItem>(BR.itemViewModel, R.layout.item_manageshop_additional_title),
                    new MultiItemBinder<ManageShopAllInfoBean.AdditionalItem>(new NonNullItemBinder<ManageShopAllInfoBean.AdditionalItem>(BR.itemViewModel, R.layout.item_manageshop_additional_single) {
                        @Override
                        public boolean matches(ManageShopAllInfoBean.AdditionalItem data) {
                            // Type-2 children use the single-choice layout, which is the same type
                            // the single-select action acts on.
                            return data.getPAttrPyte() == 2;
                        }
                    },
                            new NonNullItemBinder<ManageShopAllInfoBean.AdditionalItem>(BR.itemViewModel, R.layout.item_manageshop_additional_multiple) {
                                @Override
                                public boolean matches(ManageShopAllInfoBean.AdditionalItem data) {
                                    return data.getPAttrPyte() == 4;
                                }
                            },
                            new NonNullItemBinder<ManageShopAllInfoBean.AdditionalItem>(BR.itemViewModel, R.layout.item_manageshop_additional_undefine) {
                                @Override
                                public boolean matches(ManageShopAllInfoBean.AdditionalItem data) {
                                    // Accepts any child, so types other than 2 and 4 still get a
                                    // layout.
                                    return true;
                                }
                            })) {
                @Override
                public List<ManageShopAllInfoBean.AdditionalItem> getChildren(ManageShopAllInfoBean.AdditionalLabelItem data) {
                    // May return null; this class skips null child lists everywhere it walks the
                    // tree.
                    return data.getChild();
                }
            };

    // Names the furniture layout binds to: the label tree, a tap on an item, and the save button.
    public TreeDelegate<ManageShopAllInfoBean.AdditionalLabelItem, ManageShopAllInfoBean.AdditionalItem> furnitureItemBinding = additionalAdapter;

    /**
     * Aliases for the layout's names. furnitureItemBinding shares the additionalAdapter object
     * because its initializer runs after that one.
     */
    public List<ManageShopAllInfoBean.AdditionalLabelItem> getFurnitureItems() {
        return getLabelItems();
    }

    public Selectable getFurnitureSelectable() {
        return getSingleSelectAction();
    }

    public Selectable getFurnitureTitleCommand() {
        return getSaveAction();
    }
}
