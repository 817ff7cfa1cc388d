/*
 * Binds the login-by-code layout to a LoginActivityViewModel in both directions. executeBindings
 * pushes phoneNum, validCode, txtGetValidCode and three Selectable commands onto the views, and
 * two InverseBindingListener fields copy the phone and code text back into the view model's
 * ObservableFields. Observed objects report through onFieldChange, which turns each slot and field
 * id into a bit of mDirtyFlags; setViewModel and invalidateAll set bits the same way and request a
 * rebind. executeBindings then takes and clears those bits under the object's lock and refreshes
 * only the views whose masks they hit. Instances come from the static inflate and bind factories,
 * which require the layout's root tag.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrero.groupbuy.R;

public class FragmentLoginByValidCodeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only tvLabelPhone is found through this id table, in slot 6 of the bindings array; the other
     * six views are located by mapBindings without an id entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvLabelPhone, 6);
    }
    // views
    public final android.widget.Button loginButton;
    private final android.widget.LinearLayout layoutPhone;
    private final com.selrero.groupbuy.ui.controls.ClearEditText etPhone;
    private final android.widget.EditText etValidCode;
    private final android.widget.Button switchToPasswordLoginButton;
    /**
     * No binding expression reads or writes tvLabelPhone; it is kept so callers can reach the
     * view.
     */
    public final android.widget.TextView tvLabelPhone;
    public final android.widget.TextView tvGetValidCode;
    // variables
    private com.selrero.groupbuy.model.viewModel.LoginActivityViewModel viewModel;
    // listeners
    private android.databinding.InverseBindingListener phoneNumAttrChanged = new android.databinding.InverseBindingListener() {
        // Called by the text watcher that a full rebind installs on etPhone. It reads the current
        // text and stores it in viewModel.phoneNum. If viewModel or its phoneNum field is null,
        // the typed text stays in the view but is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNum.get()
            //         is viewModel.phoneNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrero.groupbuy.model.viewModel.LoginActivityViewModel viewModel = null;
            // viewModel.phoneNum
            android.databinding.ObservableField<java.lang.String> viewModelPhoneNum = null;
            // viewModel.phoneNum != null
            boolean viewModelPhoneNumJavaLangObjectNull = false;
            // viewModel
            viewModel = FragmentLoginByValidCodeBinding.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.phoneNum
                viewModelPhoneNum = viewModel.phoneNum;
                // viewModel.phoneNum != null
                viewModelPhoneNumJavaLangObjectNull = (viewModelPhoneNum) != (null);
                if (viewModelPhoneNumJavaLangObjectNull) {


                    // Once executeBindings has registered phoneNum in slot 4, this set comes back
                    // through onChangeViewModelPhoneNum. That marks 0x10, so the login button, the
                    // code link and the phone field are recomputed.
                    viewModelPhoneNum.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener validCodeAttrChanged = new android.databinding.InverseBindingListener() {
        // Mirrors phoneNumAttrChanged for etValidCode: it copies the text into viewModel.validCode
        // and is skipped when viewModel or validCode is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.validCode.get()
            //         is viewModel.validCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etValidCode);
            // viewModel.validCode
            android.databinding.ObservableField<java.lang.String> viewModelValidCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrero.groupbuy.model.viewModel.LoginActivityViewModel viewModel = null;
            // viewModel.validCode != null
            boolean viewModelValidCodeJavaLangObjectNull = false;
            // viewModel
            viewModel = FragmentLoginByValidCodeBinding.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.validCode
                viewModelValidCode = viewModel.validCode;
                // viewModel.validCode != null
                viewModelValidCodeJavaLangObjectNull = (viewModelValidCode) != (null);
                if (viewModelValidCodeJavaLangObjectNull) {


                    // The change returns through slot 0 as bit 0x1, which feeds only the login
                    // button's enabled state and etValidCode's text.
                    viewModelValidCode.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };

    /**
     * The value 6 is the number of observed slots, matching localFieldIds 0 to 5 in onFieldChange.
     * The value 7 sizes the bindings array so that index 6 can hold tvLabelPhone from
     * sViewsWithIds.
     */
    public FragmentLoginByValidCodeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.loginButton = (android.widget.Button) bindings[4];
        // Each located view has its tag cleared once it is picked up; tvLabelPhone, found by id,
        // keeps its tag.
        this.loginButton.setTag(null);
        this.layoutPhone = (android.widget.LinearLayout) bindings[0];
        this.layoutPhone.setTag(null);
        this.etPhone = (com.selrero.groupbuy.ui.controls.ClearEditText) bindings[1];
        this.etPhone.setTag(null);
        this.etValidCode = (android.widget.EditText) bindings[3];
        this.etValidCode.setTag(null);
        this.switchToPasswordLoginButton = (android.widget.Button) bindings[5];
        this.switchToPasswordLoginButton.setTag(null);
        this.tvLabelPhone = (android.widget.TextView) bindings[6];
        this.tvGetValidCode = (android.widget.TextView) bindings[2];
        this.tvGetValidCode.setTag(null);
        // setRootTag links root to this binding. invalidateAll then replaces the all-ones initial
        // value of mDirtyFlags with 0x200 and schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is needed: every view-update mask in executeBindings
                // includes 0x200, so each view is refreshed and the text watchers are attached.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any change sets a bit until executeBindings clears them
            // all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
        // 155 is the only variable id accepted, and it routes to setViewModel. Any other id
        // returns false so the caller knows the value was not taken, and a value of another type
        // fails the cast.
        case 155 :
            setViewModel((com.selrero.groupbuy.model.viewModel.LoginActivityViewModel) variable);
            break;
        default:
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.selrero.groupbuy.model.viewModel.LoginActivityViewModel viewModel) {
        // Slot 5 watches the view model itself so its property changes reach onChangeViewModel;
        // re-registering also drops the listener on the previous view model.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 appears in every read mask except the text-watcher one, so a new view model, or
            // null, re-reads all bound values.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public com.selrero.groupbuy.model.viewModel.LoginActivityViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 validCode, 1
        // SwitchToPasswdLoginCommand, 2 LoginByValidCodeCommand, 3 GetValidCodeCommand, 4 phoneNum
        // and 5 viewModel. A true result means a bit was set, and the base class then schedules a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValidCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSwitchToPasswdLoginCommand((com.zenrofen.base.listener.Selectable) object, fieldId);
            case 2 :
                return onChangeViewModelLoginByValidCodeCommand((com.zenrofen.base.listener.Selectable) object, fieldId);
            case 3 :
                return onChangeViewModelGetValidCodeCommand((com.zenrofen.base.listener.Selectable) object, fieldId);
            case 4 :
                return onChangeViewModelPhoneNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.LoginActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValidCode(android.databinding.ObservableField<java.lang.String> ViewModelValidCode, int fieldId) {
        // fieldId 0 reports a change of the whole field object; any other id on validCode is
        // ignored and returns false.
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
    private boolean onChangeViewModelSwitchToPasswdLoginCommand(com.zenrofen.base.listener.Selectable ViewModelSwitchToPasswdLoginCommand, int fieldId) {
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
    private boolean onChangeViewModelLoginByValidCodeCommand(com.zenrofen.base.listener.Selectable ViewModelLoginByValidCodeCommand, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Field 117 marks 0x40, which is inside masks 0x264 and 0x2ec but not 0x224. So
            // etValidCode, tvGetValidCode's clickability and etPhone are updated, while the
            // command is not bound to loginButton again.
            case 117: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelGetValidCodeCommand(com.zenrofen.base.listener.Selectable ViewModelGetValidCodeCommand, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // Field 50 marks 0x80, which reaches the etPhone and tvGetValidCode enabled states
            // through 0x2ec and 0x2b8. It does not reach the command binding under 0x228.
            case 50: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNum(android.databinding.ObservableField<java.lang.String> ViewModelPhoneNum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.LoginActivityViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // Field 150 marks 0x100, which appears only in mask 0x320, so only tvGetValidCode's
            // text is refreshed.
            case 150: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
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
            // The bits are copied and cleared under the lock, so a change arriving while views are
            // written sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String txtGetValidCode = null;
        boolean viewModelLoginByValidCodeCommandNotRunning = false;
        // The view model is read once into this local. When it is null, every input keeps its
        // default of null, false or 0.
        com.selrero.groupbuy.model.viewModel.LoginActivityViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelValidCode = null;
        com.zenrofen.base.listener.Selectable viewModelSwitchToPasswdLoginCommand = null;
        java.lang.String viewModelValidCodeJavaLangString = null;
        boolean viewModelValidCodeEmpty = false;
        boolean viewModelGetValidCodeCommandEnabled = false;
        com.zenrofen.base.listener.Selectable viewModelGetValidCodeCommand = null;
        boolean loginButtonEnabled = false;
        int viewModelPhoneNumJavaLangStringLengthInt11Int0 = 0;
        boolean viewModelLoginByValidCodeCommandRunning = false;
        android.databinding.ObservableField<java.lang.String> viewModelPhoneNum = null;
        com.zenrofen.base.listener.Selectable viewModelLoginByValidCodeCommand = null;
        java.lang.String viewModelPhoneNumJavaLangString1 = null;
        boolean viewModelGetValidCodeCommandEnabledFalse = false;
        boolean viewModelPhoneNumJavaLangStringLengthInt11java1Boolean = false;
        boolean viewModelPhoneNumLengthNot11 = false;
        boolean etPhoneEnabled = false;

        // 0x3ff covers flags 0 to 9. Derived bits exist only in the local copy and are never
        // stored in mDirtyFlags, so they cannot be set on entry.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.txtGetValidCode
                        txtGetValidCode = viewModel.getTxtGetValidCode();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.validCode
                        viewModelValidCode = viewModel.validCode;
                    }
                    // Re-registering slot 0 on the field just read means a replaced validCode
                    // object is observed instead of the old one; a null value clears the slot.
                    updateRegistration(0, viewModelValidCode);

                    if (viewModelValidCode != null) {
                        // read viewModel.validCode.get()
                        viewModelValidCodeJavaLangString = viewModelValidCode.get();
                    }
            }
            if ((dirtyFlags & 0x222L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.SwitchToPasswdLoginCommand
                        viewModelSwitchToPasswdLoginCommand = viewModel.SwitchToPasswdLoginCommand();
                    }
                    updateRegistration(1, viewModelSwitchToPasswdLoginCommand);
            }
            if ((dirtyFlags & 0x264L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.LoginByValidCodeCommand
                        viewModelLoginByValidCodeCommand = viewModel.LoginByValidCodeCommand;
                    }
                    updateRegistration(2, viewModelLoginByValidCodeCommand);

                    if (viewModelLoginByValidCodeCommand != null) {
                        // read viewModel.LoginByValidCodeCommand.running
                        viewModelLoginByValidCodeCommandRunning = viewModelLoginByValidCodeCommand.isEnabled();
                    }
                // read !(viewModel.LoginByValidCodeCommand.running)
                viewModelLoginByValidCodeCommandNotRunning = !viewModelLoginByValidCodeCommandRunning;
            }
            if ((dirtyFlags & 0x2ecL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.GetValidCodeCommand
                        viewModelGetValidCodeCommand = viewModel.GetValidCodeCommand();
                    }
                    updateRegistration(3, viewModelGetValidCodeCommand);

                    if (viewModelGetValidCodeCommand != null) {
                        // read viewModel.GetValidCodeCommand.enabled
                        viewModelGetValidCodeCommandEnabled = viewModelGetValidCodeCommand.isChecked();
                    }
                // isChecked() picks a derived bit: true adds 0x8000, which later re-reads
                // LoginByValidCodeCommand for etPhone's state; false adds 0x4000.
                if((dirtyFlags & 0x2ecL) != 0) {
                    if(viewModelGetValidCodeCommandEnabled) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // 0x2b9 is the union of 0x2b8 (code link) and 0x231 (login button), the two outputs
            // that need phoneNum's length.
            if ((dirtyFlags & 0x2b9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNum
                        viewModelPhoneNum = viewModel.phoneNum;
                    }
                    updateRegistration(4, viewModelPhoneNum);

                    if (viewModelPhoneNum != null) {
                        // read viewModel.phoneNum.get()
                        viewModelPhoneNumJavaLangString1 = viewModelPhoneNum.get();
                    }
                    // read viewModel.phoneNum.get() != null ? viewModel.phoneNum.get().length() : 0
                    if (viewModelPhoneNumJavaLangString1 != null) {
                        // A null phoneNum object or value leaves the length at 0, which counts as
                        // not 11.
                        viewModelPhoneNumJavaLangStringLengthInt11Int0 = viewModelPhoneNumJavaLangString1.length();
                    }
                if((dirtyFlags & 0x2b8L) != 0) {

                    // read viewModel.phoneNum.get().length() == 11 ? true : false
                    viewModelPhoneNumJavaLangStringLengthInt11java1Boolean = ((viewModelPhoneNumJavaLangStringLengthInt11Int0) == (11))? (true) : (false);
                    if((dirtyFlags & 0x2b8L) != 0) {
                        // Under 0x2b8, an 11-character phone sets 0x2000, which reads
                        // GetValidCodeCommand below; any other length, for example 10, sets
                        // 0x1000.
                        if(viewModelPhoneNumJavaLangStringLengthInt11java1Boolean) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                if((dirtyFlags & 0x231L) != 0) {

                    // read viewModel.phoneNum.get().length() != 11
                    viewModelPhoneNumLengthNot11 = viewModelPhoneNumJavaLangStringLengthInt11Int0 != 11;
                    if((dirtyFlags & 0x231L) != 0) {
                        // Under 0x231, a length other than 11 sets 0x800, and the login button
                        // stays disabled without the code being read. A length of exactly 11 sets
                        // 0x400, which reads validCode below.
                        if(viewModelPhoneNumLengthNot11) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.validCode
                    viewModelValidCode = viewModel.validCode;
                }
                updateRegistration(0, viewModelValidCode);

                if (viewModelValidCode != null) {
                    // read viewModel.validCode.get()
                    viewModelValidCodeJavaLangString = viewModelValidCode.get();
                }
                // read TextUtils.isEmpty(viewModel.validCode.get())
                viewModelValidCodeEmpty = android.text.TextUtils.isEmpty(viewModelValidCodeJavaLangString);
        }
        // When only phoneNum changed (bit 0x10), 0x2ec is clear and isChecked() was never read.
        // This read supplies it for tvGetValidCode, and the 0x2ec test below keeps 0x8000 unset.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.GetValidCodeCommand
                    viewModelGetValidCodeCommand = viewModel.GetValidCodeCommand();
                }
                updateRegistration(3, viewModelGetValidCodeCommand);

                if (viewModelGetValidCodeCommand != null) {
                    // read viewModel.GetValidCodeCommand.enabled
                    viewModelGetValidCodeCommandEnabled = viewModelGetValidCodeCommand.isChecked();
                }
                if((dirtyFlags & 0x2ecL) != 0) {
                    if(viewModelGetValidCodeCommandEnabled) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
        }
        if ((dirtyFlags & 0x231L) != 0) {

                // read viewModel.phoneNum.get().length() != 11 ? false : !TextUtils.isEmpty(viewModel.validCode.get())
                loginButtonEnabled = ((viewModelPhoneNumLengthNot11) ? (false) : (!viewModelValidCodeEmpty));
        }
        if ((dirtyFlags & 0x2b8L) != 0) {

                // read viewModel.phoneNum.get().length() == 11 ? viewModel.GetValidCodeCommand.enabled : false
                viewModelGetValidCodeCommandEnabledFalse = ((viewModelPhoneNumJavaLangStringLengthInt11java1Boolean) ? (viewModelGetValidCodeCommandEnabled) : (false));
        }
        if ((dirtyFlags & 0x8000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.LoginByValidCodeCommand
                    viewModelLoginByValidCodeCommand = viewModel.LoginByValidCodeCommand;
                }
                updateRegistration(2, viewModelLoginByValidCodeCommand);
                // read viewModel.LoginByValidCodeCommand != null ? !(viewModel.LoginByValidCodeCommand.running) : !running
                viewModelLoginByValidCodeCommandNotRunning = (viewModelLoginByValidCodeCommand != null) ? !viewModelLoginByValidCodeCommand.isEnabled() : !viewModelLoginByValidCodeCommandRunning;
        }
        if ((dirtyFlags & 0x2ecL) != 0) {
                // read viewModel.GetValidCodeCommand.enabled ? !(viewModel.LoginByValidCodeCommand.running) : false
                etPhoneEnabled = ((viewModelGetValidCodeCommandEnabled) ? (viewModelLoginByValidCodeCommandNotRunning) : (false));
        }

        // Views are written only after every value is computed, and each write has its own mask,
        // so unrelated changes leave a view untouched.
        if ((dirtyFlags & 0x231L) != 0) {

            this.loginButton.setEnabled(loginButtonEnabled);
        }
        if ((dirtyFlags & 0x224L) != 0) {

            // Re-run when the command object or the view model is replaced (0x224), not when the
            // command reports field 117.
            com.zenrofen.base.binding.BindingAdapters.bindCommand(this.loginButton, viewModelLoginByValidCodeCommand);
        }
        if ((dirtyFlags & 0x2ecL) != 0) {

            this.etPhone.setEnabled(etPhoneEnabled);
        }
        if ((dirtyFlags & 0x230L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneNumJavaLangString1);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The watchers are attached only on a full rebind. They route user edits into
            // phoneNumAttrChanged and validCodeAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.phoneNumAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etValidCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.validCodeAttrChanged);
        }
        if ((dirtyFlags & 0x264L) != 0) {

            // The code field and the code link's clickability both follow notRunning, so both are
            // locked while LoginByValidCodeCommand.isEnabled() is true.
            this.etValidCode.setEnabled(viewModelLoginByValidCodeCommandNotRunning);
            this.tvGetValidCode.setClickable(viewModelLoginByValidCodeCommandNotRunning);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etValidCode, viewModelValidCodeJavaLangString);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            com.zenrofen.base.binding.BindingAdapters.bindCommand(this.switchToPasswordLoginButton, viewModelSwitchToPasswdLoginCommand);
        }
        if ((dirtyFlags & 0x2b8L) != 0) {

            this.tvGetValidCode.setEnabled(viewModelGetValidCodeCommandEnabledFalse);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetValidCode, txtGetValidCode);
        }
        if ((dirtyFlags & 0x228L) != 0) {

            // Under 0x228, a field-50 change on GetValidCodeCommand updates enabled states only,
            // not this command binding.
            com.zenrofen.base.binding.BindingAdapters.bindCommand(this.tvGetValidCode, viewModelGetValidCodeCommand);
        }
    }

    public static FragmentLoginByValidCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a DataBindingComponent pass DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginByValidCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentLoginByValidCodeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login_by_valid_code, root, attachToRoot, bindingComponent);
    }

    public static FragmentLoginByValidCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginByValidCodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, and the result goes through
        // bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_login_by_valid_code, null, false), bindingComponent);
    }

    public static FragmentLoginByValidCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginByValidCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or with no tag,
        // throws a RuntimeException naming the tag found.
        if (!"layout/fragment_login_by_valid_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginByValidCodeBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.validCode
        flag 1 (0x2L): viewModel.SwitchToPasswdLoginCommand
        flag 2 (0x4L): viewModel.LoginByValidCodeCommand
        flag 3 (0x8L): viewModel.GetValidCodeCommand
        flag 4 (0x10L): viewModel.phoneNum
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.LoginByValidCodeCommand.running
        flag 7 (0x80L): viewModel.GetValidCodeCommand.enabled
        flag 8 (0x100L): viewModel.txtGetValidCode
        flag 9 (0x200L): all bindings
        flag 10 (0x400L): phone number length is 11, so the valid code is read for the login button
        flag 11 (0x800L): phone number length is not 11 for the login button
        flag 12 (0x1000L): phone number length is not 11 for tvGetValidCode
        flag 13 (0x2000L): phone number length is 11, so viewModel.GetValidCodeCommand.enabled is read
        flag 14 (0x4000L): viewModel.GetValidCodeCommand is not enabled
        flag 15 (0x8000L): viewModel.GetValidCodeCommand is enabled, so viewModel.LoginByValidCodeCommand is read
    */
}
