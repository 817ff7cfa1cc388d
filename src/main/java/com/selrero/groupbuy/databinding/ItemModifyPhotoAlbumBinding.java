/*
 * Binds one photo-album grid cell to a ShopPhotoAlbumItemBean and a ShopPhotosViewModel. The item
 * supplies the image URL and an ObservableBoolean for the check box, and the view model supplies
 * the edit-mode flag that shows or hides the check box and separator. Listener slots 0, 1 and 2
 * are the item, the item's isSelected and the view model. Dirty bits are 0x1 item, 0x2 isSelected,
 * 0x4 view model, 0x8 the view model's property 45 and 0x10 a full invalidate. executeBindings
 * reads only the parts whose bits are set and writes each view only when its mask matches.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ShopPhotoAlbumItemBean;
import com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel;
import com.zenrofen.base.binding.BindingAdapters;

public class ItemModifyPhotoAlbumBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all four views are reached through binding expressions, so no extra id lookup
     * is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final CheckBox selectCheckBox;
    private final ImageView photoImage;
    private final View separator;
    private ShopPhotoAlbumItemBean item;
    private ShopPhotosViewModel viewModel;

    /**
     * Every bit is set at first, then replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemModifyPhotoAlbumBinding(DataBindingComponent bindingComponent, View root) {
        // 3 listener slots (item, isSelected, view model), while 4 bound views are mapped in the
        // next line.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoImage = (ImageView) bindings[1];
        this.photoImage.setTag(null);
        this.separator = (View) bindings[2];
        this.separator.setTag(null);
        this.selectCheckBox = (CheckBox) bindings[3];
        this.selectCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside all three masks tested in executeBindings (0x13, 0x11 and
                // 0x1c), so this alone refreshes the image, the check state and the visibility.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {

            // Id 71 sets the item and 155 the view model; any other id returns false.
            case 71 :
                setItem((com.selrero.groupbuy.model.bean.ShopPhotoAlbumItemBean) variable);
                break;
            case 155 :
                setViewModel((com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }

        return variableSet;
    }

    public void setItem(ShopPhotoAlbumItemBean item) {
        // Re-points slot 0 to the new item so property changes on the old item stop dirtying this
        // cell.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public ShopPhotoAlbumItemBean getItem() {
        return item;
    }

    public void setViewModel(ShopPhotosViewModel viewModel) {
        // Slot 2 follows the view model, so both its own change (fieldId 0) and its property 45
        // reach onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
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
            case 0 :
                return onChangeItem((ShopPhotoAlbumItemBean) object, fieldId);
            case 1 :
                // Slot 1 is registered from executeBindings rather than from a setter, since
                // isSelected is reached through the item.
                return onChangeItemSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((ShopPhotosViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ShopPhotoAlbumItemBean Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemSelected(ObservableBoolean ItemSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(ShopPhotosViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            // Property 45 on the view model gets its own bit 0x8. That bit lies only in mask 0x1c,
            // so it re-evaluates edit mode and visibility without reloading the image or the check
            // state.
            case 45: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ItemImgUrl = null;
        com.selrero.groupbuy.model.bean.ShopPhotoAlbumItemBean item = this.item;
        android.databinding.ObservableBoolean ItemSelected = null;
        int EditModeChangeSelectCheckBoxVISIBLEBooleanTSelectCheckBoxGONE = 0;
        boolean EditModeChange = false;
        boolean ItemSelectedGet = false;
        com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel viewModel = this.viewModel;

        // Mask 0x13 means an item change, an isSelected change or a full invalidate. Inside it,
        // 0x11 limits image loading to item changes, so toggling isSelected (0x2) does not reload
        // the picture.
        if ((dirtyFlags & 0x13L) != 0) {


            if ((dirtyFlags & 0x11L) != 0) {

                    if (item != null) {
                        // read item.imgUrl
                        ItemImgUrl = item.getImgUrl();
                    }


            }

                    // The isSelected reference is re-read whenever 0x13 matches, so swapping items
                    // moves the slot-1 listener to the new item's flag. A null item unregisters it
                    // and leaves the check box unchecked.
                    if (item != null) {
                        // read item.isSelected
                        ItemSelected = item.isSelected;
                    }
                    updateRegistration(1, ItemSelected);


                if (ItemSelected != null) {
                    // read item.isSelected.get()
                    ItemSelectedGet = ItemSelected.get();
                }
        }
        // For example, when property 45 fires, 0x8 & 0x1c is nonzero, so editModeChange is read
        // and VISIBLE or GONE is chosen. With a null view model it stays false and both views
        // become GONE.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.editModeChange
                    EditModeChange = viewModel.isEditModeChange();
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(EditModeChange) {
                        dirtyFlags |= 0x40L;
                        }
                else {
                        dirtyFlags |= 0x20L;
                        }
            }
            // The same visibility value drives both the check box and the separator.
            EditModeChangeSelectCheckBoxVISIBLEBooleanTSelectCheckBoxGONE = EditModeChange ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Passes the item's image URL, which is null for a null item, together with
            // R.mipmap.img_photos_default.
            BindingAdapters.bindImageSource(this.photoImage, ItemImgUrl, R.mipmap.img_photos_default);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.separator.setVisibility(EditModeChangeSelectCheckBoxVISIBLEBooleanTSelectCheckBoxGONE);
            this.selectCheckBox.setVisibility(EditModeChangeSelectCheckBoxVISIBLEBooleanTSelectCheckBoxGONE);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Runs on item or isSelected changes; CompoundButtonBindingAdapter.setChecked skips
            // the call when the box already has that state, so its change listener is not re-fired
            // needlessly.
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, ItemSelectedGet);
        }
    }

    public static ItemModifyPhotoAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemModifyPhotoAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and casts the result.
        return (ItemModifyPhotoAlbumBinding)DataBindingUtil.inflate(inflater, R.layout.item_modify_photo_album, root, attachToRoot, bindingComponent);
    }

    public static ItemModifyPhotoAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemModifyPhotoAlbumBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_modify_photo_album, null, false), bindingComponent);
    }

    public static ItemModifyPhotoAlbumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemModifyPhotoAlbumBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root view that does not carry this layout's tag, instead of failing on a cast
        // later.
        if (!"layout/item_modify_photo_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemModifyPhotoAlbumBinding(bindingComponent, view);
    }

}
