/*
 * Binds the profit-list layout to a ProfitViewModel2, feeding the view model's profit list and
 * lucre command into the RecyclerView through BindingAdapters.bindRecyclerTemplate with the
 * item_profit_label item layout. Setting the view model, or a change reported by any of the three
 * observed objects, sets a bit in dirtyFlags and leads to a rebind. executeBindings takes and
 * clears those flags under the object lock, re-reads the list and label from the current view
 * model, and registers them as observed slots 0 and 1. The static inflate and bind methods build
 * instances, and bind accepts only a view carrying this layout's tag.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;
import com.selrero.groupbuy.model.viewModel.ProfitViewModel2;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ActivityProfitListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final RecyclerView profitList;
    private ProfitViewModel2 viewModel;
    // bit 0: profit list, bit 1: label, bit 2: view model, bit 3: full rebind
    private long dirtyFlags;

    public ActivityProfitListBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed slots, matching the ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3);
        // Starts with every bit set until invalidateAll below replaces the value with 8.
        this.dirtyFlags = -1;
        // Two views are mapped: index 0 is the root LinearLayout and index 1 is the RecyclerView.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profitList = (RecyclerView) bindings[1];
        this.profitList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, leaving only the full-rebind bit, which the 0xf mask
            // in executeBindings still treats as dirty.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // This is the variable id that setViewModel later reports in notifyPropertyChanged;
            // any other id returns false so the caller knows the variable is not part of this
            // binding.
            case 155:
                setViewModel((ProfitViewModel2) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfitViewModel2 viewModel) {
        // Slot 2 observes the view model itself, so its change notifications reach
        // onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public ProfitViewModel2 getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeProfitList((ObservableArrayList<UserProfitEntity>) object, fieldId);
            case 1:
                return onChangeLabel((Selectable) object, fieldId);
            case 2:
                return onChangeViewModel((ProfitViewModel2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProfitList(ObservableArrayList<UserProfitEntity> profitList, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the list dirty; any other field id returns false and schedules
            // nothing.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLabel(Selectable label, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ProfitViewModel2 viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Reading and clearing the flags together means a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableArrayList<UserProfitEntity> profitListItems5 = null;
        Selectable label = null;
        ProfitViewModel2 viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // With no view model, the list and label stay null, so slots 0 and 1 are
                // registered with null and the RecyclerView is bound to a null list.
                if (viewModel != null) {
                    // read viewModel.profitList
                    profitListItems5 = viewModel.getProfitList();
                    // read viewModel.lucreCommand
                    label = viewModel.getLucreCommand();
                }
                // Registering again on each pass keeps observation on whichever list and label
                // objects the view model currently returns.
                updateRegistration(0, profitListItems5);
                updateRegistration(1, label);
        }
        // Any single bit triggers a full rebind. For example, a list change alone sets flags to 1,
        // 1 & 0xf is nonzero, and the whole recycler binding runs again.
        if ((dirtyFlags & 0xfL) != 0) {

            BindingAdapters.bindRecyclerTemplate(this.profitList, profitListItems5, R.layout.item_profit_label, label, 0, 0, null, 0, 0, null, null);
        }
    }

    public static ActivityProfitListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfitListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityProfitListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_profit_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityProfitListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfitListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.activity_profit_list, null, false), bindingComponent);
    }

    public static ActivityProfitListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfitListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views that were not inflated from activity_profit_list by throwing a
        // RuntimeException that includes the actual tag.
        if (!"layout/activity_profit_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfitListBinding(bindingComponent, view);
    }
}
