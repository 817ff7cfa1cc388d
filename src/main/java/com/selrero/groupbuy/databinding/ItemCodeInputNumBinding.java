/*
 * Binds one TextView to a string and hands the TextView, the view model's inputCommand and that
 * string to BindingAdapters.bindClickCommand. Two objects are observed: the CodeInputViewModel in
 * local slot 1 and its inputCommand in slot 0. A change to either sets dirty bits and schedules a
 * rebind without any setter call. executeBindings re-reads inputCommand whenever anything is dirty
 * and moves the slot-0 observer to the current command. It rewrites the text only when the text
 * changed or a full rebind is pending, and then rebinds the click.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.CodeInputViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ItemCodeInputNumBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    public final TextView textView;
    private String text;
    private CodeInputViewModel viewModel;
    /**
     * Bits: 0x1 inputCommand changed, 0x2 view model set or changed, 0x4 text set, 0x8 full
     * rebind. The mask 0xf covers all four, and 0xc only text or full rebind.
     */
    private long mDirtyFlags = -1L;
    
    public ItemCodeInputNumBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves the two observer slots later filled by updateRegistration.
        super(bindingComponent, root, 2);
        // The single view is the root itself, in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Only the full-rebind bit is set. Both masks in executeBindings include 0x8,
                    // so text, observer and click are all refreshed.
                    mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // In this layout id 71 carries the text and 155 the view model. A wrong value type
            // throws ClassCastException on the cast.
            case 71 :
                setText((String) variable);
                break;
            case 155 :
                setViewModel((CodeInputViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public String getText() {
        return this.text;
    }
    public void setViewModel(CodeInputViewModel viewModel) {
        // Moves the slot-1 observer to the new view model before storing it, so later changes to
        // the new model reach onFieldChange.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public CodeInputViewModel getViewModel() {
        return this.viewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the inputCommand and slot 1 the view model, matching the updateRegistration
        // calls. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValue((Selectable) object, fieldId);
            case 1 :
                return onChangeViewModel((CodeInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValue(Selectable ViewModelValue, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the command dirty. Other ids return false and schedule
            // nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(CodeInputViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // As for the command, only field id 0 counts, and it sets the same bit as
            // setViewModel.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so an observer callback arriving mid-pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
    
        Selectable viewModelInputCommand = null;
    
        CodeInputViewModel viewModel = this.viewModel;
    
        // Any dirty bit, even a text change alone, re-reads inputCommand, so a command replaced on
        // the view model is picked up.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.inputCommand
                    viewModelInputCommand = viewModel.inputCommand;
                }
                    // Also runs with null when there is no view model, so the slot-0 observer
                    // always tracks the command now in use.
                    updateRegistration(0, viewModelInputCommand);
        }
        // Example: setText sets 0x4, which passes this mask and 0xf, so both text and click are
        // rebound. A command change sets only 0x1, so the text write is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The text is passed along with the command, so this runs whenever either one, or the
            // view model, changes.
            BindingAdapters.bindClickCommand(this.textView, viewModelInputCommand, text);
        }
    }
    
    public static ItemCodeInputNumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCodeInputNumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding. attachToRoot decides
        // whether the view joins root.
        return (ItemCodeInputNumBinding)DataBindingUtil.inflate(inflater, R.layout.item_code_input_num, root, attachToRoot, bindingComponent);
    }
    public static ItemCodeInputNumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCodeInputNumBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_code_input_num, null, false), bindingComponent);
    }
    public static ItemCodeInputNumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCodeInputNumBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's binding tag throws instead of being bound.
        if (!"layout/item_code_input_num_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCodeInputNumBinding(bindingComponent, view);
    }
}
