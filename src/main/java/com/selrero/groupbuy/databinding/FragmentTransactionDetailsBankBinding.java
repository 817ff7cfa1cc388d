/*
 * Fills a scrollable bank-transaction detail layout from a TransactionItemViewModel: the model's
 * string getters feed text views, and its integer status chooses the colours, the visibility of
 * the account name and the check icon. The model sits in observable slot 0. setViewModel and
 * whole-object change notices set bit 0x1, invalidateAll sets 0x2, and executeBindings redoes
 * every bound view whenever either bit is present. Within one pass it also ORs higher bits into
 * its local copy of the flags to record which status branch was taken, and it reads back 0x4 to
 * decide whether to test for status 3. Views that have ids but no expressions are only looked up
 * and exposed as public fields.
 */
package com.selrero.groupbuy.databinding;

import android.view.View;

import com.selrero.groupbuy.R;
import com.zenrofen.base.binding.BindingAdapters;

public class FragmentTransactionDetailsBankBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by id rather than by binding tag, placed at indices 17 to 21 of the mapBindings
     * array; they carry no expressions, so their tags are never cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvFailNote, 17);
        sViewsWithIds.put(R.id.tvLabel, 18);
        sViewsWithIds.put(R.id.ivStep1, 19);
        sViewsWithIds.put(R.id.viewStep1, 20);
        sViewsWithIds.put(R.id.ivStep2, 21);
    }

    // 0x1: view model, 0x2: everything; higher bits record which branches were taken
    private long mDirtyFlags = -1L;

    private final android.widget.ScrollView scrollView;

    /**
     * Shows getRealStatus.
     */
    private final android.widget.TextView titleText;

    /**
     * Shows getAuditTime, coloured according to the status.
     */
    private final android.widget.TextView statusText;

    private final android.widget.TextView cardNoText;

    private final android.widget.TextView checkNoText;

    private final android.widget.TextView rakePriceText;

    private final android.widget.TextView createTimeText;

    private final android.widget.TextView depositBankText;

    private final android.widget.TextView consumptionCostText;

    private final android.widget.TextView bankNameText;

    private final android.widget.TextView accountNameText;

    private final android.widget.TextView remarkText;

    private final android.widget.TextView createTimeText2;

    private final android.widget.TextView createTimeText3;

    private com.selrero.groupbuy.model.viewModel.TransactionItemViewModel viewModel;

    public final android.widget.TextView amountText;

    public final android.widget.ImageView stepOneIcon;

    public final android.widget.ImageView stepTwoIcon;

    public final android.view.View stepDivider;

    public final android.widget.TextView failNoteText;

    public final android.widget.TextView labelText;

    public final android.widget.ImageView checkIcon;

    public final android.view.View indicator;

    public FragmentTransactionDetailsBankBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A single observable slot, id 0, is used for the view model.
        super(bindingComponent, root, 1);
        // 22 slots: indices 0 to 16 are tagged views, and 17 to 21 come from the sViewsWithIds
        // table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 22,
                sIncludes, sViewsWithIds);
        // stepOneIcon, stepTwoIcon, failNoteText, labelText and stepDivider are only stored here;
        // executeBindings never writes to them.
        this.stepOneIcon = ((android.widget.ImageView) bindings[19]);

        this.stepTwoIcon = ((android.widget.ImageView) bindings[21]);

        this.checkIcon = ((android.widget.ImageView) bindings[10]);

        this.checkIcon.setTag(null);
        this.scrollView = ((android.widget.ScrollView) bindings[0]);

        this.scrollView.setTag(null);
        this.titleText = ((android.widget.TextView) bindings[1]);

        this.titleText.setTag(null);
        this.statusText = ((android.widget.TextView) bindings[11]);

        this.statusText.setTag(null);
        this.cardNoText = ((android.widget.TextView) bindings[12]);

        this.cardNoText.setTag(null);
        this.checkNoText = ((android.widget.TextView) bindings[13]);

        this.checkNoText.setTag(null);
        this.rakePriceText = ((android.widget.TextView) bindings[14]);

        this.rakePriceText.setTag(null);
        this.createTimeText = ((android.widget.TextView) bindings[15]);

        this.createTimeText.setTag(null);
        this.depositBankText = ((android.widget.TextView) bindings[16]);

        this.depositBankText.setTag(null);
        this.consumptionCostText = ((android.widget.TextView) bindings[2]);

        this.consumptionCostText.setTag(null);
        this.bankNameText = ((android.widget.TextView) bindings[4]);

        this.bankNameText.setTag(null);
        this.accountNameText = ((android.widget.TextView) bindings[5]);

        this.accountNameText.setTag(null);
        this.remarkText = ((android.widget.TextView) bindings[6]);

        this.remarkText.setTag(null);
        this.createTimeText2 = ((android.widget.TextView) bindings[7]);

        this.createTimeText2.setTag(null);
        this.createTimeText3 = ((android.widget.TextView) bindings[8]);

        this.createTimeText3.setTag(null);
        this.amountText = ((android.widget.TextView) bindings[3]);

        this.amountText.setTag(null);
        this.failNoteText = ((android.widget.TextView) bindings[17]);

        this.labelText = ((android.widget.TextView) bindings[18]);

        this.stepDivider = ((android.view.View) bindings[20]);

        this.indicator = ((android.view.View) bindings[9]);

        this.indicator.setTag(null);

        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first executeBindings binds every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 satisfies the 0x3 test that guards every view update, so all views are
            // rewritten.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int b, Object variable) {
        boolean l = true;
        // Any id other than 155 returns false; a value of another type for 155 fails the cast.
        switch (b) {

            // id of the viewModel variable
            case 155:
                setViewModel((com.selrero.groupbuy.model.viewModel.TransactionItemViewModel) variable);
                break;
            default:
                l = false;
                break;
        }
        return l;
    }

    public void setViewModel(com.selrero.groupbuy.model.viewModel.TransactionItemViewModel viewModel) {
        // Slot 0 now watches the new model, so its change notices arrive as onFieldChange id 0,
        // and the old model's notices are no longer received.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public com.selrero.groupbuy.model.viewModel.TransactionItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int id, Object component, int b) {
        switch (id) {
            case 0:
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.TransactionItemViewModel) component, b);
        }
        return false;
    }

    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.TransactionItemViewModel ViewModel, int b) {
        // Only a whole-object change (property 0) marks the model dirty; notices for single
        // properties return false and trigger no rebind, because every view here depends on the
        // full model.
        switch (b) {
            case 0: {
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
        synchronized (this) {
            // Copying and clearing in one locked step means a change arriving during this pass
            // sets new bits and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAmount = null;
        java.lang.String viewModelDepositBank = null;
        java.lang.String viewModelCheckNo = null;
        java.lang.String viewModelRealStatus = null;
        java.lang.String viewModelBankName = null;
        java.lang.String viewModelAccountName = null;
        // Stays 0 when the model is null, a value that matches none of the statuses tested below
        // (1, 2 and 3).
        int viewModelStatus = 0;
        java.lang.String viewModelRakePrice = null;
        java.lang.String viewModelAuditTime = null;
        java.lang.String viewModelCardNo = null;
        java.lang.String viewModelCreateTime = null;
        java.lang.String viewModelConsumptionCost = null;
        java.lang.String viewModelRemark = null;
        com.selrero.groupbuy.model.viewModel.TransactionItemViewModel viewModel = this.viewModel;
        // Declared without values; both branches of the next if assign them so the later reads
        // compile, and the else branch's zeros are never applied because the view updates need the
        // same 0x3 bits.
        int statusTextColor;
        int accountNameVisibility;
        boolean viewModelStatusIsOne;
        int indicatorColor;

        // Each view depends on the whole model, so either 0x1 or 0x2 causes every getter to be
        // read again.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                viewModelAmount = viewModel.getAmount();
                viewModelDepositBank = viewModel.getDepositBank();
                viewModelCheckNo = viewModel.getCheckNo();
                viewModelRealStatus = viewModel.getRealStatus();
                viewModelBankName = viewModel.getBankName();
                viewModelAccountName = viewModel.getAccountName();
                viewModelStatus = viewModel.getStatus();
                viewModelRakePrice = viewModel.getRakePrice();
                viewModelAuditTime = viewModel.getAuditTime();
                viewModelCardNo = viewModel.getCardNo();
                viewModelCreateTime = viewModel.getCreateTime();
                viewModelConsumptionCost = viewModel.getConsumptionCost();
                viewModelRemark = viewModel.getRemark();
            }

            viewModelStatusIsOne = viewModelStatus == 1;
            boolean viewModelStatusIsTwo = viewModelStatus == 2;

            // These bits go only into the local copy; mDirtyFlags was already cleared, so they do
            // not outlive this pass.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelStatusIsOne) {
                    // Status 1 records 0x8, 0x20 and 0x200; any other status, including 0 from a
                    // null model, records 0x4, 0x10 and 0x100.
                    dirtyFlags |= 0x8L | 0x20L | 0x200L;
                }
                else {
                    dirtyFlags |= 0x4L | 0x10L | 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Status 2 records 0x80 and every other status 0x40.
                if (viewModelStatusIsTwo) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Example: status 1 gives theme_text_light to both the indicator and the status text,
            // while status 0, 2, 3 or any other value gives theme_focus; each colour is resolved
            // through the resources of the view it will colour.
            indicatorColor = viewModelStatusIsOne ? getColorFromResource(indicator, R.color.theme_text_light) : getColorFromResource(indicator, R.color.theme_focus);
            statusTextColor = viewModelStatusIsOne ? getColorFromResource(statusText, R.color.theme_text_light) : getColorFromResource(statusText, R.color.theme_focus);
            // The account name is shown only for status 2; for any other status it is GONE and
            // takes no space in the layout.
            accountNameVisibility = viewModelStatusIsTwo ? View.VISIBLE : View.GONE;
        }
        else {
            statusTextColor = 0;
            viewModelStatusIsOne = false;
            indicatorColor = 0;
            accountNameVisibility = 0;
        }

        // 0x4 is only set above when the status is not 1
        int checkIconRes;
        if ((dirtyFlags & 0x4L) != 0) {
            boolean viewModelStatusIsThree = viewModelStatus == 3;
            if ((dirtyFlags & 0x4L) != 0) {
                if (viewModelStatusIsThree) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Status 3 gets the checked icon, and any other status that is not 1 gets the disabled
            // one; status 2 and a null model (status 0) both end with img_cb_disable_hollow.
            checkIconRes = viewModelStatusIsThree ? R.mipmap.img_cb_checked_hollow : R.mipmap.img_cb_disable_hollow;
        }
        else {
            // Reached for status 1, where the next block picks the icon, or when no view update
            // will run.
            checkIconRes = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Overrides the earlier choice only for status 1, so the three outcomes are: 1 gives
            // normal, 3 gives checked, and any other status gives disabled.
            if (viewModelStatusIsOne) {
                checkIconRes = R.mipmap.img_cb_normal_hollow;
            }
        }
        else {
            checkIconRes = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // All views are written together whenever the model or everything changed; with a null
            // model each text view receives a null string, the account name is hidden and the icon
            // is the disabled one.
            this.checkIcon.setImageResource(checkIconRes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelRealStatus);
            // The status text view shows the audit time, in the colour chosen from the status
            // above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelAuditTime);
            this.statusText.setTextColor(statusTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cardNoText, viewModelCardNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkNoText, viewModelCheckNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rakePriceText, viewModelRakePrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, viewModelCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.depositBankText, viewModelDepositBank);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.consumptionCostText, viewModelConsumptionCost);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameText, viewModelBankName);
            // The text is set even when the view is hidden, so it is current if status 2 later
            // makes it visible.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameText, viewModelAccountName);
            this.accountNameText.setVisibility(accountNameVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, viewModelRemark);
            // The create time is written to three separate text views, so all three always show
            // the same value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText2, viewModelCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText3, viewModelCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelAmount);
            // The resolved colour int is wrapped in a drawable before it is set as the indicator's
            // background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.indicator, android.databinding.adapters.Converters.convertColorToDrawable(indicatorColor));
        }
    }

    /**
     * Inflates the binding.
     *
     * @param inflater The inflater to use.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentTransactionDetailsBankBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding.
     *
     * @param inflater           The inflater to use.
     * @param bindingComponent   The component used for the bindings.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentTransactionDetailsBankBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {

        // Inflates without a parent or attachment, then bind checks the root's layout tag before
        // creating the binding.
        return bind(inflater.inflate(R.layout.fragment_transaction_details_bank, null, false), bindingComponent);
    }

    /**
     * Inflates the binding.
     *
     * @param viewGroup The parent view. The layout will be inflated and added to it.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentTransactionDetailsBankBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup viewGroup,
                                                                                              boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding.
     *
     * @param viewGroup          The parent view. The layout will be inflated and added to it.
     * @param inflater           The inflater to use.
     * @param bindingComponent   The component used for the bindings.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentTransactionDetailsBankBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup viewGroup,
                                                                                              boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {

        // The returned binding comes from DataBindingUtil, which builds it for this layout id.
        return (com.selrero.groupbuy.databinding.FragmentTransactionDetailsBankBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_details_bank, viewGroup, attachToParent, bindingComponent);


    }



    /**
     * Binds and returns binding.
     *
     * @param view The view to bind. Must have "layout/fragment_transaction_details_bank_0" as its tag.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentTransactionDetailsBankBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds and returns binding.
     *
     * @param view             The view to bind. Must have "layout/fragment_transaction_details_bank_0" as its tag.
     * @param bindingComponent The component used for the bindings.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentTransactionDetailsBankBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag fails as well as a different one, because the literal's equals returns
        // false for null; the message then shows null.
        if (!"layout/fragment_transaction_details_bank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        com.selrero.groupbuy.databinding.FragmentTransactionDetailsBankBinding binding = new com.selrero.groupbuy.databinding.FragmentTransactionDetailsBankBinding(bindingComponent, view);
        return binding;



    }




}
