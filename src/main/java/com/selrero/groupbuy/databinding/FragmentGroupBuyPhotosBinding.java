/*
 * Binds the fragment_group_buy_photos layout to a GroupBuyEditViewModel. The main image URL goes
 * to productImage, and the image list, its item adapter and the click action go to the photoList
 * RecyclerView. Slot 0 (image list), slot 1 (click action) and slot 2 (view model) each raise
 * their own dirty bit, and a mainImageUrl property change raises 0x8, so executeBindings can
 * refresh the image and the list independently. Change callbacks only set bits and request a
 * rebind; executeBindings, run later, consumes the bits, re-reads the view model and re-registers
 * the list and the action.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.GroupBuyEditViewModel;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

public class FragmentGroupBuyPhotosBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings uses only the tagged views of the layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView productImage;
    private final LinearLayout container;
    public final RecyclerView photoList;
    // variables
    private GroupBuyEditViewModel viewModel;

    // injection methods
    public void setViewModel(GroupBuyEditViewModel viewModel) {
        // Slot 2 listens to the view model itself; registering before storing moves the listener
        // off any previous model.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is in both the image mask 0x1c and the list mask 0x17, so a new view model
            // refreshes both the image and the list.
            mDirtyFlags |= 0x4L;
        }
        // 155 is the id of the viewModel variable
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public GroupBuyEditViewModel getViewModel() {
        return viewModel;
    }

    // change methods
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered with the image list and slot 1 with imageClickAction in
        // executeBindings; returning true asks for a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangePhotoList((ObservableArrayList) object, fieldId);
            }
            case 1: {
                return onChangeViewModelPhotoMeta((Selectable) object, fieldId);
            }
            case 2: {
                return onChangeViewModel((GroupBuyEditViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangePhotoList(ObservableArrayList PhotoList, int fieldId) {
        switch (fieldId) {
            // any property changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPhotoMeta(Selectable ViewModelPhotoMeta, int fieldId) {
        switch (fieldId) {
            // any property changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(GroupBuyEditViewModel ViewModel, int fieldId) {
        // fieldId 0 means all properties changed and sets 0x4. Id 102 is mainImageUrl alone and
        // sets 0x8, which only the image mask 0x1c reacts to.
        switch (fieldId) {
            // any property changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // mainImageUrl changed
            case 102: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone suffices because both masks, 0x1c and 0x17, contain it.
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

    // binding internals
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so changes that arrive during binding
            // set new bits and trigger a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String viewModelMainImageUrl = null;
        ItemBinder viewModelImageAdapter = null;
        // viewModel
        GroupBuyEditViewModel viewModel = this.viewModel;
        // viewModel.imageClickAction
        Selectable viewModelPhotoMeta = null;
        // viewModel.imageList
        ObservableArrayList viewModelPhotoList = null;

        // 0x1f is the union of all five bits; nothing is read if none of them are set.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a mainImageUrl change leaves dirtyFlags at 0x8. Since 0x8 & 0x1c is
            // nonzero, the URL is read; since 0x8 & 0x17 is 0, the list is neither read nor
            // rebound.
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.mainImageUrl
                    viewModelMainImageUrl = viewModel.getMainImageUrl();
                }
            }
            // A list change (0x1), an action change (0x2), the view model (0x4) or invalidation
            // (0x10) re-reads the adapter, list and action together, because bindRecyclerAdapter
            // takes all three.
            if ((dirtyFlags & 0x17L) != 0) {


                if (viewModel != null) {
                    // read viewModel.imageAdapter
                    viewModelImageAdapter = viewModel.imageAdapter;
                    // read viewModel.imageList
                    viewModelPhotoList = viewModel.getImageList();
                    // read viewModel.imageClickAction
                    viewModelPhotoMeta = viewModel.imageClickAction;
                }
                // Re-registering moves the listeners to the current list and action; null values
                // from a null view model unregister the slots.
                updateRegistration(0, viewModelPhotoList);
                updateRegistration(1, viewModelPhotoMeta);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // R.mipmap.product_bg is passed alongside the URL, which is null when the view model
            // is null.
            BindingAdapters.bindImageSource(this.productImage, viewModelMainImageUrl, R.mipmap.product_bg);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // The click action goes in as the fourth argument; the second Selectable is null and
            // the trailing arguments are zeros and nulls.
            BindingAdapters.bindRecyclerAdapter(this.photoList, viewModelPhotoList, viewModelImageAdapter, viewModelPhotoMeta, (Selectable) null, 0, 0, null, 0, 0, null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGroupBuyPhotosBinding(DataBindingComponent bindingComponent, View root) {
        // 3 observable slots, 0 to 2.
        super(bindingComponent, root, 3);
        // Three tagged views: index 0 is the container LinearLayout, index 1 is productImage and
        // index 2 is photoList.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        this.photoList = (RecyclerView) bindings[2];
        this.photoList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentGroupBuyPhotosBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupBuyPhotosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentGroupBuyPhotosBinding)DataBindingUtil.inflate(inflater, com.selrero.groupbuy.R.layout.fragment_group_buy_photos, root, attachToRoot, bindingComponent);
    }

    public static FragmentGroupBuyPhotosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupBuyPhotosBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Goes through bind so the inflated root's layout tag is verified.
        return bind(inflater.inflate(com.selrero.groupbuy.R.layout.fragment_group_buy_photos, null, false), bindingComponent);
    }

    public static FragmentGroupBuyPhotosBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupBuyPhotosBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view that was not inflated from this layout, or that has a null tag, throws instead of
        // being bound.
        if (!"layout/fragment_group_buy_photos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupBuyPhotosBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 155 is handled; any other id returns false.
        switch (variableId) {
            // viewModel variable
            case 155 :
                setViewModel((GroupBuyEditViewModel) variable);
                break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }


}
