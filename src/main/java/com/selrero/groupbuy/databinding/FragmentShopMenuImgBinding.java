/*
 * Binds a layout holding an image and a button to a ShopInfoViewModel: the image is loaded from
 * the model's getMenu() string and the button takes the model's button-state Selectable as its
 * click command. Changes are only recorded as bits in mDirtyFlags under the object's lock, and a
 * rebind is requested. executeBindings then copies and clears the bits and updates just the views
 * whose mask matches. Slot 1 observes the view model and slot 0 its current button state, and
 * onFieldChange maps those ids back to dirty bits. The static inflate and bind methods create an
 * instance from a correctly tagged root.
 */
package com.selrero.groupbuy.databinding;

import android.view.View;

import com.selrero.groupbuy.R;
import com.zenrofen.base.binding.BindingAdapters;

public class FragmentShopMenuImgBinding extends android.databinding.ViewDataBinding {

    /**
     * With no includes and no id-only views, all three views are located by their binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // 0x1: button state, 0x2: view model, 0x4: menu image property, 0x8: everything
    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout container;

    private com.selrero.groupbuy.model.viewModel.ShopInfoViewModel viewModel;

    private final android.widget.Button button;

    public final android.widget.ImageView imageView;

    public FragmentShopMenuImgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots are reserved, 0 for the button state and 1 for the model; these are
        // the ids onFieldChange switches on.
        super(bindingComponent, root, 2);
        // Fills indices 0 to 2 with the RelativeLayout root, the image and the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);
        this.imageView = ((android.widget.ImageView) bindings[1]);

        // Once a view is stored, the tag that mapBindings used to locate it is removed.
        this.imageView.setTag(null);
        this.container = ((android.widget.RelativeLayout) bindings[0]);

        this.container.setTag(null);
        this.button = ((android.widget.Button) bindings[2]);

        this.button.setTag(null);

        setRootTag(root);
        // Overwrites the initial -1 with 0x8, so the first pass binds both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 matches both the 0xb button mask and the 0xe image mask, so everything is
            // rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or change callback until executeBindings resets the field
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean setVariable(int b, Object variable) {
        boolean l = true;
        // Only id 155 is accepted; any other id returns false, and a value of the wrong type for
        // 155 fails the cast.
        switch (b) {

            // id of the viewModel variable
            case 155:
                setViewModel((com.selrero.groupbuy.model.viewModel.ShopInfoViewModel) variable);
                break;
            default:
                l = false;
                break;
        }
        return l;
    }

    public void setViewModel(com.selrero.groupbuy.model.viewModel.ShopInfoViewModel viewModel) {
        // Moves slot 1 onto the new model so that its change notices reach onFieldChange; a null
        // model leaves both bound values null on the next pass.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 0x2 is in both masks, so the requested pass refreshes the image and the button.
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public com.selrero.groupbuy.model.viewModel.ShopInfoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int id, Object component, int b) {
        // Slot 0 is the button-state Selectable and slot 1 the view model; true means the base
        // class should schedule a rebind.
        switch (id) {
            case 0:
                return onChangeButtonState((com.zenrofen.base.listener.Selectable) component, b);
            case 1:
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.ShopInfoViewModel) component, b);
        }
        return false;
    }

    private boolean onChangeButtonState(com.zenrofen.base.listener.Selectable ButtonState, int b) {
        // Only a whole-object change (property 0) marks the button state dirty; other properties
        // return false and trigger nothing.
        switch (b) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.ShopInfoViewModel ViewModel, int b) {
        switch (b) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Property 81 sets 0x4, which is part of the image mask 0xe but not the button mask
            // 0xb, so the button is left alone.
            case 81: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
            // Copying and zeroing under the lock means a change that lands mid-pass sets new bits
            // and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenrofen.base.listener.Selectable buttonStateGetValue = null;
        java.lang.String viewModelMenu = null;
        com.selrero.groupbuy.model.viewModel.ShopInfoViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: flags 0x1 give 0x1 & 0xb = 0x1, so the button state is reread, while 0x1 &
            // 0xe = 0, so the image is skipped.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    buttonStateGetValue = viewModel.getButtonState();
                }
                // Executed even for a null model, so slot 0 is moved off any earlier button state
                // and stops reporting its changes.
                updateRegistration(0, buttonStateGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelMenu = viewModel.getMenu();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.bindImageSource(this.imageView, viewModelMenu, 0);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            BindingAdapters.bindClickCommand(this.button, buttonStateGetValue, 3);
        }
    }

    /**
     * Inflates the binding.
     *
     * @param inflater The inflater to use.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopMenuImgBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding.
     *
     * @param inflater           The inflater to use.
     * @param bindingComponent   The component used for the bindings.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopMenuImgBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {

        // Inflates without a parent or attachment, then bind validates the root's tag and
        // constructs the binding.
        return bind(inflater.inflate(R.layout.fragment_shop_menu_img, null, false), bindingComponent);
    }

    /**
     * Inflates the binding.
     *
     * @param viewGroup The parent view. The layout will be inflated and added to it.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopMenuImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup viewGroup,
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
    public static com.selrero.groupbuy.databinding.FragmentShopMenuImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup viewGroup,
                                                                                   boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {

        return (com.selrero.groupbuy.databinding.FragmentShopMenuImgBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_shop_menu_img, viewGroup, attachToParent, bindingComponent);


    }



    /**
     * Binds and returns binding.
     *
     * @param view The view to bind. Must have "layout/fragment_shop_menu_img_0" as its tag.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopMenuImgBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds and returns binding.
     *
     * @param view             The view to bind. Must have "layout/fragment_shop_menu_img_0" as its tag.
     * @param bindingComponent The component used for the bindings.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopMenuImgBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also throws, because the literal's equals returns false for null; the message
        // then prints null.
        if (!"layout/fragment_shop_menu_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        com.selrero.groupbuy.databinding.FragmentShopMenuImgBinding binding = new com.selrero.groupbuy.databinding.FragmentShopMenuImgBinding(bindingComponent, view);
        return binding;



    }




}
