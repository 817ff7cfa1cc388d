/*
 * Binds the shop-type layout's two RecyclerViews to an AuthenticateShopTypeViewModel.
 * firstKindsList shows getKindItems() and secondKindsList shows getChildInfos(), each with its own
 * item template and click command. setViewModel and onFieldChange set bits in dirtyFlags under
 * synchronized (this). executeBindings snapshots those bits and rebuilds only the list whose
 * inputs changed. The two click commands and two item lists are observed in slots 0 to 3 and the
 * view model in slot 4, so a change to any of them triggers a partial rebind.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.KindsBean;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopTypeViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.listener.Selectable;

public class ShopTypeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private AuthenticateShopTypeViewModel viewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * the first pass.
     */
    private long dirtyFlags = -1L;
    /**
     * This field is the LinearLayout at index 0. Inside the constructor, the name root means the
     * View parameter, and that is what setRootTag receives.
     */
    public final LinearLayout root;
    public final RecyclerView firstKindsList;
    public final RecyclerView secondKindsList;

    public ShopTypeBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of observable slots (0 to 4) used with updateRegistration.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.firstKindsList = (RecyclerView) bindings[1];
        this.firstKindsList.setTag(null);
        this.secondKindsList = (RecyclerView) bindings[2];
        this.secondKindsList.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough because both list masks, 0x36 and 0x39, include it.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 155:
                setViewModel((AuthenticateShopTypeViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(AuthenticateShopTypeViewModel viewModel) {
        // Slot 4 observes the view model, so its property notifications reach onChangeViewModel.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in both list masks, so setting a view model rebuilds both lists.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public AuthenticateShopTypeViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSecondClickCommand((Selectable) object, fieldId);
            case 1:
                return onChangeFirstClickCommand((Selectable) object, fieldId);
            case 2:
                return onChangeFirstKinds((ObservableArrayList<KindsBean.KindsItem>) object, fieldId);
            case 3:
                return onChangeSecondKinds((ObservableArrayList<KindsBean.KindChildInfo>) object, fieldId);
            case 4:
                return onChangeViewModel((AuthenticateShopTypeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSecondClickCommand(Selectable SecondClickCommand, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeFirstClickCommand(Selectable FirstClickCommand, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeFirstKinds(ObservableArrayList<KindsBean.KindsItem> FirstKinds, int fieldId) {
        // A change reported for the observed first list arrives as fieldId 0 and marks only the
        // first RecyclerView for rebinding.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSecondKinds(ObservableArrayList<KindsBean.KindChildInfo> SecondKinds, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AuthenticateShopTypeViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            // View model property 21 marks only the second list (0x8) and property 73 only the
            // first (0x4). Replacing one list therefore rebinds one RecyclerView and leaves the
            // other alone.
            case 21:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            case 73:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so notifications that arrive during the view
            // updates schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Selectable ViewModelKindSecondItemClickCommand = null;
        ItemBinder ViewModelKindSecondTemplate = null;
        ObservableArrayList ViewModelChildInfos = null;
        AuthenticateShopTypeViewModel viewModel = this.viewModel;
        Selectable ViewModelKindFirstItemClickCommand;
        ItemBinder ViewModelKindFirstTemplate;
        ObservableArrayList ViewModelKindItems;
        // 0x3F covers all six bits; with none set, both lists are skipped.
        if ((dirtyFlags & 0x3FL) != 0) {
            // 0x39 is a full rebind, the view model, the second list or the second click command.
            // The template is read but not registered, so a new template appears only when one of
            // these bits triggers.
            if ((dirtyFlags & 0x39L) != 0) {
                if (viewModel != null) {
                    ViewModelKindSecondItemClickCommand = viewModel.KindSecondItemClickCommand();
                    ViewModelKindSecondTemplate = viewModel.KindSecondTemplate();
                    ViewModelChildInfos = viewModel.getChildInfos();
                }
                // Registration runs even when the view model is null, so slots 0 and 3 then
                // observe the null values read here.
                updateRegistration(0, ViewModelKindSecondItemClickCommand);
                updateRegistration(3, ViewModelChildInfos);
            } else {
                ViewModelChildInfos = null;
                ViewModelKindSecondTemplate = null;
                ViewModelKindSecondItemClickCommand = null;
            }
            // 0x36 is a full rebind, the view model, the first list or the first click command.
            // Slots 1 and 2 are registered the same way as slots 0 and 3 above.
            if ((dirtyFlags & 0x36L) != 0) {
                if (viewModel != null) {
                    ViewModelKindFirstItemClickCommand = viewModel.KindFirstItemClickCommand();
                    ViewModelKindFirstTemplate = viewModel.KindFirstTemplate();
                    ViewModelKindItems = viewModel.getKindItems();
                } else {
                    ViewModelKindItems = null;
                    ViewModelKindFirstTemplate = null;
                    ViewModelKindFirstItemClickCommand = null;
                }
                updateRegistration(1, ViewModelKindFirstItemClickCommand);
                updateRegistration(2, ViewModelKindItems);
            } else {
                ViewModelKindItems = null;
                ViewModelKindFirstTemplate = null;
                ViewModelKindFirstItemClickCommand = null;
            }
        } else {
            ViewModelChildInfos = null;
            ViewModelKindSecondTemplate = null;
            ViewModelKindSecondItemClickCommand = null;
            ViewModelKindItems = null;
            ViewModelKindFirstTemplate = null;
            ViewModelKindFirstItemClickCommand = null;
        }
        // Both lists go through BindingAdapters.bindRecyclerAdapter with the same fixed trailing
        // arguments; only the items, template and click command differ.
        if ((dirtyFlags & 0x36L) != 0) {
            BindingAdapters.bindRecyclerAdapter(this.firstKindsList, ViewModelKindItems
                    , ViewModelKindFirstTemplate, ViewModelKindFirstItemClickCommand, (Selectable) null, 0, 0, null, 0, 0, null);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            BindingAdapters.bindRecyclerAdapter(this.secondKindsList, ViewModelChildInfos
                    , ViewModelKindSecondTemplate, ViewModelKindSecondItemClickCommand, (Selectable) null, 0, 0, null, 0, 0, null);
        }
    }

    public static ShopTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ShopTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding for fragment_shop_type, hence the cast.
        return (ShopTypeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_shop_type, root, attachToRoot, bindingComponent);
    }

    public static ShopTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShopTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_shop_type, null, false), bindingComponent);
    }

    public static ShopTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ShopTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name fragment_shop_type. Any other view is rejected with
        // RuntimeException before the constructor casts its children.
        if (!"layout/fragment_shop_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopTypeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): SecondClickCommand
        flag 1 (0x2L): FirstClickCommand
        flag 2 (0x4L): FirstKinds
        flag 3 (0x8L): SecondKinds
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
