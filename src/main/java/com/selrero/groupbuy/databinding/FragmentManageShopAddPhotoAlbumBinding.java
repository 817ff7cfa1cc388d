/*
 * Binds the add-photo-album layout to a ShopPhotosViewModel. executeBindings shows albumName in
 * etAlbumName, sets btnSubmit's enabled state from isDeleting() and hands the createAlbumCommand
 * Selectable to btnSubmit, while albumNameAttrChanged writes typed text back through setAlbumName.
 * The view model is observed in slot 1 and the command in slot 0; onFieldChange maps their
 * notifications to bits of mDirtyFlags. executeBindings snapshots and clears those bits and
 * updates only the affected views. Instances come from the inflate and bind factories, which check
 * the layout's root tag.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrero.groupbuy.R;

public class FragmentManageShopAddPhotoAlbumBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id table, all three views are located by mapBindings without id lookups.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout layoutRoot;
    private final com.selrero.groupbuy.ui.controls.ClearEditText etAlbumName;
    private final android.widget.Button btnSubmit;
    // variables
    private com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel viewModel;
    // listeners
    private android.databinding.InverseBindingListener albumNameAttrChanged = new android.databinding.InverseBindingListener() {
        // Called from the text watcher that a full rebind installs. It forwards etAlbumName's text
        // to setAlbumName and does nothing while no view model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.albumName
            //         is viewModel.setAlbumName((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etAlbumName);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel viewModel = null;
            // viewModel
            viewModel = FragmentManageShopAddPhotoAlbumBinding.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setAlbumName((java.lang.String) callbackArg_0);
            }
        }
    };

    public FragmentManageShopAddPhotoAlbumBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 2 is the number of observed slots: 0 for createAlbumCommand and 1 for the view model. 3
        // sizes the bindings array.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.etAlbumName = (com.selrero.groupbuy.ui.controls.ClearEditText) bindings[1];
        this.etAlbumName.setTag(null);
        this.btnSubmit = (android.widget.Button) bindings[2];
        this.btnSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask of executeBindings, so this bit alone refreshes all three
                // views and installs the text watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
        // 155 is the only variable id accepted; any other returns false, and a value of another
        // type fails the cast.
        case 155 :
            setViewModel((com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel) variable);
            break;
        default:
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel viewModel) {
        // Slot 1 watches the view model so its property changes reach onChangeViewModel; the
        // previous view model's listener is dropped.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 is in every read mask, so a new view model, or null, re-reads albumName,
            // createAlbumCommand and isDeleting.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds whichever command executeBindings last read; fieldId 0 on it marks
                // 0x1, which re-binds the command to btnSubmit.
                return onChangeViewModelCommand((com.zenrofen.base.listener.Selectable) object, fieldId);
            case 1 :
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommand(com.zenrofen.base.listener.Selectable ViewModelCommand, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole view model. Field 103 marks 0x4, which refreshes only
     * etAlbumName's text through mask 0x16. Field 152 marks 0x8, which refreshes only btnSubmit's
     * enabled state through mask 0x1a.
     */
    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 103: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 152: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so changes made while views are
            // written cause another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAlbumName = null;
        com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel viewModel = this.viewModel;
        boolean viewModelIsDeleting = false;
        com.zenrofen.base.listener.Selectable viewModelCommand = null;

        // Each read has its own mask. For example, a lone 0x8 hits only 0x1a, so only isDeleting()
        // is called and the command is not re-registered.
        if ((dirtyFlags & 0x1fL) != 0) {



                if((dirtyFlags & 0x16L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.albumName
                            viewModelAlbumName = viewModel.getAlbumName();
                        }
                }
                if((dirtyFlags & 0x13L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.createAlbumCommand
                            viewModelCommand = viewModel.getCreateAlbumCommand();
                        }
                        // Registering on each read means a new command object is observed in slot
                        // 0; a null one clears the slot.
                        updateRegistration(0, viewModelCommand);
                }
                if((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isDeleting
                            viewModelIsDeleting = viewModel.isDeleting();
                        }
                }
        }

        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAlbumName, viewModelAlbumName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The watcher routes edits into albumNameAttrChanged and is attached only on a full
            // rebind.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAlbumName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.albumNameAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // With no view model, isDeleting stays false and btnSubmit is disabled.
            this.btnSubmit.setEnabled(viewModelIsDeleting);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Re-run when the command object or the view model changes, or on a full rebind.
            com.zenrofen.base.binding.BindingAdapters.bindCommand(this.btnSubmit, viewModelCommand);
        }
    }

    public static FragmentManageShopAddPhotoAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentManageShopAddPhotoAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentManageShopAddPhotoAlbumBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_manage_shop_add_photo_album, root, attachToRoot, bindingComponent);
    }

    public static FragmentManageShopAddPhotoAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentManageShopAddPhotoAlbumBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and sends the view through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_manage_shop_add_photo_album, null, false), bindingComponent);
    }

    public static FragmentManageShopAddPhotoAlbumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentManageShopAddPhotoAlbumBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException naming the tag found
        // is thrown.
        if (!"layout/fragment_manage_shop_add_photo_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentManageShopAddPhotoAlbumBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.createAlbumCommand
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.albumName
        flag 3 (0x8L): viewModel.isDeleting
        flag 4 (0x10L): all bindings
    */
}
