/*
 * Connects the shop-address layout to a LocationSearchViewModel. The layout's views are looked up
 * once, then the title, search box, result list, buttons and container are kept in step with the
 * view model. Changes reported by the view model, or by the observables it hands out, set bits in
 * dirtyFlags and schedule a pass. executeBindings then reads those bits, re-fetches only the
 * affected values and pushes them into the views. Text typed into the search box flows the other
 * way through searchTextListener into setSearchKey. Instances come from the static inflate and
 * bind helpers, which end in the constructor.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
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
import com.selrero.groupbuy.model.bean.MapSearchBean;
import com.selrero.groupbuy.model.viewModel.LocationSearchViewModel;
import com.selrero.groupbuy.ui.controls.ClearEditText;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class AuthenticateShopAddressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots 7 to 10 in the array
     * mapBindings returns, so those views still become fields.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.rl_search, 7);
        viewsWithIds.put(R.id.tv_details, 8);
        viewsWithIds.put(R.id.mapView, 9);
        viewsWithIds.put(R.id.viewMark, 10);
    }

    public final Button confirmButton;
    public final Button cancelButton;
    public final ClearEditText searchInput;
    public final LinearLayout container;
    public final MapView mapView;
    public final RecyclerView recyclerView;
    public final RelativeLayout searchLayout;
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final TextView detailsText;
    public final View viewMark;


    /**
     * May be null, in which case every bound value falls back to null or 0.
     */
    private LocationSearchViewModel viewModel;

    // writes the edited search text back into the view model
    private InverseBindingListener searchTextListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // The text is stored only when a view model is attached; with none, the edit
                    // stays only in the view.
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
                    LocationSearchViewModel viewModel = AuthenticateShopAddressBinding.this.viewModel;

                    if ((viewModel != null ? 1 : 0) != 0) {
                        viewModel.setSearchKey(callbackArg_0);
                    }
                }
            };
    // bits 0x1-0x20: observed registrations, 0x40-0x100: view model properties, 0x200: full rebind
    private long dirtyFlags = -1L;

    public AuthenticateShopAddressBinding(
            DataBindingComponent bindingComponent, View root) {
        // 6 is the number of observable slots, matching the registration indices 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // Finds all 11 views in one walk of the hierarchy: slots 0 to 6 are views with bindings,
        // and slots 7 to 10 come from viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.confirmButton = (Button) bindings[6];
        // Clearing the tag removes the marker mapBindings used to find this view; the views at
        // slots 7 to 10 were found by id and keep their tags.
        this.confirmButton.setTag(null);
        this.cancelButton = (Button) bindings[4];
        this.cancelButton.setTag(null);
        this.searchInput = (ClearEditText) bindings[3];
        this.searchInput.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.mapView = (MapView) bindings[9];
        this.recyclerView = (RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        this.searchLayout = (RelativeLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.detailsText = (TextView) bindings[8];
        this.viewMark = (View) bindings[10];
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Replaces the initial -1 with the single full-rebind bit and schedules the first pass,
        // which also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x200 is in every mask in
            // executeBindings, so every view refreshes.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including one set by a change that arrived after the last pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 155 is accepted; any other id returns false and nothing is stored.
        switch (variableId) {

            case 155:
                // Throws ClassCastException if the object is not a LocationSearchViewModel.
                setViewModel((com.selrero.groupbuy.model.viewModel.LocationSearchViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(LocationSearchViewModel ViewModel) {
        // Moves the slot-5 listener from the old view model to the new one before storing it, so a
        // replaced model can no longer mark this binding dirty.
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is in every value mask, so a new model refreshes all bound views; for example
            // 0x20 & 0x260 is nonzero, so the city title is re-read.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public LocationSearchViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot n owns bit 1<<n;
        // returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelContainer((Selectable) object, fieldId);
            case 1:
                return onChangeViewModelList((android.databinding.ObservableArrayList<MapSearchBean.ListBean>) object, fieldId);
            case 2:
                return onChangeViewModelButtonState((Selectable) object, fieldId);
            case 3:
                return onChangeViewModelMapState((Selectable) object, fieldId);
            case 4:
                return onChangeViewModelEnabledState((Selectable) object, fieldId);
            case 5:
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.LocationSearchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelContainer(Selectable ViewModelContainer, int fieldId) {
        // Only field id 0, the whole-object notification, marks this slot dirty; other property
        // ids from this observable are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelList(android.databinding.ObservableArrayList<MapSearchBean.ListBean> ViewModelList, int fieldId) {
        // Any change to the list's contents arrives with field id 0 and sets 0x2, which re-runs
        // bindRecyclerTemplate through mask 0x232.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelButtonState(Selectable ViewModelButtonState, int fieldId) {
        // Bit 0x4 is tested only by mask 0x224, so only the confirm button's command is re-bound.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMapState(Selectable ViewModelMapState, int fieldId) {
        // Bit 0x8 feeds only mask 0x228, which re-binds the cancel button with the search command.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelEnabledState(Selectable ViewModelEnabledState, int fieldId) {
        // Bit 0x10 shares mask 0x232 with the list, so a change here also re-runs the recycler
        // binding.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.LocationSearchViewModel ViewModel, int fieldId) {
        // Field 0 means the model as a whole changed; each numbered property sets its own bit so
        // only the views that read it refresh.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            // Property 4 sets 0x40, which only mask 0x260 tests; that re-reads getCity for the
            // title.
            case 4: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            // Property 39 sets 0x80, caught by mask 0x2a0, which re-reads getSearchKey into the
            // search box.
            case 39: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            // Property 156 sets 0x100, caught by mask 0x320, which re-reads
            // getRecyclerViewVisibility.
            case 156: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views update sets fresh
        // bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Selectable viewModelContainerState = null;
        // These defaults stand when the view model is null: texts and commands become null, and
        // visibility stays 0, which is View.VISIBLE.
        int viewModelRecyclerViewVisibility = 0;
        Selectable viewModelGetConfirmCommand = null;
        Selectable viewModelGetSearchCommand = null;
        Selectable viewModelGetSelectCommand = null;
        com.selrero.groupbuy.model.viewModel.LocationSearchViewModel viewModel = this.viewModel;
        String viewModelCity = null;
        String viewModelSearchKey = null;
        android.databinding.ObservableArrayList<MapSearchBean.ListBean> viewModelList = null;

        // The first phase reads values only for groups whose mask hits; the second phase writes
        // with the same masks, so no view gets a value that was not read in this pass.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x221L) != 0) {

                    if (viewModel != null) {
                        viewModelContainerState = viewModel.getContainerState();
                    }
                // Re-registers slot 0 on the object just fetched and drops the listener on any
                // previous one; with no model, null is registered and the slot goes unobserved.
                updateRegistration(0, viewModelContainerState);
            }
            if ((dirtyFlags & 0x260L) != 0) {

                    if (viewModel != null) {
                        viewModelCity = viewModel.getCity();
                    }
            }
            // The list and the select command are fetched together because the recycler binding
            // needs both; a change to either (bit 0x2 or 0x10) refreshes the pair.
            if ((dirtyFlags & 0x232L) != 0) {

                    if (viewModel != null) {
                        viewModelList = viewModel.getList();
                        viewModelGetSelectCommand = viewModel.getSelectCommand();
                    }
                updateRegistration(1, viewModelList);
                updateRegistration(4, viewModelGetSelectCommand);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        viewModelRecyclerViewVisibility = viewModel.getRecyclerViewVisibility();
                    }
            }
            if ((dirtyFlags & 0x224L) != 0) {

                    if (viewModel != null) {
                        viewModelGetConfirmCommand = viewModel.getConfirmCommand();
                    }
                updateRegistration(2, viewModelGetConfirmCommand);
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (viewModel != null) {
                        viewModelSearchKey = viewModel.getSearchKey();
                    }
            }
            if ((dirtyFlags & 0x228L) != 0) {

                    if (viewModel != null) {
                        viewModelGetSearchCommand = viewModel.getSearchCommand();
                    }
                updateRegistration(3, viewModelGetSearchCommand);
            }
        }

        if ((dirtyFlags & 0x224L) != 0) {

            BindingAdapters.bindCommand(this.confirmButton, viewModelGetConfirmCommand);
        }
        if ((dirtyFlags & 0x228L) != 0) {

            BindingAdapters.bindClickCommand(this.cancelButton, viewModelGetSearchCommand, mapView);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            // The library setter leaves the box alone when its text already matches, so a key just
            // written back by searchTextListener is not re-applied.
            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchKey);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Installed only on a full rebind (0x200) because the listener object never changes;
            // after that, typing reaches the model through it.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchTextListener);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            BindingAdapters.bindCommand(this.container, viewModelContainerState);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.recyclerView.setVisibility(viewModelRecyclerViewVisibility);
        }
        if ((dirtyFlags & 0x232L) != 0) {

            // Passes the list, the item layout and the select command; the remaining arguments are
            // fixed literals.
            BindingAdapters.bindRecyclerTemplate(this.recyclerView, viewModelList, R.layout.item_search_map, viewModelGetSelectCommand, 0, 0, null, 0, 0, null, null);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelCity);
        }

    }

    public static AuthenticateShopAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AuthenticateShopAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AuthenticateShopAddressBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_authenticate_shop_address, root, attachToRoot, bindingComponent);
    }

    public static AuthenticateShopAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AuthenticateShopAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and wraps the result through bind.
        return bind(inflater.inflate(R.layout.fragment_authenticate_shop_address, null, false), bindingComponent);
    }

    public static AuthenticateShopAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AuthenticateShopAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout, or one with a null
        // tag, fails here with a RuntimeException.
        if (!"layout/fragment_authenticate_shop_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuthenticateShopAddressBinding(bindingComponent, view);
    }

}
