package com.selrero.groupbuy.databinding;

import android.view.View;

import com.selrero.groupbuy.R;

/**
 * Binding for fragment_shop_submit_success. It holds an AuthenticateShopViewModel2 but binds no
 * view from it.
 */
public class FragmentShopSubmitSuccessBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No includes and no id-only views, so both tables are null.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // 0x1: view model, 0x2: everything
    private long mDirtyFlags = -1L;

    private com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2 viewModel;

    private final android.widget.LinearLayout container;

    public FragmentShopSubmitSuccessBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed slot, id 0, is set aside for the view model.
        super(bindingComponent, root, 1);
        // Only the root LinearLayout is tagged, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds);
        this.container = ((android.widget.LinearLayout) bindings[0]);

        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit set. executeBindings reads no bits, so any non-zero value just
            // marks work as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings runs once, because the flags start at -1
            // and invalidateAll sets 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean setVariable(int b, Object variable) {
        // Only id 155 is accepted; any other id returns false. A value of another type throws
        // ClassCastException.
        boolean l = true;
        switch (b) {

            // id of the viewModel variable
            case 155:
                setViewModel((com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2) variable);
                break;
            default:
                l = false;
                break;
        }
        return l;
    }

    public void setViewModel(com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2 viewModel) {

        // Only stores the reference. No listener is registered, no dirty bit is set and no rebind
        // is requested.
        this.viewModel = viewModel;

    }

    public com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2 getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int id, Object component, int b) {
        switch (id) {
            case 0:
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2) component, b);
        }
        return false;
    }

    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2 ViewModel, int b) {
        switch (b) {
            // Only id 0, meaning all properties changed, marks 0x1; other property ids return
            // false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // No view is updated, so this pass only clears the flags and makes hasPendingBindings
            // return false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates the binding.
     *
     * @param inflater The inflater to use.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopSubmitSuccessBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding.
     *
     * @param inflater           The inflater to use.
     * @param bindingComponent   The component used for the bindings.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopSubmitSuccessBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {

        return bind(inflater.inflate(R.layout.fragment_shop_submit_success, null, false), bindingComponent);
    }

    /**
     * Inflates the binding.
     *
     * @param viewGroup The parent view. The layout will be inflated and added to it.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopSubmitSuccessBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup viewGroup,
                                                                                        boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding.
     *
     * @param viewGroup          The parent view. The layout will be inflated and added to it.
     * @param inflater           The inflater to use.
     * @param bindingComponent   The component used for the bindings.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopSubmitSuccessBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup viewGroup,
                                                                                        boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {

        return (com.selrero.groupbuy.databinding.FragmentShopSubmitSuccessBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_shop_submit_success, viewGroup, attachToParent, bindingComponent);


    }



    /**
     * Binds and returns binding.
     *
     * @param view The view to bind. Must have "layout/fragment_shop_submit_success_0" as its tag.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopSubmitSuccessBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds and returns binding.
     *
     * @param view             The view to bind. Must have "layout/fragment_shop_submit_success_0" as its tag.
     * @param bindingComponent The component used for the bindings.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopSubmitSuccessBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // An untagged view, or one from another layout, throws a RuntimeException.
        if (!"layout/fragment_shop_submit_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        com.selrero.groupbuy.databinding.FragmentShopSubmitSuccessBinding binding = new com.selrero.groupbuy.databinding.FragmentShopSubmitSuccessBinding(bindingComponent, view);
        return binding;



    }




}
