/*
 * Binds the registration screen's views to a RegisterViewModel in both directions. Observable
 * fields and commands on the view model are registered under local ids 0 to 10. When one of them
 * changes, onFieldChange sets a bit in mDirtyFlags and a rebind is scheduled. executeBindings then
 * takes and clears those bits and uses fixed masks to refresh only the widgets whose inputs
 * changed, so mDirtyFlags is the state shared by the change callbacks and the binding pass. In the
 * other direction, the InverseBindingListener fields copy text and checked states from the widgets
 * back into the view model; they are attached on the first full pass.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.RegisterViewModel;
import com.selrero.groupbuy.ui.controls.ClearEditText;
import com.selrero.groupbuy.ui.controls.NoEmojiClearEditText;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ActivityRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views found by resource id instead of by binding tag; tvLabelPhone gets slot 13 in the
     * array from mapBindings, which is why the constructor never clears its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvLabelPhone, 13);
    }

    private final LinearLayout llRoot;
    public final NoEmojiClearEditText etPassword;
    private final ClearEditText etPhone;
    private final CheckBox cbAgree;
    private final TextView tvAgreement;
    private final Button btnRegister;
    private final EditText etCode;
    private final NoEmojiClearEditText etConfirmPassword;
    private final CheckBox cbShowPassword;
    private final CheckBox cbShowConfirmPassword;
    private final ClearEditText etInviteCode;
    private final LinearLayout llSendCode;
    public final TextView tvLabelPhone;
    private RegisterViewModel mViewModel;
    public final TextView tvGetCode;
    /**
     * Pushes etPassword's text into viewModel.confirmPassword, and executeBindings writes
     * confirmPassword back into etPassword under mask 0x40220. mViewModel is copied to a local so
     * the null checks and the write use one reference. With no view model or a null field, the
     * edit is dropped.
     */
    private InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etPassword);
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.confirmPassword != null) {
                viewModel.confirmPassword.set(text);
            }
        }
    };
    /**
     * Copies etPhone's text into viewModel.phone; the value comes back into etPhone whenever the
     * phone bit 0x40, the view-model bit 0x200 or the full-rebind bit 0x40000 is set.
     */
    private InverseBindingListener phoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etPhone);
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.phone != null) {
                viewModel.phone.set(text);
            }
        }
    };
    /**
     * Sends the agree box state through setAgreed; the box is redrawn from isAgreed() when
     * property 8 (bit 0x10000) is flagged, so a view model that rejects the value can undo the
     * tick.
     */
    private InverseBindingListener agreeCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = cbAgree.isChecked();
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setAgreed(checked);
            }
        }
    };
    /**
     * Goes through setValidCode rather than a field, so only the view model itself needs a null
     * check; getValidCode is read back into etCode when property 151 (bit 0x4000) is flagged.
     */
    private InverseBindingListener codeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etCode);
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setValidCode(text);
            }
        }
    };
    /**
     * Writes etConfirmPassword's text into viewModel.password, which executeBindings draws back
     * into etConfirmPassword and also uses to show or hide cbShowPassword.
     */
    private InverseBindingListener confirmPasswordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etConfirmPassword);
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.password != null) {
                viewModel.password.set(text);
            }
        }
    };
    /**
     * Stores cbShowPassword's state in viewModel.sendEnabled, the value that executeBindings uses
     * for that box's checked state and for etConfirmPassword's input type.
     */
    private InverseBindingListener showPasswordCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = cbShowPassword.isChecked();
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.sendEnabled != null) {
                viewModel.sendEnabled.set(checked);
            }
        }
    };
    /**
     * Stores cbShowConfirmPassword's state in viewModel.loadingFlag, which executeBindings turns
     * into etPassword's input type and back into that box's checked state.
     */
    private InverseBindingListener showConfirmPasswordCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = cbShowConfirmPassword.isChecked();
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.loadingFlag != null) {
                viewModel.loadingFlag.set(checked);
            }
        }
    };
    /**
     * Sends etInviteCode's text through setInviteCode; getInviteCode is read back when property
     * 116 (bit 0x8000) is flagged.
     */
    private InverseBindingListener inviteCodeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etInviteCode);
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setInviteCode(text);
            }
        }
    };
    /**
     * Pending-update bits: 0x1 to 0x400 for local observable ids 0 to 10, 0x800 to 0x20000 for
     * particular property ids, and 0x40000 for a full rebind. It starts at -1, but the
     * constructor's invalidateAll replaces it with 0x40000 before any pass runs. Always read and
     * written under synchronized(this).
     */
    private long mDirtyFlags = -1;

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the number of local observable slots, matching registration ids 0 to 10 used by
        // executeBindings and setViewModel.
        super(bindingComponent, root, 11);
        // Collects 14 views into the array by binding-tag index plus sViewsWithIds; the
        // setTag(null) calls below then strip those binding tags from the views.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.etPassword = (NoEmojiClearEditText) bindings[6];
        this.etPassword.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.etPhone = (ClearEditText) bindings[1];
        this.etPhone.setTag(null);
        this.cbAgree = (CheckBox) bindings[10];
        this.cbAgree.setTag(null);
        this.tvAgreement = (TextView) bindings[11];
        this.tvAgreement.setTag(null);
        this.btnRegister = (Button) bindings[12];
        this.btnRegister.setTag(null);
        this.etCode = (EditText) bindings[3];
        this.etCode.setTag(null);
        this.etConfirmPassword = (NoEmojiClearEditText) bindings[4];
        this.etConfirmPassword.setTag(null);
        this.cbShowPassword = (CheckBox) bindings[5];
        this.cbShowPassword.setTag(null);
        this.cbShowConfirmPassword = (CheckBox) bindings[7];
        this.cbShowConfirmPassword.setTag(null);
        this.etInviteCode = (ClearEditText) bindings[8];
        this.etInviteCode.setTag(null);
        this.llSendCode = (LinearLayout) bindings[9];
        this.llSendCode.setTag(null);
        this.tvLabelPhone = (TextView) bindings[13];
        this.tvGetCode = (TextView) bindings[2];
        this.tvGetCode.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which also attaches every inverse listener; without it
        // the views would show nothing until a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40000 matches every mask in executeBindings, so the next pass refreshes every view
            // and re-attaches the listeners. Plain assignment is enough because a full pass covers
            // any bit that was pending.
            mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 155, telling the caller this binding has no such
        // variable.
        boolean variableSet = true;
        switch (variableId) {
            // viewModel variable
            case 155:
                setViewModel((RegisterViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RegisterViewModel viewModel) {
        // Registers the view model under local id 9 so its property notifications arrive in
        // onChangeViewModel.
        updateRegistration(9, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x200 appears in every mask except the listener-only 0x40000, so a new view model
            // makes the next pass re-read all of its fields and commands.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that variable 155 changed, before the rebind actually
        // happens.
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so slot 4 is sendEnabled, 6
        // is phone, 10 is password, and so on, whatever the handler names say. A true result makes
        // the base class schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((Selectable) object, fieldId);
            case 1:
                return onChangeViewModelPasswordVisible((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelButton((Selectable) object, fieldId);
            case 3:
                return onChangeViewModelSendState((Selectable) object, fieldId);
            case 4:
                return onChangeViewModelAgreed((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelCode((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelStatus((Selectable) object, fieldId);
            case 8:
                return onChangeViewModelSendEnabled((Selectable) object, fieldId);
            case 9:
                return onChangeViewModel((RegisterViewModel) object, fieldId);
            case 10:
                return onChangeViewModelInvite((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(Selectable ViewModelTitle, int fieldId) {
        // Field id 0 signals that the whole object changed; any other property id on this command
        // is ignored and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasswordVisible(ObservableField<Boolean> ViewModelPasswordVisible, int fieldId) {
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

    private boolean onChangeViewModelButton(Selectable ViewModelButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSendState(Selectable ViewModelSendState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // Property 117 of the submit command gets its own bit, 0x800, which belongs to the
            // input-enable mask 0x40a08 and the phone-enable mask 0x41a88 but not to the button
            // command mask 0x40204.
            case 117: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAgreed(ObservableField<Boolean> ViewModelAgreed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCode(ObservableField<String> ViewModelCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelStatus(Selectable ViewModelStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // Property 50 of the send-code command sets 0x1000, which is in the get-code mask
            // 0x412c0 and the phone-enable mask 0x41a88, so both enabled states are recomputed
            // without rebinding the command itself.
            case 50: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSendEnabled(Selectable ViewModelSendEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(RegisterViewModel ViewModel, int fieldId) {
        // Each view-model property id maps to its own bit so only the dependent view updates: 150
        // to validCodeText (0x2000), 151 to validCode (0x4000), 116 to inviteCode (0x8000), 8 to
        // agreed (0x10000), and 118 to formValid (0x20000). Id 0 sets 0x200, which refreshes
        // everything bound to the view model.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 116: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 150: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 151: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 8: {
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 118:
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelInvite(ObservableField<String> ViewModelInvite, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The initial values are the results used when the view model or a field is null: false,
        // null or 0. So with no view model, both password inputs get type 129, both toggles are
        // GONE and every enabled state is false.
        boolean viewModelAgreedGet = false;
        boolean viewModelLoadingFlagGet = false;
        String viewModelConfirmPasswordGet = null;
        String viewModelValidCode = null;
        RegisterViewModel viewModel = mViewModel;
        Selectable viewModelSendCodeCommand = null;
        String viewModelPasswordGet = null;
        Selectable viewModelSubmitCommand1 = null;
        String viewModelValidCodeText = null;
        Selectable viewModelSubmitCommand = null;
        String viewModelInviteCodeGet = null;
        Selectable viewModelAgreementCommand = null;
        Selectable viewModelAgreeToggleCommand = null;
        String viewModelPhoneGet = null;
        boolean viewModelSendEnabledGet = false;
        boolean viewModelFormValid = false;
        boolean viewModelStatusIsLoading = false;
        boolean viewModelStatusIsLoadingIsFalse = false;
        boolean viewModelSendCodeCommandStatus = false;
        long dirtyFlags = 0;
        int viewModelPasswordVisibility = 0;
        int viewModelConfirmPasswordVisibility = 0;
        int viewModelLoadingFlag145129 = 0;
        int viewModelSendEnabled145129 = 0;
        boolean viewModelPhoneLengthEquals11 = false;

        synchronized (this) {
            // Snapshot and clear under the lock; a change arriving while this pass runs sets fresh
            // bits and is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7ffff covers the 19 bits set from outside (0x1 to 0x40000); higher bits are set only
        // inside this method to record which branch a derived value took.
        if ((dirtyFlags & 0x7ffffL) != 0) {

            if ((dirtyFlags & 0x40201L) != 0) {
                if (viewModel != null) {
                    viewModelAgreementCommand = viewModel.getAgreementCommand();
                }
                // Registration is redone whenever the command is re-read, so if the view model
                // returns a different command object, slot 0 follows the new one.
                updateRegistration(0, viewModelAgreementCommand);
            }

            if ((dirtyFlags & 0x42200L) != 0) {
                if (viewModel != null) {
                    viewModelValidCodeText = viewModel.getValidCodeText();
                }
            }

            if ((dirtyFlags & 0x40202L) != 0) {
                ObservableField<Boolean> viewModelLoadingFlag = null;
                if (viewModel != null) {
                    viewModelLoadingFlag = viewModel.loadingFlag;
                }
                updateRegistration(1, viewModelLoadingFlag);

                // safeUnbox turns a null Boolean into false, so an unset loadingFlag gives input
                // type 129.
                viewModelLoadingFlagGet = DynamicUtil.safeUnbox(viewModelLoadingFlag != null ? viewModelLoadingFlag.get() : null);
                if ((dirtyFlags & 0x40202L) != 0) {
                    if (viewModelLoadingFlagGet) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                // 145: visible password text, 129: hidden password text
                viewModelLoadingFlag145129 = ((viewModelLoadingFlagGet) ? (145) : (129));
            }

            if ((dirtyFlags & 0x44200L) != 0) {
                if (viewModel != null) {
                    viewModelValidCode = viewModel.getValidCode();
                }
            }

            if ((dirtyFlags & 0x60200L) != 0) {
                if (viewModel != null) {
                    viewModelFormValid = viewModel.isFormValid();
                }
            }

            if ((dirtyFlags & 0x40204L) != 0) {
                if (viewModel != null) {
                    viewModelSubmitCommand = viewModel.getSubmitCommand();
                }
                updateRegistration(2, viewModelSubmitCommand);
            }

            // Reads getSubmitCommand() again but registers it under slot 3, whose handler also
            // reacts to property 117. The negation of its isEnabled() becomes the flag that
            // enables most inputs.
            if ((dirtyFlags & 0x40a08L) != 0) {
                if (viewModel != null) {
                    viewModelSubmitCommand1 = viewModel.getSubmitCommand();
                }
                updateRegistration(3, viewModelSubmitCommand1);

                if (viewModelSubmitCommand1 != null) {
                    viewModelStatusIsLoading = viewModelSubmitCommand1.isEnabled();
                }
                viewModelStatusIsLoadingIsFalse = !viewModelStatusIsLoading;
            }

            if ((dirtyFlags & 0x40210L) != 0) {
                ObservableField<Boolean> viewModelSendEnabledField = null;
                if (viewModel != null) {
                    viewModelSendEnabledField = viewModel.sendEnabled;
                }
                updateRegistration(4, viewModelSendEnabledField);

                viewModelSendEnabledGet = DynamicUtil.safeUnbox(viewModelSendEnabledField != null ? viewModelSendEnabledField.get() : null);
                if ((dirtyFlags & 0x40210L) != 0) {
                    if (viewModelSendEnabledGet) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }

                // 145: visible password text, 129: hidden password text
                viewModelSendEnabled145129 = ((viewModelSendEnabledGet) ? (145) : (129));
            }

            if ((dirtyFlags & 0x40220L) != 0) {
                ObservableField<String> viewModelConfirmPassword = null;
                if (viewModel != null) {
                    viewModelConfirmPassword = viewModel.confirmPassword;
                }
                updateRegistration(5, viewModelConfirmPassword);

                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                }
                // isEmpty is true for null or zero-length text, so cbShowConfirmPassword stays
                // GONE until confirmPassword holds at least one character.
                boolean viewModelConfirmPasswordIsEmpty = TextUtils.isEmpty(viewModelConfirmPasswordGet);
                if ((dirtyFlags & 0x40220L) != 0) {
                    if (viewModelConfirmPasswordIsEmpty) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }

                viewModelConfirmPasswordVisibility = ((viewModelConfirmPasswordIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }

            if ((dirtyFlags & 0x412c0L) != 0) {
                ObservableField<String> viewModelPhone = null;
                if (viewModel != null) {
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(6, viewModelPhone);

                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }

                // A null phone counts as length 0. For example, 11 characters set bit 0x400000,
                // while 10 characters set 0x200000 and leave the get-code view disabled.
                viewModelPhoneLengthEquals11 = ((viewModelPhoneGet) != null ? (viewModelPhoneGet).length() : 0) == 11;
                if ((dirtyFlags & 0x412c0L) != 0) {
                    if (viewModelPhoneLengthEquals11) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            }

            if ((dirtyFlags & 0x41a88L) != 0) {
                if (viewModel != null) {
                    viewModelSendCodeCommand = viewModel.getSendCodeCommand();
                }
                updateRegistration(7, viewModelSendCodeCommand);

                if (viewModelSendCodeCommand != null) {
                    // The send-code command's isChecked() feeds both the get-code enabled state
                    // and the phone enabled state below.
                    viewModelSendCodeCommandStatus = viewModelSendCodeCommand.isChecked();
                }
                if ((dirtyFlags & 0x41a88L) != 0) {
                    if (viewModelSendCodeCommandStatus) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            }

            if ((dirtyFlags & 0x40300L) != 0) {
                if (viewModel != null) {
                    viewModelAgreeToggleCommand = viewModel.getAgreeToggleCommand();
                }
                updateRegistration(8, viewModelAgreeToggleCommand);
            }

            if ((dirtyFlags & 0x48200L) != 0) {
                if (viewModel != null) {
                    viewModelInviteCodeGet = viewModel.getInviteCode();
                }
            }

            if ((dirtyFlags & 0x50200L) != 0) {
                if (viewModel != null) {
                    viewModelAgreedGet = viewModel.isAgreed();
                }
            }

            if ((dirtyFlags & 0x40600L) != 0) {
                ObservableField<String> viewModelPassword = null;
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(10, viewModelPassword);

                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
                boolean viewModelPasswordIsEmpty = TextUtils.isEmpty(viewModelPasswordGet);
                if ((dirtyFlags & 0x40600L) != 0) {
                    if (viewModelPasswordIsEmpty) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }

                viewModelPasswordVisibility = ((viewModelPasswordIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Covers a change to phone alone: dirty 0x40 matches 0x412c0 but not 0x41a88, so the block
        // above never read the send-code command. With 11 characters, it is read here so the
        // get-code value below has a real status. The inner 0x41a88 test is still false in that
        // case, so 0x4000000 stays clear.
        if ((dirtyFlags & 0x400000L) != 0) {

            if (viewModel != null) {
                viewModelSendCodeCommand = viewModel.getSendCodeCommand();
            }
            updateRegistration(7, viewModelSendCodeCommand);

            if (viewModelSendCodeCommand != null) {
                viewModelSendCodeCommandStatus = viewModelSendCodeCommand.isChecked();
            }
            if ((dirtyFlags & 0x41a88L) != 0) {
                if (viewModelSendCodeCommandStatus) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }

        // get-code button: phone has 11 digits and the send command is checked (no countdown running)
        boolean viewModelPhoneLengthEquals11ViewModelSendCodeCommandIsEnabled = ((dirtyFlags & 0x412c0L) != 0)
                ? ((viewModelPhoneLengthEquals11) ? (viewModelSendCodeCommandStatus) : (false)) : false;

        // 0x4000000 is set only when the send command is checked. The submit loading state is
        // fetched here because the phone field's enabled value needs it only in that case.
        if ((dirtyFlags & 0x4000000L) != 0) {

            if (viewModel != null) {
                viewModelSubmitCommand1 = viewModel.getSubmitCommand();
            }
            updateRegistration(3, viewModelSubmitCommand1);

            if (viewModelSubmitCommand1 != null) {
                viewModelStatusIsLoading = viewModelSubmitCommand1.isEnabled();
            }
            viewModelStatusIsLoadingIsFalse = !viewModelStatusIsLoading;
        }

        // phone input: send command checked and no submit in progress
        boolean viewModelSendCodeCommandIsEnabledViewModelStatusIsLoadingIsFalse = ((dirtyFlags & 0x41a88L) != 0)
                ? ((viewModelSendCodeCommandStatus) ? (viewModelStatusIsLoadingIsFalse) : (false)) : false;

        // Every input except etPhone, plus the send-code row and the get-code view, follows the
        // negated submit isEnabled(); etPhone gets its own combined value under 0x41a88.
        if ((dirtyFlags & 0x40a08L) != 0) {

            this.etPassword.setEnabled(viewModelStatusIsLoadingIsFalse);
            this.cbAgree.setEnabled(viewModelStatusIsLoadingIsFalse);
            this.etCode.setEnabled(viewModelStatusIsLoadingIsFalse);
            this.etConfirmPassword.setEnabled(viewModelStatusIsLoadingIsFalse);
            this.etInviteCode.setEnabled(viewModelStatusIsLoadingIsFalse);
            this.llSendCode.setClickable(viewModelStatusIsLoadingIsFalse);
            this.tvGetCode.setClickable(viewModelStatusIsLoadingIsFalse);
        }
        if ((dirtyFlags & 0x40202L) != 0) {

            // setInputType is applied only on API level 3 or later; below that the input type
            // keeps its layout value.
            if (getBuildSdkInt() >= 3) {
                this.etPassword.setInputType(viewModelLoadingFlag145129);
            }
            CompoundButtonBindingAdapter.setChecked(this.cbShowConfirmPassword, viewModelLoadingFlagGet);
        }
        if ((dirtyFlags & 0x40220L) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, viewModelConfirmPasswordGet);
            this.cbShowConfirmPassword.setVisibility(viewModelConfirmPasswordVisibility);
        }
        // Listeners are attached only on a full rebind; later edits flow through them into the
        // view model and return through the masks above.
        if ((dirtyFlags & 0x40000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneTextListener);
            CompoundButtonBindingAdapter.setListeners(this.cbAgree, (CompoundButton.OnCheckedChangeListener)null, agreeCheckedListener);
            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordTextListener);
            CompoundButtonBindingAdapter.setListeners(this.cbShowPassword, (CompoundButton.OnCheckedChangeListener)null, showPasswordCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.cbShowConfirmPassword, (CompoundButton.OnCheckedChangeListener)null, showConfirmPasswordCheckedListener);
            TextViewBindingAdapter.setTextWatcher(this.etInviteCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inviteCodeTextListener);
        }
        if ((dirtyFlags & 0x41a88L) != 0) {

            // For example, with send-code checked and submit isEnabled() false, the phone field is
            // editable; with send-code unchecked it is disabled whatever the submit state.
            this.etPhone.setEnabled(viewModelSendCodeCommandIsEnabledViewModelStatusIsLoadingIsFalse);
        }
        if ((dirtyFlags & 0x40240L) != 0) {

            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x50200L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbAgree, viewModelAgreedGet);
        }
        if ((dirtyFlags & 0x40201L) != 0) {

            BindingAdapters.bindCommand(this.tvAgreement, viewModelAgreementCommand);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            // formValid is re-read only for a new view model, a full rebind or property 118, so
            // validity depends on the view model announcing that property.
            this.btnRegister.setEnabled(viewModelFormValid);
        }
        if ((dirtyFlags & 0x40204L) != 0) {

            BindingAdapters.bindCommand(this.btnRegister, viewModelSubmitCommand);
        }
        if ((dirtyFlags & 0x44200L) != 0) {

            TextViewBindingAdapter.setText(this.etCode, viewModelValidCode);
        }
        if ((dirtyFlags & 0x40210L) != 0) {

            if (getBuildSdkInt() >= 3) {
                this.etConfirmPassword.setInputType(viewModelSendEnabled145129);
            }
            // cbShowPassword's checked state and etConfirmPassword's input type both come from
            // sendEnabled, which is the field its own listener writes.
            CompoundButtonBindingAdapter.setChecked(this.cbShowPassword, viewModelSendEnabledGet);
        }
        if ((dirtyFlags & 0x40600L) != 0) {

            TextViewBindingAdapter.setText(this.etConfirmPassword, viewModelPasswordGet);
            this.cbShowPassword.setVisibility(viewModelPasswordVisibility);
        }
        if ((dirtyFlags & 0x48200L) != 0) {

            TextViewBindingAdapter.setText(this.etInviteCode, viewModelInviteCodeGet);
        }
        if ((dirtyFlags & 0x40300L) != 0) {

            BindingAdapters.bindCommand(this.llSendCode, viewModelAgreeToggleCommand);
        }
        if ((dirtyFlags & 0x412c0L) != 0) {

            this.tvGetCode.setEnabled(viewModelPhoneLengthEquals11ViewModelSendCodeCommandIsEnabled);
        }
        if ((dirtyFlags & 0x42200L) != 0) {

            TextViewBindingAdapter.setText(this.tvGetCode, viewModelValidCodeText);
        }
        if ((dirtyFlags & 0x40280L) != 0) {

            // Rebinds the get-code click command when slot 7 or the view model changes; property
            // 50 alone (0x1000) does not rebind the command.
            BindingAdapters.bindCommand(this.tvGetCode, viewModelSendCodeCommand);
        }
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then binds the detached
        // root through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    public static ActivityRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the layout root carries this tag, so a view from another layout, or a child view,
        // is rejected before the constructor casts anything.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}
