/*
 * Binds a shop-details form layout to an AuthenticateShopViewModel2. Three view-model strings fill
 * an EditText and two TextViews, and three Selectable commands are attached to two layouts and a
 * button through BindingAdapters.bindCommand. Change callbacks in onFieldChange only set bits in
 * mDirtyFlags. executeBindings later takes a snapshot of those bits, re-reads just the affected
 * properties and pushes them into the views. Text typed into the EditText flows back through
 * shopNameInputListener to the view model's phone property, so that field is bound both ways.
 * Nothing appears until setViewModel or invalidateAll queues a rebind.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class AuthenticateShopDetailsInfo2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that need a reference but carry no binding expression; the view with id
     * layoutShopName lands in slot 7 of the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutShopName, 7);
    }
    // views
    public final LinearLayout shopNameLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout imageLayout;
    /**
     * These views all have binding expressions and are taken from the mapBindings array by index,
     * so each index must match the position the layout assigns.
     */
    private final RelativeLayout rootLayout;
    private final EditText shopNameInput;
    private final TextView titleText;
    private final TextView hintText;
    private final Button submitButton;
    // variables
    private AuthenticateShopViewModel2 mViewModel;
    // listeners
    // writes the edited text back into the view model (two-way binding)
    private InverseBindingListener shopNameInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current text and stores it with setPhone, the same property
            // executeBindings writes into this EditText, so view and model stay in step. The edit
            // is dropped while no view model is set.
            java.lang.String shopNameInputString = TextViewBindingAdapter.getTextString(shopNameInput);
            // Copying the field into a local makes the null check and the setPhone call use the
            // same reference, even if setViewModel swaps it meanwhile.
            AuthenticateShopViewModel2 viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPhone(shopNameInputString);
            }
        }
    };
    // State
    private long mDirtyFlags = -1;

    /**
     * The 4 passed to super is the number of observable slots (local field ids 0 to 3) later
     * filled by updateRegistration. mapBindings returns 8 views by position, and each captured
     * view's binding tag is cleared. The root then gets this binding as its tag, and invalidateAll
     * queues the first full bind.
     */
    public AuthenticateShopDetailsInfo2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.shopNameLayout = (LinearLayout) bindings[7];
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.imageLayout = (LinearLayout) bindings[4];
        this.imageLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shopNameInput = (EditText) bindings[1];
        this.shopNameInput.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.hintText = (TextView) bindings[5];
        this.hintText.setTag(null);
        this.submitButton = (Button) bindings[6];
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x80 marks everything dirty, because every mask tested in
            // executeBindings contains 0x80. The next pass therefore re-reads all properties and
            // also installs the EditText text watcher, which happens only when this bit is set.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. The read happens under the
            // same lock the change handlers use to set bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 155 is accepted and routed to setViewModel; any other id returns false,
        // telling the caller this layout has no such variable.
        switch (variableId) {
            case 155 :
                setViewModel((AuthenticateShopViewModel2) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(AuthenticateShopViewModel2 ViewModel) {
        // Registering the view model in slot 3 makes its property-change notifications arrive in
        // onFieldChange as local field 3; passing null drops the previous registration.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every view-model read mask (0xa8, 0x89, 0xc8, 0x98, 0x8a, 0x8c), so a
            // new view model refreshes every bound view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public AuthenticateShopViewModel2 getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration slot: slots 0 to 2 hold command objects registered in
        // executeBindings, and slot 3 holds the view model. Returning true asks the base class for
        // a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onPhotoChange((Selectable) object, fieldId);
            case 1 :
                return onLogoChange((Selectable) object, fieldId);
            case 2 :
                return onBannerChange((Selectable) object, fieldId);
            case 3 :
                return onViewModelChange((AuthenticateShopViewModel2) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is registered with operateTimeCommand in executeBindings. A change with field id 0
     * sets bit 0x1, which falls in mask 0x89 and rebinds imageLayout's command; other field ids
     * are ignored.
     */
    private boolean onPhotoChange(Selectable Photo, int fieldId) {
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
    /**
     * Slot 1 holds nextCommand; bit 0x2 falls in mask 0x8a, which rebinds submitButton.
     */
    private boolean onLogoChange(Selectable Logo, int fieldId) {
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
    /**
     * Slot 2 holds industryCommand; bit 0x4 falls in mask 0x8c, which rebinds contentLayout.
     */
    private boolean onBannerChange(Selectable Banner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChange(AuthenticateShopViewModel2 ViewModel, int fieldId) {
        // Each field id maps to one bit read by one view. 130 sets 0x10 (phone, mask 0x98), 3 sets
        // 0x20 (shopAddress, mask 0xa8) and 144 sets 0x40 (operateTime, mask 0xc8). Field id 0
        // sets 0x8, which refreshes all of them, and unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 130: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 144: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change reported during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currentViewModelPhone = null;
        Selectable currentViewModelOperateTimeCommand = null;
        java.lang.String currentViewModelShopAddress = null;
        AuthenticateShopViewModel2 mViewModel = this.mViewModel;
        Selectable currentViewModelNextCommand = null;
        Selectable currentViewModelIndustryCommand = null;
        java.lang.String currentViewModelOperateTime = null;

        // All properties are read before any view is written, so every view gets values from one
        // snapshot of the view model.
        if ((dirtyFlags & 0xffL) != 0) {

            // Each mask joins a property's own bit with 0x8 (new view model) and 0x80 (full
            // rebind); for example 0xa8 = 0x80 | 0x20 | 0x8 covers shopAddress. With no view model
            // the local stays null and the view is then set to null.
            if ((dirtyFlags & 0xa8L) != 0 && mViewModel != null) {
                // read viewModel.shopAddress
                currentViewModelShopAddress = mViewModel.getShopAddress();
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (mViewModel != null) {
                    // read viewModel.operateTimeCommand
                    currentViewModelOperateTimeCommand = mViewModel.getOperateTimeCommand();
                }
                // Re-registering slot 0 with the current command, or with null, changes which
                // object is observed, so changes on a replaced command no longer reach
                // onFieldChange.
                updateRegistration(0, currentViewModelOperateTimeCommand);
            }
            if ((dirtyFlags & 0xc8L) != 0 && mViewModel != null) {
                // read viewModel.operateTime
                currentViewModelOperateTime = mViewModel.getOperateTime();
            }
            if ((dirtyFlags & 0x98L) != 0 && mViewModel != null) {
                // read viewModel.phone
                currentViewModelPhone = mViewModel.getPhone();
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                if (mViewModel != null) {
                    // read viewModel.nextCommand
                    currentViewModelNextCommand = mViewModel.nextCommand;
                }
                updateRegistration(1, currentViewModelNextCommand);
            }
            if ((dirtyFlags & 0x8cL) != 0) {
                if (mViewModel != null) {
                    // read viewModel.industryCommand
                    currentViewModelIndustryCommand = mViewModel.getIndustryCommand();
                }
                updateRegistration(2, currentViewModelIndustryCommand);
            }
        }

        if ((dirtyFlags & 0x8cL) != 0) {
            // viewModel.industryCommand
            BindingAdapters.bindCommand(this.contentLayout, currentViewModelIndustryCommand);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // viewModel.operateTimeCommand
            BindingAdapters.bindCommand(this.imageLayout, currentViewModelOperateTimeCommand);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            // viewModel.phone
            TextViewBindingAdapter.setText(this.shopNameInput, currentViewModelPhone);
        }
        // The text watcher is attached only on a full rebind (0x80), so it is added once per
        // invalidateAll and not on every property change.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.shopNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, shopNameInputListener);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // viewModel.shopAddress
            TextViewBindingAdapter.setText(this.titleText, currentViewModelShopAddress);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // viewModel.operateTime
            TextViewBindingAdapter.setText(this.hintText, currentViewModelOperateTime);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // viewModel.nextCommand
            BindingAdapters.bindCommand(this.submitButton, currentViewModelNextCommand);
        }
    }

    public static AuthenticateShopDetailsInfo2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AuthenticateShopDetailsInfo2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AuthenticateShopDetailsInfo2Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_authenticate_shop_details_info2, root, attachToRoot, bindingComponent);
    }
    public static AuthenticateShopDetailsInfo2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AuthenticateShopDetailsInfo2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the layout tag
        // check still applies.
        return bind(inflater.inflate(R.layout.fragment_authenticate_shop_details_info2, null, false), bindingComponent);
    }
    public static AuthenticateShopDetailsInfo2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AuthenticateShopDetailsInfo2Binding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag set at inflation. Any other tag, including null,
        // raises RuntimeException instead of mapping views from the wrong layout.
        if (!"layout/fragment_authenticate_shop_details_info2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuthenticateShopDetailsInfo2Binding(bindingComponent, view);
    }
}
