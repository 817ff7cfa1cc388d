/*
 * Binds a two-field form and a save button to a ChildShopViewModel in both directions. Model
 * notifications arrive through onFieldChange, which sets bits in mDirtyFlags. requestRebind later
 * runs executeBindings, which snapshots and clears those bits and refreshes only the views whose
 * inputs changed. Edits typed into the two text fields travel back through the two
 * InverseBindingListener fields into the model's account and password setters. Until setViewModel
 * or setVariable supplies a model, every read falls back to null or false.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.selrero.groupbuy.R;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

/**
 * Holds one view-model variable and three observed slots: slot 0 is the model's editing flag, slot
 * 1 its save command and slot 2 the model itself.
 */
public class AddChildUserBinding extends ViewDataBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings receives null for both.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Two-way bound to the model's account property.
     */
    private final com.selrero.groupbuy.ui.controls.ClearEditText nameEdit;
    /**
     * Two-way bound to the model's password property.
     */
    private final com.selrero.groupbuy.ui.controls.ClearEditText phoneEdit;
    /**
     * Its label switches between the save and edit strings with the editing flag, and it is
     * enabled only when account and password are both non-empty.
     */
    private final android.widget.Button saveButton;
    // variables
    private com.selrero.groupbuy.model.viewModel.ChildShopViewModel viewModel;
    // listeners
    private InverseBindingListener nameEditListener = new InverseBindingListener() {
        // Runs when the user changes nameEdit's text and pushes that text into viewModel.account;
        // the edit is dropped while no view model is set.
        @Override
        public void onChange() {
            // Inverse of: viewModel.account
            String viewModelAccount = TextViewBindingAdapter.getTextString(nameEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrero.groupbuy.model.viewModel.ChildShopViewModel viewModel = AddChildUserBinding.this.viewModel;



            // The model is read from the outer binding at call time, so a model swapped in later
            // by setViewModel receives the following edits.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setAccount(((java.lang.String) (viewModelAccount)));
            }
        }
    };
    private InverseBindingListener phoneEditListener = new InverseBindingListener() {
        // Same as nameEditListener, but takes phoneEdit's text and writes it into the model's
        // password.
        @Override
        public void onChange() {
            // Inverse of: viewModel.password
            String viewModelPassword = TextViewBindingAdapter.getTextString(phoneEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrero.groupbuy.model.viewModel.ChildShopViewModel viewModel = AddChildUserBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPassword(((java.lang.String) (viewModelPassword)));
            }
        }
    };
    /**
     * Pending-work bits: 0x1 editing flag, 0x2 save command, 0x4 view model, 0x8 account, 0x10
     * password and 0x20 full rebind. Bits 0x40 and above are only set on the local copy inside
     * executeBindings. The field starts as all ones, so hasPendingBindings reports true even
     * before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AddChildUserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots, matching the local field ids 0 to 2 that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 3);
        // Collects the layout's four bound views into an array indexed by binding position.
        final Object[] bindings = com.selrero.groupbuy.databinding.AddChildUserBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.nameEdit = ((com.selrero.groupbuy.ui.controls.ClearEditText) bindings[1]);
        this.nameEdit.setTag(null);
        this.phoneEdit = ((com.selrero.groupbuy.ui.controls.ClearEditText) bindings[2]);
        this.phoneEdit.setTag(null);
        this.saveButton = ((android.widget.Button) bindings[3]);
        this.saveButton.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views stay empty and the text watchers
        // stay detached until some other change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 on its own is enough, because every view-writing block in executeBindings
                // includes it in its mask.
                mDirtyFlags = 0x20L;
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
            // 155 is the id of the viewModel variable; any other id returns false and changes
            // nothing.
            case 155 :
                setViewModel((com.selrero.groupbuy.model.viewModel.ChildShopViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * View Model
     */
    public void setViewModel(com.selrero.groupbuy.model.viewModel.ChildShopViewModel viewModel) {
        // Moves the slot-2 listener from the previous model to this one, so notifications from the
        // old model no longer mark this binding dirty.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask that reads the model, so all model-derived views refresh;
            // the text watchers are not re-attached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public com.selrero.groupbuy.model.viewModel.ChildShopViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false,
        // which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEditableFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeButtonBinding((Selectable) object, fieldId);
            case 2 :
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.ChildShopViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any change of the editing flag (field id 0) marks bit 0x1.
     */
    private boolean onChangeEditableFlag(ObservableBoolean EditableFlag, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only field id 0 of the save command is handled; other property ids return false.
     */
    private boolean onChangeButtonBinding(Selectable ButtonBinding, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 0 means the whole model changed; 99 and 112 are the single account and password
     * properties.
     */
    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.ChildShopViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // account
            case 99 : {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // password
            case 112 : {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Snapshot and reset happen under the lock, so a change arriving while views update
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEditingBooleanJavaLangStringRIdTxtSaveViewModelEditingBooleanJavaLangStringRIdTxtEdit = null;
        java.lang.String viewModelAccount = null;
        java.lang.String viewModelPassword = null;
        boolean viewModelEditingViewModelAccountJavaLangObjectNullViewModelEditingViewModelPasswordJavaLangObjectNull = false;
        ObservableBoolean viewModelEditing = null;
        boolean viewModelEditingBooleanViewEnabledViewModelEditingBooleanViewEnabled = false;
        boolean androidTextTextUtilsIsEmptyViewModelAccount = false;
        boolean androidTextTextUtilsIsEmptyViewModelPassword = false;
        Selectable viewModelSaveCommand = null;
        com.selrero.groupbuy.model.viewModel.ChildShopViewModel viewModel = this.viewModel;

        // 0x3f covers every bit that can be set outside this method.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Runs when the editing flag, the model or everything changed. It re-reads editing,
            // which defaults to false when the model or the flag is null, and that false also
            // selects the edit label.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editing
                        viewModelEditing = viewModel.editing;
                    }
                    // Registers the current editing flag in slot 0, or clears the slot when it is
                    // null.
                    updateRegistration(0, viewModelEditing);


                    if (viewModelEditing != null) {
                        // read viewModel.editing.get()
                        viewModelEditingBooleanViewEnabledViewModelEditingBooleanViewEnabled = viewModelEditing.get();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(viewModelEditingBooleanViewEnabledViewModelEditingBooleanViewEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.editing.get() ? @string/txt_save : @string/txt_edit
                    viewModelEditingBooleanJavaLangStringRIdTxtSaveViewModelEditingBooleanJavaLangStringRIdTxtEdit = ((viewModelEditingBooleanViewEnabledViewModelEditingBooleanViewEnabled) ? (saveButton.getResources().getString(R.string.txt_save)) : (saveButton.getResources().getString(R.string.txt_edit)));
            }

            if ((dirtyFlags & 0x3cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.account
                        viewModelAccount = viewModel.getAccount();
                    }


                    // read TextUtils.isEmpty(viewModel.account)
                    androidTextTextUtilsIsEmptyViewModelAccount = android.text.TextUtils.isEmpty(viewModelAccount);
                // The branch bits drive the short-circuit further down: 0x40 (account non-empty)
                // asks for the password check and 0x80 (empty) skips it. For example, an account
                // of "" disables the button without reading the password at all.
                if((dirtyFlags & 0x3cL) != 0) {
                    if(androidTextTextUtilsIsEmptyViewModelAccount) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }

            if ((dirtyFlags & 0x26L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saveCommand
                        viewModelSaveCommand = viewModel.getSaveCommand();
                    }
                    // Registers the save command in slot 1, so its field-0 notifications set bit
                    // 0x2.
                    updateRegistration(1, viewModelSaveCommand);
            }

            // This read feeds phoneEdit's text; the 0x40 block may read the password again for the
            // emptiness check.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
        }

        // Only reached when the account is non-empty. For example, account "a" with password ""
        // gives isEmpty true, so the button stays disabled.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }


                // read TextUtils.isEmpty(viewModel.password)
                androidTextTextUtilsIsEmptyViewModelPassword = android.text.TextUtils.isEmpty(viewModelPassword);
        }

        // Save is enabled only when both strings are non-empty; TextUtils.isEmpty treats null as
        // empty.
        if ((dirtyFlags & 0x3cL) != 0) {

                // read (TextUtils.isEmpty(viewModel.account)) ? (false) : (!TextUtils.isEmpty(viewModel.password))
                viewModelEditingViewModelAccountJavaLangObjectNullViewModelEditingViewModelPasswordJavaLangObjectNull = ((androidTextTextUtilsIsEmptyViewModelAccount) ? (false) : (!androidTextTextUtilsIsEmptyViewModelPassword));
        }

        // batch finished
        if ((dirtyFlags & 0x25L) != 0) {

            // Both fields are editable only while editing is true.
            this.nameEdit.setEnabled(viewModelEditingBooleanViewEnabledViewModelEditingBooleanViewEnabled);
            this.phoneEdit.setEnabled(viewModelEditingBooleanViewEnabledViewModelEditingBooleanViewEnabled);
            TextViewBindingAdapter.setText(this.saveButton, viewModelEditingBooleanJavaLangStringRIdTxtSaveViewModelEditingBooleanJavaLangStringRIdTxtEdit);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, viewModelAccount);
        }
        // Text watchers are attached only on the full rebind that invalidateAll requests, and from
        // then on field edits flow back to the model.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameEditListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneEditListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.phoneEdit, viewModelPassword);
        }

        if ((dirtyFlags & 0x3cL) != 0) {

            this.saveButton.setEnabled(viewModelEditingViewModelAccountJavaLangObjectNullViewModelEditingViewModelPasswordJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // Runs when the command object or the model changes; with no model, a null command is
            // passed.
            BindingAdapters.bindCommand(this.saveButton, viewModelSaveCommand);
        }
    }

    public static com.selrero.groupbuy.databinding.AddChildUserBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and inflates the layout through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static com.selrero.groupbuy.databinding.AddChildUserBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (com.selrero.groupbuy.databinding.AddChildUserBinding)DataBindingUtil.inflate(inflater, com.selrero.groupbuy.R.layout.activity_add_child_user, root, attachToRoot, bindingComponent);
    }
    public static com.selrero.groupbuy.databinding.AddChildUserBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static com.selrero.groupbuy.databinding.AddChildUserBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.selrero.groupbuy.R.layout.activity_add_child_user, null, false), bindingComponent);
    }
    public static com.selrero.groupbuy.databinding.AddChildUserBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static com.selrero.groupbuy.databinding.AddChildUserBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not match this layout, by throwing.
        if (!"layout/activity_add_child_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.selrero.groupbuy.databinding.AddChildUserBinding(bindingComponent, view);
    }
}
