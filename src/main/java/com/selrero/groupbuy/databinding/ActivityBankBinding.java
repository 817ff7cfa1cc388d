/*
 * Binds the bank screen layout to a BankCardViewModel2 and feeds its card list and card-select
 * command into a RecyclerView. A new view model, or a change in the model, its command or its
 * list, ORs a bit into dirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits, re-reads the model, re-registers listeners on what it read and pushes everything to
 * the list. Listener slots 0, 1 and 2 hold the command, the card list and the view model, matching
 * bits 0x1, 0x2 and 0x4, and 0x8 marks a full invalidate.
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
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;
import com.selrero.groupbuy.model.viewModel.BankCardViewModel2;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ActivityBankBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the status container's view id to index 2 of the bindings array, so the constructor can
     * pick it up as statusLayout even though no expression is bound to it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statusLayoutContainer, 2);
    }
    private final LinearLayout contentLayout;
    public final RelativeLayout statusLayout;
    private final RecyclerView bankList;
    private BankCardViewModel2 viewModel;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * the first bind; it is read and written only inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    public ActivityBankBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable listener slots, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.bankList = (RecyclerView) bindings[1];
        this.bankList.setTag(null);
        this.statusLayout = (RelativeLayout) bindings[2];
        setRootTag(root);
        // Schedules the first full bind; without it the list would stay unbound until some
        // observable fired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x8 alone is enough because the only mask executeBindings
                // tests, 0xf, includes it.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {

            // Variable id 155 is the only one this layout accepts; any other id returns false so
            // the caller knows nothing was set.
            case 155 :
                setViewModel((com.selrero.groupbuy.model.viewModel.BankCardViewModel2) variable);
                break;
            default:
                variableSet = false;
                break;
            }

        return variableSet;
    }

    public void setViewModel(BankCardViewModel2 viewModel) {
        // Moves the slot-2 listener to the new model, or drops it on null, before storing it, so
        // changes on the old model no longer mark this binding dirty.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public BankCardViewModel2 getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when a registered observable in slot localFieldId reports a
        // change; returning true tells it a rebind is needed. Each helper below handles only
        // fieldId 0, so other property notifications return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshCommand((Selectable) object, fieldId);
            case 1 :
                return onChangeBankCardList((ObservableArrayList<BankCardEntity>) object, fieldId);
            case 2 :
                return onChangeViewModel((BankCardViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshCommand(Selectable RefreshCommand, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBankCardList(ObservableArrayList<BankCardEntity> BankCardList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(BankCardViewModel2 ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
            // Copies and clears the flags in one locked step, so a change arriving while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Selectable viewModelSelectCardCommand = null;
        ObservableArrayList<BankCardEntity> viewModelCards = null;
        BankCardViewModel2 viewModel = this.viewModel;

        // Because 0xf covers every bit, any change re-reads the model. For example, a list change
        // sets 0x2, 0x2 & 0xf is nonzero, and both the command and the list are fetched and bound
        // again.
        if ((dirtyFlags & 0xfL) != 0) {

                    // With a null view model both values stay null, so the registrations below
                    // drop their listeners and the list is bound with null data.
                    if (viewModel != null) {
                        // read viewModel.selectCardCommand
                        viewModelSelectCardCommand = viewModel.getSelectCardCommand();
                        // read viewModel.cards
                        viewModelCards = viewModel.getCards();
                    }
                    // Re-registering on each pass makes the listeners follow whatever command and
                    // list the model returns now, and detaches them from replaced ones.
                    updateRegistration(0, viewModelSelectCardCommand);
                    updateRegistration(1, viewModelCards);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Binds the cards with item_bank as the row layout, foot_bank as the footer layout and
            // the select command, and passes the view model in both of the last two argument
            // positions.
            BindingAdapters.bindRecyclerTemplate(this.bankList, viewModelCards, R.layout.item_bank, viewModelSelectCardCommand, 0, 0, null, R.layout.foot_bank, 0, viewModel, viewModel);
        }
    }

    public static ActivityBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil with the given parent and casts the binding it returns to
     * this type.
     */
    public static ActivityBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBankBinding)DataBindingUtil.inflate(inflater, R.layout.activity_bank, root, attachToRoot, bindingComponent);
    }

    public static ActivityBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_bank, null, false), bindingComponent);
    }

    public static ActivityBankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBankBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from another layout fails here with a
        // RuntimeException instead of failing on a cast later.
        if (!"layout/activity_bank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBankBinding(bindingComponent, view);
    }

}
