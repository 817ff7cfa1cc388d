/*
 * Binds the fragment_modify_shop_photo_album layout to a ShopPhotosViewModel. The delete command
 * goes to a button, and the album list with its item binder and click command goes to a
 * RecyclerView. The model's edit-mode flag shows or hides the bottom layout. Callbacks mark stale
 * sources by setting bits in mDirtyFlags under the object's lock. executeBindings clears those
 * bits in one step, then re-reads and rebinds only the groups whose mask overlaps. setViewModel or
 * invalidateAll must run before any view reflects the model.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

public class FragmentModifyShopPhotoAlbumBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every captured view carries a binding tag; none are looked up by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final RelativeLayout bottomLayout;
    private final RelativeLayout titleLayout;
    private final Button button;
    public final RecyclerView recyclerView;
    private com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel viewModel;
    /**
     * Bits: 0x1 delete command (slot 0), 0x2 item-click command (slot 1), 0x4 album list (slot 2),
     * 0x8 the view model, 0x10 one model property, 0x20 full invalidation. The starting -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public FragmentModifyShopPhotoAlbumBinding(DataBindingComponent bindingComponent, View root) {
        // Four listener slots, 0 to 3, the same four cases that onFieldChange handles.
        super(bindingComponent, root, 4);
        // Collects 4 tagged views: the root at 0, the RecyclerView at 1, the bottom layout at 2
        // and the button at 3. All four have their tags cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleLayout = (android.widget.RelativeLayout) bindings[0];
        this.titleLayout.setTag(null);
        this.button = (android.widget.Button) bindings[3];
        this.button.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.bottomLayout = (android.widget.RelativeLayout) bindings[2];
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // The first full pass sets the button command, the list and the bottom layout's
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in all three update masks (0x29, 0x2e, 0x38), so every view is
                // rebound.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any dirty bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than the model's are refused with false.
        boolean variableSet = true;
        switch (variableId) {
            // variable id of the view model
            case 155 :
                setViewModel((com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel viewModel) {
            // Moves the slot-3 listener to the new model, so its property changes reach
            // onChangeViewModel; null drops the listener.
            updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new model refreshes the button, the list and the
            // visibility together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration; returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((com.zenrofen.base.listener.Selectable) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((com.zenrofen.base.listener.Selectable) object, fieldId);
            case 2 :
                return onChangeViewModelAlbum((ObservableArrayList) object, fieldId);
            case 3 :
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(com.zenrofen.base.listener.Selectable ViewModelTitle, int fieldId) {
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
    private boolean onChangeViewModelSubtitle(com.zenrofen.base.listener.Selectable ViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAlbum(ObservableArrayList ViewModelAlbum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the all-properties change, handled like a model swap.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // Bit 0x10 appears only in mask 0x38, so this change re-reads the edit mode and
            // updates just the bottom layout's visibility.
            case 45: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so bits set during this pass trigger a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // The edit mode defaults to false, so a null model yields GONE for the bottom layout.
            boolean viewModelEditMode = false;
            int viewModelEditModeViewModelSubtitleViewGONE80ViewVISIBLE = 0;
        ObservableArrayList viewModelAlbum = null;
            com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel viewModel = this.viewModel;
        com.zenrofen.base.adapter3.ItemBinder viewModelAlbumItemBinding = null;
            com.zenrofen.base.listener.Selectable viewModelDeleteCommand = null;
            com.zenrofen.base.listener.Selectable viewModelItemClickCommand = null;
        if ((dirtyFlags & 0x3fL) != 0) {
                // Mask 0x29 combines the full, model and delete-command bits; it re-reads only the
                // delete command.
                if ((dirtyFlags & 0x29L) != 0) {
            if(viewModel != null) {
                        viewModelDeleteCommand = viewModel.getDeleteCommand();
            }
            // With no model, the command is null and the slot-0 listener is dropped.
            updateRegistration(0, viewModelDeleteCommand);
                }
                // Mask 0x2e combines the full, model, album and click-command bits. The binder,
                // command and list feed one adapter call, so they are read as a group.
                if ((dirtyFlags & 0x2eL) != 0) {
            if(viewModel != null) {
                        viewModelAlbumItemBinding = viewModel.albumItemBinder;
                        viewModelItemClickCommand = viewModel.getItemClickCommand();
                        viewModelAlbum = viewModel.getAlbum();
            }
            updateRegistration(1, viewModelItemClickCommand);

            // Listening on the list makes album mutations set bit 0x4 and rebind the RecyclerView.
            updateRegistration(2, viewModelAlbum);
                }
                if ((dirtyFlags & 0x38L) != 0) {
            if(viewModel != null) {
                        viewModelEditMode = viewModel.isEditMode();
            }
                    if((dirtyFlags & 0x38L) != 0) {
                if(viewModelEditMode) {
                            dirtyFlags |= 0x80L;
                }
                else {
                            dirtyFlags |= 0x40L;
                }
            }
                        // For example, when isEditMode returns true the value is View.VISIBLE, and
                        // when it returns false it is View.GONE, which also removes the layout
                        // from measurement.
                        viewModelEditModeViewModelSubtitleViewGONE80ViewVISIBLE = viewModelEditMode ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            }
            // The apply phase uses the same masks as the read phase, so each view receives only
            // values loaded in this pass.
            if ((dirtyFlags & 0x29L) != 0) {
                com.zenrofen.base.binding.BindingAdapters.bindCommand(this.button, viewModelDeleteCommand);
            }
            if ((dirtyFlags & 0x2eL) != 0) {
                // The arguments after the click command are fixed nulls and zeros on every pass.
                com.zenrofen.base.binding.BindingAdapters.bindRecyclerAdapter(this.recyclerView, viewModelAlbum, viewModelAlbumItemBinding, viewModelItemClickCommand, (com.zenrofen.base.listener.Selectable) null, 0, 0, null, 0, 0, null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                this.bottomLayout.setVisibility(viewModelEditModeViewModelSubtitleViewGONE80ViewVISIBLE);
            }
    }
    /**
     * The short overloads use DataBindingUtil's default component.
     */
    public static FragmentModifyShopPhotoAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentModifyShopPhotoAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentModifyShopPhotoAlbumBinding)DataBindingUtil.inflate(inflater, com.selrero.groupbuy.R.layout.fragment_modify_shop_photo_album, root, attachToRoot, bindingComponent);
    }
    public static FragmentModifyShopPhotoAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentModifyShopPhotoAlbumBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds through the tag check in bind.
        return bind(inflater.inflate(com.selrero.groupbuy.R.layout.fragment_modify_shop_photo_album, null, false), bindingComponent);
    }
    public static FragmentModifyShopPhotoAlbumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentModifyShopPhotoAlbumBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, raises a
        // RuntimeException.
        if (!"layout/fragment_modify_shop_photo_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentModifyShopPhotoAlbumBinding(bindingComponent, view);
    }
}
