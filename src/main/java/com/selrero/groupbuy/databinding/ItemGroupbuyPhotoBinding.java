/*
 * Binds one photo tile. ivPhoto shows the image at the ImgBean's URL, and mboundView2 receives a
 * click command made from the GroupBuyEditViewModel's imageRemoveAction together with that same
 * ImgBean. Two observable slots are used: slot 1 watches the view model, and slot 0 watches
 * whichever imageRemoveAction the view model holds, re-registered on every pass. The dirty bits
 * are 1 for an action change, 2 for the view model, 4 for the image and 8 for a full refresh. The
 * image is held as a plain variable, so only setImg marks it dirty.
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
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.GroupBuyBean;
import com.selrero.groupbuy.model.viewModel.GroupBuyEditViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ItemGroupbuyPhotoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView ivPhoto;
    private final RelativeLayout mboundView0;
    private final ImageView mboundView2;
    private GroupBuyBean.ImgBean mImg;
    private GroupBuyEditViewModel mViewModel;
    /**
     * All bits are set until the constructor's invalidateAll leaves only bit 8.
     */
    private long mDirtyFlags = -1L;

    public ItemGroupbuyPhotoBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: slot 0 for the removal action, slot 1 for the view model.
        super(bindingComponent, root, 2);

        // Three views and no id map: slot 0 is the root, slot 1 ivPhoto, slot 2 the view that
        // takes the click command.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ivPhoto = (ImageView) bindings[1];
        ivPhoto.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (ImageView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside both 0xc and 0xf, so a full refresh reloads the image and also
            // rebinds the click command.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L)
                return true;
            else
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 71 sets the image and id 155 the view model; any other id returns false.
            case 71:
                setImg((GroupBuyBean.ImgBean) variable);
                variableSet = true;
                break;
            case 155:
                setViewModel((GroupBuyEditViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setImg(GroupBuyBean.ImgBean img) {
        // There is no updateRegistration here, so edits made inside the ImgBean are not observed;
        // only a new setImg call triggers a rebind.
        mImg = img;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public GroupBuyBean.ImgBean getImg() {
        return mImg;
    }

    public void setViewModel(GroupBuyEditViewModel viewModel) {
        // Moves the slot-1 listener to the new view model so its field-0 notices reach
        // onChangeViewModel.
        updateRegistration(1, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public GroupBuyEditViewModel getViewModel() {
        return mViewModel;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the Selectable that executeBindings last read from the view model's
                // imageRemoveAction.
                return onChangeImageModel((Selectable) object, fieldId);
            case 1:
                return onChangeViewModel((GroupBuyEditViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImageModel(Selectable ImageModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A field-0 notice from the action sets bit 1, which only the 0xf mask covers,
                    // so just the click command is rebound.
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(GroupBuyEditViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        // The view model triggers a rebind only for field id 0; other ids return false.
        return false;
    }

    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits in one locked step leaves any bits set during this pass
            // for the next one.
            mDirtyFlags = 0;
        }
        GroupBuyBean.ImgBean img = mImg;
        java.lang.String imgImg_url = null;
        Selectable viewModelImageRemoveAction = null;
        GroupBuyEditViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a new image alone sets bit 4; 4 & 0xc != 0 so the URL is read and loaded,
            // and 4 & 0xf != 0 so the click command is rebound with the new ImgBean as well.
            if ((dirtyFlags & 0xcL) != 0) {
                if (img != null) {
                    imgImg_url = img.getImg_url();
                }
            }
            if (viewModel != null) {
                // This is a direct field read, so a replaced imageRemoveAction is seen only after
                // the view model signals field 0 or is set again.
                viewModelImageRemoveAction = viewModel.imageRemoveAction;
            }
            // Runs on any dirty bit and moves the slot-0 listener to the current action; with no
            // view model, the action passed here is null.
            updateRegistration(0, viewModelImageRemoveAction);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // When no ImgBean is set, a null URL is still passed on together with the mipmap
            // resource.
            BindingAdapters.bindImageSource(this.ivPhoto, imgImg_url, R.mipmap.img_loading_default);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Both the action and the image go to the adapter, and either may be null here.
            BindingAdapters.bindClickCommand(this.mboundView2,
                    viewModelImageRemoveAction, img);
        }
    }

    
    public static com.selrero.groupbuy.databinding.ItemGroupbuyPhotoBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGroupbuyPhotoBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_groupbuy_photo, root, attachToRoot, bindingComponent);
    }

    
    public static com.selrero.groupbuy.databinding.ItemGroupbuyPhotoBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGroupbuyPhotoBinding inflate(
            LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment and hands the view to bind, which checks its
        // tag.
        return bind(inflater.inflate(R.layout.item_groupbuy_photo, null, false), bindingComponent);
    }

    
    public static com.selrero.groupbuy.databinding.ItemGroupbuyPhotoBinding bind(
            View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGroupbuyPhotoBinding bind(
            View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of item_groupbuy_photo is accepted; any other tag, or
        // none at all, throws.
        if (!"layout/item_groupbuy_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGroupbuyPhotoBinding(bindingComponent, view);
    }

}
