/*
 * Binds a three-photo upload screen to a ShopInfoViewModel. Four Selectable listeners from the
 * view model are attached to three layouts and a button, and three image paths decide which string
 * resource each of three TextViews shows. Property and listener changes only set bits in
 * mDirtyFlags through onFieldChange. executeBindings later snapshots those bits, reads the
 * affected values and writes them to the views. Binding runs one way only, since no view writes
 * back to the view model. Views stay unset until setViewModel or invalidateAll queues the first
 * rebind.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ShopInfoViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class AuthenticateShopPhotoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null table means no extra id-only views are captured; all 8 slots from mapBindings come
     * from views with binding expressions.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final LinearLayout uploadLayout;
    private final TextView titleText;
    private final LinearLayout addLayout;
    private final TextView descText;
    private final LinearLayout previewLayout;
    private final TextView hintText;
    private final Button submitButton;
    // variables
    private ShopInfoViewModel mViewModel;
    // State
    private long mDirtyFlags = -1;

    public AuthenticateShopPhotoBinding(DataBindingComponent bindingComponent, View root) {
        // Five observable slots (0 to 4) hold four listener objects and the view model itself.
        // Each captured view's tag is cleared and the root is tagged, then invalidateAll schedules
        // the first full bind.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.uploadLayout = (LinearLayout) bindings[1];
        this.uploadLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.addLayout = (LinearLayout) bindings[3];
        this.addLayout.setTag(null);
        this.descText = (TextView) bindings[4];
        this.descText.setTag(null);
        this.previewLayout = (LinearLayout) bindings[5];
        this.previewLayout.setTag(null);
        this.hintText = (TextView) bindings[6];
        this.hintText.setTag(null);
        this.submitButton = (Button) bindings[7];
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is in every mask used by executeBindings (0x1ff, 0x111, 0x190 and the rest),
            // so this one bit forces every listener and text to be re-read and reapplied.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means some bit still waits for executeBindings; the check shares
            // the lock used by the change handlers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 155 maps to setViewModel; any other id returns false.
        switch (variableId) {
            case 155 :
                setViewModel((ShopInfoViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ShopInfoViewModel ViewModel) {
        // Slot 4 observes the view model so its property notifications come back as local field 4;
        // a null argument drops the old registration.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every read mask, so assigning a view model refreshes all seven bound
            // values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public ShopInfoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 hold listener objects registered in executeBindings, and slot 4 holds the
        // view model. A true result requests a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onPreviewChange((Selectable) object, fieldId);
            case 1 :
                return onUploadChange((Selectable) object, fieldId);
            case 2 :
                return onSubmitChange((Selectable) object, fieldId);
            case 3 :
                return onAddChange((Selectable) object, fieldId);
            case 4 :
                return onViewModelChange((ShopInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is registered with getOpenMenuFragmentListener's result. Field id 0 sets bit 0x1,
     * which falls in mask 0x111 and rebinds previewLayout; other ids are ignored.
     */
    private boolean onPreviewChange(Selectable Preview, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds getOpenFirstFragmentListener's result; bit 0x2 falls in mask 0x112, which
     * rebinds uploadLayout.
     */
    private boolean onUploadChange(Selectable Upload, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds getSubmitListener's result; bit 0x4 falls in mask 0x114, which rebinds
     * submitButton.
     */
    private boolean onSubmitChange(Selectable Submit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds getOpenEnvironmentFragmentListener's result; bit 0x8 falls in mask 0x118, which
     * rebinds addLayout.
     */
    private boolean onAddChange(Selectable Add, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChange(ShopInfoViewModel ViewModel, int fieldId) {
        // 57 sets 0x20 (firstImagePath to titleText, mask 0x130), 53 sets 0x40 (menuImagePath to
        // descText, mask 0x150) and 80 sets 0x80 (environmentImagePath to hintText, mask 0x190).
        // Field id 0 sets 0x10 and refreshes everything, and other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 57: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 53: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 80: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets changes reported mid-pass set bits for
        // the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Selectable currentViewModelGetOpenMenuFragmentListener = null;
        Selectable currentViewModelGetOpenFirstFragmentListener = null;
        Selectable currentViewModelGetSubmitListener = null;
        Selectable currentViewModelGetOpenEnvironmentFragmentListener = null;
        ShopInfoViewModel mViewModel = this.mViewModel;
        java.lang.String titleTextAndroidStringTxtChooseTitleTextAndroidStringTxtHasChoose = null;
        java.lang.String descTextAndroidStringTxtChooseImgNotmustDescTextAndroidStringTxtHasChoose = null;
        java.lang.String hintTextAndroidStringTxtHasChooseHintTextAndroidStringTxtChooseImgNotmust = null;

        // 0x1ff is the union of bits 0x1 through 0x100, so the reads are skipped only when nothing
        // is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Mask 0x111 = 0x100 | 0x10 | 0x1 fires on a full rebind, a new view model, or a
            // change inside the slot-0 listener object. With no view model, null is registered and
            // previewLayout gets a null command.
            if ((dirtyFlags & 0x111L) != 0) {
                if (mViewModel != null) {
                    // read viewModel.getOpenMenuFragmentListener()
                    currentViewModelGetOpenMenuFragmentListener = mViewModel.getOpenMenuFragmentListener();
                }
                updateRegistration(0, currentViewModelGetOpenMenuFragmentListener);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // read TextUtils.isEmpty(viewModel.environmentImagePath)
                boolean currentViewModelEnvironmentImagePathIsEmpty = TextUtils.isEmpty(mViewModel != null ? mViewModel.getEnvironmentImagePath() : null);
                if ((dirtyFlags & 0x190L) != 0) {
                    if (currentViewModelEnvironmentImagePathIsEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Strings come from hintText's own Resources, so they follow that view's
                // configuration. Example: an environmentImagePath of "a.jpg" is not empty and
                // gives txt_hasChoose.
                hintTextAndroidStringTxtHasChooseHintTextAndroidStringTxtChooseImgNotmust = currentViewModelEnvironmentImagePathIsEmpty ? hintText.getResources().getString(R.string.txt_chooseImg_notmust) : hintText.getResources().getString(R.string.txt_hasChoose);
            }
            if ((dirtyFlags & 0x112L) != 0) {
                if (mViewModel != null) {
                    // read viewModel.getOpenFirstFragmentListener()
                    currentViewModelGetOpenFirstFragmentListener = mViewModel.getOpenFirstFragmentListener();
                }
                updateRegistration(1, currentViewModelGetOpenFirstFragmentListener);
            }
            if ((dirtyFlags & 0x150L) != 0) {
                // read TextUtils.isEmpty(viewModel.menuImagePath)
                boolean currentViewModelMenuImagePathIsEmpty = TextUtils.isEmpty(mViewModel != null ? mViewModel.getMenuImagePath() : null);
                if ((dirtyFlags & 0x150L) != 0) {
                    if (currentViewModelMenuImagePathIsEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                descTextAndroidStringTxtChooseImgNotmustDescTextAndroidStringTxtHasChoose = currentViewModelMenuImagePathIsEmpty ? descText.getResources().getString(R.string.txt_chooseImg_notmust) : descText.getResources().getString(R.string.txt_hasChoose);
            }
            if ((dirtyFlags & 0x114L) != 0) {
                // read viewModel.getSubmitListener()
                currentViewModelGetSubmitListener = ((mViewModel != null) ? mViewModel.getSubmitListener() : null);
                updateRegistration(2, currentViewModelGetSubmitListener);
            }
            if ((dirtyFlags & 0x118L) != 0) {
                // read viewModel.getOpenEnvironmentFragmentListener()
                currentViewModelGetOpenEnvironmentFragmentListener = ((mViewModel != null) ? mViewModel.getOpenEnvironmentFragmentListener() : null);
                updateRegistration(3, currentViewModelGetOpenEnvironmentFragmentListener);
            }
            if ((dirtyFlags & 0x130L) != 0) {
                // read TextUtils.isEmpty(viewModel.firstImagePath)
                boolean currentViewModelFirstImagePathIsEmpty = TextUtils.isEmpty(mViewModel != null ? mViewModel.getFirstImagePath() : null);
                if ((dirtyFlags & 0x130L) != 0) {
                    if (currentViewModelFirstImagePathIsEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                titleTextAndroidStringTxtChooseTitleTextAndroidStringTxtHasChoose = currentViewModelFirstImagePathIsEmpty ? titleText.getResources().getString(R.string.txt_chooseImg) : titleText.getResources().getString(R.string.txt_hasChoose);
            }
        }

        // Each write uses the same mask as its read above, so a view is touched only when its
        // value was refreshed in this pass.
        if ((dirtyFlags & 0x112L) != 0) {
            // viewModel.getOpenFirstFragmentListener()
            BindingAdapters.bindCommand(this.uploadLayout, currentViewModelGetOpenFirstFragmentListener);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            // viewModel.firstImagePath
            TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringTxtChooseTitleTextAndroidStringTxtHasChoose);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            // viewModel.getOpenEnvironmentFragmentListener()
            BindingAdapters.bindCommand(this.addLayout, currentViewModelGetOpenEnvironmentFragmentListener);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            // viewModel.menuImagePath
            TextViewBindingAdapter.setText(this.descText, descTextAndroidStringTxtChooseImgNotmustDescTextAndroidStringTxtHasChoose);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // viewModel.getOpenMenuFragmentListener()
            BindingAdapters.bindCommand(this.previewLayout, currentViewModelGetOpenMenuFragmentListener);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // viewModel.environmentImagePath
            TextViewBindingAdapter.setText(this.hintText, hintTextAndroidStringTxtHasChooseHintTextAndroidStringTxtChooseImgNotmust);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            // viewModel.getSubmitListener()
            BindingAdapters.bindCommand(this.submitButton, currentViewModelGetSubmitListener);
        }
    }

    public static AuthenticateShopPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AuthenticateShopPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AuthenticateShopPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_authenticate_shop_photo, root, attachToRoot, bindingComponent);
    }
    public static AuthenticateShopPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AuthenticateShopPhotoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root to bind so the tag
        // check runs.
        return bind(inflater.inflate(R.layout.fragment_authenticate_shop_photo, null, false), bindingComponent);
    }
    public static AuthenticateShopPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AuthenticateShopPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag written at inflation identifies this layout; any other tag, including null,
        // raises RuntimeException before any view is cast.
        if (!"layout/fragment_authenticate_shop_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuthenticateShopPhotoBinding(bindingComponent, view);
    }
}
