/*
 * Binds the label of a Button inside a FrameLayout to a string, and hands the Button, the view
 * model's inputCommand and that string to BindingAdapters.bindClickCommand. The CodeInputViewModel
 * is observed in local slot 1 and its inputCommand in slot 0, so changes to either raise dirty
 * bits and a rebind on their own. Setters only set bits and request a rebind. executeBindings
 * re-reads the command, moves the command observer, sets the label only for text or full-rebind
 * bits, and always rebinds the click.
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
import android.widget.Button;
import android.widget.FrameLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.CodeInputViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ItemCodeInputSureBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    private final FrameLayout rootLayout;
    private final Button submitButton;
    /**
     * The button label, which is also passed along with the command to bindClickCommand.
     */
    private String text;
    private CodeInputViewModel viewModel;
    /**
     * Bits: 0x1 command changed, 0x2 view model set or changed, 0x4 text set, 0x8 full rebind. The
     * starting all-ones value is replaced by invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    public ItemCodeInputSureBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 sets aside the two observer slots used by updateRegistration.
        super(bindingComponent, root, 2);
        // Slot 0 is the frame root and slot 1 the button. Clearing their binding tags leaves the
        // tags free for other uses.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // The full-rebind bit alone passes both the 0xc and 0xf masks, so everything
                    // is written on the next pass.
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
            // Id 71 is the label text and 155 the view model. A value of the wrong type fails the
            // cast with ClassCastException.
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
        // The text is not observed, so a new label reaches the button only through this setter or
        // invalidateAll.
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
        // Shifts the slot-1 observer from the previous view model to this one before it is stored.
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
        // Dispatches observer callbacks by slot: 0 for the command, 1 for the view model, as
        // registered elsewhere in this class.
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
            // Only field id 0 sets the command bit. Other field ids return false, so no rebind is
            // scheduled.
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
            // Field id 0 on the view model sets the same bit as setViewModel.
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
        // Reading and clearing the flags together under the lock means a change arriving during
        // this pass triggers another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
    
        Selectable viewModelInputCommand = null;
    
        CodeInputViewModel viewModel = this.viewModel;
    
        // Every dirty bit leads to a fresh read of inputCommand, keeping the click bound to the
        // command currently on the view model.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.inputCommand
                    viewModelInputCommand = viewModel.inputCommand;
                }
                    // Called even with a null command, so the slot-0 observer always follows the
                    // current command.
                    updateRegistration(0, viewModelInputCommand);
        }
        // Example: a command change alone sets 0x1, which fails 0xc, so the button label is left
        // untouched while the click is still rebound.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, text);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Rebound for any dirty bit, because it depends on the command, the view model and the
            // text.
            BindingAdapters.bindClickCommand(this.submitButton, viewModelInputCommand, text);
        }
    }
    
    public static ItemCodeInputSureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCodeInputSureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given component and returns this binding.
        return (ItemCodeInputSureBinding)DataBindingUtil.inflate(inflater, R.layout.item_code_input_sure, root, attachToRoot, bindingComponent);
    }
    public static ItemCodeInputSureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCodeInputSureBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflation followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.item_code_input_sure, null, false), bindingComponent);
    }
    public static ItemCodeInputSureBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCodeInputSureBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against binding a view that was not inflated from this layout.
        if (!"layout/item_code_input_sure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCodeInputSureBinding(bindingComponent, view);
    }
}
