/*
 * Binds a RelativeLayout holding an ImageView and a delete button to a ShopInfoViewModel. The
 * image source comes from the model's first image resource, and the button is tied to the model's
 * audit listener with the argument 2. The listener (slot 0) and the model (slot 1) are observed. A
 * change to model property 51 dirties only the image, while a change to the listener dirties only
 * the button. executeBindings reads and applies only what the dirty bits reach.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ShopInfoViewModel;
import com.zenrofen.base.listener.Selectable;

public class ShopEnvironmentImgBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView photoView;
    private ShopInfoViewModel viewModel;
    /**
     * Bits: 0x1 is the listener in slot 0, 0x2 the whole model, 0x4 model property 51, and 0x8 a
     * full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;
    private final Button deleteButton;

    public ShopEnvironmentImgBinding(DataBindingComponent bindingComponent, View root) {
        // Two observer slots and three views; photoView sits at index 1 and deleteButton at index
        // 2.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.photoView = (ImageView) bindings[1];
        this.photoView.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deleteButton = (Button) bindings[2];
        this.deleteButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks (0xb and 0xe), so a full invalidation rebinds the image and the
            // button.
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
        switch (variableId) {
            case 155:
                setViewModel((ShopInfoViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(ShopInfoViewModel viewModel) {
        // Slot 1 routes the model's notices to onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public ShopInfoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDeleteState((Selectable) object, fieldId);
            case 1:
                return onChangeViewModel((ShopInfoViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDeleteState(Selectable DeleteState, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ShopInfoViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            // For example, a notice for property 51 sets 0x4. 0x4 & 0xe is nonzero but 0x4 & 0xb
            // is zero, so only the image is reloaded.
            case 51:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a notice that arrives mid-pass is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFirstImageResource = null;
        Selectable DeleteState = null;
        ShopInfoViewModel ViewModel = viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x1 | 0x2 | 0x8.
            if ((dirtyFlags & 0xbL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.auditListener
                    DeleteState = ViewModel.getAuditListener();
                }
                // Observes the listener just read; with no model it passes null and clears slot 0.
                updateRegistration(0, DeleteState);
            }
            // 0xe is 0x2 | 0x4 | 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.firstImageResource
                    viewModelFirstImageResource = ViewModel.getFirstImageResource();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // With no model the source passed is null; the second argument is a fixed 0.
            com.zenrofen.base.binding.BindingAdapters.bindImageSource(this.photoView, viewModelFirstImageResource, 0);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The button passes the fixed Integer 2 along with the listener each time it is bound.
            com.zenrofen.base.binding.BindingAdapters.bindClickCommand(this.deleteButton, DeleteState, Integer.valueOf(2));
        }
    }

    public static ShopEnvironmentImgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ShopEnvironmentImgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ShopEnvironmentImgBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_shop_environment_img, root, attachToRoot, bindingComponent);
    }

    public static ShopEnvironmentImgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ShopEnvironmentImgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_shop_environment_img, null, false), bindingComponent);
    }

    public static ShopEnvironmentImgBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ShopEnvironmentImgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_shop_environment_img carries this tag; any other view
        // throws a RuntimeException.
        if (!"layout/fragment_shop_environment_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopEnvironmentImgBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): deleteState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.firstImageResource
        flag 3 (0x8L): null
    flag mapping end*/
}
