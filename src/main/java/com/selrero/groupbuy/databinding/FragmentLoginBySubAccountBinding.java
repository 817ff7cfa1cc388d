/*
 * Binds the sub-account login layout to a LoginActivityViewModel in both directions. Two
 * InverseBindingListener fields copy the sub-account and password inputs into the view model's
 * subAccount and passwdSubAccount fields, and a third copies the show-password check box into
 * setPwdCanSee. Observable changes on the view model, its fields or its command set bits in
 * mDirtyFlags through onFieldChange. executeBindings snapshots and clears those bits, recomputes
 * the values whose masks match, and writes them to the inputs, the check box, the bottom layout
 * and the login button. The login button is enabled only when both the sub-account and its
 * password are non-empty.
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
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class FragmentLoginBySubAccountBinding extends ViewDataBinding {
    /**
     * Passed to mapBindings. Because both are null, the six view fields come only from their
     * indexes in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button loginButton;
    private final LinearLayout topLayout;
    private final LinearLayout bottomLayout;
    private final ClearEditText subAccountInput;
    private final ClearEditText passwdSubAccountInput;
    private final CheckBox pwdCanSeeCheckBox;
    /**
     * Set by setViewModel. While it is null, the listeners drop edits and executeBindings uses
     * null, false or empty values.
     */
    private LoginActivityViewModel viewModel;
    /**
     * Writes the sub-account input's current text into viewModel.subAccount after each edit, and
     * skips the write when the view model or the field is null. The field change returns through
     * onChangeSubAccount as bit 0x2.
     */
    private InverseBindingListener subAccountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String subAccountInputsubAccountTrim = TextViewBindingAdapter.getTextString(FragmentLoginBySubAccountBinding.this.subAccountInput);

            LoginActivityViewModel androidDatabindingViewmodelLoginActivityViewModel = FragmentLoginBySubAccountBinding.this.viewModel;
            if (androidDatabindingViewmodelLoginActivityViewModel != null) {
                android.databinding.ObservableField<String> subAccountAndroidDatabindingObservablePojoObservableFieldString = androidDatabindingViewmodelLoginActivityViewModel.subAccount;
                if (subAccountAndroidDatabindingObservablePojoObservableFieldString != null) {
                    subAccountAndroidDatabindingObservablePojoObservableFieldString.set(subAccountInputsubAccountTrim);
                }
            }
        }
    };
    /**
     * Writes the password input's text into viewModel.passwdSubAccount with the same null checks.
     * The field change returns through onChangePasswdSubAccount as bit 0x8.
     */
    private InverseBindingListener passwdSubAccountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwdSubAccountInputpasswdSubAccountTrim = TextViewBindingAdapter.getTextString(FragmentLoginBySubAccountBinding.this.passwdSubAccountInput);

            LoginActivityViewModel androidDatabindingViewmodelLoginActivityViewModel = FragmentLoginBySubAccountBinding.this.viewModel;
            if (androidDatabindingViewmodelLoginActivityViewModel != null) {
                android.databinding.ObservableField<String> passwdSubAccountAndroidDatabindingObservablePojoObservableFieldString = androidDatabindingViewmodelLoginActivityViewModel.passwdSubAccount;
                if (passwdSubAccountAndroidDatabindingObservablePojoObservableFieldString != null) {
                    passwdSubAccountAndroidDatabindingObservablePojoObservableFieldString.set(passwdSubAccountInputpasswdSubAccountTrim);
                }
            }
        }
    };
    /**
     * Forwards the check box state to setPwdCanSee. The view model's property 113 change then
     * comes back as bit 0x80 and switches the input type.
     */
    private InverseBindingListener pwdCanSeeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean pwdCanSeeisChecked = FragmentLoginBySubAccountBinding.this.pwdCanSeeCheckBox.isChecked();

            LoginActivityViewModel androidDatabindingViewmodelLoginActivityViewModel = FragmentLoginBySubAccountBinding.this.viewModel;
            if (androidDatabindingViewmodelLoginActivityViewModel != null) {
                androidDatabindingViewmodelLoginActivityViewModel.setPwdCanSee(pwdCanSeeisChecked);
            }
        }
    };
    /**
     * Pending changes, guarded by synchronized(this). Bits 0x1 to 0x20 are slots 0 to 5, 0x40 is
     * property 117 on slot 0, 0x80 is property 113 on the view model, and 0x100 means rebind
     * everything. The start value -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentLoginBySubAccountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six observable slots are reserved: two command slots, subAccount, passwdSubAccount, the
        // view model and passwd.
        super(bindingComponent, root, 6);
        // Six bound views are mapped, and each cast below relies on that view's index in the
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.loginButton = (Button) bindings[5];
        this.loginButton.setTag(null);
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.subAccountInput = (ClearEditText) bindings[2];
        this.subAccountInput.setTag(null);
        this.passwdSubAccountInput = (ClearEditText) bindings[3];
        this.passwdSubAccountInput.setTag(null);
        this.pwdCanSeeCheckBox = (CheckBox) bindings[4];
        this.pwdCanSeeCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x100 is part of every mask in executeBindings, so assigning it alone is enough to refresh
     * every view and attach the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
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
     * Only variable id 155 is accepted, and it is routed to setViewModel. Any other id returns
     * false.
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
     * Registers the view model in slot 4, stores it and sets bit 0x10. Every mask except the
     * listener-only 0x100 test contains 0x10, so a new view model rebinds all values.
     */
    public void setViewModel(LoginActivityViewModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public LoginActivityViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The slot numbers here must match the updateRegistration calls. A true return means a dirty
     * bit was set and a rebind will follow.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoginCommand((Selectable) object, fieldId);
            case 1:
                return onChangeSubAccount((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeLoginBySubAccountCommand((Selectable) object, fieldId);
            case 3:
                return onChangePasswdSubAccount((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModel((LoginActivityViewModel) object, fieldId);
            case 5:
                return onChangePasswd((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change sets 0x1 and property 117 sets 0x40. Both lie only in mask 0x151,
     * which re-evaluates the value passed to bindEnabled for the bottom layout.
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
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 reaches mask 0x11a (login button enabled state) and mask 0x112 (sub-account text).
     */
    private boolean onChangeSubAccount(android.databinding.ObservableField<String> SubAccount, int fieldId) {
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
     * Bit 0x4 lies only in mask 0x114, so the login button's command is rebound.
     */
    private boolean onChangeLoginBySubAccountCommand(Selectable LoginBySubAccountCommand, int fieldId) {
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
     * Bit 0x8 reaches mask 0x11a and mask 0x118, so the password text is written again and the
     * login button is re-evaluated.
     */
    private boolean onChangePasswdSubAccount(android.databinding.ObservableField<String> PasswdSubAccount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Property 113 sets 0x80, which is only in mask 0x190 and so refreshes just the input type and
     * the check box state.
     */
    private boolean onChangeViewModel(LoginActivityViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 113: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 lies only in mask 0x130, which sets the check box's visibility.
     */
    private boolean onChangePasswd(android.databinding.ObservableField<String> Passwd, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock lets changes made during the pass set new bits
        // for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean subAccountEmpty = false;
        Selectable loginCommand = null;
        boolean loginCommandNotEnabled = false;
        int passwdInputType = 0;
        boolean viewModelIsPwdCanSee = false;
        String subAccountText = null;
        Selectable loginButtonCommand = null;
        ObservableField<String> passwdSubAccount = null;
        LoginActivityViewModel ViewModel = viewModel;
        int pwdCanSeeVisibility;
        String passwdSubAccountText;
        // 0x1ff covers all nine stored bits. If none is set, the else branch gives every value its
        // default.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // A null command counts as not enabled. Example: with no view model,
            // loginCommandNotEnabled is true.
            if ((dirtyFlags & 0x151L) != 0) {
                if (ViewModel != null) {
                    loginCommand = ViewModel.LoginBySubAccountCommand();
                }
                updateRegistration(0, loginCommand);
                loginCommandNotEnabled = loginCommand != null ? !loginCommand.isEnabled() : true;
            }
            // Reads the sub-account text. A non-empty value sets local bit 0x2000, which triggers
            // the password read below.
            if ((dirtyFlags & 0x11aL) != 0) {
                ObservableField<String> subAccount;
                if (ViewModel != null) {
                    subAccount = ViewModel.subAccount;
                } else {
                    subAccount = null;
                }
                updateRegistration(1, subAccount);
                if (subAccount != null) {
                    subAccountText = subAccount.get();
                } else {
                    subAccountText = null;
                }
                subAccountEmpty = TextUtils.isEmpty(subAccountText);
                if ((dirtyFlags & 0x11aL) != 0) {
                    if (subAccountEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            // With no view model, isPwdCanSee stays false and the input type is 129.
            if ((dirtyFlags & 0x190L) != 0) {
                if (ViewModel != null) {
                    viewModelIsPwdCanSee = ViewModel.isPwdCanSee();
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModelIsPwdCanSee) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // visible password text : hidden password text
                passwdInputType = viewModelIsPwdCanSee ? 145 : 129;
            }
            if ((dirtyFlags & 0x114L) != 0) {
                if (ViewModel != null) {
                    loginButtonCommand = ViewModel.LoginBySubAccountCommand();
                } else {
                    loginButtonCommand = null;
                }
                updateRegistration(2, loginButtonCommand);
            }
            if ((dirtyFlags & 0x118L) != 0) {
                if (ViewModel != null) {
                    passwdSubAccount = ViewModel.passwdSubAccount;
                } else {
                    passwdSubAccount = null;
                }
                updateRegistration(3, passwdSubAccount);
                if (passwdSubAccount != null) {
                    passwdSubAccountText = passwdSubAccount.get();
                } else {
                    passwdSubAccountText = null;
                }
            } else {
                passwdSubAccountText = null;
            }
            // The check box's visibility follows the view model's passwd field: GONE while it is
            // null or empty, VISIBLE otherwise.
            if ((dirtyFlags & 0x130L) != 0) {
                ObservableField<String> passwd;
                if (ViewModel != null) {
                    passwd = ViewModel.passwd;
                } else {
                    passwd = null;
                }
                updateRegistration(5, passwd);
                boolean passwdEmpty = TextUtils.isEmpty(passwd != null ? passwd.get() : null);
                if ((dirtyFlags & 0x130L) != 0) {
                    if (passwdEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                pwdCanSeeVisibility = passwdEmpty ? View.GONE : View.VISIBLE;
            } else {
                pwdCanSeeVisibility = 0;
            }
        } else {
            passwdSubAccount = null;
            subAccountText = null;
            viewModelIsPwdCanSee = false;
            passwdSubAccountText = null;
            pwdCanSeeVisibility = 0;
            loginCommandNotEnabled = false;
            loginButtonCommand = null;
            passwdInputType = 0;
            subAccountEmpty = false;
        }
        // sub account is not empty, so the password is needed to decide the login button state
        boolean passwdSubAccountEmpty;
        // Runs only when the sub-account is non-empty. The password is read here so that
        // passwdSubAccountEmpty is correct even when only bit 0x2 caused this pass.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (ViewModel != null) {
                passwdSubAccount = ViewModel.passwdSubAccount;
            }
            updateRegistration(3, passwdSubAccount);
            if (passwdSubAccount != null) {
                passwdSubAccountText = passwdSubAccount.get();
            }
            passwdSubAccountEmpty = TextUtils.isEmpty(passwdSubAccountText);
        } else {
            passwdSubAccountEmpty = false;
        }
        // Example: sub-account "a" with an empty password gives false, and both non-empty give
        // true. An empty sub-account disables the button, and with the mask unmatched the value is
        // false but is not applied.
        boolean loginButtonEnabled = (dirtyFlags & 0x11aL) != 0 ? (subAccountEmpty ? false : !passwdSubAccountEmpty) : false;
        if ((dirtyFlags & 0x11aL) != 0) {
            this.loginButton.setEnabled(loginButtonEnabled);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            BindingAdapters.bindCommand(this.loginButton, loginButtonCommand);
        }
        if ((dirtyFlags & 0x151L) != 0) {
            BindingAdapters.bindEnabled(this.bottomLayout, loginCommandNotEnabled);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            TextViewBindingAdapter.setText(this.subAccountInput, subAccountText);
        }
        // The full pass (bit 0x100) is the only one that attaches the two text watchers and the
        // check box listener.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.subAccountInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, subAccountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwdSubAccountInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwdSubAccountWatcher);
            CompoundButtonBindingAdapter.setListeners(this.pwdCanSeeCheckBox, (CompoundButton.OnCheckedChangeListener) null, pwdCanSeeListener);
        }
        // The input type is set only when the build SDK level is at least 3. The check box is
        // checked from the same flag so that the two agree.
        if ((dirtyFlags & 0x190L) != 0) {
            if (getBuildSdkInt() >= 3) {
                this.passwdSubAccountInput.setInputType(passwdInputType);
            }
            CompoundButtonBindingAdapter.setChecked(this.pwdCanSeeCheckBox, viewModelIsPwdCanSee);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            TextViewBindingAdapter.setText(this.passwdSubAccountInput, passwdSubAccountText);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            this.pwdCanSeeCheckBox.setVisibility(pwdCanSeeVisibility);
        }
    }

    public static FragmentLoginBySubAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBySubAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentLoginBySubAccountBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login_by_sub_account, root, attachToRoot, bindingComponent);
    }

    public static FragmentLoginBySubAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and checks the root view through bind.
     */
    public static FragmentLoginBySubAccountBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_login_by_sub_account, null, false), bindingComponent);
    }

    public static FragmentLoginBySubAccountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root view tagged for this layout is accepted. Any other tag, including null, throws
     * RuntimeException.
     */
    public static FragmentLoginBySubAccountBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_login_by_sub_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBySubAccountBinding(bindingComponent, view);
    }
}
