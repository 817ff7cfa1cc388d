/*
 * Binds the package-info screen to a PackageInfoViewModel. A RecyclerView shows the view model's
 * package list through its item binder, a button triggers the add-category command, and the
 * content layout triggers the description command. The view model and the three objects it hands
 * out are each observed in their own slot. A notification sets a bit in dirtyFlags, and
 * executeBindings re-reads only the getters whose mask holds a set bit before passing the results
 * to BindingAdapters. dirtyFlags is only touched inside synchronized(this).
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.PackageInfoBean;
import com.selrero.groupbuy.model.viewModel.PackageInfoViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.listener.Selectable;

public class ActivityPackageInfoBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the scroll container has no binding expression. It lands in slot 4, while slots 0
        // to 3 come from view tags.
        sViewsWithIds.put(R.id.statusLayoutContainer, 4);
    }

    // views
    public final Button actionButton;
    public final ScrollView scrollView;
    public final RecyclerView recyclerView;
    public final RelativeLayout contentLayout;
    // variables
    private PackageInfoViewModel viewModel;
    // values
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    public ActivityPackageInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots: 0 for the description command, 1 for the add-category command, 2
        // for the package list and 3 for the view model.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        // Taken from the id table rather than a tag, so its tag is left untouched.
        this.scrollView = (ScrollView) bindings[4];
        setRootTag(root);
        // Starts with a full pass, because 0x10 is contained in every mask that executeBindings
        // checks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed because 0x10 alone already triggers every update.
            dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 155 is handled. Other ids return false.
            case 155 :
                setViewModel((PackageInfoViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(PackageInfoViewModel viewModel) {
        // Slot 3 observes the view model, and its notifications go to onChangeViewModel.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public PackageInfoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((Selectable) object, fieldId);
            case 1 :
                return onChangeButtonData((Selectable) object, fieldId);
            case 2 :
                // Slot 2 is only ever registered with the list returned by getPackageList(), which
                // makes this cast hold.
                return onChangePackageList((ObservableArrayList<PackageInfoBean.PackageBean>) object, fieldId);
            case 3 :
                return onChangeViewModel((PackageInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleData(Selectable TitleData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeButtonData(Selectable ButtonData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A BR._all notification from the observed list sets 0x4, so executeBindings passes the list
     * and adapter to the recycler again.
     */
    private boolean onChangePackageList(ObservableArrayList<PackageInfoBean.PackageBean> PackageList, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(PackageInfoViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            // Property 96 shares bit 0x4 with the list slot. A change to it re-reads
            // getPackageAdapter() and getPackageList() and re-registers slot 2 on whatever list is
            // current.
            case 96: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so notifications during the pass mark
            // a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Selectable viewModelGetDescriptionCommand = null;
        ObservableArrayList<PackageInfoBean.PackageBean> packageList = null;
        ItemBinder viewModelPackageAdapter = null;
        Selectable viewModelGetAddCategoryCommand = null;
        // With a null view model the commands, list and adapter all stay null and are still handed
        // to the binding adapters.
        PackageInfoViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is the full refresh, a new view model, or a slot 0 notice. Example:
            // setViewModel sets 0x8, and 0x8 & 0x19 is nonzero, so the description command is
            // read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDescriptionCommand()
                        viewModelGetDescriptionCommand = viewModel.getDescriptionCommand();
                    }
                updateRegistration(0, viewModelGetDescriptionCommand);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.packageAdapter
                        viewModelPackageAdapter = viewModel.getPackageAdapter();
                        // read viewModel.packageList
                        packageList = viewModel.getPackageList();
                    }
                // Moves slot 2's observer to the list just read, so changes to that list reach
                // onChangePackageList.
                updateRegistration(2, packageList);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAddCategoryCommand()
                        viewModelGetAddCategoryCommand = viewModel.getAddCategoryCommand();
                    }
                // Slot 1 now watches the current add-category command, and a notification from it
                // sets bit 0x2.
                updateRegistration(1, viewModelGetAddCategoryCommand);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            com.zenrofen.base.binding.BindingAdapters.bindCommand(this.actionButton, viewModelGetAddCategoryCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The list and its adapter share mask 0x1c, so the recycler always receives them as a
            // pair. The remaining arguments are fixed values.
            BindingAdapters.bindRecyclerAdapter(this.recyclerView, packageList, viewModelPackageAdapter, (Selectable) null, (Selectable) null, 0, 0, null, 0, 0, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Taps on contentLayout run the description command. This is refreshed by bit 0x1, by
            // a new view model, or by a full pass.
            com.zenrofen.base.binding.BindingAdapters.bindCommand(this.contentLayout, viewModelGetDescriptionCommand);
        }
    }


    public static ActivityPackageInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPackageInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPackageInfoBinding)DataBindingUtil.inflate(inflater, R.layout.activity_package_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityPackageInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPackageInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_package_info, null, false), bindingComponent);
    }
    public static ActivityPackageInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPackageInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, throwing instead of binding.
        if (!"layout/activity_package_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPackageInfoBinding(bindingComponent, view);
    }
}
