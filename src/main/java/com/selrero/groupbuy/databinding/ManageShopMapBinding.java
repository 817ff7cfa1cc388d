/*
 * Connects the shop map layout to an AddressEditViewModel. The map view, a marker view and two
 * containers are exposed as public fields without bindings, while four other views are driven by
 * data. The view model sits in slot 2 and its search and confirm commands in slots 0 and 1; each
 * change ORs a bit into dirtyFlags and requests a rebind. executeBindings takes and clears the
 * bits, then updates only the views whose masks match: a typed address enables search, and a
 * selected address enables save. Typed text returns to the view model through an inverse listener.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.AddressEditViewModel;
import com.selrero.groupbuy.ui.controls.ClearEditText;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ManageShopMapBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These four views are captured by id at indexes 5–8. They receive no bindings and keep
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 5);
        sViewsWithIds.put(R.id.layoutBottom, 6);
        sViewsWithIds.put(R.id.mapView, 7);
        sViewsWithIds.put(R.id.viewMark, 8);
    }

    /**
     * May be null. The listener then drops edits, executeBindings shows null text, and both
     * buttons are disabled because isEmpty(null) is true.
     */
    private AddressEditViewModel viewModel;
    // Two-way binding: pushes the edited text back into the view model
    private InverseBindingListener addressInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the full current text on every change and passes it to setAddress.
            String text = TextViewBindingAdapter.getTextString(ManageShopMapBinding.this.addressInput);
            AddressEditViewModel model = ManageShopMapBinding.this.viewModel;
            if (model != null) {
                model.setAddress(text);
            }
        }
    };
    private final RelativeLayout rootLayout;
    private final ClearEditText addressInput;
    private final Button searchButton;
    private final TextView addressText;
    private final Button saveButton;
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutTop;
    public final MapView mapView;
    public final View viewMark;
    /**
     * 0x1 is the search command, 0x2 the confirm command and 0x4 the whole view model. 0x8 and
     * 0x10 are two view-model fields, and 0x20 is a full rebind. Starts at all ones, so work is
     * pending at once.
     */
    private long dirtyFlags = -1L;

    public ManageShopMapBinding(DataBindingComponent bindingComponent, View root) {
        // 3 observable slots: search command (0), confirm command (1) and view model (2).
        super(bindingComponent, root, 3);
        // 9 views in total: five with binding tags at indexes 0–4, whose tags are cleared, and
        // four found by id at indexes 5–8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        layoutBottom = (LinearLayout) bindings[6];
        layoutTop = (LinearLayout) bindings[5];
        mapView = (MapView) bindings[7];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        addressInput = (ClearEditText) bindings[1];
        addressInput.setTag(null);
        searchButton = (Button) bindings[2];
        searchButton.setTag(null);
        addressText = (TextView) bindings[3];
        addressText.setTag(null);
        saveButton = (Button) bindings[4];
        saveButton.setTag(null);
        viewMark = (View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in every mask below, and the text watcher is guarded by 0x20 alone. A full
            // rebind therefore refreshes every view and attaches the watcher.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // variable id of the view model
            case 155:
                setViewModel((AddressEditViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(AddressEditViewModel viewModel) {
        // Slot 2 now observes the new model. 0x4 lies in 0x25, 0x26, 0x2c and 0x34, so both
        // commands and both addresses are reloaded.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public AddressEditViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // localFieldId is the updateRegistration slot. Returning true requests a rebind.
                return onChangeCommand((Selectable) object, fieldId);
            case 1:
                return onChangeSecondCommand((Selectable) object, fieldId);
            case 2:
                return onChangeViewModel((AddressEditViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommand(Selectable Command, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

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
     * Field id 6 sets 0x8, which covers the address input and the search button. Field id 5 sets
     * 0x10, which covers the selected-address text and the save button. Whole-object changes set
     * 0x4 and refresh all of them.
     */
    private boolean onChangeViewModel(AddressEditViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            case 5: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 6: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Selectable searchCommand = null;
        boolean saveEnabled = false;
        String selectedAddress = null;
        String address = null;
        AddressEditViewModel viewModel = this.viewModel;
        Selectable confirmCommand;
        boolean searchEnabled;
        // 0x3f covers every bit. With none set, all values fall back to null or false.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // The search command is reloaded and re-registered in slot 0, so its changes arrive
            // through onChangeCommand. It stays null when there is no model.
            if ((dirtyFlags & 0x25L) != 0L) {
                if (viewModel != null) {
                    searchCommand = viewModel.getSearchCommand();
                }
                updateRegistration(0, searchCommand);
            } else {
                searchCommand = null;
            }
            if ((dirtyFlags & 0x26L) != 0L) {
                if (viewModel != null) {
                    // Read as a field rather than through a getter, then registered in slot 1.
                    confirmCommand = viewModel.confirmCommand;
                } else {
                    confirmCommand = null;
                }
                updateRegistration(1, confirmCommand);
            } else {
                confirmCommand = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                if (viewModel != null) {
                    selectedAddress = viewModel.getSelectedAddress();
                } else {
                    selectedAddress = null;
                }
                // Save is enabled only for a non-empty selection. For example, null or "" gives
                // false, and "A" gives true.
                saveEnabled = !TextUtils.isEmpty(selectedAddress);
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                if (viewModel != null) {
                    address = viewModel.getAddress();
                } else {
                    address = null;
                }
                // Search is enabled only when the typed address is non-empty.
                searchEnabled = !TextUtils.isEmpty(address);
            } else {
                searchEnabled = false;
            }
        } else {
            confirmCommand = null;
            searchEnabled = false;
            selectedAddress = null;
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
            // Pushes the model's address back into the input together with the search button
            // state; both come from the same 0x2c read.
            TextViewBindingAdapter.setText(this.addressInput, address);
            this.searchButton.setEnabled(searchEnabled);
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            // The same command is bound to both the input and the button, so either view can
            // trigger the search.
            BindingAdapters.bindCommand(this.addressInput, searchCommand);
            BindingAdapters.bindCommand(this.searchButton, searchCommand);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Attached only on a full rebind, because the listener looks up viewModel each time
            // the text changes.
            TextViewBindingAdapter.setTextWatcher(this.addressInput, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    addressInputTextChanged);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, selectedAddress);
            this.saveButton.setEnabled(saveEnabled);
        }
        if ((dirtyFlags & 0x26L) != 0L) {
            // The confirm command is bound to the save button, while its enabled state follows the
            // selected address alone.
            BindingAdapters.bindCommand(this.saveButton, confirmCommand);
        }
    }

    public static ManageShopMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ManageShopMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ManageShopMapBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_manage_shop_map,
                root, attachToRoot, bindingComponent);
    }

    public static ManageShopMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ManageShopMapBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_manage_shop_map, null, false), bindingComponent);
    }

    public static ManageShopMapBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ManageShopMapBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check stops a view from another layout being bound and miscast. A mismatch
        // throws RuntimeException naming the actual tag.
        if (!"layout/fragment_manage_shop_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ManageShopMapBinding(bindingComponent, view);
    }

}
