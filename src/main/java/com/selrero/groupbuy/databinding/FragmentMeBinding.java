/*
 * Binds one layout, a RelativeLayout holding a SmartRefreshLayout and a RecyclerView, to a
 * MeViewModel. Setting the model, or a change notice from any of the three objects it observes,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits, rereads only the values the bits reach, and passes them through BindingAdapters to the
 * refresh layout and the recycler. The static inflate and bind factories create instances, and
 * bind rejects any view whose tag does not match this layout.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.MeViewModel;
import com.zenrofen.base.listener.ItemSelection;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.adapter3.ItemBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FragmentMeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    private MeViewModel viewModel;
    /**
     * Bits: 0x1 is the object in observer slot 0 (the refresh callback), 0x2 is slot 1 (the menu
     * click action), 0x4 is the view model, and 0x8 is a full invalidation. The initial -1 is
     * replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public FragmentMeBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observer slots (0 to 2) that updateRegistration uses. It is
        // separate from the count of 3 views that mapBindings collects.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout) bindings[0];
        // Each view's tag is cleared once mapBindings has found it, so the tag is free for other
        // use.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // The first executeBindings must run every branch, even with no model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x8 is part of every mask executeBindings tests (0xd,
            // 0xe, 0xf), so one bit is enough to force every read and view update.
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
            // 155 is the id this class uses for the viewModel variable, the same id setViewModel
            // notifies with. Any other id returns false so the caller knows it was not handled.
            case 155:
                setViewModel((MeViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(MeViewModel viewModel) {
        // Slot 2 makes the model's own change notices arrive in onFieldChange with localFieldId 2.
        // Registering a new model replaces the listener on the previous one.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public MeViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so each case must stay in
        // step with the registrations in executeBindings and setViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeRefreshState((ItemSelection) object, fieldId);
            case 1:
                return onChangeItems((Selectable) object, fieldId);
            case 2:
                return onChangeViewModel((MeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRefreshState(ItemSelection RefreshState, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a whole-object change, dirties the binding. Notices for a single
            // property id return false and cause no rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeItems(Selectable Items, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MeViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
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
            // The bits are copied and cleared under the lock, so a change that arrives while
            // binding is running sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinder adapterIcon = null;
        ItemSelection RefreshState = null;
        MeViewModel ViewModel = viewModel;
        List viewModelMenuItems = null;
        Selectable viewModelMenuClickAction = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. For example, swapping the model sets 0x4, and 0x4 & 0xd is
            // nonzero, so the callback is read again.
            if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.getUserInfoCallback()
                    RefreshState = ViewModel.getUserInfoCallback();
                }
                // Re-registers slot 0 on the callback just read. With no model it registers null,
                // which drops any old listener.
                updateRegistration(0, RefreshState);
            }
            // 0xe is 0x2 | 0x4 | 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.getMenuItems()
                    viewModelMenuItems = ViewModel.getMenuItems();
                    // read viewModel.getMenuClickAction()
                    viewModelMenuClickAction = ViewModel.getMenuClickAction();
                    // read viewModel.adapterIcon
                    adapterIcon = ViewModel.adapterIcon;
                }
                // Only the click action is observed. The menu list and adapterIcon are read
                // without a listener, so replacing only those sets no bit.
                updateRegistration(1, viewModelMenuClickAction);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Passes the menu items, the item binder, the click action, R.layout.head_me and the
            // model to the adapter helper. The other arguments are fixed nulls and zeros.
            com.zenrofen.base.binding.BindingAdapters.bindRecyclerAdapter(this.recyclerView, viewModelMenuItems, adapterIcon, viewModelMenuClickAction, (Selectable) null, R.layout.head_me, 0, ViewModel, 0, 0, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.zenrofen.base.binding.BindingAdapters.bindLoadDataCommand(this.refreshLayout, RefreshState);
        }
    }

    public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMeBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_me, root, attachToRoot, bindingComponent);
    }

    public static FragmentMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so that the tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_me, null, false), bindingComponent);
    }

    public static FragmentMeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view of fragment_me carries this tag. Any other view, including one with a null
        // tag, throws before a binding is built.
        if (!"layout/fragment_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): refreshState
        flag 1 (0x2L): items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
