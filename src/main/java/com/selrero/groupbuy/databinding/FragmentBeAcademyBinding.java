/*
 * Binds a pull-to-refresh list screen to an AcademyListViewModel. The only data binding is the
 * model's getRefreshCommand result, handed to BindingAdapters.bindLoadDataCommand on the
 * SmartRefreshLayout. The RecyclerView and status container are exposed as public fields for other
 * code to fill. The model sits in observable slot 1 and its refresh command in slot 0, so a change
 * on either sets a dirty bit, and the next executeBindings reads the command again and rebinds it.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.AcademyListViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.ItemSelection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentBeAcademyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the status container and recycler view ids to slots 2 and 3, because those two views
     * are found by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView recyclerView;
    public final FrameLayout statusLayoutContainer;
    private final LinearLayout container;
    public final SmartRefreshLayout refreshLayout;
    private AcademyListViewModel viewModel;
    // One bit per binding that needs re-evaluation; -1 forces a full rebind.
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.statusLayoutContainer, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public FragmentBeAcademyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Four mapped views: the root LinearLayout, the refresh layout, then the two id-mapped
        // views. Only the first two have their tags cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.statusLayoutContainer = (FrameLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit. Together with bit 1 (command) and bit 2 (model) it
            // makes up mask 7, which executeBindings uses.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 155:
                setViewModel((AcademyListViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(AcademyListViewModel viewModel) {
        // Slot 1 observes the model; the command it returns is registered into slot 0 during
        // executeBindings.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public AcademyListViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((ItemSelection) object, fieldId);
            case 1:
                return onChangeViewModel((AcademyListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 on the command sets bit 1, and any other id is ignored.
     */
    private boolean onChangeViewModelItems(ItemSelection ViewModelItems, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(AcademyListViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemSelection viewModelItems = null;
        AcademyListViewModel viewModel = this.viewModel;
        // Any of the three bits reloads the command. With a null model it stays null and slot 0 is
        // pointed at null.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelItems = viewModel.getRefreshCommand();
            }
            updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 7) != 0) {
            // Reapplied under the same mask 7, so the refresh layout always receives the command
            // that was just registered.
            BindingAdapters.bindLoadDataCommand(this.refreshLayout, viewModelItems);
        }
    }

    public static FragmentBeAcademyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBeAcademyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBeAcademyBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_be_academy, root, attachToRoot, bindingComponent);
    }

    public static FragmentBeAcademyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBeAcademyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_be_academy, null, false), bindingComponent);
    }

    public static FragmentBeAcademyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBeAcademyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other throws a RuntimeException
        // naming the tag found.
        if ("layout/fragment_be_academy_0".equals(view.getTag())) {
            return new FragmentBeAcademyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
