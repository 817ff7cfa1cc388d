/*
 * Connects a verification-code step to a BankCardViewModel: it shows a formatted phone number, a
 * send-code control and an input field whose text is written back through setValidCode. The submit
 * and send-code commands and the model are observed through three slots, and their notifications
 * set bits in mDirtyFlags that select which getters executeBindings re-reads. The send-code
 * control is enabled only when the phone number has exactly 11 characters and the send-code
 * command reports itself enabled, while the submit command's checked state locks the input and the
 * send-code control. A model must be set through setViewModel or setVariable, and instances come
 * from the static inflate and bind methods.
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
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.viewModel.BankCardViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class FragmentAddBankStep2Binding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 and 6 capture views that carry no binding expressions, so labelOne and
        // tvLabelValidCode keep their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv01, 5);
        sViewsWithIds.put(R.id.tvLabelValidCode, 6);
    }
    // views
    public final TextView labelOne;
    public final TextView tvLabelValidCode;
    private final LinearLayout rootLayout;
    private final EditText inputEdit;
    private final Button submitButton;
    public final TextView sendCodeText;
    public final TextView validCodeHint;
    // variables
    private BankCardViewModel viewModel;
    // listeners
    private InverseBindingListener phoneListener = new InverseBindingListener(){
        // Reads inputEdit's current text and passes it to setValidCode, using whatever model is
        // set at that moment.
        @Override
        public void onChange() {
            // inputEdit text changed, write it back to the view model
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentAddBankStep2Binding.this.inputEdit);
            // localize variables for thread safety
            // viewModel
            BankCardViewModel viewModel = FragmentAddBankStep2Binding.this.viewModel;
            // viewModel null
            boolean viewModelJavaLangObjectNull = false;

            // With no model the typed code stays only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setValidCode(callbackArg_0);
            }
        }
    };

    public FragmentAddBankStep2Binding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots, 0 to 2, and seven captured views at indices 0 to 6.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputEdit = (EditText) bindings[2];
        this.inputEdit.setTag(null);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        this.labelOne = (TextView) bindings[5];
        this.validCodeHint = (TextView) bindings[1];
        this.validCodeHint.setTag(null);
        this.tvLabelValidCode = (TextView) bindings[6];
        this.sendCodeText = (TextView) bindings[3];
        this.sendCodeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x80 is in every mask, so the next pass re-reads everything and reinstalls the text
     * watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any change is waiting for a pass.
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
     * Slot 2 routes the model's notifications to onChangeViewModel, and bit 0x4 is in every read
     * mask, so the whole step refreshes for the new model.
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
     * Slot 0 holds the submit command, slot 1 the send-code command and slot 2 the model; any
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
     * Field id 117 sets 0x8, which is in mask 0x8d but not 0x85, so it recomputes the locked state
     * without rebinding the submit command.
     */
    private boolean onChangeFirstObservable(Selectable FirstObservable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 117 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Field id 50 sets 0x10, which is in mask 0x96 only, so it recomputes the send-code enabled
     * state without rebinding that command.
     */
    private boolean onChangeSecondObservable(Selectable SecondObservable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            case 50 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Field id 151 sets 0x20 to refresh the input text; 150 sets 0x40 to refresh the send-code
     * label.
     */
    private boolean onChangeViewModel(BankCardViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            case 151 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            case 150 :
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x80 come from the snapshot; 0x100 and 0x200 are added only to the local copy
     * while it runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getValidCode()
        String viewModelValidCode = null;
        // viewModel.getSubmitBindCommand() == null || !viewModel.getSubmitBindCommand().isBusy()
        boolean closeB = false;
        // viewModel.getSendCodeCommand()
        Selectable viewModelSendCodeCommand = null;
        // viewModel.getSubmitBindCommand()
        Selectable viewModelSubmitCommand = null;
        // FormatUtils.formatPhone(viewModel.getPhone())
        String FormatUtilsFormatPhoneViewModelPhone = null;
        // viewModel
        BankCardViewModel viewModel = this.viewModel;
        // viewModel.getPhone().length() == 11
        boolean viewModelPhoneLengthEquals11 = false;
        // viewModel.getPhone()
        String viewModelPhone = null;
        // (viewModel.getPhone().length() == 11) ? viewModel.getSendCodeCommand().isEnabled() : false
        boolean CloseBBankNo = false;
        // viewModel.getSendCodeText()
        String viewModelSendCodeText = null;
        // viewModel.getSendCodeCommand().isEnabled()
        boolean bankNo = false;

        // 0xff covers every stored bit, so an empty snapshot reads nothing.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc4 is the send-code label property, model and full-rebind bits.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSendCodeText()
                        viewModelSendCodeText = viewModel.getSendCodeText();
                    }
            }
            // 0xa4 is the valid-code property, model and full-rebind bits.
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getValidCode()
                        viewModelValidCode = viewModel.getValidCode();
                    }
            }
            // closeB is true when there is no submit command, else the negation of isChecked; for
            // example a checked command gives false, disabling inputEdit and making sendCodeText
            // unclickable.
            if ((dirtyFlags & 0x8dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSubmitBindCommand()
                        viewModelSubmitCommand = viewModel.getSubmitBindCommand();
                    }

                    updateRegistration(0, viewModelSubmitCommand);


                    // read !viewModel.getSubmitBindCommand().isBusy()
                    closeB = (viewModelSubmitCommand) != (null) ? !viewModelSubmitCommand.isChecked() : true;
            }
            // 0x86 is the send-code command slot, model and full-rebind bits.
            if ((dirtyFlags & 0x86L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSendCodeCommand()
                        viewModelSendCodeCommand = viewModel.getSendCodeCommand();
                    }

                    updateRegistration(1, viewModelSendCodeCommand);
            }
            // The phone is re-read on 0x96, which also includes command-slot and property-50
            // changes, because its length decides whether the command's enabled state matters.
            if ((dirtyFlags & 0x96L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPhone()
                        viewModelPhone = viewModel.getPhone();
                    }


                    // read viewModel.getPhone().length() == 11
                    viewModelPhoneLengthEquals11 = ((viewModelPhone) != (null) ? viewModelPhone.length() : 0) == (11);
                // For example a 10-character phone adds 0x100 and skips the command read below,
                // while an 11-character phone adds 0x200; a null phone counts as length 0.
                if((dirtyFlags & 0x96L) != 0) {
                    if(viewModelPhoneLengthEquals11) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // 0x84 is a subset of 0x96, so whenever it is set the phone has already been read
                // in this block.
                if ((dirtyFlags & 0x84L) != 0) {

                        // read FormatUtils.formatPhone(viewModel.getPhone())
                        FormatUtilsFormatPhoneViewModelPhone = FormatUtils.formatPhone(viewModelPhone);
                }
            }
        }
        // The command is read here again because 0x96 can be set without 0x86, for example by
        // property 50 alone (0x10), leaving the earlier read skipped.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSendCodeCommand()
                    viewModelSendCodeCommand = viewModel.getSendCodeCommand();
                }

                updateRegistration(1, viewModelSendCodeCommand);

                if (viewModelSendCodeCommand != null) {
                    // read viewModel.getSendCodeCommand().isEnabled()
                    bankNo = viewModelSendCodeCommand.isEnabled();
                }
        }
        // For example an 11-character phone with an enabled command gives true; any other length
        // gives false without consulting the command.
        if ((dirtyFlags & 0x96L) != 0) {

                // read (viewModel.getPhone().length() == 11) ? viewModel.getSendCodeCommand().isEnabled() : false
                CloseBBankNo = (viewModelPhoneLengthEquals11) ? (bankNo) : (false);
        }

        // Both controls share closeB, so a checked submit command locks the input and the
        // send-code control together.
        if ((dirtyFlags & 0x8dL) != 0) {

            this.inputEdit.setEnabled(closeB);
            this.sendCodeText.setClickable(closeB);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // Pushes the model's valid code into the input on mask 0xa4.
            TextViewBindingAdapter.setText(this.inputEdit, viewModelValidCode);
        }
        // The watcher is installed only on a full rebind and reads the current model when it
        // fires.
        if ((dirtyFlags & 0x80L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged) null, phoneListener);
        }
        // 0x85 omits property bit 0x8, so the command is rebound only when its slot, the model or
        // a full rebind is dirty.
        if ((dirtyFlags & 0x85L) != 0) {

            BindingAdapters.bindCommand(this.submitButton, viewModelSubmitCommand);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Shows the formatted phone only on a model or full change.
            TextViewBindingAdapter.setText(this.validCodeHint, FormatUtilsFormatPhoneViewModelPhone);
        }
        if ((dirtyFlags & 0x96L) != 0) {

            // Applies the 11-character and enabled-command result to the send-code control.
            this.sendCodeText.setEnabled(CloseBBankNo);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.sendCodeText, viewModelSendCodeText);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            // Binds the send-code command to the same view whose label and enabled state are set
            // above.
            BindingAdapters.bindCommand(this.sendCodeText, viewModelSendCodeCommand);
        }
    }

    /**
     * Uses the default binding component.
     */
    public static FragmentAddBankStep2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddBankStep2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_bank_step2, root, attachToRoot, bindingComponent);
    }

    public static FragmentAddBankStep2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddBankStep2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_add_bank_step2, null, false), bindingComponent);
    }

    public static FragmentAddBankStep2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException naming the found tag when the view was not inflated from this
     * layout.
     */
    public static FragmentAddBankStep2Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_add_bank_step2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddBankStep2Binding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
