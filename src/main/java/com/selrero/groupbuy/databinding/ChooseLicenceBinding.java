/*
 * Binds an AuthenticateShopViewModel2 to the licence-choosing layout's image view. The view
 * model's image command becomes the click handler, with the licence layout as an extra argument,
 * and its licence placeholder becomes the image source. Changes arrive through observer slots for
 * the view model and its image command, and each sets a bit in a shared dirty mask under the
 * object lock. executeBindings then takes and clears that mask and refreshes only the parts whose
 * bits are set.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ChooseLicenceBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found by ID rather than by binding expressions; layoutLicence lands at bindings index
     * 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imageLicence;
    public final LinearLayout layoutLicence;
    private final LinearLayout rootLayout;
    private AuthenticateShopViewModel2 viewModel;

    static {
        sViewsWithIds.put(R.id.layoutLicence, 2);
    }

    // 0x1: image command, 0x2: view model, 0x4: licence placeholder, 0x8: invalidate all
    private long dirtyFlags = -1;

    public ChooseLicenceBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observed fields (slot 0 image command, slot 1 view model);
        // mapBindings collects 3 views: root at 0, image at 1, licence layout at 2.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageLicence = (ImageView) bindings[1];
        this.imageLicence.setTag(null);
        this.layoutLicence = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 mask with the invalidate-all bit, so the first pass refreshes
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining dirty bit means executeBindings still has work to do.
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
            // 155 selects the viewModel variable; other IDs return false, so callers know the
            // variable is not part of this layout.
            case 155:
                setViewModel((com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2 viewModel) {
        // Moves the slot-1 observer to the new view model before marking it dirty, so changes to
        // the old one stop triggering rebinds.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2 getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImage((Selectable) object, fieldId);
            case 1:
                return onChangeViewModel((AuthenticateShopViewModel2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImage(Selectable Image, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AuthenticateShopViewModel2 ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            // Field 75 sets only 0x4, which re-runs the placeholder binding alone; field 0 means
            // every property changed, so it marks the whole view model dirty.
            case 75:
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
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits and request another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelLicensePlaceholder = null;
        Selectable viewModelImage = null;
        com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2 viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe covers the view-model, placeholder and invalidate-all bits. Example: a mask of
            // 0x4 passes here but fails the 0xb test, so only the image source is reset.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelLicensePlaceholder = viewModel.getLicensePlaceholder();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        viewModelImage = viewModel.getImageCommand();
                    }
                    // Re-points slot 0 at the current command, so that command's own changes set
                    // bit 0x1.
                    updateRegistration(0, viewModelImage);
            }
        }
        // 0xb covers the image-command, view-model and invalidate-all bits.
        if ((dirtyFlags & 0xbL) != 0) {

            BindingAdapters.bindClickCommand(this.imageLicence, viewModelImage, layoutLicence);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.bindImageSource(this.imageLicence, viewModelLicensePlaceholder, 0);
        }
    }

    public static ChooseLicenceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ChooseLicenceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ChooseLicenceBinding>inflate(inflater, R.layout.fragment_choose_licence, root, attachToRoot, bindingComponent);
    }

    public static ChooseLicenceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChooseLicenceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_choose_licence, null, false), bindingComponent);
    }

    public static ChooseLicenceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ChooseLicenceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's binding tag is accepted; any other view throws.
        if (!"layout/fragment_choose_licence_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChooseLicenceBinding(bindingComponent, view);
    }
}
