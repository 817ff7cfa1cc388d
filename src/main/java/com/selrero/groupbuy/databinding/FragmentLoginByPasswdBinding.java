/*
 * Binds the password-login layout to a LoginActivityViewModel in both directions. The account
 * field, the password field and the show-password check box push user edits into the view model
 * through three InverseBindingListener fields. Changes in the view model, its observable fields or
 * its commands come back through onFieldChange and set bits in mDirtyFlags. executeBindings then
 * takes a snapshot of those bits and clears them. It recomputes only the values whose masks match
 * and writes them to the views: text, enabled states, password input type, check box state and
 * visibility, and the command bound to each of three buttons. Until setViewModel is called, every
 * lookup falls back to null, false or empty.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingUtil;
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
import android.widget.LinearLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.LoginActivityViewModel;
import com.selrero.groupbuy.ui.controls.ClearEditText;
import com.selrero.groupbuy.ui.controls.NoEmojiClearEditText;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class FragmentLoginByPasswdBinding extends ViewDataBinding {
    /**
     * Both tables are passed to mapBindings in the constructor. Because both are null, no included
     * layouts or id-only views are mapped, and each view field is filled from its index in the
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button loginButton;
    private final LinearLayout topLayout;
    private final LinearLayout bottomLayout;
    private final ClearEditText accountInput;
    private final NoEmojiClearEditText passwdInput;
    private final CheckBox pwdCanSeeCheckBox;
    private final Button forgetPwdButton;
    private final Button switchToValidCodeButton;
    /**
     * Set by setViewModel and read by the three inverse listeners and by executeBindings. It may
     * be null, and then every bound value takes its null, false or empty default.
     */
    private LoginActivityViewModel viewModel;
    /**
     * Copies the account input's current text into viewModel.account after each edit. It is
     * attached only on the full pass (bit 0x400) of executeBindings. The edit is dropped if there
     * is no view model or its account field is null. Setting the field fires onChangeAccount,
     * which sets bit 0x10 and schedules the rebinding that refreshes the login button.
     */
    private InverseBindingListener accountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String accountInputaccountTrim = TextViewBindingAdapter.getTextString(FragmentLoginByPasswdBinding.this.accountInput);

            LoginActivityViewModel androidDatabindingViewmodelLoginActivityViewModel = FragmentLoginByPasswdBinding.this.viewModel;
            if (androidDatabindingViewmodelLoginActivityViewModel != null) {
                android.databinding.ObservableField<String> accountAndroidDatabindingObservablePojoObservableFieldString = androidDatabindingViewmodelLoginActivityViewModel.account;
                if (accountAndroidDatabindingObservablePojoObservableFieldString != null) {
                    accountAndroidDatabindingObservablePojoObservableFieldString.set(accountInputaccountTrim);
                }
            }
        }
    };
    /**
     * Copies the password input's text into viewModel.passwd, with the same null checks as the
     * account watcher. The resulting change comes back through onChangePasswd as bit 0x40.
     */
    private InverseBindingListener passwdWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwdInputpasswdTrim = TextViewBindingAdapter.getTextString(FragmentLoginByPasswdBinding.this.passwdInput);

            LoginActivityViewModel androidDatabindingViewmodelLoginActivityViewModel = FragmentLoginByPasswdBinding.this.viewModel;
            if (androidDatabindingViewmodelLoginActivityViewModel != null) {
                android.databinding.ObservableField<String> passwdAndroidDatabindingObservablePojoObservableFieldString = androidDatabindingViewmodelLoginActivityViewModel.passwd;
                if (passwdAndroidDatabindingObservablePojoObservableFieldString != null) {
                    passwdAndroidDatabindingObservablePojoObservableFieldString.set(passwdInputpasswdTrim);
                }
            }
        }
    };
    /**
     * Passes the check box state to setPwdCanSee on the view model, if one is set. A change the
     * view model reports for property 113 returns through onChangeViewModel as bit 0x200 and
     * switches the password input type.
     */
    private InverseBindingListener pwdCanSeeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean pwdCanSeeisChecked = FragmentLoginByPasswdBinding.this.pwdCanSeeCheckBox.isChecked();

            LoginActivityViewModel androidDatabindingViewmodelLoginActivityViewModel = FragmentLoginByPasswdBinding.this.viewModel;
            if (androidDatabindingViewmodelLoginActivityViewModel != null) {
                androidDatabindingViewmodelLoginActivityViewModel.setPwdCanSee(pwdCanSeeisChecked);
            }
        }
    };
    /**
     * Pending changes, always read and written under synchronized(this). Bits 0x1 to 0x40 stand
     * for observable slots 0 to 6, and 0x80 and 0x100 for property 117 on slots 0 and 3. Bit 0x200
     * is property 113 on the view model, and 0x400 means rebind everything. Starting at -1 sets
     * every bit, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1;

    public FragmentLoginByPasswdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves seven observable slots, 0 to 6, for updateRegistration: four command slots,
        // account, the view model and passwd.
        super(bindingComponent, root, 7);
        // The layout has eight bound views. Each cast below depends on that view's index in the
        // array, and a mismatch throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.loginButton = (Button) bindings[5];
        this.loginButton.setTag(null);
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.accountInput = (ClearEditText) bindings[2];
        this.accountInput.setTag(null);
        this.passwdInput = (NoEmojiClearEditText) bindings[3];
        this.passwdInput.setTag(null);
        this.pwdCanSeeCheckBox = (CheckBox) bindings[4];
        this.pwdCanSeeCheckBox.setTag(null);
        this.forgetPwdButton = (Button) bindings[6];
        this.forgetPwdButton.setTag(null);
        this.switchToValidCodeButton = (Button) bindings[7];
        this.switchToValidCodeButton.setTag(null);
        // invalidateAll replaces the -1 start value with 0x400 and schedules the first pass, which
        // also attaches the three listeners.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x400 instead of OR-ing it in, because 0x400 is part of every mask tested in
     * executeBindings and so already forces every view update.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Accepts only variable id 155 and routes it to setViewModel. Any other id returns false,
     * which tells the caller the variable does not belong to this layout. A value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 155:
                setViewModel((LoginActivityViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the new view model in slot 5 so that its property changes reach onChangeViewModel,
     * stores it, sets bit 0x20 and requests a rebind. Bit 0x20 is in every mask except the
     * listener-only 0x400 test, so a new view model refreshes every bound value.
     */
    public void setViewModel(LoginActivityViewModel ViewModel) {
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public LoginActivityViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Routes a change from observable slot localFieldId to that slot's handler. A true return
     * means a dirty bit was set and a rebind is needed. The slot numbers must match the
     * updateRegistration calls in setViewModel and executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoginCommand((Selectable) object, fieldId);
            case 1:
                return onChangeForgetPwdCommand((Selectable) object, fieldId);
            case 2:
                return onChangeSwitchCommand((Selectable) object, fieldId);
            case 3:
                return onChangeLoginButtonCommand((Selectable) object, fieldId);
            case 4:
                return onChangeAccount((android.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModel((LoginActivityViewModel) object, fieldId);
            case 6:
                return onChangePasswd((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole object changed and sets bit 0x1, while property 117 sets 0x80.
     * Both bits are in mask 0x4a1, so either one re-evaluates the bottom layout's enabled value.
     * Other properties return false and cause no rebind.
     */
    private boolean onChangeLoginCommand(Selectable LoginCommand, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 117: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 appears only in mask 0x422, so this change rebinds just the forget-password button's
     * command.
     */
    private boolean onChangeForgetPwdCommand(Selectable ForgetPwdCommand, int fieldId) {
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

    /**
     * Bit 0x4 appears only in mask 0x424, which rebinds the command on the switch-to-valid-code
     * button.
     */
    private boolean onChangeSwitchCommand(Selectable SwitchCommand, int fieldId) {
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

    /**
     * Tracks the same command as slot 0, but for the login button. Bit 0x8 rebinds the button's
     * command (mask 0x428) and the inputs' enabled state (mask 0x528). Property 117 sets 0x100,
     * which is only in 0x528, so it re-evaluates just whether the two inputs are enabled.
     */
    private boolean onChangeLoginButtonCommand(Selectable LoginButtonCommand, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 117: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 falls in mask 0x470, which covers the login button's enabled state, and mask 0x430,
     * which covers the account text.
     */
    private boolean onChangeAccount(android.databinding.ObservableField<String> Account, int fieldId) {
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

    /**
     * A whole-object change sets bit 0x20. Property 113 sets 0x200, which appears only in mask
     * 0x620, so it refreshes just the password input type and the check box state.
     */
    private boolean onChangeViewModel(LoginActivityViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 113: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 hits masks 0x470 and 0x460, so a password edit re-evaluates the login button, the
     * password text and the check box visibility.
     */
    private boolean onChangePasswd(android.databinding.ObservableField<String> Passwd, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a change that arrives during
        // this pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Selectable loginCommand = null;
        boolean loginCommandNotEnabled = false;
        String accountText = null;
        LoginActivityViewModel ViewModel = viewModel;
        Selectable forgetPwdCommand;
        boolean viewModelIsPwdCanSee;
        int passwdInputType;
        Selectable switchCommand;
        int pwdCanSeeVisibility;
        Selectable loginButtonCommand;
        boolean inputsEnabled;
        boolean accountEmpty;
        ObservableField<String> passwd;
        String passwdText;
        boolean passwdEmpty;
        // 0x7ff covers all eleven stored bits. If none is set, every value takes its default in
        // the else branch.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Example: after setViewModel only 0x20 is set, and 0x20 & 0x4a1 is nonzero, so this
            // block runs. A null command counts as not enabled, so bindEnabled receives true for
            // the bottom layout.
            if ((dirtyFlags & 0x4a1L) != 0) {
                if (ViewModel != null) {
                    loginCommand = ViewModel.LoginByPwdCommand();
                }
                // Registering slot 0 again on each pass moves the listener to whatever command the
                // view model now returns, or drops it when that command is null.
                updateRegistration(0, loginCommand);
                loginCommandNotEnabled = loginCommand != null ? !loginCommand.isEnabled() : true;
            }
            if ((dirtyFlags & 0x422L) != 0) {
                if (ViewModel != null) {
                    forgetPwdCommand = ViewModel.ForgetPwdCommand;
                } else {
                    forgetPwdCommand = null;
                }
                updateRegistration(1, forgetPwdCommand);
            } else {
                forgetPwdCommand = null;
            }
            // The view model's isPwdCanSee flag picks the password input type. With no view model
            // it is false, which gives 129.
            if ((dirtyFlags & 0x620L) != 0) {
                if (ViewModel != null) {
                    viewModelIsPwdCanSee = ViewModel.isPwdCanSee();
                } else {
                    viewModelIsPwdCanSee = false;
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    if (viewModelIsPwdCanSee) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // visible password text : hidden password text
                passwdInputType = viewModelIsPwdCanSee ? 145 : 129;
            } else {
                passwdInputType = 0;
                viewModelIsPwdCanSee = false;
            }
            if ((dirtyFlags & 0x424L) != 0) {
                if (ViewModel != null) {
                    switchCommand = ViewModel.SwitchToValidCodeLoginCommand();
                } else {
                    switchCommand = null;
                }
                updateRegistration(2, switchCommand);
            } else {
                switchCommand = null;
            }
            // inputsEnabled is true when the command is null or its isEnabled() returns false. The
            // two text inputs therefore take the opposite of the command's enabled state.
            if ((dirtyFlags & 0x528L) != 0) {
                if (ViewModel != null) {
                    loginButtonCommand = ViewModel.LoginByPwdCommand();
                } else {
                    loginButtonCommand = null;
                }
                updateRegistration(3, loginButtonCommand);
                inputsEnabled = loginButtonCommand != null ? !loginButtonCommand.isEnabled() : true;
            } else {
                loginButtonCommand = null;
                inputsEnabled = false;
            }
            // Reads the account text. A null or empty value sets local bit 0x1000, otherwise
            // 0x800, and 0x800 is what triggers the extra password read after this block.
            if ((dirtyFlags & 0x470L) != 0) {
                ObservableField<String> account;
                if (ViewModel != null) {
                    account = ViewModel.account;
                } else {
                    account = null;
                }
                updateRegistration(4, account);
                if (account != null) {
                    accountText = account.get();
                } else {
                    accountText = null;
                }
                accountEmpty = TextUtils.isEmpty(accountText);
                if ((dirtyFlags & 0x470L) != 0) {
                    if (accountEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                accountEmpty = false;
            }
            // The check box is GONE while the password is null or empty, and VISIBLE otherwise.
            if ((dirtyFlags & 0x460L) != 0) {
                if (ViewModel != null) {
                    passwd = ViewModel.passwd;
                } else {
                    passwd = null;
                }
                updateRegistration(6, passwd);
                if (passwd != null) {
                    passwdText = passwd.get();
                } else {
                    passwdText = null;
                }
                passwdEmpty = TextUtils.isEmpty(passwdText);
                if ((dirtyFlags & 0x460L) != 0) {
                    if (passwdEmpty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                pwdCanSeeVisibility = passwdEmpty ? View.GONE : View.VISIBLE;
            } else {
                passwd = null;
                passwdText = null;
                pwdCanSeeVisibility = 0;
                passwdEmpty = false;
            }
        } else {
            passwd = null;
            passwdInputType = 0;
            forgetPwdCommand = null;
            viewModelIsPwdCanSee = false;
            passwdText = null;
            accountText = null;
            switchCommand = null;
            loginCommandNotEnabled = false;
            inputsEnabled = false;
            passwdEmpty = false;
            accountEmpty = false;
            pwdCanSeeVisibility = 0;
            loginButtonCommand = null;
        }
        // account is not empty, so the password is needed to decide the login button state
        if ((dirtyFlags & 0x800L) != 0) {
            // When only the account changed (bit 0x10), the 0x460 block was skipped and
            // passwdEmpty is still false. This block reads passwd so that the login-button check
            // below sees its real value.
            if (ViewModel != null) {
                passwd = ViewModel.passwd;
            }
            updateRegistration(6, passwd);
            if (passwd != null) {
                passwdText = passwd.get();
            }
            passwdEmpty = TextUtils.isEmpty(passwdText);
            if ((dirtyFlags & 0x460L) != 0) {
                if (passwdEmpty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        // Example: account "a" with an empty password gives false, so the button is disabled,
        // while both fields non-empty enable it. An empty account disables the button without the
        // password being consulted.
        boolean loginButtonEnabled = (dirtyFlags & 0x470L) != 0 ? (accountEmpty ? false : !passwdEmpty) : false;
        if ((dirtyFlags & 0x470L) != 0) {
            this.loginButton.setEnabled(loginButtonEnabled);
        }
        if ((dirtyFlags & 0x428L) != 0) {
            BindingAdapters.bindCommand(this.loginButton, loginButtonCommand);
        }
        if ((dirtyFlags & 0x4a1L) != 0) {
            BindingAdapters.bindEnabled(this.bottomLayout, loginCommandNotEnabled);
        }
        if ((dirtyFlags & 0x528L) != 0) {
            this.accountInput.setEnabled(inputsEnabled);
            this.passwdInput.setEnabled(inputsEnabled);
        }
        if ((dirtyFlags & 0x430L) != 0) {
            TextViewBindingAdapter.setText(this.accountInput, accountText);
        }
        // Only the full pass (bit 0x400) attaches the two text watchers and the check box
        // listener, so they are installed once per invalidateAll rather than on every change.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.accountInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, accountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwdInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwdWatcher);
            CompoundButtonBindingAdapter.setListeners(this.pwdCanSeeCheckBox, (CompoundButton.OnCheckedChangeListener) null, pwdCanSeeListener);
        }
        // The input type is applied only when the build SDK level is at least 3. The check box is
        // set from the same flag so that the two agree.
        if ((dirtyFlags & 0x620L) != 0) {
            if (getBuildSdkInt() >= 3) {
                this.passwdInput.setInputType(passwdInputType);
            }
            CompoundButtonBindingAdapter.setChecked(this.pwdCanSeeCheckBox, viewModelIsPwdCanSee);
        }
        if ((dirtyFlags & 0x460L) != 0) {
            TextViewBindingAdapter.setText(this.passwdInput, passwdText);
            this.pwdCanSeeCheckBox.setVisibility(pwdCanSeeVisibility);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            BindingAdapters.bindCommand(this.forgetPwdButton, forgetPwdCommand);
        }
        if ((dirtyFlags & 0x424L) != 0) {
            BindingAdapters.bindCommand(this.switchToValidCodeButton, switchCommand);
        }
    }

    public static FragmentLoginByPasswdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil, which returns the binding for this layout. The overload
     * above uses the default DataBindingComponent.
     */
    public static FragmentLoginByPasswdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentLoginByPasswdBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login_by_passwd, root, attachToRoot, bindingComponent);
    }

    public static FragmentLoginByPasswdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginByPasswdBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root view gets no layout params from a container, and
        // then checks it through bind.
        return bind(inflater.inflate(R.layout.fragment_login_by_passwd, null, false), bindingComponent);
    }

    public static FragmentLoginByPasswdBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root view whose tag names this layout. Any other view, including one with a
     * null tag, throws RuntimeException before a binding is created.
     */
    public static FragmentLoginByPasswdBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_login_by_passwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginByPasswdBinding(bindingComponent, view);
    }
}
