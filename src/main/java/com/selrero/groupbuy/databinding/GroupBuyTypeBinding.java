/*
 * Shows a group-buy type as two radio buttons and lets two row layouts send that type to a click
 * action. It reads the group-buy bean and the action from a GroupBuyEditViewModel. Observed
 * changes to the bean (slot 0), the action (slot 1) and the view model (slot 2) set bits in
 * dirtyFlags. executeBindings() takes and clears the mask and refreshes either the radios, the
 * click commands or both. The static inflate() and bind() methods create it from the
 * fragment_group_buy_type layout.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.GroupBuyBean;
import com.selrero.groupbuy.model.viewModel.GroupBuyEditViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class GroupBuyTypeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The two views listed here have ids but no binding tags; mapBindings() places them at indices
     * 5 and 6, where the constructor reads them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv, 5);
        sViewsWithIds.put(R.id.tv1, 6);
    }

    public final TextView titleText;
    public final TextView subtitleText;
    public final RadioButton typeTwoRadio;
    public final RadioButton typeOneRadio;
    private final RelativeLayout itemLayout1;
    private final RelativeLayout itemLayout2;
    public final RelativeLayout itemLayout3;
    private GroupBuyEditViewModel viewModel;
    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 0x10.
     */
    private long dirtyFlags = -1L;

    public GroupBuyTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // The array holds seven views: indices 0 to 4 come from binding tags, and 5 and 6 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.typeTwoRadio = (RadioButton) bindings[4];
        this.typeTwoRadio.setTag(null);
        this.typeOneRadio = (RadioButton) bindings[2];
        this.typeOneRadio.setTag(null);
        this.itemLayout1 = (RelativeLayout) bindings[0];
        this.itemLayout1.setTag(null);
        this.itemLayout2 = (RelativeLayout) bindings[1];
        this.itemLayout2.setTag(null);
        this.itemLayout3 = (RelativeLayout) bindings[3];
        this.itemLayout3.setTag(null);
        this.titleText = (TextView) bindings[5];
        // titleText and subtitleText have their tags left as they are, because they were found by
        // id, not by a binding tag.
        this.subtitleText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of both masks in executeBindings(), so a full rebind sets both the radios and the
            // click commands.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, so a scheduled pass that has not yet run reports as
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 155 is accepted; any other id returns false.
        if (155 == variableId) {
            setViewModel((GroupBuyEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GroupBuyEditViewModel viewModel) {
        // Registering slot 2 routes the view model's notifications to onChangeViewModel(). Bit 0x4
        // is in both masks, so a new view model refreshes both the radios and the commands.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public GroupBuyEditViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the bean from getGroupBuy(), slot 1 is the Selectable from getTuanTypeAction()
        // and slot 2 is the view model, matching the updateRegistration() calls.
        switch (localFieldId) {
            case 0:
                return onChangeGroupBuy((GroupBuyBean) object, fieldId);
            case 1:
                return onChangeBean((Selectable) object, fieldId);
            case 2:
                return onChangeViewModel((GroupBuyEditViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGroupBuy(GroupBuyBean object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            // Field 148 sets 0x8, which is in 0x1d only, so a bean property change rechecks the
            // radios and leaves the click commands alone.
            case 148:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * A whole-object change of the action sets 0x2, which is in 0x16 only, so just the click
     * commands are rebound.
     */
    private boolean onChangeBean(Selectable object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModel(GroupBuyEditViewModel object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        Selectable viewModelF = null;
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the mask under the lock lets changes that arrive during this
            // pass schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean gBBeanShopGroupBuyTuanTypeInt2 = false;
        boolean gBBeanShopGroupBuyTuanTypeInt1 = false;
        GroupBuyEditViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x1f) != 0) {
            if ((dirtyFlags & 0x1d) != 0) {
                GroupBuyBean gB = null;
                if (viewModel != null) {
                    gB = viewModel.getGroupBuy();
                }
                // Moves slot 0 onto the current bean so its later changes reach
                // onChangeGroupBuy(). A null bean stops that observation.
                updateRegistration(0, gB);

                int gBBeanShopGroupBuyTuanType = 0;
                if (gB != null) {
                    gBBeanShopGroupBuyTuanType = gB.getTuan_type();
                }
                // A missing view model or bean leaves the type at 0, so both radios are unchecked.
                // Type 2 checks typeTwoRadio, 1 checks typeOneRadio, and any other value checks
                // neither.
                gBBeanShopGroupBuyTuanTypeInt2 = gBBeanShopGroupBuyTuanType == 2;
                gBBeanShopGroupBuyTuanTypeInt1 = gBBeanShopGroupBuyTuanType == 1;
            }
            if ((dirtyFlags & 0x16) != 0) {
                if (viewModel != null) {
                    viewModelF = viewModel.getTuanTypeAction();
                }
                // Re-points slot 1 at the current action, so replacing it later sets 0x2.
                updateRegistration(1, viewModelF);
            }
        }

        if ((dirtyFlags & 0x1d) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.typeTwoRadio, gBBeanShopGroupBuyTuanTypeInt2);
            CompoundButtonBindingAdapter.setChecked(this.typeOneRadio, gBBeanShopGroupBuyTuanTypeInt1);
        }
        if ((dirtyFlags & 0x16) != 0) {
            // The row at index 1 sends 1 and the row at index 3 sends 2, the same values the
            // radios compare tuan_type against; a null action is passed through as it is.
            BindingAdapters.bindClickCommand(this.itemLayout2, viewModelF, 1);
            BindingAdapters.bindClickCommand(this.itemLayout3, viewModelF, 2);
        }
    }

    public static GroupBuyTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GroupBuyTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GroupBuyTypeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_group_buy_type, root, attachToRoot, bindingComponent);
    }

    public static GroupBuyTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GroupBuyTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates the root tag in bind().
        return bind(inflater.inflate(R.layout.fragment_group_buy_type, null, false), bindingComponent);
    }

    public static GroupBuyTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GroupBuyTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag string, null included, throws a RuntimeException
        // instead of producing a binding.
        if (!"layout/fragment_group_buy_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupBuyTypeBinding(bindingComponent, view);
    }

}
