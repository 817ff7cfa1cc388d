/*
 * Binds the bank footer layout to a BankCardViewModel2 so that layoutBank is wired to the model's
 * add-card command through BindingAdapters.bindCommand. setBank and the observable callbacks only
 * set bits in mDirtyFlags. executeBindings then fetches the command, watches it in slot 0 and
 * hands it to bindCommand. Slot 1 watches the bank model, so a new model and a change reported by
 * the command both lead to the same rebind step.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.BankCardViewModel2;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class FootBankBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private BankCardViewModel2 mBank;
    /**
     * Bits: 1 means the command reported a change, 2 means the bank was set or reported field id
     * 0, and 4 means a full rebind; executeBindings treats all three alike through mask 7.
     */
    private long mDirtyFlags;
    private final LinearLayout layoutRoot;
    public final ImageView ivBank;
    public final RelativeLayout layoutBank;
    public final TextView tvTitle;

    static {
        // tv_title and iv_bank are found by id at indexes 2 and 3; indexes 0 and 1 are not listed
        // here and are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_bank, 3);
    }

    public FootBankBinding(DataBindingComponent bindingComponent, View root) {
        // Two observation slots are used: 0 for the add-card command and 1 for the bank model.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBank = ((ImageView) bindings[3]);
        this.layoutRoot = ((LinearLayout) bindings[0]);
        this.layoutRoot.setTag(null);
        this.layoutBank = ((RelativeLayout) bindings[1]);
        this.layoutBank.setTag(null);
        this.tvTitle = ((TextView) bindings[2]);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone already satisfies mask 7, so this redoes the whole command binding.
            this.mDirtyFlags = 4;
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
        // Any id other than 155 returns false and leaves the bank unchanged.
        boolean handled = true;
        switch (variableId) {
            case 155: {
                this.setBank(((BankCardViewModel2) variable));
                break;
            }
            default: {
                handled = false;
            }
        }

        return handled;
    }

    public void setBank(BankCardViewModel2 bank) {
        // Switches slot 1 to the new model before storing it, so a previous model's notifications
        // no longer reach onChangeBank.
        this.updateRegistration(1, bank);
        this.mBank = bank;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(155);
        super.requestRebind();
    }

    public BankCardViewModel2 getBank() {
        return this.mBank;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                changed = this.onChangeBankValue(((Selectable) object), fieldId);
                break;
            }
            case 1: {
                changed = this.onChangeBank(((BankCardViewModel2) object), fieldId);
                break;
            }
            default: {
                break;
            }
        }

        return changed;
    }

    private boolean onChangeBankValue(Selectable bankValue, int fieldId) {
        boolean changed = false;
        // Only field id 0 from the command counts; other ids return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    changed = true;
                }

                break;
            }
            default: {
                break;
            }
        }

        return changed;
    }

    private boolean onChangeBank(BankCardViewModel2 bank, int fieldId) {
        boolean changed = false;
        // Only a change reported with field id 0 marks the bank dirty; other property ids of the
        // model return false and leave the command binding as it is.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    changed = true;
                }

                break;
            }
            default: {
                break;
            }
        }

        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Selectable addCardCommand = null;
        // Reads and clears the flags under the lock, so a change made during this pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        BankCardViewModel2 bank = this.mBank;
        if ((dirtyFlags & 7) != 0) {
            // With a null bank the command stays null, which drops the slot-0 watch and passes
            // null to bindCommand.
            if (bank != null) {
                addCardCommand = bank.getAddCardCommand();
            }

            // Registering again on each pass makes slot 0 follow whatever command the current
            // model returns, so a new object from getAddCardCommand replaces the old watch.
            this.updateRegistration(0, addCardCommand);
        }

        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.bindCommand(this.layoutBank, addCardCommand);
        }
    }

    public static FootBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FootBankBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FootBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FootBankBinding) DataBindingUtil.inflate(inflater, R.layout.foot_bank, root, attachToRoot, bindingComponent);
    }

    public static FootBankBinding inflate(LayoutInflater inflater) {
        return FootBankBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FootBankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return FootBankBinding.bind(inflater.inflate(R.layout.foot_bank, null, false), bindingComponent);
    }

    public static FootBankBinding bind(View view) {
        return FootBankBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FootBankBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects, by throwing a RuntimeException, any view whose tag does not match this layout's
        // tag.
        if (!"layout/foot_bank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new FootBankBinding(bindingComponent, view);
    }
}
