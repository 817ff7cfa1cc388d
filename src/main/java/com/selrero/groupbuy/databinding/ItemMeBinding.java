/*
 * Fills a menu row from a MeMenuItem: the icon string goes to the ImageView through
 * BindingAdapters.bindImageSource, and the title goes to the TextView. setViewModel stores the
 * item, sets bit 0x1 and requests a rebind, and executeBindings clears the flags under the lock
 * and pushes both values together. The item is not observed, so changes made inside it after it is
 * set appear only when setViewModel or invalidateAll runs again. The ImageView is the only public
 * view field, so callers can reach it directly.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.MeMenuItem;
import com.zenrofen.base.binding.BindingAdapters;

public class ItemMeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView imageView;
    private final RelativeLayout relativeLayout;
    private final TextView textView;
    // variables
    private MeMenuItem viewModel;

    public ItemMeBinding(DataBindingComponent bindingComponent, View root) {
        // No observer slots, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Three bound views: the root at index 0, the image at 1 and the text at 2; each tag is
        // cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so the first pass pushes the icon and title even if
                // no item has been set.
                mDirtyFlags = 0x2L;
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
        switch (variableId) {
            // id of the layout's bound variable
            case 71 :
                setViewModel((MeMenuItem) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(MeMenuItem viewModel) {
        // The item is not registered for observation; only this setter and invalidateAll mark the
        // row dirty.
        this.viewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public MeMenuItem getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIcon = null;
        java.lang.String viewModelTitle = null;
        com.selrero.groupbuy.model.viewModel.MeMenuItem viewModel = this.viewModel;

        // Icon and title share one flag, so both are always re-read and re-applied together. With
        // a null item both are passed as null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The last argument is passed as 0 unchanged; bindImageSource alone decides what
            // happens with it and with a null icon.
            BindingAdapters.bindImageSource(this.imageView, viewModelIcon, 0);
            TextViewBindingAdapter.setText(this.textView, viewModelTitle);
        }
    }

    public static ItemMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMeBinding>inflate(inflater, R.layout.item_me, root, attachToRoot, bindingComponent);
    }

    public static ItemMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_me, null, false), bindingComponent);
    }

    public static ItemMeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one without a tag, is rejected with its tag in the
        // message.
        if (!"layout/item_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMeBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
