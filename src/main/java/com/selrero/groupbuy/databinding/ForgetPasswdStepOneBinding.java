/*
 * Binds a password-reset form to a ResetPasswordViewModel in both directions: four text fields,
 * two checkboxes that toggle password visibility, a submit button and a tappable next-step text.
 * Model notifications arrive through onFieldChange, which turns each property id into a bit in
 * mDirtyFlags. executeBindings then snapshots those bits and recomputes only the affected views,
 * reading the model's submit and resend commands through observable slots 0 and 1. User edits flow
 * back through six InverseBindingListener fields into the model's setters and are ignored while no
 * model is set. Until setViewModel is called, views receive null, false or zero defaults.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

/**
 * Three observable slots: 0 holds the submit command, 1 the resend command and 2 the view model.
 */
public class ForgetPasswdStepOneBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * labelPhone has an id but no binding expression, so mapBindings places it by id at slot 9
     * instead of by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvLabelPhone, 9);
    }
    // views
    private final android.widget.LinearLayout formLayout;
    /**
     * Shows and edits the model's phone; it is enabled only while the resend command is checked
     * and the submit command is disabled.
     */
    private final com.selrero.groupbuy.ui.controls.ClearEditText accountEdit;
    private final android.widget.EditText codeEdit;
    /**
     * checkBoxOne mirrors passwordVisible and is hidden while password is empty; checkBoxTwo does
     * the same for confirmPasswordVisible and confirmPassword.
     */
    private final android.widget.CheckBox checkBoxOne;
    private final android.widget.CheckBox checkBoxTwo;
    /**
     * Bound to the model's confirmPassword; its input type follows confirmPasswordVisible.
     */
    public final com.selrero.groupbuy.ui.controls.NoEmojiClearEditText passwordEdit;
    /**
     * Bound to the model's password; its input type follows passwordVisible.
     */
    private final com.selrero.groupbuy.ui.controls.NoEmojiClearEditText newPasswordEdit;
    /**
     * Enabled by formFilled and wired to the submit command.
     */
    private final android.widget.Button submitButton;
    public final android.widget.TextView labelPhone;
    /**
     * Shows buttonTxt and is wired to the resend command. It is enabled only for an 11-character
     * phone with the resend command checked.
     */
    public final android.widget.TextView nextStepView;
    // variables
    private com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel viewModel;
    // listeners
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        // Pushes passwordEdit's text into confirmPassword; the edit is dropped while no view model
        // is set.
        @Override
        public void onChange() {
            // Inverse of: viewModel.confirmPassword
            String viewModelConfirmPassword = TextViewBindingAdapter.getTextString(passwordEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel viewModel = ForgetPasswdStepOneBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setConfirmPassword(((java.lang.String) (viewModelConfirmPassword)));
            }
        }
    };
    private InverseBindingListener accountListener = new InverseBindingListener() {
        // Pushes accountEdit's text into the model's phone; the edit is dropped while no view
        // model is set.
        @Override
        public void onChange() {
            // Inverse of: viewModel.phone
            String viewModelPhone = TextViewBindingAdapter.getTextString(accountEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel viewModel = ForgetPasswdStepOneBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPhone(((java.lang.String) (viewModelPhone)));
            }
        }
    };
    private InverseBindingListener codeListener = new InverseBindingListener() {
        // Pushes codeEdit's text into the model's code; the edit is dropped while no view model is
        // set.
        @Override
        public void onChange() {
            // Inverse of: viewModel.code
            String viewModelCode = TextViewBindingAdapter.getTextString(codeEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel viewModel = ForgetPasswdStepOneBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setCode(((java.lang.String) (viewModelCode)));
            }
        }
    };
    private InverseBindingListener newPasswordListener = new InverseBindingListener() {
        // Pushes newPasswordEdit's text into the model's password; the edit is dropped while no
        // view model is set.
        @Override
        public void onChange() {
            // Inverse of: viewModel.password
            String viewModelPassword = TextViewBindingAdapter.getTextString(newPasswordEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel viewModel = ForgetPasswdStepOneBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPassword(((java.lang.String) (viewModelPassword)));
            }
        }
    };
    private InverseBindingListener checkOneListener = new InverseBindingListener() {
        // Copies checkBoxOne's checked state into passwordVisible; the model's notification then
        // comes back as bit 0x100 and switches newPasswordEdit's input type.
        @Override
        public void onChange() {
            // Inverse of: viewModel.passwordVisible
            boolean passwordVisible = checkBoxOne.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel viewModel = ForgetPasswdStepOneBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPasswordVisible(((boolean) (passwordVisible)));
            }
        }
    };
    private InverseBindingListener checkTwoListener = new InverseBindingListener() {
        // Copies checkBoxTwo's checked state into confirmPasswordVisible, which comes back as bit
        // 0x400 and switches passwordEdit's input type.
        @Override
        public void onChange() {
            // Inverse of: viewModel.confirmPasswordVisible
            boolean confirmPasswordVisible = checkBoxTwo.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel viewModel = ForgetPasswdStepOneBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setConfirmPasswordVisible(((boolean) (confirmPasswordVisible)));
            }
        }
    };
    /**
     * Pending-work bits: 0x1 and 0x2 are the submit and resend command objects, 0x4 the model, 0x8
     * submitCommand.enabled, 0x10 resendCommand.checked, 0x20 phone, 0x40 buttonTxt, 0x80 code,
     * 0x100 passwordVisible, 0x200 password, 0x400 confirmPasswordVisible, 0x800 confirmPassword,
     * 0x1000 formFilled and 0x2000 full rebind. Bits from 0x4000 up appear only on the local copy
     * in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ForgetPasswdStepOneBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // Ten view slots: nine tagged views plus labelPhone, taken from sViewsWithIds.
        final Object[] bindings = com.selrero.groupbuy.databinding.ForgetPasswdStepOneBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.passwordEdit = ((com.selrero.groupbuy.ui.controls.NoEmojiClearEditText) bindings[6]);
        this.passwordEdit.setTag(null);
        this.formLayout = ((android.widget.LinearLayout) bindings[0]);
        this.formLayout.setTag(null);
        this.accountEdit = ((com.selrero.groupbuy.ui.controls.ClearEditText) bindings[1]);
        this.accountEdit.setTag(null);
        this.codeEdit = ((android.widget.EditText) bindings[3]);
        this.codeEdit.setTag(null);
        this.newPasswordEdit = ((com.selrero.groupbuy.ui.controls.NoEmojiClearEditText) bindings[4]);
        this.newPasswordEdit.setTag(null);
        this.checkBoxOne = ((android.widget.CheckBox) bindings[5]);
        this.checkBoxOne.setTag(null);
        this.checkBoxTwo = ((android.widget.CheckBox) bindings[7]);
        this.checkBoxTwo.setTag(null);
        this.submitButton = ((android.widget.Button) bindings[8]);
        this.submitButton.setTag(null);
        // labelPhone was found by id rather than by a binding tag, so its tag is left as is.
        this.labelPhone = ((android.widget.TextView) bindings[9]);
        this.nextStepView = ((android.widget.TextView) bindings[2]);
        this.nextStepView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every view-writing mask in executeBindings, so this single bit
                // forces a complete refresh and attaches all listeners.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 155 selects the viewModel variable; any other id returns false.
            case 155 :
                setViewModel((com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * 找回密码viewmodel
     */
    public void setViewModel(com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel viewModel) {
        // Moves slot 2 to the new model, so only that model's notifications mark this binding
        // dirty.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask that reads the model, so all model-derived views refresh;
            // the listeners are not re-attached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    /**
     * 找回密码viewmodel
     */
    public com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 is the submit command, 1 the resend command
        // and 2 the model; any other slot triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledState((Selectable) object, fieldId);
            case 1 :
                return onChangeSecondState((Selectable) object, fieldId);
            case 2 :
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 is a whole-object change of the submit command, and 117 is its enabled property.
     */
    private boolean onChangeEnabledState(Selectable EnabledState, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // submitCommand.enabled
            case 117 : {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 0 is a whole-object change of the resend command, and 50 is its checked property.
     */
    private boolean onChangeSecondState(Selectable SecondState, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // resendCommand.checked
            case 50 : {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Maps each model property id to its own bit, so executeBindings can skip views that do not
     * depend on it; an unlisted id returns false and leaves the views as they are.
     */
    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // password
            case 97 : {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // confirmPassword
            case 98 : {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            // phone
            case 100 : {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // passwordVisible
            case 113 : {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // confirmPasswordVisible
            case 114 : {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // formFilled
            case 136 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // buttonTxt
            case 150 : {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // code
            case 151 : {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
            // Snapshot and clear happen under the lock; a change during this pass sets fresh bits
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Selectable viewModelSubmitCommand = null;
        int passwordEditInputType = 0;
        boolean viewModelResendCommandChecked = false;
        boolean nextStepEnabled = false;
        boolean viewModelConfirmPasswordVisible = false;
        int checkBoxTwoVisibility = 0;
        Selectable viewModelResendCommand = null;
        com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel viewModel = this.viewModel;
        boolean viewModelPasswordVisible = false;
        boolean viewModelSubmitCommandEnabled = false;
        java.lang.String viewModelPassword = null;
        java.lang.String viewModelConfirmPassword = null;
        int newPasswordEditInputType = 0;
        int checkBoxOneVisibility = 0;
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelButtonTxt = null;
        java.lang.String viewModelCode = null;
        boolean viewModelFormFilled = false;
        boolean phoneLengthCorrect = false;
        boolean inputsEnabled = false;
        boolean accountEditEnabled = false;
        // 0x3fff covers every bit that onFieldChange, setViewModel and invalidateAll can set.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Reads submitCommand.enabled and negates it into inputsEnabled, so the fields and the
            // next-step click work only while the command is disabled. With no model or command,
            // enabled stays false and the inputs stay enabled.
            if ((dirtyFlags & 0x200dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitCommand
                        viewModelSubmitCommand = viewModel.submitCommand;
                    }
                    // Registers the current submit command in slot 0, or clears the slot when it
                    // is null.
                    updateRegistration(0, viewModelSubmitCommand);


                    if (viewModelSubmitCommand != null) {
                        // read viewModel.submitCommand.enabled
                        viewModelSubmitCommandEnabled = viewModelSubmitCommand.isEnabled();
                    }


                    // read !viewModel.submitCommand.enabled
                    inputsEnabled = !viewModelSubmitCommandEnabled;
            }

            if ((dirtyFlags & 0x2044L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonTxt
                        viewModelButtonTxt = viewModel.getButtonTxt();
                    }
            }

            if ((dirtyFlags & 0x2084L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
            }

            // formFilled directly drives submitButton's enabled state.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formFilled
                        viewModelFormFilled = viewModel.isFormFilled();
                    }
            }


            // passwordVisible chooses between the two input types below for newPasswordEdit.
            if ((dirtyFlags & 0x2104L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordVisible
                        viewModelPasswordVisible = viewModel.isPasswordVisible();
                    }
                if((dirtyFlags & 0x2104L) != 0) {
                    if(viewModelPasswordVisible) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // 145: visible password text, 129: hidden password text
                    newPasswordEditInputType = ((viewModelPasswordVisible) ? (145) : (129));
            }

            // An empty or null confirmPassword hides checkBoxTwo with GONE; any text makes it
            // VISIBLE.
            if ((dirtyFlags & 0x2804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        viewModelConfirmPassword = viewModel.getConfirmPassword();
                    }


                    // read TextUtils.isEmpty(viewModel.confirmPassword)
                    boolean androidTextTextUtilsIsEmptyViewModelConfirmPassword = TextUtils.isEmpty(viewModelConfirmPassword);
                if((dirtyFlags & 0x2804L) != 0) {
                    if(androidTextTextUtilsIsEmptyViewModelConfirmPassword) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    checkBoxTwoVisibility = androidTextTextUtilsIsEmptyViewModelConfirmPassword ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x2404L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPasswordVisible
                        viewModelConfirmPasswordVisible = viewModel.isConfirmPasswordVisible();
                    }
                if((dirtyFlags & 0x2404L) != 0) {
                    if(viewModelConfirmPasswordVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // 145: visible password text, 129: hidden password text
                    passwordEditInputType = ((viewModelConfirmPasswordVisible) ? (145) : (129));
            }

            // Reads resendCommand.checked. Bit 0x800000 (checked) asks for the submit-command
            // re-read further down; 0x400000 does not.
            if ((dirtyFlags & 0x201fL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendCommand
                        viewModelResendCommand = viewModel.resendCommand;
                    }
                    updateRegistration(1, viewModelResendCommand);


                    if (viewModelResendCommand != null) {
                        // read viewModel.resendCommand.checked
                        viewModelResendCommandChecked = viewModelResendCommand.isChecked();
                    }
                if((dirtyFlags & 0x201fL) != 0) {
                    if(viewModelResendCommandChecked) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }

            // The phone must be exactly 11 characters long, and null counts as length 0. For
            // example, "1380013800" has 10 characters, so phoneLengthCorrect is false and bit
            // 0x100000 is set.
            if ((dirtyFlags & 0x2036L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }


                    // read viewModel.phone.length() == 11
                    phoneLengthCorrect = (((viewModelPhone) != null) ? ((viewModelPhone).length()) : (0)) == 11;
                if((dirtyFlags & 0x2036L) != 0) {
                    if(phoneLengthCorrect) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }

            // An empty or null password hides checkBoxOne; any text shows it.
            if ((dirtyFlags & 0x2204L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }


                    // read TextUtils.isEmpty(viewModel.password)
                    boolean androidTextTextUtilsIsEmptyViewModelPassword = TextUtils.isEmpty(viewModelPassword);
                if((dirtyFlags & 0x2204L) != 0) {
                    if(androidTextTextUtilsIsEmptyViewModelPassword) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    checkBoxOneVisibility = androidTextTextUtilsIsEmptyViewModelPassword ? View.GONE : View.VISIBLE;
            }
        }

        // Reached when the phone has 11 characters. That includes the case where only the phone
        // changed and the 0x201f block was skipped, so the checked state is read fresh here for
        // nextStepEnabled.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resendCommand
                    viewModelResendCommand = viewModel.resendCommand;
                }
                updateRegistration(1, viewModelResendCommand);


                if (viewModelResendCommand != null) {
                    // read viewModel.resendCommand.checked
                    viewModelResendCommandChecked = viewModelResendCommand.isChecked();
                }
            if((dirtyFlags & 0x201fL) != 0) {
                if(viewModelResendCommandChecked) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        // nextStepEnabled is true only for a correct phone length and a checked resend command.
        // For example, an 11-character phone with resend checked gives true, while a 10-character
        // phone gives false without consulting resend.
        if ((dirtyFlags & 0x2036L) != 0) {

                // read viewModel.phone.length() == 11 ? viewModel.resendCommand.checked : false
                nextStepEnabled = (phoneLengthCorrect) ? (viewModelResendCommandChecked) : (false);
        }
        // Only runs when resend is checked. It recomputes inputsEnabled even when the 0x200d block
        // did not run, for example when only resendCommand.checked (0x10) changed.
        if ((dirtyFlags & 0x800000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                }
                updateRegistration(0, viewModelSubmitCommand);


                // read !viewModel.submitCommand.enabled
                inputsEnabled = (viewModelSubmitCommand != null) ? (!viewModelSubmitCommand.isEnabled()) : (!viewModelSubmitCommandEnabled);
        }
        // accountEditEnabled is true only when resend is checked and submit is disabled. For
        // example, checked true with submit enabled true gives false, which locks the phone field.
        if ((dirtyFlags & 0x201fL) != 0) {

                // read viewModel.resendCommand.checked ? !viewModel.submitCommand.enabled : false
                accountEditEnabled = ((viewModelResendCommandChecked) ? (inputsEnabled) : (false));
        }

        // batch finished
        if ((dirtyFlags & 0x200dL) != 0) {

            // All four views follow inputsEnabled; nextStepView uses it for clickability, while
            // its enabled state comes from nextStepEnabled below.
            this.passwordEdit.setEnabled(inputsEnabled);
            this.codeEdit.setEnabled(inputsEnabled);
            this.newPasswordEdit.setEnabled(inputsEnabled);
            this.nextStepView.setClickable(inputsEnabled);
        }
        if ((dirtyFlags & 0x2404L) != 0) {

            // setInputType is applied only when the build SDK level is 3 or higher.
            if(getBuildSdkInt() >= 3) {
                this.passwordEdit.setInputType(passwordEditInputType);
            }
            // Keeps checkBoxTwo in step when the model itself changes confirmPasswordVisible.
            CompoundButtonBindingAdapter.setChecked(this.checkBoxTwo, viewModelConfirmPasswordVisible);
        }
        if ((dirtyFlags & 0x2804L) != 0) {

            TextViewBindingAdapter.setText(this.passwordEdit, viewModelConfirmPassword);
            this.checkBoxTwo.setVisibility(checkBoxTwoVisibility);
        }
        // Watchers and checkbox listeners are attached only on the full rebind that invalidateAll
        // requests; setViewModel alone does not attach them.
        if ((dirtyFlags & 0x2000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
            TextViewBindingAdapter.setTextWatcher(this.accountEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, accountListener);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeListener);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPasswordListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxOne, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkOneListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxTwo, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkTwoListener);
        }
        if ((dirtyFlags & 0x201fL) != 0) {

            this.accountEdit.setEnabled(accountEditEnabled);
        }
        // accountEdit shows the phone; its enabled state is decided separately by
        // accountEditEnabled.
        if ((dirtyFlags & 0x2024L) != 0) {

            TextViewBindingAdapter.setText(this.accountEdit, viewModelPhone);
        }
        if ((dirtyFlags & 0x2084L) != 0) {

            TextViewBindingAdapter.setText(this.codeEdit, viewModelCode);
        }
        if ((dirtyFlags & 0x2104L) != 0) {

            if(getBuildSdkInt() >= 3) {
                this.newPasswordEdit.setInputType(newPasswordEditInputType);
            }
            // Keeps checkBoxOne in step when the model itself changes passwordVisible.
            CompoundButtonBindingAdapter.setChecked(this.checkBoxOne, viewModelPasswordVisible);
        }
        if ((dirtyFlags & 0x2204L) != 0) {

            TextViewBindingAdapter.setText(this.newPasswordEdit, viewModelPassword);
            this.checkBoxOne.setVisibility(checkBoxOneVisibility);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.submitButton.setEnabled(viewModelFormFilled);
        }
        // Rebinds the submit command when the command object, the model or everything changed; a
        // change of enabled (0x8) alone does not rebind it.
        if ((dirtyFlags & 0x2005L) != 0) {

            BindingAdapters.bindCommand(this.submitButton, viewModelSubmitCommand);
        }
        if ((dirtyFlags & 0x2036L) != 0) {

            this.nextStepView.setEnabled(nextStepEnabled);
        }
        if ((dirtyFlags & 0x2044L) != 0) {

            TextViewBindingAdapter.setText(this.nextStepView, viewModelButtonTxt);
        }
        // Rebinds the resend command on bits 0x2, 0x4 or 0x2000; a change of checked alone does
        // not rebind it.
        if ((dirtyFlags & 0x2006L) != 0) {

            BindingAdapters.bindCommand(this.nextStepView, viewModelResendCommand);
        }
    }

    public static com.selrero.groupbuy.databinding.ForgetPasswdStepOneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and inflates the layout through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static com.selrero.groupbuy.databinding.ForgetPasswdStepOneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (com.selrero.groupbuy.databinding.ForgetPasswdStepOneBinding)DataBindingUtil.inflate(inflater, com.selrero.groupbuy.R.layout.fragment_forgetpasswd_stepone, root, attachToRoot, bindingComponent);
    }
    public static com.selrero.groupbuy.databinding.ForgetPasswdStepOneBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static com.selrero.groupbuy.databinding.ForgetPasswdStepOneBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root tag through bind.
        return bind(inflater.inflate(com.selrero.groupbuy.R.layout.fragment_forgetpasswd_stepone, null, false), bindingComponent);
    }
    public static com.selrero.groupbuy.databinding.ForgetPasswdStepOneBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static com.selrero.groupbuy.databinding.ForgetPasswdStepOneBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws.
        if (!"layout/fragment_forgetpasswd_stepone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.selrero.groupbuy.databinding.ForgetPasswdStepOneBinding(bindingComponent, view);
    }
}
