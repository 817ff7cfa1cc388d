/*
 * Binds an ItemLayoutViewModel to a small layout. It sets padding on the left frame from a
 * four-entry margins array, width and height on the right frame, and text color and font size on a
 * FontIcon. One observer slot watches the view model, and each property field id maps to its own
 * bit. executeBindings() re-reads and reapplies only the values whose masks those bits hit.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ItemLayoutViewModel;
import com.selrero.groupbuy.ui.controls.FontIcon;
import com.zenrofen.base.binding.BindingAdapters;

public class ItemAddLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id-only views, so the three mapped views are all bound views.
        sViewsWithIds = null;
    }
    private final FrameLayout leftLayout;
    private final FontIcon iconView;
    private ItemLayoutViewModel viewModel;
    private final FrameLayout rightLayout;

    public ItemAddLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, 0, which setViewModel uses for the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.leftLayout = (FrameLayout) bindings[0];
        this.leftLayout.setTag(null);
        this.rightLayout = (FrameLayout) bindings[1];
        this.rightLayout.setTag(null);
        this.iconView = (FontIcon) bindings[2];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 for the view model replaced or changed as a whole, 0x2 to 0x20 for single
     * properties and 0x40 for a full refresh. Starting at -1 keeps hasPendingBindings() true until
     * the constructor's invalidateAll() sets 0x40.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask in executeBindings(), so assigning it makes other pending bits redundant.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 71. Other ids return false and change nothing.
        switch (variableId) {
            case 71 :
                setViewModel((com.selrero.groupbuy.model.viewModel.ItemLayoutViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.selrero.groupbuy.model.viewModel.ItemLayoutViewModel ViewModel) {
        // Slot 0 moves to the new view model, so its property events reach onChangeViewModel and
        // the old object's stop.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask in executeBindings(), so replacing the view model refreshes all four updates.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of the new view model and schedules executeBindings() to apply the
        // 0x1 bit.
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public com.selrero.groupbuy.model.viewModel.ItemLayoutViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.ItemLayoutViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.ItemLayoutViewModel ViewModel, int fieldId) {
        // Field 77 sets 0x2 (padding mask 0x43). Fields 70 and 72 set 0x4 and 0x8, both in the
        // size mask 0x4d. Field 63 sets 0x10 (color mask 0x51) and 64 sets 0x20 (font-size mask
        // 0x61). Other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 77: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 70: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 72: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 63: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 64: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the pending bits under the lock, so changes made during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field/expression variables
        int paddingBottom = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingLeft = 0;
        int iconColor = 0;
        int iconHeight = 0;
        ItemLayoutViewModel viewModel = this.viewModel;
        int iconWidth = 0;
        int iconSize = 0;
        int[] margins = null;
        if ((dirtyFlags & 0x7fL) != 0) {

            // Mask 0x43 is the margins property (0x2), a view-model swap (0x1) or a full refresh
            // (0x40).
            if ((dirtyFlags & 0x43L) != 0) {

                if (viewModel != null) {
                    // read viewModel.margins
                    margins = viewModel.getMargins();
                }
                // The array order is [0] left, [1] top, [2] right, [3] bottom (applied as padding). With a null view
                // model or null array, all four stay 0 and are still applied below.
                if (margins != null) {
                    // read viewModel.margins[3]
                    paddingBottom = getFromArray(margins, 3);
                    // read viewModel.margins[1]
                    paddingTop = getFromArray(margins, 1);
                    // read viewModel.margins[2]
                    paddingRight = getFromArray(margins, 2);
                    // read viewModel.margins[0]
                    paddingLeft = getFromArray(margins, 0);
                }
            }
            // With the null check in the condition, a missing view model leaves width and height
            // at 0, and those zeros are still applied below.
            if ((dirtyFlags & 0x4dL) != 0 && viewModel != null) {

                iconWidth = viewModel.getIconWidth();


                iconHeight = viewModel.getIconHeight();
            }
            // Color and font size follow the same rule: each is re-read only under its own mask,
            // and 0 is applied when there is no view model.
            if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {

                iconSize = viewModel.getIconSize();
            }
            if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {

                iconColor = viewModel.getIconColor();
            }
        }
        // All four paddings are set together whenever the margins may have changed. Example:
        // margins {8, 4, 8, 0} give left 8, top 4, right 8 and bottom 0.
        if ((dirtyFlags & 0x43L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.leftLayout, paddingLeft);
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.leftLayout, paddingTop);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.leftLayout, paddingRight);
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.leftLayout, paddingBottom);
        }
        // Example: if only field 70 fires, dirtyFlags is 0x4. 0x4 & 0x4d is non-zero, so width and
        // height are both reapplied, while the padding, color and size masks test 0.
        if ((dirtyFlags & 0x4dL) != 0) {

            BindingAdapters.bindWidthAndHeight(this.rightLayout, iconWidth, iconHeight);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.iconView.setTextColor(iconColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.iconView.setFontSize(iconSize);
        }
    }

    public static ItemAddLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast needs DataBindingUtil to return an ItemAddLayoutBinding for
        // R.layout.item_add_layout.
        return (ItemAddLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.item_add_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemAddLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and attachToRoot false, then binds the new root.
        return bind(inflater.inflate(R.layout.item_add_layout, null, false), bindingComponent);
    }

    public static ItemAddLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/item_add_layout_0" is accepted; any other view throws
        // a RuntimeException.
        if (!"layout/item_add_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddLayoutBinding(bindingComponent, view);
    }
}
