/*
 * Keeps an account field, two password fields with show/hide checkboxes, a title, an action text
 * and a next button in sync with a ResetPasswordViewModel, in both directions. Observed changes to
 * the view model (slot 2), its nextCommand (slot 0) and its actionCommand (slot 1) arrive through
 * onFieldChange(), which only sets bits in dirtyFlags and returns true so the framework schedules
 * a pass. executeBindings() then takes and clears the mask, re-reads only the values whose bits
 * are set and writes them to the views. The other direction runs through five
 * InverseBindingListeners, which copy checkbox state and edited text back into the view model and
 * are attached only during a full rebind. The static inflate() and bind() methods build an
 * instance from the fragment_forgetpasswd_steptwo layout.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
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
import com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel;
import com.selrero.groupbuy.ui.controls.ClearEditText;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ForgetPwdStepTwoBinding extends ViewDataBinding {
    /**
     * Both tables are null, so mapBindings() finds each of the nine views through its binding tag
     * rather than through an id lookup.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button nextButton;
    public final CheckBox newPwdToggle;
    public final CheckBox confirmPwdToggle;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final EditText accountEdit;
    private final TextView actionText;
    private final ClearEditText newPwdEdit;
    private final ClearEditText confirmPwdEdit;
    /**
     * Read by the listeners and by executeBindings(); it may be null, and every reader checks
     * before calling into it.
     */
    private ResetPasswordViewModel viewModel;
    /**
     * Runs when the user flips the new-password checkbox and pushes the checked state into the
     * view model; with no view model set, the change is dropped. It is attached to the checkbox
     * only in the 0x800 block of executeBindings().
     */
    private InverseBindingListener newPwdToggleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = ForgetPwdStepTwoBinding.this.newPwdToggle.isChecked();
            ResetPasswordViewModel viewModel = ForgetPwdStepTwoBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setShowNewPwd(checked);
            }
        }
    };
    private InverseBindingListener confirmPwdToggleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = ForgetPwdStepTwoBinding.this.confirmPwdToggle.isChecked();
            ResetPasswordViewModel viewModel = ForgetPwdStepTwoBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setShowConfirmPwd(checked);
            }
        }
    };
    /**
     * Reads the account field as a String through TextViewBindingAdapter and writes it to the view
     * model. That change comes back as property 151, bit 0x20, which re-evaluates the next button.
     */
    private InverseBindingListener accountTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ForgetPwdStepTwoBinding.this.accountEdit);
            ResetPasswordViewModel viewModel = ForgetPwdStepTwoBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setAccount(text);
            }
        }
    };
    private InverseBindingListener newPwdTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ForgetPwdStepTwoBinding.this.newPwdEdit);
            ResetPasswordViewModel viewModel = ForgetPwdStepTwoBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setNewPwd(text);
            }
        }
    };
    private InverseBindingListener confirmPwdTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ForgetPwdStepTwoBinding.this.confirmPwdEdit);
            ResetPasswordViewModel viewModel = ForgetPwdStepTwoBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setConfirmPwd(text);
            }
        }
    };
    /**
     * Every bit starts set until the constructor's invalidateAll() call replaces it with 0x800. No pass can
     * see an empty mask before the first full bind.
     */
    private long dirtyFlags = -1L;

    public ForgetPwdStepTwoBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching the three cases in onFieldChange().
        super(bindingComponent, root, 3);
        // Indices 0 to 8 in this array are fixed by the layout's binding tags, so each cast below
        // depends on that layout order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.nextButton = (Button) bindings[8];
        // Clearing the tag removes the binding marker that mapBindings() used to locate the view.
        this.nextButton.setTag(null);
        this.newPwdToggle = (CheckBox) bindings[5];
        this.newPwdToggle.setTag(null);
        this.confirmPwdToggle = (CheckBox) bindings[7];
        this.confirmPwdToggle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.accountEdit = (EditText) bindings[2];
        this.accountEdit.setTag(null);
        this.actionText = (TextView) bindings[3];
        this.actionText.setTag(null);
        this.newPwdEdit = (ClearEditText) bindings[4];
        this.newPwdEdit.setTag(null);
        this.confirmPwdEdit = (ClearEditText) bindings[6];
        this.confirmPwdEdit.setTag(null);
        // Links this binding to the root view.
        setRootTag(root);
        // Sets only the 0x800 bit, which is part of every mask in executeBindings(), so the first
        // pass computes every value and also attaches the listeners and padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x800L;
        }
        // Asks the framework to schedule executeBindings(); the lock only guards the write to the
        // mask.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the marker bits at 0x1000 and above, since the
            // whole long is compared with zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 155 is accepted. Any other id returns false, so the caller learns the variable
        // was not handled.
        if (155 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ResetPasswordViewModel viewModel) {
        // Registering in slot 2 makes the view model's property notifications reach
        // onChangeViewModel(). Calling it again with another object moves the observation to that
        // object.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is part of every compute mask in executeBindings(), so a new view model
            // refreshes every bound value. It does not re-attach the listeners, which need 0x800.
            dirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 155 changed, using the same id accepted by
        // setVariable().
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public ResetPasswordViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler: 0 is nextCommand, 1 is actionCommand, 2 is the view
        // model, matching the updateRegistration() calls. An unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeBean((Selectable) object, fieldId);
            case 1:
                return onBeanStateChanged((Selectable) object, fieldId);
            case 2:
                return onChangeViewModel((ResetPasswordViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (field id 0) sets 0x1, which is in mask 0x805 and rebinds
     * nextCommand onto the button and the confirm field.
     */
    private boolean onChangeBean(Selectable object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onBeanStateChanged(Selectable object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            // Field 50 sets 0x8, which is in 0x80e only, so it re-reads isEnabled() and updates
            // actionText's enabled state without calling bindCommand() again (that needs 0x806).
            case 50:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Each property id sets its own bit, and executeBindings() tests bit masks. For example, 151
     * sets 0x20, which is in 0x824 and 0xd24, so an account change rewrites the account field and
     * re-evaluates the next button. Ids not listed return false.
     */
    private boolean onChangeViewModel(ResetPasswordViewModel object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            case 97:
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            case 98:
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            case 100:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            case 113:
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            case 114:
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            case 150:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            case 151:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the mask and clearing it under one lock means a change that arrives during
            // this pass sets fresh bits and schedules another pass, instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Selectable nextCommand = null;
        int confirmPwdInputType = 0;
        boolean confirmPwdEmpty = false;
        boolean actionEnabled = false;
        boolean showConfirmPwd = false;
        int confirmPwdToggleVisibility = 0;
        Selectable actionCommand = null;
        boolean accountEmpty = false;
        ResetPasswordViewModel viewModel = this.viewModel;
        boolean showNewPwd;
        String actionTextValue;
        String account;
        int newPwdInputType;
        int newPwdToggleVisibility;
        String title;
        String newPwd;
        boolean newPwdEmpty;
        String confirmPwd;
        // 0xfff covers every bit the notify methods and invalidateAll() can set. With none set,
        // all locals take their defaults and only blocks keyed on higher bits could run.
        if ((dirtyFlags & 0xfffL) != 0L) {
            if ((dirtyFlags & 0x805L) != 0L) {
                if (viewModel != null) {
                    nextCommand = viewModel.nextCommand;
                }
                // Re-pointing slot 0 at the current command keeps its notifications flowing. With
                // a null view model, null is passed and slot 0 stops observing.
                updateRegistration(0, nextCommand);
            } else {
                nextCommand = null;
            }
            if ((dirtyFlags & 0x844L) != 0L && viewModel != null) {
                actionTextValue = viewModel.getActionText();
            } else {
                actionTextValue = null;
            }
            // 0xd24 combines the view model, full rebind, account, new-password and
            // confirm-password bits. Any of them re-reads the account, because the next button
            // depends on all three texts.
            if ((dirtyFlags & 0xd24L) != 0L) {
                if (viewModel != null) {
                    account = viewModel.getAccount();
                } else {
                    account = null;
                }
                accountEmpty = TextUtils.isEmpty(account);
                if ((dirtyFlags & 0xd24L) != 0L) {
                    if (accountEmpty) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                account = null;
            }
            if ((dirtyFlags & 0x884L) != 0L) {
                if (viewModel != null) {
                    showNewPwd = viewModel.isShowNewPwd();
                } else {
                    showNewPwd = false;
                }
                if ((dirtyFlags & 0x884L) != 0L) {
                    if (showNewPwd) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // 145: visible password input, 129: hidden password input
                newPwdInputType = showNewPwd ? 145 : 129;
            } else {
                newPwdInputType = 0;
                showNewPwd = false;
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so the show toggle is hidden while the
            // confirm field is empty (null or "").
            if ((dirtyFlags & 0xc04L) != 0L) {
                if (viewModel != null) {
                    confirmPwd = viewModel.getConfirmPwd();
                } else {
                    confirmPwd = null;
                }
                confirmPwdEmpty = TextUtils.isEmpty(confirmPwd);
                if ((dirtyFlags & 0xc04L) != 0L) {
                    if (confirmPwdEmpty) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                confirmPwdToggleVisibility = confirmPwdEmpty ? 8 : 0;
            } else {
                confirmPwd = null;
            }
            // showConfirmPwd keeps its false default when the view model is null, so the field
            // falls back to input type 129.
            if ((dirtyFlags & 0xa04L) != 0L) {
                if (viewModel != null) {
                    showConfirmPwd = viewModel.isShowConfirmPwd();
                }
                if ((dirtyFlags & 0xa04L) != 0L) {
                    if (showConfirmPwd) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                confirmPwdInputType = showConfirmPwd ? 145 : 129;
            }
            if ((dirtyFlags & 0x80eL) != 0L) {
                if (viewModel != null) {
                    actionCommand = viewModel.actionCommand;
                } else {
                    actionCommand = null;
                }
                // Re-registers slot 1 on the current actionCommand. Its field 50 change (bit 0x8)
                // lands back here and re-reads isEnabled().
                updateRegistration(1, actionCommand);
                if (actionCommand != null) {
                    actionEnabled = actionCommand.isEnabled();
                }
            }
            if ((dirtyFlags & 0x814L) != 0L && viewModel != null) {
                title = viewModel.getTitle();
            } else {
                title = null;
            }
            // Same rule as the confirm field: an empty new password hides newPwdToggle.
            if ((dirtyFlags & 0x904L) != 0L) {
                if (viewModel != null) {
                    newPwd = viewModel.getNewPwd();
                } else {
                    newPwd = null;
                }
                newPwdEmpty = TextUtils.isEmpty(newPwd);
                if ((dirtyFlags & 0x904L) != 0L) {
                    if (newPwdEmpty) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                newPwdToggleVisibility = newPwdEmpty ? 8 : 0;
            } else {
                newPwd = null;
                newPwdToggleVisibility = 0;
                newPwdEmpty = false;
            }
        } else {
            confirmPwdInputType = 0;
            account = null;
            actionTextValue = null;
            confirmPwd = null;
            actionEnabled = false;
            newPwdInputType = 0;
            actionCommand = null;
            showConfirmPwd = false;
            confirmPwdEmpty = false;
            newPwdToggleVisibility = 0;
            newPwdEmpty = false;
            showNewPwd = false;
            confirmPwdToggleVisibility = 0;
            title = null;
            nextCommand = null;
            newPwd = null;
            accountEmpty = false;
        }
        // 0x100000 was set above when the account is non-empty. The 0x904 block may not have run:
        // if only the account changed (0x20), the new password was not read and newPwdEmpty was
        // left false, so it is read again here before the button decision.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (viewModel != null) {
                newPwd = viewModel.getNewPwd();
            }
            newPwdEmpty = TextUtils.isEmpty(newPwd);
            if ((dirtyFlags & 0x904L) != 0L) {
                if (newPwdEmpty) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        // from here on newPwdEmpty is true when either the account or the new password is empty
        if ((dirtyFlags & 0xd24L) != 0L) {
            if (accountEmpty) {
                newPwdEmpty = true;
            }
            if ((dirtyFlags & 0xd24L) != 0L) {
                if (newPwdEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            newPwdEmpty = false;
        }
        // 0x1000 means both the account and the new password are non-empty. The confirm text is
        // read again here because the 0xc04 block may not have run, for example when only the
        // account changed.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (viewModel != null) {
                confirmPwd = viewModel.getConfirmPwd();
            }
            confirmPwdEmpty = TextUtils.isEmpty(confirmPwd);
            if ((dirtyFlags & 0xc04L) != 0L) {
                if (confirmPwdEmpty) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        // The next button is enabled only when the account, the new password and the confirmation
        // are all non-empty. For example, with account "a", new password "b" and an empty
        // confirmation, confirmPwdEmpty is true and the button is disabled. The two passwords are
        // not compared here.
        boolean nextEnabled = (dirtyFlags & 0xd24L) != 0L ? newPwdEmpty ? false : !confirmPwdEmpty : false;
        if ((dirtyFlags & 0xd24L) != 0L) {
            this.nextButton.setEnabled(nextEnabled);
        }
        if ((dirtyFlags & 0x805L) != 0L) {
            // The same nextCommand is bound to both the button and the confirm field.
            BindingAdapters.bindCommand(this.nextButton, nextCommand);
            BindingAdapters.bindCommand(this.confirmPwdEdit, nextCommand);
        }
        if ((dirtyFlags & 0x884L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.newPwdToggle, showNewPwd);
            // Gates setInputType() on the build SDK level the binding reports; on levels below 3
            // the type is left unchanged.
            if (getBuildSdkInt() >= 3) {
                this.newPwdEdit.setInputType(newPwdInputType);
            }
        }
        if ((dirtyFlags & 0x904L) != 0L) {
            this.newPwdToggle.setVisibility(newPwdToggleVisibility);
            TextViewBindingAdapter.setText(this.newPwdEdit, newPwd);
        }
        // 0x800 is set only by invalidateAll(), so listeners and padding are installed once per
        // full rebind and not on each data change.
        if ((dirtyFlags & 0x800L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.newPwdToggle, (CompoundButton.OnCheckedChangeListener) null, this.newPwdToggleListener);
            CompoundButtonBindingAdapter.setListeners(this.confirmPwdToggle, (CompoundButton.OnCheckedChangeListener) null, this.confirmPwdToggleListener);
            // Each padding value is the sum of two dimension resources, read from the view's own
            // Resources.
            ViewBindingAdapter.setPaddingBottom(this.titleText,
                    this.titleText.getResources().getDimension(R.dimen.forgetPwdLableMargin)
                    + this.titleText.getResources().getDimension(R.dimen.interpolate));
            ViewBindingAdapter.setPadding(this.accountEdit,
                    this.accountEdit.getResources().getDimension(R.dimen.contentPadding)
                    + this.accountEdit.getResources().getDimension(R.dimen.interpolate));
            // Only the after-change listener is set, so the account text reaches the view model
            // once per edit.
            TextViewBindingAdapter.setTextWatcher(this.accountEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.accountTextWatcher);
            ViewBindingAdapter.setPadding(this.actionText,
                    this.actionText.getResources().getDimension(R.dimen.contentPadding)
                    + this.actionText.getResources().getDimension(R.dimen.interpolate));
            ViewBindingAdapter.setPadding(this.newPwdEdit,
                    this.newPwdEdit.getResources().getDimension(R.dimen.contentPadding)
                    + this.newPwdEdit.getResources().getDimension(R.dimen.interpolate));
            TextViewBindingAdapter.setTextWatcher(this.newPwdEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.newPwdTextWatcher);
            ViewBindingAdapter.setPadding(this.confirmPwdEdit,
                    this.confirmPwdEdit.getResources().getDimension(R.dimen.contentPadding)
                    + this.confirmPwdEdit.getResources().getDimension(R.dimen.interpolate));
            TextViewBindingAdapter.setTextWatcher(this.confirmPwdEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.confirmPwdTextWatcher);
        }
        if ((dirtyFlags & 0xa04L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.confirmPwdToggle, showConfirmPwd);
            if (getBuildSdkInt() >= 3) {
                this.confirmPwdEdit.setInputType(confirmPwdInputType);
            }
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            this.confirmPwdToggle.setVisibility(confirmPwdToggleVisibility);
            TextViewBindingAdapter.setText(this.confirmPwdEdit, confirmPwd);
        }
        if ((dirtyFlags & 0x814L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Uses 0x824 rather than 0xd24, so edits to either password do not rewrite the account
        // field and move its cursor.
        if ((dirtyFlags & 0x824L) != 0L) {
            TextViewBindingAdapter.setText(this.accountEdit, account);
        }
        // Fires on the view model, actionCommand replacement (0x2) or its field 50 (0x8); a null
        // command leaves actionEnabled false.
        if ((dirtyFlags & 0x80eL) != 0L) {
            this.actionText.setEnabled(actionEnabled);
        }
        if ((dirtyFlags & 0x844L) != 0L) {
            TextViewBindingAdapter.setText(this.actionText, actionTextValue);
        }
        // 0x806 leaves out 0x8, so a state-only change of actionCommand updates the enabled flag
        // without rebinding the command.
        if ((dirtyFlags & 0x806L) != 0L) {
            BindingAdapters.bindCommand(this.actionText, actionCommand);
        }
    }

    public static ForgetPwdStepTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ForgetPwdStepTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ForgetPwdStepTwoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_forgetpasswd_steptwo, root, attachToRoot, bindingComponent);
    }

    public static ForgetPwdStepTwoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ForgetPwdStepTwoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then passes the root through the tag
        // check in bind().
        return bind(inflater.inflate(R.layout.fragment_forgetpasswd_steptwo, null, false), bindingComponent);
    }

    public static ForgetPwdStepTwoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ForgetPwdStepTwoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. Any other view, including one with a null
        // tag, throws a RuntimeException before a binding is built.
        if (!"layout/fragment_forgetpasswd_steptwo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForgetPwdStepTwoBinding(bindingComponent, view);
    }

}
