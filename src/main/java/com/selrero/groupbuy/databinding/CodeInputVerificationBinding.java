/*
 * Binds the code-input verification layout to a CodeInputViewModel and an item list. Setters and
 * observable callbacks only record what changed, as bits in mDirtyFlags. executeBindings later
 * reads those bits, pulls the shop name, the model's inputAdapter and its formatted code, and
 * pushes them into textMessage, recyclerView and codeInput. Two observation slots are used: slot 1
 * watches the view model, and slot 0 watches its shopName field, which is re-registered on each
 * rebind so that a replaced model stops feeding old text.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.CodeInputViewModel;
import com.selrero.groupbuy.ui.controls.HasDelTextView;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.listener.Selectable;

import java.util.List;

public class CodeInputVerificationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of layoutInput, layoutBottom and viewClose to binding indexes 4, 5 and 6.
     * Indexes 0 to 3 are not listed here; they are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout layoutBottom;
    public final RelativeLayout layoutInput;
    /**
     * Bits of pending work: 1 means the shopName text changed, 2 means the view model was replaced
     * or changed as a whole, 4 means the items were replaced, 8 means the model's property 25
     * changed, and 16 means everything must be rebound.
     */
    private long mDirtyFlags;
    private List mItems;
    private CodeInputViewModel mViewModel;
    private final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final View rootView;
    public final HasDelTextView codeInput;
    public final TextView textMessage;
    public final ImageView viewClose;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutInput, 4);
        sViewsWithIds.put(R.id.layoutBottom, 5);
        sViewsWithIds.put(R.id.viewClose, 6);
    }

    public CodeInputVerificationBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observation slots used with updateRegistration: slot 0 for
        // shopName and slot 1 for the view model.
        super(bindingComponent, root, 2);
        // -1 marks every bit dirty until invalidateAll below narrows it to the full-rebind bit 16.
        this.mDirtyFlags = -1;
        // 7 is the number of views collected; each view's index in bindings decides which field it
        // is stored in below.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutBottom = ((RelativeLayout) bindings[5]);
        this.layoutInput = ((RelativeLayout) bindings[4]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.recyclerView = ((RecyclerView) bindings[3]);
        this.recyclerView.setTag(null);
        this.rootView = ((View) bindings[0]);
        this.rootView.setTag(null);
        this.codeInput = ((HasDelTextView) bindings[2]);
        this.codeInput.setTag(null);
        this.textMessage = ((TextView) bindings[1]);
        this.textMessage.setTag(null);
        this.viewClose = ((ImageView) bindings[6]);
        this.setRootTag(root);
        // Schedules the first full binding, so the views show the current values even if no setter
        // is ever called.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask executeBindings tests (19, 22 and 26), so one pass
            // refreshes every view.
            this.mDirtyFlags = 16;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is set, that is, until executeBindings has taken and
            // cleared them.
            boolean pending = this.mDirtyFlags != 0 ? true : false;
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than the two handled here returns false and leaves both variables
        // unchanged.
        boolean handled = true;
        switch (variableId) {
            case 43: {
                this.setItems(((List) variable));
                break;
            }
            case 155: {
                this.setViewModel(((CodeInputViewModel) variable));
                break;
            }
            default: {
                handled = false;
            }
        }

        return handled;
    }

    public void setItems(List items) {
        this.mItems = items;
        synchronized (this) {
            // Bit 4 is only in mask 22, so a new list rebinds the RecyclerView alone: flags 4 give
            // 4 & 19 = 0, 4 & 22 = 4 and 4 & 26 = 0.
            this.mDirtyFlags |= 4;
        }

        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    public List getItems() {
        return this.mItems;
    }

    public void setViewModel(CodeInputViewModel viewModel) {
        // Moves slot 1 to the new model before storing it, so notifications from a previous model
        // no longer mark this binding dirty.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in all three masks (19, 22 and 26) because the shop name, the adapter and
            // the formatted code are all read from the model.
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(155);
        super.requestRebind();
    }

    public CodeInputViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                changed = this.onChangeViewModelField(((ObservableField<String>) object), fieldId);
                break;
            }
            case 1: {
                changed = this.onChangeViewModel(((CodeInputViewModel) object), fieldId);
                break;
            }
            default: {
                break;
            }
        }

        return changed;
    }

    private boolean onChangeViewModelField(ObservableField<String> previous, int fieldId) {
        boolean changed = false;
        // Only field id 0 marks the shop name dirty; any other id returns false and causes no
        // rebind.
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

    private boolean onChangeViewModel(CodeInputViewModel viewModel, int fieldId) {
        // Starts as true so the two handled ids report a change; the default branch turns it
        // false.
        boolean changed = true;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }

                break;
            }
            // Property 25 sets bit 8, which only mask 26 includes, so it refreshes the formatted
            // code and nothing else.
            case 25: {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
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
        // Snapshots and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        List items = this.mItems;
        String shopName = null;
        ItemBinder itemBinder = null;
        String formattedCode = null;
        CodeInputViewModel viewModel = this.mViewModel;
        // 31 is the union of all five bits; each inner test picks out the bits that feed one
        // value.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 19) != 0) {
                // With no view model the field is null, and registering null in slot 0 drops any
                // watch on a previous model's shopName.
                ObservableField<String> shopNameField = viewModel != null ? viewModel.shopName : null;
                this.updateRegistration(0, shopNameField);
                if (shopNameField != null) {
                    shopName = shopNameField.get();
                }
            }

            // The binder is read on a change to the items alone too, because bindRecyclerAdapter
            // below always receives the list and the binder together.
            if ((dirtyFlags & 22) != 0 && viewModel != null) {
                itemBinder = viewModel.inputAdapter;
            }

            // With a null model, formattedCode stays null and that null is still written into
            // codeInput below.
            if ((dirtyFlags & 26) != 0 && viewModel != null) {
                formattedCode = viewModel.getFormattedCode();
            }
        }

        if ((dirtyFlags & 22) != 0) {
            BindingAdapters.bindRecyclerAdapter(this.recyclerView, items, itemBinder, (Selectable) null, (Selectable) null, 0, 0, null, 0, 0, null);
        }

        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, formattedCode);
        }

        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.textMessage, shopName);
        }
    }

    public static CodeInputVerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return CodeInputVerificationBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CodeInputVerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CodeInputVerificationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_code_input_verification, root, attachToRoot, bindingComponent);
    }

    public static CodeInputVerificationBinding inflate(LayoutInflater inflater) {
        return CodeInputVerificationBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CodeInputVerificationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check still applies.
        return CodeInputVerificationBinding.bind(inflater.inflate(R.layout.activity_code_input_verification, null, false), bindingComponent);
    }

    public static CodeInputVerificationBinding bind(View view) {
        return CodeInputVerificationBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CodeInputVerificationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; any other view, including one
        // with no tag, throws instead of being bound to the wrong views.
        if (!"layout/activity_code_input_verification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new CodeInputVerificationBinding(bindingComponent, view);
    }
}
