/*
 * Binds the fragment_group_buy_kind layout to a GroupBuyKindFragmentViewModel, feeding the view
 * model's kind items and select command into the kindList RecyclerView. Setting the view model, or
 * a change event from any observed object, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-reads the view model, re-registers the two
 * child observables and pushes them through BindingAdapters.bindRecyclerTemplate. Slot 0 is the
 * select command, slot 1 the item list and slot 2 the view model itself, and bit 0x8 marks a full
 * invalidation.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.dbdao.entity.SignEntity;
import com.selrero.groupbuy.model.viewModel.GroupBuyKindFragmentViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

public class FragmentGroupBuyKindBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings is given no included layouts and no extra id-mapped views;
     * only the tagged views land in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final RelativeLayout root;
    private final RecyclerView kindList;
    // variables
    private GroupBuyKindFragmentViewModel viewModel;

    // injection methods
    public void setViewModel(GroupBuyKindFragmentViewModel viewModel) {
        // Registering slot 2 before storing the field moves the change listener off any previous
        // view model and onto this one; a null argument just drops it.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes the next executeBindings re-read selectKindCommand and kindItems, and
            // requestRebind schedules that pass.
            mDirtyFlags |= 0x4L;
        }
        // 155 is the id of the viewModel variable
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public GroupBuyKindFragmentViewModel getViewModel() {
        return viewModel;
    }

    // change methods
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration. Returning true tells the
        // base class that a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelItems((Selectable) object, fieldId);
            }
            case 1: {
                return onChangeViewModelList((ObservableArrayList<SignEntity>) object, fieldId);
            }
            case 2: {
                return onChangeViewModel((GroupBuyKindFragmentViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelItems(Selectable ViewModelItems, int fieldId) {
        // fieldId 0 means the whole object changed; any other property id from the command is
        // ignored and returns false.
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

    private boolean onChangeViewModelList(ObservableArrayList<SignEntity> ViewModelList, int fieldId) {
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

    private boolean onChangeViewModel(GroupBuyKindFragmentViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // any property changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x8 alone is enough because the only mask in
            // executeBindings, 0xf, includes it.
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

    // binding internals
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives mid-bind sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Selectable viewModelSelectKindCommand2 = null;
        // viewModel
        GroupBuyKindFragmentViewModel viewModel = this.viewModel;
        // viewModel.kindItems
        ObservableArrayList<SignEntity> viewModelKindItems = null;

        // 0xf covers all four bits, so any change re-reads both values. With a null view model
        // both stay null and the list is bound to null.
        if ((dirtyFlags & 0xfL) != 0) {



            if (viewModel != null) {
                // read viewModel.selectKindCommand2
                viewModelSelectKindCommand2 = viewModel.getSelectKindCommand();
                // read viewModel.kindItems
                viewModelKindItems = viewModel.getKindItems();
            }
            // Re-registering on each pass moves the listeners onto whatever objects the view model
            // now returns; a null value unregisters that slot.
            updateRegistration(0, viewModelSelectKindCommand2);
            updateRegistration(1, viewModelKindItems);
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // Only the list, the item layout and the select command are supplied; the remaining
            // arguments are passed as zeros and nulls.
            BindingAdapters.bindRecyclerTemplate(this.kindList, viewModelKindItems, R.layout.item_kind_group_buy, viewModelSelectKindCommand2, 0, 0, null, 0, 0, null, null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGroupBuyKindBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots (0 to 2) that updateRegistration uses.
        super(bindingComponent, root, 3);
        // Collects 2 tagged views: index 0 is the root RelativeLayout and index 1 is the
        // RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.kindList = (RecyclerView) bindings[1];
        // Clearing the binding tags after mapping frees the views' tags; setRootTag then links
        // this binding to the root view.
        this.kindList.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentGroupBuyKindBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupBuyKindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentGroupBuyKindBinding)DataBindingUtil.inflate(inflater, com.selrero.groupbuy.R.layout.fragment_group_buy_kind, root, attachToRoot, bindingComponent);
    }

    public static FragmentGroupBuyKindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupBuyKindBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so that the root's layout tag is
        // checked.
        return bind(inflater.inflate(com.selrero.groupbuy.R.layout.fragment_group_buy_kind, null, false), bindingComponent);
    }

    public static FragmentGroupBuyKindBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupBuyKindBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view, including one
        // with a null tag, throws.
        if (!"layout/fragment_group_buy_kind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupBuyKindBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 155 is accepted. Any other id returns false so the caller knows the
        // variable does not belong to this layout.
        switch (variableId) {
            // viewModel variable
            case 155 :
                setViewModel((GroupBuyKindFragmentViewModel) variable);
                break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }


}
