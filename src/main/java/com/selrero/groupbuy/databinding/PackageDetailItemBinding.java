/*
 * Binds one package-detail row: four EditTexts show a PackageDetailBean's dish name, count, unit
 * and money, and user edits flow back into the bean through inverse listeners. The minus, plus and
 * action views get click commands built from the left, right and icon Selectables of a
 * PackageInfoViewModel. Setters and observable callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and refreshes only the views whose
 * masks overlap them. Observed objects sit in five registration slots (0 left, 1 right, 2 bean, 3
 * icon, 4 view model), and the view-model slots are re-registered each time the view model's
 * Selectables are re-read.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.PackageInfoBean;
import com.selrero.groupbuy.model.viewModel.PackageInfoViewModel;
import com.selrero.groupbuy.ui.controls.MoneyInputEditText;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class PackageDetailItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the views that have no binding expression to slots 8 to 13 of the array mapBindings
     * returns, so they are found by id alone and keep their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_delete, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_num, 10);
        sViewsWithIds.put(R.id.tv_unit, 11);
        sViewsWithIds.put(R.id.tv_price, 12);
        sViewsWithIds.put(R.id.tv_yuan, 13);
    }

    public final EditText etDishName;
    public final EditText etNum;
    public final MoneyInputEditText etMoney;
    public final EditText etUnit;
    public final ImageView ivMinus;
    public final ImageView ivDelete;
    public final ImageView ivPlus;
    public final TextView tvName;
    public final TextView tvNum;
    public final TextView tvPrice;
    public final TextView tvUnit;
    public final TextView tvYuan;
    /**
     * The bean currently shown; the inverse listeners read it on every edit, so edits made while
     * it is null are dropped.
     */
    private PackageInfoBean.PackageBean.PackageDetailBean packageDetail;
    private PackageInfoViewModel viewModel;
    /**
     * Pushes the dish-name field's text back into the bean after each edit; the field is copied to
     * a local once so the null check and the setter call use the same bean.
     */
    private InverseBindingListener dishNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(etDishName);
            PackageInfoBean.PackageBean.PackageDetailBean PackageDetailBean = packageDetail;
            boolean hasBean = (PackageDetailBean != null ? true : false);
            if (hasBean) {
                PackageDetailBean.setDishName(str);
            }
        }
    };
    /**
     * Same pattern as dishNameListener, writing the count text to setNum as a string without
     * parsing it.
     */
    private InverseBindingListener numListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(etNum);
            PackageInfoBean.PackageBean.PackageDetailBean PackageDetailBean = packageDetail;
            boolean hasBean = (PackageDetailBean != null ? true : false);
            if (hasBean) {
                PackageDetailBean.setNum(str);
            }
        }
    };
    /**
     * Reads the money field's text and hands it to setMoney unchanged, so any formatting
     * MoneyInputEditText applies is what the bean stores.
     */
    private InverseBindingListener moneyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(etMoney);
            PackageInfoBean.PackageBean.PackageDetailBean PackageDetailBean = packageDetail;
            boolean hasBean = (PackageDetailBean != null ? true : false);
            if (hasBean) {
                PackageDetailBean.setMoney(str);
            }
        }
    };
    /**
     * Same pattern for the unit field; the unit text has no field-change case in
     * onChangePackageDetail, so writing it does not trigger a targeted refresh.
     */
    private InverseBindingListener unitListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(etUnit);
            PackageInfoBean.PackageBean.PackageDetailBean PackageDetailBean = packageDetail;
            boolean hasBean = (PackageDetailBean != null ? true : false);
            if (hasBean) {
                PackageDetailBean.setUnit(str);
            }
        }
    };
    /**
     * Pending-work bits: 1 left, 2 right, 4 bean replaced or wholly changed, 8 icon, 16 view
     * model, 32 dish name, 64 count, 128 money, 256 full rebind; -1 marks everything dirty until
     * the constructor's invalidateAll sets 256.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout layoutAction;
    private final LinearLayout layoutInfo;

    /**
     * Pulls 14 views out of the inflated tree: slots 0 to 7 are tagged views whose tags are
     * cleared after lookup, and slots 8 to 13 come from sViewsWithIds; passing 5 to super sizes
     * the listener table for registration slots 0 to 4.
     */
    public PackageDetailItemBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 5);
        Object[] bindings = mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds);
        this.etDishName = (EditText) bindings[2];
        this.etDishName.setTag(null);
        this.etNum = (EditText) bindings[4];
        this.etNum.setTag(null);
        this.etMoney = (MoneyInputEditText) bindings[7];
        this.etMoney.setTag(null);
        this.etUnit = (EditText) bindings[6];
        this.etUnit.setTag(null);
        this.ivMinus = (ImageView) bindings[3];
        this.ivMinus.setTag(null);
        this.ivDelete = (ImageView) bindings[8];
        this.ivPlus = (ImageView) bindings[5];
        this.ivPlus.setTag(null);
        this.layoutInfo = (LinearLayout) bindings[0];
        this.layoutInfo.setTag(null);
        this.layoutAction = (LinearLayout) bindings[1];
        this.layoutAction.setTag(null);
        this.tvName = (TextView) bindings[9];
        this.tvNum = (TextView) bindings[10];
        this.tvPrice = (TextView) bindings[12];
        this.tvUnit = (TextView) bindings[11];
        this.tvYuan = (TextView) bindings[13];
        setRootTag(view);
        // Schedules the first full bind, which is also the only pass that installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 alone is enough for a full refresh because every mask tested in executeBindings
            // includes 256.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (this.dirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 71 routes to the bean and 155 to the view model; any other id returns false so the
        // caller knows this layout does not use that variable.
        switch (variableId) {
            case 71:
                setPackageDetail((PackageInfoBean.PackageBean.PackageDetailBean) variable);
                break;
            case 155:
                setViewModel((PackageInfoViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPackageDetail(PackageInfoBean.PackageBean.PackageDetailBean packageDetailBean) {
        // Slot 2 moves the change listener to the new bean, so callbacks from a replaced bean no
        // longer reach onFieldChange.
        updateRegistration(2, packageDetailBean);
        this.packageDetail = packageDetailBean;
        synchronized (this) {
            // Bit 4 is in every text mask (292, 324, 260, 388) and every click mask, so a new bean
            // refreshes all four inputs and all three click bindings.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public PackageInfoBean.PackageBean.PackageDetailBean getPackageDetail() {
        return this.packageDetail;
    }

    public void setViewModel(PackageInfoViewModel packageInfoViewModel) {
        // Slot 4 follows the new view model; bit 16 is in the left, right and icon masks, so all
        // three Selectables are re-read and re-registered.
        updateRegistration(4, packageInfoViewModel);
        this.viewModel = packageInfoViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public PackageInfoViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = onChangeViewModelLeft((Selectable) object, fieldId);
                break;
            case 1:
                changed = onChangeViewModelRight((Selectable) object, fieldId);
                break;
            case 2:
                changed = onChangePackageDetail((PackageInfoBean.PackageBean.PackageDetailBean) object, fieldId);
                break;
            case 3:
                changed = onChangeViewModelIcon((Selectable) object, fieldId);
                break;
            case 4:
                changed = onChangeViewModel((PackageInfoViewModel) object, fieldId);
                break;
        }
        return changed;
    }

    /**
     * Slot 0 reacts only to field id 0, the whole-object change, by marking the minus view's
     * command dirty.
     */
    private boolean onChangeViewModelLeft(Selectable selectable, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                changed = true;
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    private boolean onChangeViewModelRight(Selectable selectable, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                changed = true;
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    private boolean onChangePackageDetail(PackageInfoBean.PackageBean.PackageDetailBean packageDetailBean, int fieldId) {
        // Starts true so each listed case reports a change; only the default branch clears it.
        boolean changed = true;
        switch (fieldId) {
            // Field 0 means every property changed, so it sets bit 4, just as a new bean would.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                break;
            // Field 42 sets bit 32, which only the dish-name mask 292 contains.
            case 42:
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                break;
            // Field 83 sets bit 128, picked up only by the money mask 388.
            case 83:
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                break;
            // Field 85 sets bit 64, picked up only by the count mask 324.
            case 85:
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                break;
            // Any other field id, including a unit-only change, is ignored, so etUnit is refreshed
            // only by bit 4 or 256.
            default:
                changed = false;
                break;
        }
        return changed;
    }

    private boolean onChangeViewModelIcon(Selectable selectable, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                changed = true;
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    /**
     * Slot 4 marks bit 16 on a whole-object change, which re-reads left, right and icon in
     * executeBindings.
     */
    private boolean onChangeViewModel(PackageInfoViewModel packageInfoViewModel, int fieldId) {
        boolean changed;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                changed = true;
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        String dishName;
        String dishNameText;
        String numText;
        String num;
        Selectable leftSelectable;
        Selectable left;
        Selectable rightSelectable;
        String unit;
        long dirty;
        // Snapshotting and clearing under the lock means any change notified while views are being
        // written sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Selectable iconSelectable = null;
        Selectable right = null;
        Selectable icon = null;
        PackageInfoBean.PackageBean.PackageDetailBean packageDetailBean = this.packageDetail;
        String unitValue = null;
        String money = null;
        PackageInfoViewModel packageInfoViewModel = this.viewModel;
        // 511 covers all nine bits. Each inner mask combines one field bit with 4 and 256.
        // Example: the user types a dish name and the bean reports field 42, so dirty is 32. Then
        // 32 & 292 is nonzero and the dish name is read, while 32 & 324, 32 & 260 and 32 & 388 are
        // zero, so count, unit and money are left untouched.
        if ((511 & dirty) != 0) {
            if ((292 & dirty) != 0) {
                if (packageDetailBean != null) {
                    dishName = packageDetailBean.getDishName();
                } else {
                    dishName = null;
                }
            } else {
                dishName = null;
            }
            if ((324 & dirty) != 0) {
                if (packageDetailBean != null) {
                    num = packageDetailBean.getNum();
                } else {
                    num = null;
                }
            } else {
                num = null;
            }
            // Unit has no bit of its own, so it is read only for a new bean or a full rebind; with
            // a null bean unitValue keeps its initial null.
            if ((260 & dirty) != 0) {
                if (packageDetailBean != null) {
                    unitValue = packageDetailBean.getUnit();
                }
            } else {
                unitValue = null;
            }
            if ((388 & dirty) != 0) {
                if (packageDetailBean != null) {
                    money = packageDetailBean.getMoney();
                }
                dishNameText = dishName;
                numText = num;
                unit = unitValue;
            } else {
                dishNameText = dishName;
                numText = num;
                unit = unitValue;
            }
        } else {
            dishNameText = null;
            numText = null;
            unit = null;
        }
        // 287 joins the view-model bits 1, 2, 8 and 16 with 4 and 256; bit 4 is included because
        // each click binding also receives the bean.
        if ((287 & dirty) != 0) {
            if ((277 & dirty) != 0) {
                if (packageInfoViewModel != null) {
                    left = packageInfoViewModel.getLeft();
                } else {
                    left = null;
                }
                // Re-registering slot 0 after each read makes the binding follow whichever left
                // Selectable the view model now returns, or none when it is null.
                updateRegistration(0, left);
                leftSelectable = left;
            } else {
                leftSelectable = null;
            }
            if ((278 & dirty) != 0) {
                if (packageInfoViewModel != null) {
                    right = packageInfoViewModel.getRight();
                }
                // Slot 1 is re-registered the same way for the right Selectable; right stays null
                // when there is no view model.
                updateRegistration(1, right);
            }
            if ((284 & dirty) != 0) {
                if (packageInfoViewModel != null) {
                    icon = packageInfoViewModel.getIcon();
                }
                updateRegistration(3, icon);
                iconSelectable = icon;
                rightSelectable = right;
            } else {
                iconSelectable = null;
                rightSelectable = right;
            }
        } else {
            leftSelectable = null;
            rightSelectable = null;
        }
        // Each input is written only when its own mask overlaps the snapshot, so a one-field
        // change does not rewrite the other inputs.
        if ((292 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.etDishName, dishNameText);
        }
        // Watchers are attached only on a full rebind (bit 256), not on every bean change; they
        // stay in place and keep writing into whatever bean is current.
        if ((256 & dirty) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etDishName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.dishNameListener);
            TextViewBindingAdapter.setTextWatcher(this.etNum, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.numListener);
            TextViewBindingAdapter.setTextWatcher(this.etMoney, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.moneyListener);
            TextViewBindingAdapter.setTextWatcher(this.etUnit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.unitListener);
        }
        if ((324 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.etNum, numText);
        }
        if ((388 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.etMoney, money);
        }
        if ((260 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.etUnit, unit);
        }
        // Each Selectable is handed to BindingAdapters.bindClickCommand together with the bean:
        // the minus view gets left, the plus view gets right, and layoutAction gets icon.
        if ((277 & dirty) != 0) {
            BindingAdapters.bindClickCommand(this.ivMinus, leftSelectable, packageDetailBean);
        }
        if ((dirty & 278) != 0) {
            BindingAdapters.bindClickCommand(this.ivPlus, rightSelectable, packageDetailBean);
        }
        if ((dirty & 284) != 0) {
            BindingAdapters.bindClickCommand(this.layoutAction, iconSelectable, packageDetailBean);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    public static PackageDetailItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PackageDetailItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
        return (PackageDetailItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_package_detail, viewGroup, attachToRoot, dataBindingComponent);
    }

    public static PackageDetailItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static PackageDetailItemBinding inflate(LayoutInflater layoutInflater, DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(layoutInflater.inflate(R.layout.item_package_detail, null, false), dataBindingComponent);
    }

    public static PackageDetailItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PackageDetailItemBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // The root must carry this layout's tag; a view with a missing or different tag throws
        // RuntimeException.
        if ("layout/item_package_detail_0".equals(view.getTag())) {
            return new PackageDetailItemBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
