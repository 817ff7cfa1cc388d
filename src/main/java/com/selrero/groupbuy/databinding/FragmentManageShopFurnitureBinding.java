/*
 * Binds the fragment_manage_shop_furniture layout to a ShopAdditionalViewModel. The model's
 * furniture list, item binding and selectable go to a RecyclerView, and its furniture title
 * command goes to a button. Change callbacks set bits in the shared mDirtyFlags under the object's
 * lock. executeBindings takes and clears those bits, re-reads only the model values whose mask
 * overlaps, and hands them to the BindingAdapters helpers. The constructor ends with invalidateAll
 * so the first pass fills both views.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.List;

public class FragmentManageShopFurnitureBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-only views to their slots in the bindings array; these views have no binding
     * expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout layoutBottomContainer;
    private final RelativeLayout rootLayout;
    private final Button furnitureButton;
    private com.selrero.groupbuy.model.viewModel.ShopAdditionalViewModel viewModel;
    public final RecyclerView recyclerView;
    public final FrameLayout recyclerViewContainer;
    /**
     * Bits: 0x1 furniture selectable (slot 0), 0x2 title command (slot 1), 0x4 the view model, 0x8
     * full invalidation. The starting -1 is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        // The two containers at slots 3 and 4 are reached by id only, so their tags are not
        // cleared in the constructor.
        sViewsWithIds.put(com.selrero.groupbuy.R.id.recyclerViewContainer, 3);
        sViewsWithIds.put(com.selrero.groupbuy.R.id.layoutBottomContainer, 4);
    }

    public FragmentManageShopFurnitureBinding(DataBindingComponent bindingComponent, View root) {
        // Three listener slots, 0 to 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Collects 5 views: the root at 0, the RecyclerView at 1 and the button at 2 by binding
        // tag, and the two containers by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutBottomContainer = (android.widget.FrameLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.furnitureButton = (android.widget.Button) bindings[2];
        this.furnitureButton.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.recyclerViewContainer = (android.widget.FrameLayout) bindings[3];
        setRootTag(root);
        // Runs a full first pass; without it the button and list would stay unbound until the
        // model changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside both update masks, 0xd and 0xe, so both views are rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is still pending; there are no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids are refused with false and change nothing.
        boolean variableSet = true;
        switch (variableId) {
            // variable id of the view model
            case 155 :
                setViewModel((com.selrero.groupbuy.model.viewModel.ShopAdditionalViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.selrero.groupbuy.model.viewModel.ShopAdditionalViewModel viewModel) {
            // Moves the slot-2 listener to the new model; a null model drops it.
            updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so swapping the model re-reads every value it supplies.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public com.selrero.groupbuy.model.viewModel.ShopAdditionalViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration slot; returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFurniture((com.zenrofen.base.listener.Selectable) object, fieldId);
            case 1 :
                return onChangeViewModelFurnitureTitle((com.zenrofen.base.listener.Selectable) object, fieldId);
            case 2 :
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.ShopAdditionalViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFurniture(com.zenrofen.base.listener.Selectable ViewModelFurniture, int fieldId) {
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
    private boolean onChangeViewModelFurnitureTitle(com.zenrofen.base.listener.Selectable ViewModelFurnitureTitle, int fieldId) {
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
    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.ShopAdditionalViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the all-properties change, is handled; any other property change on
            // the model returns false and sets no bit.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes arriving during the pass set new bits and are
        // picked up by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // These locals stay null when the model is null, so both adapters receive nulls and
            // both slot registrations are dropped.
            List viewModelFurnitureItems = null;
        com.zenrofen.base.listener.Selectable viewModelFurnitureTitleCommand = null;
        com.zenrofen.base.adapter3.TreeDelegate viewModelFurnitureItemBinding = null;
            com.selrero.groupbuy.model.viewModel.ShopAdditionalViewModel viewModel = this.viewModel;
            com.zenrofen.base.listener.Selectable viewModelFurnitureSelectable = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd combines the full, model and selectable bits. The items, item binding and
            // selectable feed one call, so they are read together.
            if ((dirtyFlags & 0xdL) != 0) {
            if(viewModel != null) {
                    viewModelFurnitureItems = viewModel.getFurnitureItems();
                        viewModelFurnitureItemBinding = viewModel.furnitureItemBinding;
                        viewModelFurnitureSelectable = viewModel.getFurnitureSelectable();
            }
            // Only the selectable gets a listener here; the furniture list is read as a plain List
            // with none, so its contents are picked up only when this block runs.
            updateRegistration(0, viewModelFurnitureSelectable);
            }
            // Mask 0xe combines the full, model and title-command bits; a change reported by the
            // command alone sets 0x2 and rebinds just the button.
            if ((dirtyFlags & 0xeL) != 0) {
            if(viewModel != null) {
                        viewModelFurnitureTitleCommand = viewModel.getFurnitureTitleCommand();
            }
            updateRegistration(1, viewModelFurnitureTitleCommand);
            }
        }
            if ((dirtyFlags & 0xeL) != 0) {
                // Views are written after all reads, with the same masks as the read phase.
                com.zenrofen.base.binding.BindingAdapters.bindCommand(this.furnitureButton, viewModelFurnitureTitleCommand);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // For example, a change reported by the selectable sets 0x1, so 0x1 & 0xd is
                // nonzero and the list is rebound, while 0x1 & 0xe is zero and the button is left
                // alone.
                com.zenrofen.base.binding.BindingAdapters.bindRecyclerItemClick(this.recyclerView, viewModelFurnitureItems, viewModelFurnitureItemBinding, viewModelFurnitureSelectable);
            }
    }
    public static FragmentManageShopFurnitureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentManageShopFurnitureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which attaches only when
        // attachToRoot is true.
        return (FragmentManageShopFurnitureBinding)DataBindingUtil.inflate(inflater, com.selrero.groupbuy.R.layout.fragment_manage_shop_furniture, root, attachToRoot, bindingComponent);
    }
    public static FragmentManageShopFurnitureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentManageShopFurnitureBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and then routes through bind for the tag check.
        return bind(inflater.inflate(com.selrero.groupbuy.R.layout.fragment_manage_shop_furniture, null, false), bindingComponent);
    }
    public static FragmentManageShopFurnitureBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentManageShopFurnitureBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag, including null, throws a RuntimeException instead of
        // binding the view.
        if (!"layout/fragment_manage_shop_furniture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentManageShopFurnitureBinding(bindingComponent, view);
    }
}
