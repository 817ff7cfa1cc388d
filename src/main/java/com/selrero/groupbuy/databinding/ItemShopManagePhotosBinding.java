/*
 * Binds one album row of the item_shop_manage_photos layout to a ShopPhotosItemBean and a
 * ShopPhotoManageViewModel. Seven observable slots cover the item, its photo list, the list's
 * first photo, the view model, its emptyFlag and its edit and delete Selectables. Each change sets
 * its own bit in mDirtyFlags and requests a rebind. executeBindings derives the album name, a
 * formatted photo count, a cover URL and the view visibilities from those inputs, then writes to
 * each view only when a bit in that view's mask is set. Registrations are renewed during binding,
 * so the observed objects follow whatever the item and view model currently hold.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ShopPhotoAlbumItemBean;
import com.selrero.groupbuy.model.bean.ShopPhotosItemBean;
import com.selrero.groupbuy.model.viewModel.ShopPhotoManageViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ItemShopManagePhotosBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found through its binding tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private ShopPhotosItemBean photosItem;
    private ShopPhotoManageViewModel viewModel;

    /**
     * Bits: 0x1 item, 0x2 delete data, 0x4 photo list, 0x8 edit data, 0x10 emptyFlag, 0x20 view
     * model, 0x40 first photo, 0x80 item field 103, 0x100 full rebind; higher bits are set only on
     * the local copy in executeBindings.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout root;
    private final ImageView ivCover;
    private final View viewEmpty;
    private final ImageView ivEdit;
    private final ImageView ivDelete;
    private final TextView tvPhotosName;
    private final TextView tvCount;

    public ItemShopManagePhotosBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves seven observable slots, numbered 0 to 6 as dispatched in onFieldChange, and
        // mapBindings fills seven view slots with the root in slot 0.
        super(bindingComponent, root, 7);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.viewEmpty = (View) bindings[2];
        this.viewEmpty.setTag(null);
        this.ivEdit = (ImageView) bindings[3];
        this.ivEdit.setTag(null);
        this.ivDelete = (ImageView) bindings[4];
        this.ivDelete.setTag(null);
        this.tvPhotosName = (TextView) bindings[5];
        this.tvPhotosName.setTag(null);
        this.tvCount = (TextView) bindings[6];
        this.tvCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 256 is 0x100, the bit included in every view-writing mask of executeBindings, so a
            // full rebind refreshes every view.
            mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 71 is routed to setPhotosItem and id 155 to setViewModel; any other id returns false
        // without storing anything.
        switch(variableId) {
            case 71 :
                setPhotosItem((ShopPhotosItemBean) variable);
                break;
            case 155 :
                setViewModel((ShopPhotoManageViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPhotosItem(ShopPhotosItemBean photosItem) {
        // Slot 0 watches the item itself, so its property changes arrive at onChangePhotosItem.
        updateRegistration(0, photosItem);
        this.photosItem = photosItem;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public ShopPhotosItemBean getPhotosItem() {
        return photosItem;
    }

    public void setViewModel(ShopPhotoManageViewModel viewModel) {
        // Slot 5 moves to the new view model, whose changes then arrive at onChangeViewModel and
        // mark every input it supplies.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public ShopPhotoManageViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhotosItem((ShopPhotosItemBean) object, fieldId);
            case 1 :
                return onChangeDeleteData((Selectable) object, fieldId);
            case 2 :
                return onChangePhotoList((ObservableArrayList<ShopPhotoAlbumItemBean>) object, fieldId);
            case 3 :
                return onChangeEditData((Selectable) object, fieldId);
            case 4 :
                return onChangeEmptyFlag((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((ShopPhotoManageViewModel) object, fieldId);
            case 6 :
                return onChangeFirstPhoto((ShopPhotoAlbumItemBean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole item with 0x1, which refreshes everything read from it. fieldId
     * 103 sets only 0x80, which belongs to the 0x181 mask and so refreshes just the album name.
     */
    private boolean onChangePhotosItem(ShopPhotosItemBean PhotosItem, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
            case 103 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x80;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDeleteData(Selectable DeleteData, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A change reported for the list as a whole sets 0x4, which lies in both the 0x145 and 0x105
     * masks, so the cover and the count text are recomputed.
     */
    private boolean onChangePhotoList(ObservableArrayList<ShopPhotoAlbumItemBean> PhotoList, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEditData(Selectable EditData, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x10 appears only in the 0x13b and 0x130 masks, so a flip of emptyFlag touches only the
     * visibilities.
     */
    private boolean onChangeEmptyFlag(ObservableBoolean EmptyFlag, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(ShopPhotoManageViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x20;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x40 lies in the 0x145 mask but not in 0x105, so a change on the first photo refreshes the
     * cover without reformatting the count.
     */
    private boolean onChangeFirstPhoto(ShopPhotoAlbumItemBean FirstPhoto, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x40;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps any bit set during this pass for the
        // next pass; the derived bits below are added only to the local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopPhotosItemBean photosItem = this.photosItem;
        String photoListSize = null;
        String photosNamePhotosItem = null;
        Selectable deleteDataViewModel = null;
        ObservableArrayList<ShopPhotoAlbumItemBean> photoList = null;
        Selectable editDataViewModel = null;
        ShopPhotoManageViewModel viewModel = this.viewModel;
        boolean hasPhotos;

        // 0x1ef covers every bit that can affect the item-derived values. When none is set, the
        // values stay null or false and their views are not written.
        if ((dirtyFlags & 0x1ef) != 0) {
            // 0x181 means full rebind, item, or item field 103; a null item leaves the name null,
            // and the name view is cleared.
            if ((dirtyFlags & 0x181) != 0 && photosItem != null) {
                photosNamePhotosItem = photosItem.getPhotosName();
            }
            // 0x145: whenever the item, the list or its first photo changed, the list is re-read
            // from the item and re-registered in slot 2.
            if ((dirtyFlags & 0x145) != 0) {
                if (photosItem != null) {
                    photoList = photosItem.getShopPhotoItems();
                }
                // Registering null when the item or its list is null drops the previous list's
                // listener.
                updateRegistration(2, photoList);
                int photoListSizeInt0;
                if (photoList != null) {
                    photoListSizeInt0 = photoList.size();
                } else {
                    photoListSizeInt0 = 0;
                }
                if ((dirtyFlags & 0x105) != 0) {
                    // Example: a list of 3 photos formats the txt_photoCount string with 3, and a
                    // null list counts as 0. This step needs only 0x105, because a change on the
                    // first photo alone leaves the count unchanged.
                    photoListSize = String.format(getRoot().getContext().getString(R.string.txt_photoCount), photoListSizeInt0);
                }
                // hasPhotos chooses between two local branch bits: 0x1000 lets the cover come from
                // the first photo, and 0x800 leaves it to the fallback further down.
                hasPhotos = photoListSizeInt0 > 0;
                if ((dirtyFlags & 0x145) != 0) {
                    if (hasPhotos) {
                        dirtyFlags |= 0x1000;
                    } else {
                        dirtyFlags |= 0x800;
                    }
                }
            } else {
                hasPhotos = false;
                photoListSize = null;
                photoList = null;
            }
        } else {
            hasPhotos = false;
            photoListSize = null;
            photosNamePhotosItem = null;
            photoList = null;
        }

        int viewEmptyVisibility;
        int actionsVisibility;
        // 0x13b groups full rebind, view model, emptyFlag, edit data and delete data, which are
        // the inputs of the action icons and the empty view.
        if ((dirtyFlags & 0x13b) != 0) {
            // 0x123: the delete listener is re-read and kept registered in slot 1 when the item,
            // the view model or the listener itself changed.
            if ((dirtyFlags & 0x123) != 0) {
                if (viewModel != null) {
                    deleteDataViewModel = viewModel.getDeleteListener();
                } else {
                    deleteDataViewModel = null;
                }
                updateRegistration(1, deleteDataViewModel);
            }
            // 0x129: the edit listener gets the same treatment in slot 3.
            if ((dirtyFlags & 0x129) != 0) {
                if (viewModel != null) {
                    editDataViewModel = viewModel.getEditListener();
                } else {
                    editDataViewModel = null;
                }
                updateRegistration(3, editDataViewModel);
            }
            // 0x130: emptyFlag is a public field of the view model and is registered in slot 4; a
            // null view model or null flag counts as false.
            if ((dirtyFlags & 0x130) != 0) {
                ObservableBoolean emptyFlag;
                if (viewModel != null) {
                    emptyFlag = viewModel.emptyFlag;
                } else {
                    emptyFlag = null;
                }
                updateRegistration(4, emptyFlag);
                boolean emptyFlagGet;
                if (emptyFlag != null) {
                    emptyFlagGet = emptyFlag.get();
                } else {
                    emptyFlagGet = false;
                }
                if ((dirtyFlags & 0x130) != 0) {
                    if (emptyFlagGet) {
                        dirtyFlags |= 0x400;
                        dirtyFlags |= 0x4000;
                    } else {
                        dirtyFlags |= 0x200;
                        dirtyFlags |= 0x2000;
                    }
                }
                // Example: emptyFlag true shows viewEmpty and both icons. False makes viewEmpty
                // INVISIBLE, so it keeps its space, and sets the icons to GONE, so they are
                // removed from layout.
                viewEmptyVisibility = emptyFlagGet ? View.VISIBLE : View.INVISIBLE;
                actionsVisibility = emptyFlagGet ? View.VISIBLE : View.GONE;
            } else {
                // These placeholder zeros are never applied, because the views are written only
                // when 0x130 is set.
                actionsVisibility = 0;
                viewEmptyVisibility = 0;
            }
        } else {
            deleteDataViewModel = null;
            actionsVisibility = 0;
            viewEmptyVisibility = 0;
        }

        String coverUrl;
        // 0x1000 is set above only when the list holds at least one photo, so get(0) is never
        // reached on an empty or null list.
        if ((dirtyFlags & 0x1000) != 0) {
            ShopPhotoAlbumItemBean photoList0;
            if (photoList != null) {
                photoList0 = photoList.get(0);
            } else {
                photoList0 = null;
            }
            // Slot 6 follows the current first photo, so a change on it comes back through
            // onChangeFirstPhoto.
            updateRegistration(6, photoList0);
            if (photoList0 != null) {
                coverUrl = photoList0.getImgUrl();
            } else {
                coverUrl = null;
            }
        } else {
            coverUrl = null;
        }
        // an album without photos gets the "error" url instead of its first photo
        if ((dirtyFlags & 0x145) != 0) {
            if (!hasPhotos) {
                coverUrl = "error";
            }
        } else {
            coverUrl = null;
        }

        // Example: an album with no photos passes "error" to bindImageSource along with the
        // img_photos_default resource, while an album with photos passes its first photo's URL.
        if ((dirtyFlags & 0x145) != 0) {
            BindingAdapters.bindImageSource(this.ivCover, coverUrl, R.mipmap.img_photos_default);
        }
        if ((dirtyFlags & 0x130) != 0) {
            // All three views share the single 0x130 mask, so they always change together.
            this.viewEmpty.setVisibility(viewEmptyVisibility);
            this.ivEdit.setVisibility(actionsVisibility);
            this.ivDelete.setVisibility(actionsVisibility);
        }
        if ((dirtyFlags & 0x129) != 0) {
            // The 0x129 and 0x123 masks include the item bit 0x1, because the item is passed to
            // bindClickCommand together with each Selectable.
            BindingAdapters.bindClickCommand(this.ivEdit, editDataViewModel, photosItem);
        }
        if ((dirtyFlags & 0x123) != 0) {
            BindingAdapters.bindClickCommand(this.ivDelete, deleteDataViewModel, photosItem);
        }
        if ((dirtyFlags & 0x181) != 0) {
            // A null name, from a null item, is still written and clears the old text from a
            // reused row.
            TextViewBindingAdapter.setText(this.tvPhotosName, photosNamePhotosItem);
        }
        if ((dirtyFlags & 0x105) != 0) {
            TextViewBindingAdapter.setText(this.tvCount, photoListSize);
        }
    }
    public static ItemShopManagePhotosBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShopManagePhotosBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemShopManagePhotosBinding)DataBindingUtil.inflate(inflater, R.layout.item_shop_manage_photos, root, attachToRoot, bindingComponent);
    }
    public static ItemShopManagePhotosBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShopManagePhotosBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then verifies the root tag through bind.
        return bind(inflater.inflate(R.layout.item_shop_manage_photos, null, false), bindingComponent);
    }
    public static ItemShopManagePhotosBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShopManagePhotosBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only the root of item_shop_manage_photos carries this tag; binding any other view
        // throws.
        if (!"layout/item_shop_manage_photos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopManagePhotosBinding(bindingComponent, view);
    }
}
