/*
 * Connects a layout holding a button and a RecyclerView to a ChildAccountViewModel, wiring the
 * button to the model's action command and the list to its shop list, item binder, load-more
 * command and refresh command. Observable objects are watched through five registration slots, and
 * a change reported on any slot sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * takes and clears those bits under the object lock, re-reads only the model members the set bits
 * cover, and hands them to BindingAdapters. A model must be supplied through setViewModel or
 * setVariable; until then every adapter receives nulls. The static inflate and bind methods create
 * instances, and bind rejects a view whose tag does not name this layout.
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

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ChildShopBean;
import com.selrero.groupbuy.model.viewModel.ChildAccountViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.listener.Selectable;

public class ActivityChildShopBinding extends ViewDataBinding  {

    /**
     * No included layouts and no views captured only by id, so every view below is found through
     * its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final Button actionButton;
    /**
     * Receives the shop list, item binder and load-more and refresh commands in one adapter call.
     */
    public final RecyclerView childShopList;
    private final LinearLayout rootLayout;
    // variables
    private ChildAccountViewModel viewModel;

    /**
     * The 5 given to super is the number of observable slots, matching the local field ids 0 to 4
     * handled in onFieldChange, and the 3 given to mapBindings is the number of tagged views, read
     * from indices 0 to 2.
     */
    public ActivityChildShopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[2];
        // Clearing each tag once its view is captured leaves later tag lookups untouched by the
        // binding markers.
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.childShopList = (RecyclerView) bindings[1];
        this.childShopList.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if no model is ever set.
        invalidateAll();
    }

    /**
     * Sets only bit 0x20, which every mask in executeBindings includes, so the next pass re-reads
     * and re-applies every value; any bits already pending are overwritten rather than kept.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, so between a change and the next executeBindings pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Only variable id 155 is accepted and routed to setViewModel; for any other id the variable
     * is ignored and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (155 == variableId) {
                setViewModel((ChildAccountViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Registering the model on slot 4 routes its own change notifications to onChangeViewModel;
     * bit 0x10 then makes the next pass re-read every member of the new model, and a null model
     * makes both adapters receive nulls.
     */
    public void setViewModel(ChildAccountViewModel viewModel) {
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public ChildAccountViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Slots match the updateRegistration calls in executeBindings: 0 refresh command, 1 action
     * command, 2 load-more command, 3 shop list, 4 view model; a true return marks the change as
     * one that needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstObservable((Selectable) object, fieldId);
            case 1 :
                return onChangeSecondObservable((Selectable) object, fieldId);
            case 2 :
                return onChangeThirdObservable((Selectable) object, fieldId);
            case 3 :
                return onChangeShopList((ObservableArrayList<ChildShopBean.ListBean>) object, fieldId);
            case 4 :
                return onChangeViewModel((ChildAccountViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means every property changed; it sets bit 0x1, which falls in mask 0x3d, so the
     * list adapter is rebound with the refresh command again, and other field ids are ignored.
     */
    private boolean onChangeFirstObservable(Selectable FirstObservable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls only in mask 0x32, so an action-command change rebinds the button and leaves
     * the list untouched.
     */
    private boolean onChangeSecondObservable(Selectable SecondObservable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeThirdObservable(Selectable ThirdObservable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in mask 0x3d, so any change on the list object rebinds the whole list adapter
     * call.
     */
    private boolean onChangeShopList(ObservableArrayList<ChildShopBean.ListBean> ShopList, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x10 and re-reads every model member; field id 22 sets only 0x8, which
     * re-reads the list-side members through mask 0x3d without touching the button.
     */
    private boolean onChangeViewModel(ChildAccountViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            case 22 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Copying and clearing the flags under the lock means a change that arrives while this pass
     * runs sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getActionCommand()
        Selectable viewModelActionCommand = null;
        // viewModel.getRefreshCommand()
        Selectable viewModelRefreshCommand = null;
        // viewModel
        ChildAccountViewModel viewModel = this.viewModel;
        // viewModel.childShops
        ObservableArrayList<ChildShopBean.ListBean> ShopList = null;
        // viewModel.getLoadMoreCommand()
        Selectable viewModelLoadMoreCommand = null;
        // viewModel.itemBinder
        ItemBinder viewModelItemBinder = null;

        // 0x3f covers all six bits, so a pass with no bits set reads nothing and applies nothing.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x3d is the refresh, load-more, list, model and full-rebind bits; a change only on
            // the action command (0x2) skips this block.
            if ((dirtyFlags & 0x3dL) != 0) {

                    // With no model every local stays null, and the adapter call below receives
                    // nulls.
                    if (viewModel != null) {
                        // read viewModel.itemBinder
                        viewModelItemBinder = viewModel.itemBinder;
                        // read viewModel.getRefreshCommand()
                        viewModelRefreshCommand = viewModel.getRefreshCommand();
                        // read viewModel.getLoadMoreCommand()
                        viewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
                        // read viewModel.childShops
                        ShopList = viewModel.childShops;
                    }

                    // Re-registering slots 0, 2 and 3 on the objects just read means that when the
                    // model hands out a new command or list, changes on the old object no longer
                    // trigger rebinds.
                    updateRegistration(0, viewModelRefreshCommand);
                    updateRegistration(2, viewModelLoadMoreCommand);
                    updateRegistration(3, ShopList);


            }
            // 0x32 is the action command, model and full-rebind bits, so a list-only change (0x8)
            // leaves the button alone.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getActionCommand()
                        viewModelActionCommand = viewModel.getActionCommand();
                    }

                    updateRegistration(1, viewModelActionCommand);


            }
        }

        // Uses the same mask as the read step so the button only receives a value read during this
        // pass.
        if ((dirtyFlags & 0x32L) != 0) {

            BindingAdapters.bindCommand(this.actionButton, viewModelActionCommand);
        }
        if ((dirtyFlags & 0x3dL) != 0) {

            // The trailing zeros and nulls are passed as fixed values to the remaining adapter
            // parameters.
            BindingAdapters.bindRecyclerAdapter(this.childShopList, ShopList, viewModelItemBinder, viewModelLoadMoreCommand, viewModelRefreshCommand, 0, 0, null, 0, 0, null);
        }
    }

    /**
     * Uses the default binding component.
     */
    public static ActivityChildShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChildShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create the binding, optionally attaching it
        // to root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_chlid_shop, root, attachToRoot, bindingComponent);
    }

    public static ActivityChildShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChildShopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_chlid_shop, null, false), bindingComponent);
    }

    public static ActivityChildShopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tag check makes binding fail fast with a RuntimeException naming the found tag when the
     * view was not inflated from this layout.
     */
    public static ActivityChildShopBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_chlid_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChildShopBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
