/*
 * Connects the shop base-info layout to a ShopEditingViewModel. The constructor captures eight
 * views, and the view model and the Selectable commands it returns are observed through four
 * registration slots. Each observed change ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, then refreshes only the views
 * whose masks intersect them. Text typed into the name, phone and address inputs flows back to the
 * view model through inverse listeners, so data moves both ways.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ShopEditingViewModel;
import com.selrero.groupbuy.ui.controls.ClearEditText;
import com.selrero.groupbuy.ui.controls.ClearFilterEditText;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ManageShopBaseInfoBinding extends ViewDataBinding {

    /**
     * With no included layouts and no id map, every view the constructor reads is located through
     * its binding tag by mapBindings.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * May be null. executeBindings then feeds null text and false flags into the views, and the
     * inverse listeners drop any edits.
     */
    private ShopEditingViewModel viewModel;
    // Two-way binding: pushes the edited text back into the view model
    private InverseBindingListener nameInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The whole current string is read from the input on every change, so the view model
            // gets the full text rather than a delta.
            String text = TextViewBindingAdapter.getTextString(ManageShopBaseInfoBinding.this.nameInput);
            ShopEditingViewModel model = ManageShopBaseInfoBinding.this.viewModel;
            if (model != null) {
                model.setShopName(text);
            }
        }
    };
    /**
     * Works like the name listener but writes through setPhone. All three listeners are attached
     * to their inputs together, only when bit 0x400 is pending.
     */
    private InverseBindingListener phoneInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ManageShopBaseInfoBinding.this.phoneInput);
            ShopEditingViewModel model = ManageShopBaseInfoBinding.this.viewModel;
            if (model != null) {
                model.setPhone(text);
            }
        }
    };
    private InverseBindingListener addressInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ManageShopBaseInfoBinding.this.addressInput);
            ShopEditingViewModel model = ManageShopBaseInfoBinding.this.viewModel;
            if (model != null) {
                model.setAddress(text);
            }
        }
    };
    private final FrameLayout rootLayout;
    private final ClearFilterEditText nameInput;
    private final ClearEditText phoneInput;
    private final ClearEditText addressInput;
    private final LinearLayout statusLayout;
    private final TextView hintText;
    private final Button submitButton;
    public final LinearLayout contentLayout;
    /**
     * Starts at all ones, so work is pending before invalidateAll runs. Bits 0x1, 0x2, 0x4 and
     * 0x10 come from the three command slots, and 0x8 and 0x20–0x200 from the view model. Bit
     * 0x400 marks a full rebind. Higher bits are set only inside executeBindings, to record which
     * side of a condition was taken.
     */
    private long dirtyFlags = -1L;

    public ManageShopBaseInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable slots passed to updateRegistration: commands in slots 0–2
        // and the view model in slot 3.
        super(bindingComponent, root, 4);
        // 8 is the number of tagged views, indexed 0–7. Each view is cast by index, and its
        // binding tag is cleared once captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        nameInput = (ClearFilterEditText) bindings[2];
        nameInput.setTag(null);
        phoneInput = (ClearEditText) bindings[3];
        phoneInput.setTag(null);
        addressInput = (ClearEditText) bindings[4];
        addressInput.setTag(null);
        statusLayout = (LinearLayout) bindings[5];
        statusLayout.setTag(null);
        hintText = (TextView) bindings[6];
        hintText.setTag(null);
        submitButton = (Button) bindings[7];
        submitButton.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        setRootTag(root);
        // Must run after every view field is assigned, because it schedules executeBindings, which
        // writes to all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is replaced rather than ORed. 0x400 alone is enough because every mask
            // tested in executeBindings contains 0x400, and the text watchers are guarded by 0x400
            // only.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the initial all-ones value.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // variable id of the view model
            case 155:
                setViewModel((ShopEditingViewModel) variable);
                return true;
        }
        // Any other variable id is not handled here, and false reports that to the caller.
        return false;
    }

    public void setViewModel(ShopEditingViewModel viewModel) {
        // Slot 3 is pointed at the new model, so its later notifications reach onFieldChange as
        // local field 3.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every mask except the watcher-only 0x400. As a result, the next pass
            // re-reads every getter and re-registers all three commands.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public ShopEditingViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true asks for a
        // rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeCommand((Selectable) object, fieldId);
            case 1:
                return onChangeSecondCommand((Selectable) object, fieldId);
            case 2:
                return onChangeThirdCommand((Selectable) object, fieldId);
            case 3:
                return onChangeViewModel((ShopEditingViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds the submit command as read in the 0x5f9 step. A whole-object change sets 0x1,
     * and field id 117 sets 0x10. Both bits lie in 0x439 and 0x5f9, so the content-layout and
     * submit-button enabled states are recomputed.
     */
    private boolean onChangeCommand(Selectable Command, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            case 117: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds the status command. 0x2 appears only in 0x40a, so just the statusLayout command
     * binding is refreshed.
     */
    private boolean onChangeSecondCommand(Selectable Command, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 2 also holds the submit command, registered for the click binding. 0x4 appears only in
     * 0x40c.
     */
    private boolean onChangeThirdCommand(Selectable Command, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Each field id gets its own bit, so only dependent views refresh. 0x40 feeds the name text,
     * 0x80 the phone, 0x100 the address and 0x200 the hint. 0x20 feeds the editable-based outputs.
     * 0x40, 0x80 and 0x100 also fall in the 0x5f9 submit-enable mask.
     */
    private boolean onChangeViewModel(ShopEditingViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            case 17: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 46: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 47: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 48: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 49: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are taken and cleared inside the lock. Changes that arrive while views are being
        // written then set fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String address = null;
        Selectable statusCommand = null;
        Selectable submitCommand = null;
        boolean editableAndIdle = false;
        ShopEditingViewModel viewModel = this.viewModel;
        boolean editable;
        String hint;
        boolean idle;
        String submitText;
        String shopName;
        String phone;
        // 0x7ff covers every source bit. If none is set, every value falls back to null or false.
        if ((0x7ffL & dirtyFlags) != 0L) {
            if ((0x448L & dirtyFlags) != 0L && viewModel != null) {
                shopName = viewModel.getShopName();
            } else {
                shopName = null;
            }
            if ((0x488L & dirtyFlags) != 0L && viewModel != null) {
                phone = viewModel.getPhone();
            } else {
                phone = null;
            }
            // Without a view model, editable is false, which selects the txt_authing text and
            // keeps both the content layout and the submit button disabled.
            if ((0x439L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    editable = viewModel.isEditable();
                } else {
                    editable = false;
                }
                if ((0x439L & dirtyFlags) != 0L) {
                    if (editable) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((0x428L & dirtyFlags) != 0L) {
                    if (editable) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((0x428L & dirtyFlags) != 0L) {
                    // The string lookup happens only when 0x400, 0x20 or 0x8 is pending: editable
                    // gives txt_submit, otherwise txt_authing.
                    submitText = editable ? submitButton.getResources().getString(R.string.txt_submit)
                            : submitButton.getResources().getString(R.string.txt_authing);
                } else {
                    submitText = null;
                }
            } else {
                editable = false;
                submitText = null;
            }
            if ((0x508L & dirtyFlags) != 0L && viewModel != null) {
                address = viewModel.getAddress();
            }
            // The submit command is read here and registered in slot 0 so that its own changes
            // reach onChangeCommand. idle is true when the command is null or isEnabled returns
            // false.
            if ((0x5f9L & dirtyFlags) != 0L) {
                Selectable trackedCommand;
                if (viewModel != null) {
                    trackedCommand = viewModel.getSubmitCommand();
                } else {
                    trackedCommand = null;
                }
                updateRegistration(0, trackedCommand);
                if (trackedCommand != null ? !trackedCommand.isEnabled() : true) {
                    idle = true;
                } else {
                    idle = false;
                }
                if ((0x5f9L & dirtyFlags) != 0L) {
                    // 0x400000 records idle as true, which makes the block below re-read editable.
                    // For example, with only 0x40 pending, the 0x439 branch is skipped and
                    // editable would otherwise stay false.
                    if (idle) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                idle = false;
            }
            if ((0x40aL & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    statusCommand = viewModel.getStatusCommand();
                } else {
                    statusCommand = null;
                }
                // Re-registering on each pass keeps slot 1 on whatever command the view model
                // currently returns.
                updateRegistration(1, statusCommand);
            }
            if ((0x40cL & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    submitCommand = viewModel.getSubmitCommand();
                } else {
                    submitCommand = null;
                }
                updateRegistration(2, submitCommand);
            }
            if ((0x608L & dirtyFlags) != 0L && viewModel != null) {
                hint = viewModel.getHintText();
            } else {
                hint = null;
            }
        } else {
            submitText = null;
            statusCommand = null;
            shopName = null;
            submitCommand = null;
            idle = false;
            phone = null;
            editable = false;
            address = null;
            hint = null;
        }
        // Re-reads editable whenever idle was true, so editableAndIdle below uses the model's real
        // value even when the 0x439 branch didn't run.
        if ((0x400000L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                editable = viewModel.isEditable();
            }
            if ((0x439L & dirtyFlags) != 0L) {
                if (editable) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((0x428L & dirtyFlags) != 0L) {
                if (editable) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((0x5f9L & dirtyFlags) != 0L) {
            if (idle) {
                // editableAndIdle is editable && idle. Bit 0x100000 marks it true and gates the
                // emptiness checks below, so text is inspected only when it can change the result.
                editableAndIdle = editable;
            } else {
                editableAndIdle = false;
            }
            if ((0x5f9L & dirtyFlags) != 0L) {
                if (editableAndIdle) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }
        // contentLayout is enabled only when editable and idle are both true. For example,
        // editable true with a null submit command gives idle true, so the layout is enabled.
        boolean contentEnabled = (0x439L & dirtyFlags) != 0L ? !editable ? false : idle : false;
        boolean shopNameEmpty;
        // The checks short-circuit in order. The name is checked first; bit 0x2000 lets the phone
        // be read only when the name is non-empty, and bit 0x20000 lets the address be read only
        // when neither is empty.
        if ((0x100000L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                shopName = viewModel.getShopName();
            }
            shopNameEmpty = TextUtils.isEmpty(shopName);
            if ((0x100000L & dirtyFlags) != 0L) {
                if (shopNameEmpty) {
                    dirtyFlags = 0x4000L | dirtyFlags;
                } else {
                    dirtyFlags = 0x2000L | dirtyFlags;
                }
            }
        } else {
            shopNameEmpty = false;
        }
        boolean nameOrPhoneEmpty;
        if ((0x2000L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                phone = viewModel.getPhone();
            }
            nameOrPhoneEmpty = TextUtils.isEmpty(phone);
        } else {
            nameOrPhoneEmpty = false;
        }
        if ((0x100000L & dirtyFlags) != 0L) {
            // An empty name forces true regardless of phone. For example, name "" with phone "123"
            // sets 0x40000, so the address is never consulted.
            if (shopNameEmpty) {
                nameOrPhoneEmpty = true;
            }
            if ((0x100000L & dirtyFlags) != 0L) {
                if (nameOrPhoneEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            nameOrPhoneEmpty = false;
        }
        boolean addressEmpty;
        if ((0x20000L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                address = viewModel.getAddress();
            }
            addressEmpty = TextUtils.isEmpty(address);
        } else {
            addressEmpty = false;
        }
        // submit is enabled only when editable, idle and name, phone and address are all filled in
        boolean submitEnabled = (0x5f9L & dirtyFlags) != 0L ? !editableAndIdle ? false
                : (0x100000L & dirtyFlags) != 0L ? nameOrPhoneEmpty ? false : !addressEmpty : false : false;
        // Each write is guarded by the same mask used to load its value, so a view is written only
        // when its source value was actually fetched.
        if ((0x448L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(nameInput, shopName);
        }
        // Watchers don't depend on the model, because the listeners look up viewModel when text
        // changes. They are therefore attached only on a full rebind.
        if ((0x400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(nameInput, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    nameInputTextChanged);
            TextViewBindingAdapter.setTextWatcher(phoneInput, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    phoneInputTextChanged);
            TextViewBindingAdapter.setTextWatcher(addressInput, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    addressInputTextChanged);
        }
        if ((0x488L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(phoneInput, phone);
        }
        if ((0x508L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(addressInput, address);
        }
        if ((0x40aL & dirtyFlags) != 0L) {
            // The status command, or null when the model or command is missing, is handed to the
            // project's bindCommand adapter for statusLayout.
            BindingAdapters.bindCommand(statusLayout, statusCommand);
        }
        if ((0x608L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(hintText, hint);
        }
        if ((0x5f9L & dirtyFlags) != 0L) {
            // 0x5f9 is the union of all bits feeding submitEnabled. A change to name, phone,
            // address, editable or the command state therefore re-evaluates the button.
            submitButton.setEnabled(submitEnabled);
        }
        if ((0x428L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(submitButton, submitText);
        }
        if ((0x40cL & dirtyFlags) != 0L) {
            BindingAdapters.bindCommand(submitButton, submitCommand);
        }
        // Guarded by the same 0x439 mask that computes contentEnabled, so the layout is never set
        // from an uncomputed value.
        if ((0x439L & dirtyFlags) != 0L) {
            BindingAdapters.bindEnabled(contentLayout, contentEnabled);
        }
    }

    public static ManageShopBaseInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ManageShopBaseInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ManageShopBaseInfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_manage_shop_base_info,
                root, attachToRoot, bindingComponent);
    }

    public static ManageShopBaseInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ManageShopBaseInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the returned root directly.
        return bind(inflater.inflate(R.layout.fragment_manage_shop_base_info, null, false), bindingComponent);
    }

    public static ManageShopBaseInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ManageShopBaseInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check stops a view from another layout being bound and miscast. A mismatch
        // throws RuntimeException naming the actual tag.
        if (!"layout/fragment_manage_shop_base_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ManageShopBaseInfoBinding(bindingComponent, view);
    }

}
