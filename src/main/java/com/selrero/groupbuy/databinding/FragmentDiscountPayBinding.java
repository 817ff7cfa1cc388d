/*
 * Two-way binds the discount-pay fragment layout to a DiscountPayFragmentViewModel. Model changes
 * set bits in mDirtyFlags. executeBindings then pushes into the views the label and hint chosen by
 * the model's type, the switch state with layoutSwitch's visibility, and the discount value with
 * its currency sign. In the other direction, two InverseBindingListeners copy the switch's checked
 * state and the edit text back into the model through setDiscountPay and setDiscountValue.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.DiscountPayFragmentViewModel;
import com.selrero.groupbuy.ui.controls.SwitchButton;

public class FragmentDiscountPayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final EditText editDiscountValue;
    private InverseBindingListener mDiscountPayListener;
    private InverseBindingListener mDiscountValueListener;
    /**
     * Bits: 1 means the model was replaced or reported field id 0, 2 means model property 40
     * changed, 4 means model property 41 changed, and 8 means a full rebind.
     */
    private long mDirtyFlags;
    private DiscountPayFragmentViewModel mModel;
    private final LinearLayout layoutRoot;
    private final SwitchButton switchDiscountPay;
    private final LinearLayout layoutSwitch;
    public final TextView tvCurrency;
    private final TextView tvHint;
    private final TextView tvLabel;

    static {
        // No views are looked up by id; all seven are reached through mapBindings by their index.
        sViewsWithIds = null;
    }

    public FragmentDiscountPayBinding(DataBindingComponent bindingComponent, View root) {
        // One observation slot, slot 0, is used for the model.
        super(bindingComponent, root, 1);
        // The inverse listeners are built before invalidateAll, so they exist when executeBindings
        // attaches them on the first pass.
        this.mDiscountPayListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the switch state at the moment of the change and forwards it; when mModel
                // is null the change is dropped.
                boolean checked = FragmentDiscountPayBinding.this.switchDiscountPay.isChecked();
                DiscountPayFragmentViewModel model = FragmentDiscountPayBinding.this.mModel;
                if (model != null) {
                    model.setDiscountPay(checked);
                }
            }
        };
        this.mDiscountValueListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // getTextString turns the EditText's current text into a String for
                // setDiscountValue; with no model the text is not stored anywhere.
                String value = TextViewBindingAdapter.getTextString(FragmentDiscountPayBinding.this.editDiscountValue);
                DiscountPayFragmentViewModel model = FragmentDiscountPayBinding.this.mModel;
                if (model != null) {
                    model.setDiscountValue(value);
                }
            }
        };
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutRoot = ((LinearLayout) bindings[0]);
        this.layoutRoot.setTag(null);
        this.tvLabel = ((TextView) bindings[1]);
        this.tvLabel.setTag(null);
        this.tvHint = ((TextView) bindings[2]);
        this.tvHint.setTag(null);
        this.switchDiscountPay = ((SwitchButton) bindings[3]);
        this.switchDiscountPay.setTag(null);
        this.layoutSwitch = ((LinearLayout) bindings[4]);
        this.layoutSwitch.setTag(null);
        this.tvCurrency = ((TextView) bindings[6]);
        this.tvCurrency.setTag(null);
        this.editDiscountValue = ((EditText) bindings[5]);
        this.editDiscountValue.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 satisfies every mask in executeBindings, and it is the only bit that attaches
            // the two inverse listeners.
            this.mDirtyFlags = 8;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = this.mDirtyFlags != 0 ? true : false;
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch (variableId) {
            case 155: {
                this.setModel(((DiscountPayFragmentViewModel) variable));
                break;
            }
            default: {
                handled = false;
            }
        }

        return handled;
    }

    public void setModel(DiscountPayFragmentViewModel model) {
        // Moves slot 0 to the new model before storing it, so only that model's notifications
        // reach onChangeModel.
        this.updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            // Bit 1 is in masks 9, 11 and 13, so a new model refreshes every displayed value but
            // does not attach the listeners again, since that needs bit 8.
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(155);
        super.requestRebind();
    }

    public DiscountPayFragmentViewModel getModel() {
        return this.mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                changed = this.onChangeModel(((DiscountPayFragmentViewModel) object), fieldId);
                break;
            }
            default: {
                break;
            }
        }

        return changed;
    }

    private boolean onChangeModel(DiscountPayFragmentViewModel model, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            // Property 40 sets bit 2, which only mask 11 includes, so it refreshes the switch and
            // layoutSwitch alone.
            case 40: {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }

                break;
            }
            // Property 41 sets bit 4, which only mask 13 includes: flags 4 give 4 & 13 = 4 but 4 &
            // 11 = 0 and 4 & 9 = 0, so only the currency sign and the edit text update.
            case 41: {
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }

                break;
            }
            // Field id 0 treats the whole model as changed, the same as setModel does.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }

                break;
            }
            default: {
                changed = false;
            }
        }

        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so changes made during this pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String discountValue = null;
        int currencyVisibility = 0;
        boolean discountPay = false;
        int switchLayoutVisibility = 0;
        int currencyAlpha = 0;
        String label = null;
        String hint = null;
        DiscountPayFragmentViewModel model = this.mModel;
        // 15 covers bits 1 to 8; each inner test picks out the bits that feed one group of views.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                if (model != null) {
                    // With a null model, discountValue stays null and counts as empty.
                    discountValue = model.getDiscountValue();
                }

                boolean discountValueEmpty = TextUtils.isEmpty(discountValue);
                if ((dirtyFlags & 13) != 0) {
                    if (discountValueEmpty) {
                        dirtyFlags = dirtyFlags | 512 | 8192;
                    } else {
                        dirtyFlags = dirtyFlags | 256 | 4096;
                    }
                }

                // the currency sign is hidden while no discount value has been entered
                currencyVisibility = discountValueEmpty ? View.INVISIBLE : View.VISIBLE;
                // The sign's alpha follows the same rule as its visibility: an empty value gives
                // alpha 0, while a value such as "12" gives VISIBLE and alpha 1.
                currencyAlpha = discountValueEmpty ? 0 : 1;
            }

            if ((dirtyFlags & 11) != 0) {
                if (model != null) {
                    discountPay = model.isDiscountPay();
                }

                if ((dirtyFlags & 11) != 0) {
                    dirtyFlags = discountPay ? dirtyFlags | 2048 : dirtyFlags | 1024;
                }

                // layoutSwitch is shown only while discountPay is true and is GONE otherwise; a
                // null model counts as false.
                switchLayoutVisibility = discountPay ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 9) != 0) {
                // A null model counts as type 0.
                int type = model != null ? model.getType() : 0;

                // Only type 1 selects the discountPay label and hint; every other value, 0
                // included, selects the firstDiscountPay strings.
                boolean discountType = type == 1 ? true : false;
                if ((dirtyFlags & 9) != 0) {
                    dirtyFlags = discountType ? dirtyFlags | 32 | 128 : dirtyFlags | 16 | 64;
                }

                // Both strings are resolved through the root view's context.
                label = this.getRoot().getContext().getString(discountType ? R.string.label_discountPay : R.string.label_firstDiscountPay);
                hint = this.getRoot().getContext().getString(discountType ? R.string.txt_discountPay : R.string.txt_firstDiscountPay);
            }
        }

        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, label);
            TextViewBindingAdapter.setText(this.tvHint, hint);
        }

        if ((dirtyFlags & 11) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchDiscountPay, discountPay);
            this.layoutSwitch.setVisibility(switchLayoutVisibility);
        }

        // Only a full rebind (bit 8) attaches the listeners, so ordinary model changes do not
        // attach them again.
        if ((dirtyFlags & 8) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.switchDiscountPay, (CompoundButton.OnCheckedChangeListener) null, this.mDiscountPayListener);
            TextViewBindingAdapter.setTextWatcher(this.editDiscountValue, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, this.mDiscountValueListener);
        }

        if ((dirtyFlags & 13) != 0) {
            // View.setAlpha needs API 11, so on older builds only the visibility hides the sign.
            if (getBuildSdkInt() >= 11) {
                this.tvCurrency.setAlpha(((float) currencyAlpha));
            }

            this.tvCurrency.setVisibility(currencyVisibility);
            // The edit text is updated under the same flags as the currency sign, so both reflect
            // one reading of getDiscountValue.
            TextViewBindingAdapter.setText(this.editDiscountValue, discountValue);
        }
    }

    public static FragmentDiscountPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FragmentDiscountPayBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDiscountPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentDiscountPayBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_discount_pay, root, attachToRoot, bindingComponent);
    }

    public static FragmentDiscountPayBinding inflate(LayoutInflater inflater) {
        return FragmentDiscountPayBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDiscountPayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return FragmentDiscountPayBinding.bind(inflater.inflate(R.layout.fragment_discount_pay, null, false), bindingComponent);
    }

    public static FragmentDiscountPayBinding bind(View view) {
        return FragmentDiscountPayBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDiscountPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects, by throwing a RuntimeException, any view whose tag does not match this layout's
        // tag.
        if (!"layout/fragment_discount_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new FragmentDiscountPayBinding(bindingComponent, view);
    }
}
