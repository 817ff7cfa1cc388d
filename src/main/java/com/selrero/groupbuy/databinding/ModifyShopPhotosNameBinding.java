/*
 * Keeps a ClearEditText and a submit button in step with a ShopPhotosViewModel in both directions.
 * From model to view, executeBindings sets the text, the button's enabled state and its command,
 * according to dirty bits. From view to model, a text watcher added on a full invalidation runs
 * mEditTextAttrChanged, which writes each edit to setAlbumName. The rename command (slot 0) and
 * the model (slot 1) are observed. Model property ids 103 and 152 map to their own bits, so a
 * change to one refreshes only the text or only the enabled state.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel;
import com.selrero.groupbuy.ui.controls.ClearEditText;
import com.zenrofen.base.listener.Selectable;

public class ModifyShopPhotosNameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ClearEditText inputEdit;
    /**
     * Runs on each text change in inputEdit. It reads the current text as a String and hands it to
     * the model; with no model set, the edit is not stored anywhere.
     */
    private android.databinding.InverseBindingListener mEditTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.albumName
            //         is viewModel.setAlbumName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel viewModel = ModifyShopPhotosNameBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // If the model notifies property 103 after this call, bit 0x4 leads back to
                // setText. The library's setText adapter leaves the view alone when the text
                // already matches, so the round trip does not rewrite what the user typed.
                viewModel.setAlbumName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private ShopPhotosViewModel viewModel;
    /**
     * Bits: 0x1 rename command, 0x2 whole model, 0x4 model property 103, 0x8 model property 152,
     * 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final Button submitButton;

    public ModifyShopPhotosNameBinding(DataBindingComponent bindingComponent, View root) {
        // Two observer slots but three views (root, edit field, button), hence the different
        // counts.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.inputEdit = (ClearEditText) bindings[1];
        this.inputEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask. It is also the only bit that installs the text watcher, so
            // the watcher is attached on a full invalidation and not again when the model is
            // swapped.
            mDirtyFlags = 0x10L;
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
        switch (variableId) {
            case 155:
                setViewModel((ShopPhotosViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(ShopPhotosViewModel viewModel) {
        // Slot 1 routes the model's notices to onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public ShopPhotosViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeButtonState((Selectable) object, fieldId);
            case 1:
                return onChangeViewModel((ShopPhotosViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeButtonState(Selectable ButtonState, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ShopPhotosViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            // For example, a notice for property 152 sets 0x8 only. 0x8 & 0x1a is nonzero, but 0x8
            // & 0x13 and 0x8 & 0x16 are zero, so only setEnabled runs.
            case 103:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 152:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so changes made during the pass set
            // new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAlbumName = null;
        boolean isDeleting = false;
        Selectable ButtonState = null;
        ShopPhotosViewModel ViewModel = viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is 0x1 | 0x2 | 0x10, so the command is read again when it changes, the model
            // changes, or everything is invalidated.
            if ((dirtyFlags & 0x13L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.renameCommand
                    ButtonState = ViewModel.getRenameCommand();
                }
                // Observes the command just read, or clears slot 0 when there is no model.
                updateRegistration(0, ButtonState);
            }
            // 0x16 is 0x2 | 0x4 | 0x10.
            if ((dirtyFlags & 0x16L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.albumName
                    viewModelAlbumName = ViewModel.getAlbumName();
                }
            }
            // 0x1a is 0x2 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.isDeleting
                    isDeleting = ViewModel.isDeleting();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // With no model, isDeleting keeps its default of false, so the button is disabled.
            this.submitButton.setEnabled(isDeleting);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.zenrofen.base.binding.BindingAdapters.bindCommand(this.submitButton, ButtonState);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelAlbumName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the callback for after the text changes is set; the other three watcher hooks
            // are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mEditTextAttrChanged);
        }
    }

    public static ModifyShopPhotosNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ModifyShopPhotosNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ModifyShopPhotosNameBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_modify_shop_photos_name, root, attachToRoot, bindingComponent);
    }

    public static ModifyShopPhotosNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ModifyShopPhotosNameBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag is checked.
        return bind(inflater.inflate(R.layout.fragment_modify_shop_photos_name, null, false), bindingComponent);
    }

    public static ModifyShopPhotosNameBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ModifyShopPhotosNameBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from fragment_modify_shop_photos_name fails this check and throws,
        // whatever its type.
        if (!"layout/fragment_modify_shop_photos_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ModifyShopPhotosNameBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): buttonState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.albumName
        flag 3 (0x8L): viewModel.isDeleting
        flag 4 (0x10L): null
    flag mapping end*/
}
