/*
 * Binds a successful order-number check screen to a ValidateViewModel. It copies five strings from
 * the model's ticket-info ShopFormViewModel into text views, wires the confirm button to the close
 * listener, and pads the container from resource dimensions. The view model, its ticket info and
 * its close listener are each observed in their own slot. A change to one ticket-info property
 * sets a single bit, and executeBindings re-reads only the getter and view behind that bit;
 * replacing the ticket info or the view model refreshes all five.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ShopFormViewModel;
import com.selrero.groupbuy.model.viewModel.ValidateViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class FragmentValidateOrdernumberSuccessBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // layoutData has no binding expression, so it is found by id into slot 8.
        sViewsWithIds.put(R.id.layoutData, 8);
    }

    public final LinearLayout layoutData;
    public final FrameLayout flContainer;
    private final RelativeLayout rlRoot;
    private final TextView tvNumber;
    private final TextView tvStatusLabel;
    private final TextView tvDate;
    private final TextView tvAmount;
    private final TextView tvHint;
    private final Button btnConfirm;
    /**
     * Bits: 0x1 ticket-info object, 0x2 close listener, 0x4 view model, 0x8 name, 0x10 phone, 0x20
     * address, 0x40 email, 0x80 remark, and 0x100 full rebind. Every access holds the lock on
     * this.
     */
    private long mDirtyFlags = -1;
    private ValidateViewModel mViewModel;

    public FragmentValidateOrdernumberSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves three observable slots: 0 for the ticket info, 1 for the close listener, and 2
        // for the view model.
        super(bindingComponent, root, 3);
        // Fills nine slots: slots 0 to 7 come from tagged views and slot 8 comes from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.layoutData = (LinearLayout) bindings[8];
        this.flContainer = (FrameLayout) bindings[1];
        this.flContainer.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvNumber = (TextView) bindings[2];
        this.tvNumber.setTag(null);
        this.tvStatusLabel = (TextView) bindings[3];
        this.tvStatusLabel.setTag(null);
        this.tvDate = (TextView) bindings[4];
        this.tvDate.setTag(null);
        this.tvAmount = (TextView) bindings[5];
        this.tvAmount.setTag(null);
        this.tvHint = (TextView) bindings[6];
        this.tvHint.setTag(null);
        this.btnConfirm = (Button) bindings[7];
        this.btnConfirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x100, so this alone forces every view to be
            // rewritten.
            mDirtyFlags = 0x100L;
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
        boolean variableSet = true;
        switch (variableId) {
            case 155:
                setViewModel((ValidateViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ValidateViewModel ViewModel) {
        // Uses slot 2; slots 0 and 1 are filled by executeBindings once the nested objects are
        // read.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public ValidateViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShopForm((ShopFormViewModel) object, fieldId);
            case 1:
                return onChangeItemCallback((Selectable) object, fieldId);
            case 2:
                return onChangeViewModel((ValidateViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemCallback(Selectable item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeShopForm(ShopFormViewModel ShopForm, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole ticket-info object changed, which sets 0x1; that bit is
            // in all five field masks, so all five strings are re-read.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field ids 88 to 92 each set one bit for one property: 88 the phone, 89 the name, 90
            // the address, 91 the email, and 92 the remark.
            case 88: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 89: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 90: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 91: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 92: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(ValidateViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Field id 137 on the view model sets the ticket-info bit, so the ticket info is
            // fetched again and re-registered, and all five strings are refreshed.
            case 137: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String ViewModelTicketInfoRemark = null;
        java.lang.String ViewModelTicketInfoEmail = null;
        java.lang.String ViewModelTicketInfoName = null;
        com.selrero.groupbuy.model.viewModel.ShopFormViewModel ViewModelTicketInfo = null;
        java.lang.String ViewModelTicketInfoAddress = null;
        com.zenrofen.base.listener.Selectable ViewModelCloseListener = null;
        java.lang.String ViewModelTicketInfoPhone = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrero.groupbuy.model.viewModel.ValidateViewModel ViewModel = mViewModel;
        // 0x1ff is the union of all nine bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x1fd is every bit except the close listener's, so a listener-only change skips the
            // ticket-info reads.
            if ((dirtyFlags & 0x1fdL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.ticketInfo
                    ViewModelTicketInfo = ViewModel.getTicketInfo();
                }
                // Points slot 0 at the current ticket info, or clears it when there is none, so
                // its property changes reach onChangeShopForm.
                updateRegistration(0, ViewModelTicketInfo);

                // Each inner mask joins one property bit with 0x1, 0x4 and 0x100; for example,
                // 0x145 is 0x100 + 0x40 + 0x4 + 0x1, so an email-only change (0x40) re-reads just
                // the email.
                if ((dirtyFlags & 0x145L) != 0) {

                    if (ViewModelTicketInfo != null) {
                        // read ViewModel.ticketInfo.email
                        ViewModelTicketInfoEmail = ViewModelTicketInfo.getEmail();
                    }
                }
                if ((dirtyFlags & 0x10dL) != 0) {

                    if (ViewModelTicketInfo != null) {
                        // read ViewModel.ticketInfo.name
                        ViewModelTicketInfoName = ViewModelTicketInfo.getName();
                    }
                }
                if ((dirtyFlags & 0x185L) != 0) {

                    if (ViewModelTicketInfo != null) {
                        // read ViewModel.ticketInfo.remark
                        ViewModelTicketInfoRemark = ViewModelTicketInfo.getRemark();
                    }
                }
                if ((dirtyFlags & 0x125L) != 0) {

                    if (ViewModelTicketInfo != null) {
                        // read ViewModel.ticketInfo.address
                        ViewModelTicketInfoAddress = ViewModelTicketInfo.getAddress();
                    }
                }
                if ((dirtyFlags & 0x115L) != 0) {

                    if (ViewModelTicketInfo != null) {
                        // read ViewModel.ticketInfo.phone
                        ViewModelTicketInfoPhone = ViewModelTicketInfo.getPhone();
                    }
                }
            }
            // 0x106 is the listener, view-model and full-rebind bits; a ticket-info change does
            // not touch the button.
            if ((dirtyFlags & 0x106L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.closeListener
                    ViewModelCloseListener = ViewModel.closeListener;
                }
                // Re-registers slot 1 so that a change reported by the close listener reaches
                // onChangeItemCallback.
                updateRegistration(1, ViewModelCloseListener);
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only on a full rebind and applies the same value, the header dimension minus
            // the small padding, to both the bottom and top padding.
            ViewBindingAdapter.setPaddingBottom(this.flContainer, this.flContainer.getResources().getDimension(R.dimen.theme_validatedSuccessHeadereMarginTop) - this.flContainer.getResources().getDimension(R.dimen.theme_padding_small));
            ViewBindingAdapter.setPaddingTop(this.flContainer, this.flContainer.getResources().getDimension(R.dimen.theme_validatedSuccessHeadereMarginTop) - this.flContainer.getResources().getDimension(R.dimen.theme_padding_small));
        }
        // Each view write uses the same mask as its read above, so a view is only written in a
        // pass where its string was read, possibly as null.
        if ((dirtyFlags & 0x10dL) != 0) {
            // Maps ticket info to views: name to tvNumber, phone to tvStatusLabel, address to
            // tvDate, email to tvAmount, and remark to tvHint.
            TextViewBindingAdapter.setText(this.tvNumber, ViewModelTicketInfoName);
        }
        if ((dirtyFlags & 0x115L) != 0) {
            TextViewBindingAdapter.setText(this.tvStatusLabel, ViewModelTicketInfoPhone);
        }
        if ((dirtyFlags & 0x125L) != 0) {
            TextViewBindingAdapter.setText(this.tvDate, ViewModelTicketInfoAddress);
        }
        if ((dirtyFlags & 0x145L) != 0) {
            TextViewBindingAdapter.setText(this.tvAmount, ViewModelTicketInfoEmail);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            TextViewBindingAdapter.setText(this.tvHint, ViewModelTicketInfoRemark);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            // Passes the close listener, or null when there is no model, to the confirm button.
            BindingAdapters.bindCommand(this.btnConfirm, ViewModelCloseListener);
        }
    }

    public static FragmentValidateOrdernumberSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValidateOrdernumberSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentValidateOrdernumberSuccessBinding>inflate(inflater, R.layout.fragment_validate_ordernumber_success, root, attachToRoot, bindingComponent);
    }

    public static FragmentValidateOrdernumberSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValidateOrdernumberSuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_validate_ordernumber_success, null, false), bindingComponent);
    }

    public static FragmentValidateOrdernumberSuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValidateOrdernumberSuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root carries this layout's binding tag, so a view
        // from another layout is never bound by mistake.
        if (!"layout/fragment_validate_ordernumber_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentValidateOrdernumberSuccessBinding(bindingComponent, view);
    }
}
