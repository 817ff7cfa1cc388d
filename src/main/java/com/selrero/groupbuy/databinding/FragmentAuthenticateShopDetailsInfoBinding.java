/*
 * Connects the shop details form to an AuthenticateShopViewModel2 in both directions, and follows
 * a nested AuthenticateShopTypeViewModel as well. There are four observable slots:
 * shopNameCommand, shopTypeViewModel, categoryCommand and the view model itself. Their
 * notifications set bits in mDirtyFlags, and executeBindings refreshes only the views whose bits
 * are set. Typing in etShopName or etShopPhone writes back through setShopName or setShopCategory.
 * The shop-type label follows the nested type view model's firstKindText even when the outer view
 * model itself does not notify.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopTypeViewModel;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2;
import com.selrero.groupbuy.ui.controls.ClearFilterEditText;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class FragmentAuthenticateShopDetailsInfoBinding extends ViewDataBinding {
    /**
     * No included layouts are declared, so mapBindings has nothing nested to bind.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Indices 6 and 7 are the two containers looked up by id. The views at indices 0 to 5 are
     * found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutShopName, 6);
        sViewsWithIds.put(R.id.layoutShopPhone, 7);
    }

    /**
     * Stores the pending-change bits named in the flag mapping below, always under
     * synchronized(this). The constructor's invalidateAll replaces the initial -1 with 0x80.
     */
    private long mDirtyFlags = -1;

    public final LinearLayout layoutShopName;
    public final LinearLayout layoutShopPhone;
    public final LinearLayout layoutContainer;
    private final RelativeLayout layoutRoot;
    private final ClearFilterEditText etShopName;
    private final EditText etShopPhone;
    private final TextView tvShopType;
    private final Button btnSave;
    private AuthenticateShopViewModel2 viewModel;
    /**
     * Fires when etShopName's text changes and copies it into setShopName. If no view model is set
     * at that moment, the edit is not saved.
     */
    private InverseBindingListener shopNameChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String shopName = TextViewBindingAdapter.getTextString(etShopName);

            // viewModel != null
            AuthenticateShopViewModel2 viewModel2 = viewModel;

            boolean viewModelJavaLangObjectNull = (viewModel2) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.setShopName
                viewModel2.setShopName(shopName);
            }
        }
    };
    /**
     * Copies etShopPhone's text into setShopCategory whenever it changes, and does nothing while
     * viewModel is null.
     */
    private InverseBindingListener shopPhoneChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String category = TextViewBindingAdapter.getTextString(etShopPhone);

            // viewModel != null
            AuthenticateShopViewModel2 viewModel2 = viewModel;

            boolean viewModelJavaLangObjectNull = (viewModel2) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.setShopCategory
                viewModel2.setShopCategory(category);
            }
        }
    };

    /**
     * The 4 passed to super matches the slots 0 to 3 used by updateRegistration and onFieldChange.
     * The 8 passed to mapBindings is the view count. invalidateAll runs after every field is
     * assigned, so the first pass finds all the views in place.
     */
    public FragmentAuthenticateShopDetailsInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.layoutShopName = (LinearLayout) bindings[6];
        this.layoutShopPhone = (LinearLayout) bindings[7];
        this.layoutContainer = (LinearLayout) bindings[3];
        // Removes the tag that mapBindings matched this view by.
        this.layoutContainer.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.etShopName = (ClearFilterEditText) bindings[1];
        this.etShopName.setTag(null);
        this.etShopPhone = (EditText) bindings[2];
        this.etShopPhone.setTag(null);
        this.tvShopType = (TextView) bindings[4];
        this.tvShopType.setTag(null);
        this.btnSave = (Button) bindings[5];
        this.btnSave.setTag(null);
        // root
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is included in every mask below. This one bit makes the next pass re-read every
            // value and attach the text watchers.
            mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for bits set by setViewModel or by any observable callback that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // viewModel
            case 155:
                setViewModel((AuthenticateShopViewModel2) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AuthenticateShopViewModel2 viewModel) {
        // Slot 3 now listens to the new view model and stops listening to the old one. With null,
        // no model is observed.
        super.updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is part of all five value masks, so replacing the view model refreshes both
            // texts, the shop-type label and both commands.
            mDirtyFlags |= 0x8L;
        }
        // Notifies id 155 so anything observing this binding sees the variable change.
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public AuthenticateShopViewModel2 getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImageState((Selectable) object, fieldId);
            case 1:
                return onChangeShopTypeState((AuthenticateShopTypeViewModel) object, fieldId);
            case 2:
                return onChangeLicenceState((Selectable) object, fieldId);
            case 3:
                return onChangeViewModelProperty((AuthenticateShopViewModel2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImageState(Selectable imageState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeShopTypeState(AuthenticateShopTypeViewModel shopTypeState, int fieldId) {
        // Id 0 (whole object) sets 0x2, and id 58 sets 0x10. Both bits are in mask 0x9a, so either
        // change rewrites tvShopType.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // firstKindText
            case 58: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLicenceState(Selectable licenceState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelProperty(AuthenticateShopViewModel2 viewModel, int fieldId) {
        // Id 0 sets 0x8 and refreshes everything. Id 94 sets 0x40, matched only by mask 0xc8, so
        // only etShopPhone is rewritten with shopCategory. Id 129 sets 0x20, matched only by 0xa8,
        // so only etShopName gets shopName.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 94: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 129: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a notification arriving mid-pass sets
        // new bits for a further pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelShopTypeViewModelFirstKindText = null;
        Selectable viewModelShopNameCommand = null;
        Selectable viewModelCategoryCommand = null;
        AuthenticateShopViewModel2 viewModel = this.viewModel;
        String viewModelShopName;
        String viewModelShopCategory;

        // 0xff spans all eight bits. With none set, no value is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc8 is invalidate, shopCategory and view model.
            if ((dirtyFlags & 0xc8L) != 0 && viewModel != null) {
                // read viewModel.shopCategory
                viewModelShopCategory = viewModel.getShopCategory();
            } else {
                viewModelShopCategory = null;
            }
            // 0x89 is invalidate, view model and shopNameCommand. Slot 0 is re-pointed at the
            // current command, or at null when there is no view model.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shopNameCommand
                        viewModelShopNameCommand = viewModel.getShopNameCommand();
                    }
                    updateRegistration(0, viewModelShopNameCommand);
            } else {
                viewModelShopNameCommand = null;
            }
            // 0x9a is invalidate, firstKindText, view model and shopTypeViewModel. Slot 1 follows
            // whichever type view model is current. If there is none, the label text stays null.
            if ((dirtyFlags & 0x9aL) != 0) {
                AuthenticateShopTypeViewModel value1;
                if (viewModel != null) {
                    // read viewModel.shopTypeViewModel
                    value1 = viewModel.getShopTypeViewModel();
                } else {
                    value1 = null;
                }
                updateRegistration(1, value1);


                if (value1 != null) {
                    // read viewModel.shopTypeViewModel.firstKindText
                    viewModelShopTypeViewModelFirstKindText = value1.getFirstKindText();
                }
            }
            // 0xa8 is invalidate, shopName and view model.
            if ((dirtyFlags & 0xa8L) != 0 && viewModel != null) {
                // read viewModel.shopName
                viewModelShopName = viewModel.getShopName();
            } else {
                viewModelShopName = null;
            }
            // 0x8c is invalidate, view model and categoryCommand. Slot 2 is re-registered to the
            // current command object.
            if ((dirtyFlags & 0x8cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.categoryCommand
                        viewModelCategoryCommand = viewModel.categoryCommand;
                    } else {
                        viewModelCategoryCommand = null;
                    }
                    updateRegistration(2, viewModelCategoryCommand);
            }
        } else {
            viewModelShopNameCommand = null;
            viewModelShopName = null;
            viewModelShopCategory = null;
            viewModelShopTypeViewModelFirstKindText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x8cL) != 0) {
            // Passes categoryCommand, which is null without a view model, to
            // BindingAdapters.bindCommand for layoutContainer.
            BindingAdapters.bindCommand(this.layoutContainer, viewModelCategoryCommand);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            TextViewBindingAdapter.setText(this.etShopName, viewModelShopName);
        }
        // This block runs only when 0x80 is set, that is on the first pass or after invalidateAll.
        // A new view model still receives edits because both listeners read this.viewModel when
        // they fire.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etShopName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, shopNameChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.etShopPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, shopPhoneChangedListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.etShopPhone, viewModelShopCategory);
        }
        if ((dirtyFlags & 0x9aL) != 0) {
            // For example, a type view model notifying id 58 sets 0x10. Because 0x10 is within
            // 0x9a, this line is reached and the label takes the new firstKindText.
            TextViewBindingAdapter.setText(this.tvShopType, viewModelShopTypeViewModelFirstKindText);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // Passes shopNameCommand to BindingAdapters.bindCommand for btnSave.
            BindingAdapters.bindCommand(this.btnSave, viewModelShopNameCommand);
        }
    }

    /**
     * An inflate that takes a parent uses DataBindingUtil.inflate with this layout id. One without
     * a parent inflates detached and checks the view through bind.
     */
    public static FragmentAuthenticateShopDetailsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthenticateShopDetailsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentAuthenticateShopDetailsInfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_authenticateshop_detailsinfo, root, attachToRoot, bindingComponent);
    }

    public static FragmentAuthenticateShopDetailsInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthenticateShopDetailsInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_authenticateshop_detailsinfo, null, false), bindingComponent);
    }

    public static FragmentAuthenticateShopDetailsInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthenticateShopDetailsInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag identifies the root of this exact layout. A view from another layout throws here
        // with the tag it holds, before any view is cast.
        if (!"layout/fragment_authenticateshop_detailsinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAuthenticateShopDetailsInfoBinding(bindingComponent, view);
    }
/* flag mapping
    flag 0 (0x1L): viewModel.shopNameCommand
    flag 1 (0x2L): viewModel.shopTypeViewModel
    flag 2 (0x4L): viewModel.categoryCommand
    flag 3 (0x8L): viewModel
    flag 4 (0x10L): viewModel.shopTypeViewModel.firstKindText
    flag 5 (0x20L): viewModel.shopName
    flag 6 (0x40L): viewModel.shopCategory
    flag 7 (0x80L): null
  flag mapping end*/
}
