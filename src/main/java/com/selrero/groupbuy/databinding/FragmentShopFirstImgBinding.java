/*
 * Keeps a layout of an image and a button in step with a ShopInfoViewModel: the image shows the
 * model's getFirst() string, and the button gets the model's button-state Selectable as its click
 * command. Setters and change callbacks only OR bits into mDirtyFlags under the object's lock and
 * then request a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose mask matches. The view model sits in observable slot 1 and its current button state
 * in slot 0, so changes to either come back through onFieldChange under those ids. The static
 * inflate and bind methods build an instance from a layout root that carries the expected tag.
 */
package com.selrero.groupbuy.databinding;

import android.view.View;

import com.selrero.groupbuy.R;
import com.zenrofen.base.binding.BindingAdapters;

public class FragmentShopFirstImgBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts and no views found by id alone, so mapBindings finds all three
     * views through their binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // 0x1: button state, 0x2: view model, 0x4: first image property, 0x8: everything
    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout container;

    private com.selrero.groupbuy.model.viewModel.ShopInfoViewModel viewModel;

    private final android.widget.Button button;

    public final android.widget.ImageView imageView;

    public FragmentShopFirstImgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the button state and 1 for the view model, matching the ids
        // handled in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the three tagged views at indices 0 to 2: the RelativeLayout root, the image
        // and the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);
        this.imageView = ((android.widget.ImageView) bindings[1]);

        // The binding tags mapBindings used to find each view are cleared once the view is stored.
        this.imageView.setTag(null);
        this.container = ((android.widget.RelativeLayout) bindings[0]);

        this.container.setTag(null);
        this.button = ((android.widget.Button) bindings[2]);

        this.button.setTag(null);

        setRootTag(root);
        // Replaces the all-ones start value with 0x8, so the first executeBindings refreshes both
        // the image and the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes both masks in executeBindings, 0xe for the image and 0xb for the button,
            // so one pass rewrites every bound view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left by a setter or change callback counts as pending until executeBindings
            // zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean setVariable(int b, Object variable) {
        boolean l = true;
        // Returns false for any id other than 155, so the caller can tell this layout has no such
        // variable; a value of the wrong type for 155 fails the cast.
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
        // Points slot 1 at the new model so that its later change notices reach onFieldChange;
        // with null, the getters are skipped and null values reach both adapters.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // The 0x2 bit set above lies in both masks, so the scheduled pass rereads the image string
        // and the button state.
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public com.selrero.groupbuy.model.viewModel.ShopInfoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int id, Object component, int b) {
        // id is the observable slot (0 for the button-state Selectable, 1 for the view model);
        // returning true tells the base class that a rebind is needed.
        switch (id) {
            case 0:
                return onChangeButtonState((com.zenrofen.base.listener.Selectable) component, b);
            case 1:
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.ShopInfoViewModel) component, b);
        }
        return false;
    }

    private boolean onChangeButtonState(com.zenrofen.base.listener.Selectable ButtonState, int b) {
        // Only property 0, a change of the whole object, marks the button dirty; any other
        // property id returns false and causes no rebind.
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
            // Property 59 sets 0x4, which lies in the image mask 0xe but not in the button mask
            // 0xb, so only the image is rebound.
            case 59: {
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
        // Reading and clearing happen in one locked step, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenrofen.base.listener.Selectable buttonStateGetValue = null;
        java.lang.String viewModelFirst = null;
        com.selrero.groupbuy.model.viewModel.ShopInfoViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: flags 0x4 give 0x4 & 0xe = 0x4, so getFirst is read again; 0x4 & 0xb = 0,
            // so the button block is skipped.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelFirst = viewModel.getFirst();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    buttonStateGetValue = viewModel.getButtonState();
                }
                // Runs even when the model is null, pointing slot 0 at null so that an earlier
                // model's button state no longer triggers rebinds.
                updateRegistration(0, buttonStateGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.bindImageSource(this.imageView, viewModelFirst, 0);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            BindingAdapters.bindClickCommand(this.button, buttonStateGetValue, 1);
        }
    }

    /**
     * Inflates the binding.
     *
     * @param inflater The inflater to use.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopFirstImgBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding.
     *
     * @param inflater           The inflater to use.
     * @param bindingComponent   The component used for the bindings.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopFirstImgBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {

        // Inflates with no parent and without attaching, then bind checks the root's tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.fragment_shop_first_img, null, false), bindingComponent);
    }

    /**
     * Inflates the binding.
     *
     * @param viewGroup The parent view. The layout will be inflated and added to it.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopFirstImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup viewGroup,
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
    public static com.selrero.groupbuy.databinding.FragmentShopFirstImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup viewGroup,
                                                                                    boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {

        return (com.selrero.groupbuy.databinding.FragmentShopFirstImgBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_shop_first_img, viewGroup, attachToParent, bindingComponent);


    }



    /**
     * Binds and returns binding.
     *
     * @param view The view to bind. Must have "layout/fragment_shop_first_img_0" as its tag.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopFirstImgBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds and returns binding.
     *
     * @param view             The view to bind. Must have "layout/fragment_shop_first_img_0" as its tag.
     * @param bindingComponent The component used for the bindings.
     * @return The binding.
     */
    public static com.selrero.groupbuy.databinding.FragmentShopFirstImgBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag also fails here, because equals on null returns false; the message then
        // shows null.
        if (!"layout/fragment_shop_first_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        com.selrero.groupbuy.databinding.FragmentShopFirstImgBinding binding = new com.selrero.groupbuy.databinding.FragmentShopFirstImgBinding(bindingComponent, view);
        return binding;



    }




}
