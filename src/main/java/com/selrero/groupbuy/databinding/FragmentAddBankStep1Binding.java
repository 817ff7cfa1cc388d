/*
 * Connects a bank-card form to a BankCardViewModel, switching it between an add mode and an update
 * mode according to whether the model already holds a bank card. Three edit fields are two-way:
 * model values are pushed into them during executeBindings, and InverseBindingListener instances
 * write each edited text back through a model setter. Two command objects and the model itself are
 * observed through three slots; their notifications set bits in mDirtyFlags so that each pass
 * re-reads only the affected getters. In add mode the title, submit text, visibilities and enabled
 * states differ from update mode, all derived from one null check. Instances come from the static
 * inflate and bind methods, and a model must be supplied through setViewModel or setVariable.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;
import com.selrero.groupbuy.model.viewModel.BankCardViewModel;
import com.selrero.groupbuy.ui.controls.ClearEditText;
import com.selrero.groupbuy.ui.controls.ClearFilterEditText;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class FragmentAddBankStep1Binding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.tv01 maps to slot 12 so a view with no binding expression is still captured into
     * tvTitle.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv01, 12);
    }
    // views
    public final TextView tvTitle;
    /**
     * Shows getCardNumber and writes edits back through setCardNumber.
     */
    public final ClearEditText phoneEdit;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView hintText;
    private final Button submitButton;
    private final RelativeLayout optionLayout;
    private final TextView descText;
    private final ImageView imageView;
    private final View divider1;
    private final View divider2;
    /**
     * Shows getBankName and writes edits back through setBankName.
     */
    private final ClearFilterEditText cardNoEdit;
    /**
     * Shows getBankInfo and writes edits back through setBankInfo, and unlike the other two edits
     * its enabled state is never changed here.
     */
    private final ClearFilterEditText cardHolderEdit;
    // variables
    private BankCardViewModel viewModel;
    // listeners
    private InverseBindingListener cardNoListener = new InverseBindingListener(){
        // Reads the field's current text and hands it to setBankName; the model is read from the
        // field at call time, so the listener follows any later setViewModel without being
        // reinstalled.
        @Override
        public void onChange() {
            // cardNoEdit text changed, write it back to the view model
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentAddBankStep1Binding.this.cardNoEdit);
            // localize variables for thread safety
            // viewModel
            BankCardViewModel viewModel = FragmentAddBankStep1Binding.this.viewModel;
            // viewModel null
            boolean viewModelJavaLangObjectNull = false;

            // With no model set the edited text is not written anywhere and stays only in the
            // view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setBankName(callbackArg_0);
            }
        }
    };
    /**
     * Reads cardHolderEdit's text and passes it to setBankInfo when a model is present.
     */
    private InverseBindingListener cardHolderListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // cardHolderEdit text changed, write it back to the view model
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentAddBankStep1Binding.this.cardHolderEdit);
            // localize variables for thread safety
            // viewModel
            BankCardViewModel viewModel = FragmentAddBankStep1Binding.this.viewModel;
            // viewModel null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setBankInfo(callbackArg_0);
            }
        }
    };
    /**
     * Reads phoneEdit's text and passes it to setCardNumber when a model is present.
     */
    private InverseBindingListener phoneListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // phoneEdit text changed, write it back to the view model
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentAddBankStep1Binding.this.phoneEdit);
            // localize variables for thread safety
            // viewModel
            BankCardViewModel viewModel = FragmentAddBankStep1Binding.this.viewModel;
            // viewModel null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setCardNumber(callbackArg_0);
            }
        }
    };

    public FragmentAddBankStep1Binding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots, 0 to 2, and thirteen captured views at indices 0 to 12, index 12
        // being the id-only view.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.hintText = (TextView) bindings[10];
        this.hintText.setTag(null);
        this.submitButton = (Button) bindings[11];
        this.submitButton.setTag(null);
        this.optionLayout = (RelativeLayout) bindings[2];
        this.optionLayout.setTag(null);
        this.descText = (TextView) bindings[3];
        this.descText.setTag(null);
        this.imageView = (ImageView) bindings[4];
        this.imageView.setTag(null);
        this.divider1 = (View) bindings[6];
        this.divider1.setTag(null);
        this.divider2 = (View) bindings[7];
        this.divider2.setTag(null);
        this.cardNoEdit = (ClearFilterEditText) bindings[8];
        this.cardNoEdit.setTag(null);
        this.cardHolderEdit = (ClearFilterEditText) bindings[9];
        this.cardHolderEdit.setTag(null);
        // No tag is cleared here because this view was captured by id, not by a binding tag.
        this.tvTitle = (TextView) bindings[12];
        this.phoneEdit = (ClearEditText) bindings[5];
        this.phoneEdit.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which also installs the three text watchers.
        invalidateAll();
    }

    /**
     * Bit 0x40 is in every mask below, so this forces every value to be re-read and the text
     * watchers to be reinstalled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True between a recorded change and the pass that clears it.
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
     * Only variable id 155 is handled; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (155 == variableId) {
                setViewModel((BankCardViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Slot 2 routes the model's own notifications to onChangeViewModel, and bit 0x4 is in every
     * read mask, so a new model refreshes the whole form.
     */
    public void setViewModel(BankCardViewModel viewModel) {
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public BankCardViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Slot 0 holds the choose-bank command, slot 1 the next command and slot 2 the model; any
     * other slot id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstObservable((Selectable) object, fieldId);
            case 1 :
                return onChangeSecondObservable((Selectable) object, fieldId);
            case 2 :
                return onChangeViewModel((BankCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is only in mask 0x45, so this rebinds the image view's command alone.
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
     * Bit 0x2 is only in mask 0x46, so this rebinds the submit button's command alone.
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
    /**
     * Field id 0 sets 0x4 and refreshes everything; 19 sets 0x8 (card number into phoneEdit), 18
     * sets 0x10 (bank name into cardNoEdit) and 16 sets 0x20 (bank info into cardHolderEdit), so a
     * change notified for id 18 resets only cardNoEdit's text.
     */
    private boolean onChangeViewModel(BankCardViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            case 19 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            case 18 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            case 16 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bits 0x1 and 0x2 are the two commands, 0x4 the model, 0x8, 0x10 and 0x20 single model
     * properties, 0x40 a full rebind; the snapshot is taken and cleared under the lock before any
     * getter runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // R.string.txt_addBankCard | R.string.txt_updateBankCard
        int viewModelIsAddCardViewRAddBankStep1HintViewRString = 0;
        // viewModel.getSelectedBank()
        String viewModelSelectedBank = null;
        // viewModel.getCardNumber()
        String viewModelCardNumber = null;
        // viewModel
        BankCardViewModel viewModel = this.viewModel;
        // viewModel.getBankInfo()
        String viewModelBankInfo = null;
        // viewModel.getBankName()
        String viewModelBankName = null;
        // viewModel.getBankCard()
        BankCardEntity viewModelBankCard = null;
        // viewModel.getBankCard() == null
        boolean viewModelIsAddCard = false;
        // R.string.txt_next | R.string.txt_sureSubmit
        int viewModelIsAddCardViewRAddBankStep1SubmitButtonViewRString = 0;
        // android.view.View.GONE | android.view.View.VISIBLE
        int viewModelIsAddCardViewRAddBankStep1HintViewGoneViewVisible = 0;
        // android.view.View.VISIBLE | android.view.View.GONE
        int viewModelIsAddCardViewVisibleViewGone = 0;
        // text of R.string.txt_next | R.string.txt_sureSubmit
        String viewModelIsAddCardSubmitText = null;
        // text of R.string.txt_addBankCard | R.string.txt_updateBankCard
        String viewModelIsAddCardTitleText = null;
        // viewModel.getNextCommand()
        Selectable viewModelNextCommand = null;
        // viewModel.getChooseBankCommand()
        Selectable viewModelChooseBankCommand = null;

        // 0x7f covers bits 0x1 to 0x40, so an empty snapshot skips every read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x45 is the choose-bank command, model and full-rebind bits.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getChooseBankCommand()
                        viewModelChooseBankCommand = viewModel.getChooseBankCommand();
                    }

                    updateRegistration(0, viewModelChooseBankCommand);
            }
            // Mode, title and selected bank are read only on a model or full change, since no
            // property id maps to them alone.
            if ((dirtyFlags & 0x44L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getBankCard()
                        viewModelBankCard = viewModel.getBankCard();
                        // read viewModel.getSelectedBank()
                        viewModelSelectedBank = viewModel.getSelectedBank();
                    }


                    // read viewModel.getBankCard() == null
                    viewModelIsAddCard = viewModelBankCard == null;
                    // These higher bits go only into the local copy, so they do not carry over to
                    // the next pass.
                    if((dirtyFlags & 0x44L) != 0) {
                        if(viewModelIsAddCard) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read R.string.txt_next | R.string.txt_sureSubmit
                    viewModelIsAddCardViewRAddBankStep1SubmitButtonViewRString = viewModelIsAddCard ? (R.string.txt_next) : (R.string.txt_sureSubmit);
                    // read android.view.View.GONE | android.view.View.VISIBLE
                    viewModelIsAddCardViewRAddBankStep1HintViewGoneViewVisible = viewModelIsAddCard ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    // read R.string.txt_addBankCard | R.string.txt_updateBankCard
                    viewModelIsAddCardViewRAddBankStep1HintViewRString = viewModelIsAddCard ? (R.string.txt_addBankCard) : (R.string.txt_updateBankCard);
                    // read android.view.View.VISIBLE | android.view.View.GONE
                    viewModelIsAddCardViewVisibleViewGone = viewModelIsAddCard ? (android.view.View.VISIBLE) : (android.view.View.GONE);

                    // String ids are resolved through the root view's context; with no bank card
                    // the submit text comes from txt_next and the title from txt_addBankCard,
                    // otherwise from txt_sureSubmit and txt_updateBankCard.
                    viewModelIsAddCardSubmitText = getRoot().getContext().getString(viewModelIsAddCardViewRAddBankStep1SubmitButtonViewRString);
                    viewModelIsAddCardTitleText = getRoot().getContext().getString(viewModelIsAddCardViewRAddBankStep1HintViewRString);
            }
            // 0x46 is the next command, model and full-rebind bits.
            if ((dirtyFlags & 0x46L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNextCommand()
                        viewModelNextCommand = viewModel.getNextCommand();
                    }

                    updateRegistration(1, viewModelNextCommand);


            }
            // 0x4c adds property bit 0x8 so only the phoneEdit text is refreshed when that
            // property alone changes.
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCardNumber()
                        viewModelCardNumber = viewModel.getCardNumber();
                    }


            }
            // 0x64 adds property bit 0x20 for cardHolderEdit's text.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBankInfo()
                        viewModelBankInfo = viewModel.getBankInfo();
                    }
            }
            // 0x54 adds property bit 0x10 for cardNoEdit's text.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBankName()
                        viewModelBankName = viewModel.getBankName();
                    }
            }
        }

        // Add mode (no bank card, or no model) hides hintText and divider2, shows optionLayout and
        // divider1 and enables cardNoEdit and phoneEdit; update mode does the opposite, so the two
        // visibility values are always inverses.
        if ((dirtyFlags & 0x44L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelIsAddCardTitleText);
            this.hintText.setVisibility(viewModelIsAddCardViewRAddBankStep1HintViewGoneViewVisible);
            TextViewBindingAdapter.setText(this.submitButton, viewModelIsAddCardSubmitText);
            this.optionLayout.setVisibility(viewModelIsAddCardViewVisibleViewGone);
            // Sets the selected bank's text whenever the mode is recomputed.
            TextViewBindingAdapter.setText(this.descText, viewModelSelectedBank);
            this.divider1.setVisibility(viewModelIsAddCardViewVisibleViewGone);
            this.divider2.setVisibility(viewModelIsAddCardViewRAddBankStep1HintViewGoneViewVisible);
            this.cardNoEdit.setEnabled(viewModelIsAddCard);
            this.phoneEdit.setEnabled(viewModelIsAddCard);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // The submit button is bound to the next command and receives it whenever its slot,
            // the model or a full rebind is dirty.
            BindingAdapters.bindCommand(this.submitButton, viewModelNextCommand);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The image view is bound to the choose-bank command.
            BindingAdapters.bindCommand(this.imageView, viewModelChooseBankCommand);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // cardNoEdit's text comes from getBankName, matching the setter its listener writes
            // to.
            TextViewBindingAdapter.setText(this.cardNoEdit, viewModelBankName);
        }
        // Watchers are installed only on a full rebind; setViewModel does not reinstall them
        // because each listener reads the current model when it fires.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.cardNoEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged) null, cardNoListener);
            TextViewBindingAdapter.setTextWatcher(this.cardHolderEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged) null, cardHolderListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged) null, phoneListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // cardHolderEdit's text comes from getBankInfo, refreshed on mask 0x64.
            TextViewBindingAdapter.setText(this.cardHolderEdit, viewModelBankInfo);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // phoneEdit's text comes from getCardNumber, refreshed on mask 0x4c.
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelCardNumber);
        }
    }

    /**
     * Uses the default binding component.
     */
    public static FragmentAddBankStep1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddBankStep1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_bank_step1, root, attachToRoot, bindingComponent);
    }

    public static FragmentAddBankStep1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddBankStep1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_add_bank_step1, null, false), bindingComponent);
    }

    public static FragmentAddBankStep1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException naming the found tag when the view was not inflated from this
     * layout.
     */
    public static FragmentAddBankStep1Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_add_bank_step1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddBankStep1Binding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
