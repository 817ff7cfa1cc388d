/*
 * Connects the shop base-info form to an AuthenticateShopViewModel2 in both directions. Setting
 * the view model, or a change notified by it or by its submitCommand or nextCommand, sets bits in
 * mDirtyFlags and schedules a pass. executeBindings then reads only the values those bits cover
 * and writes them into the views. Edits typed into the two EditTexts flow back through the inverse
 * listeners into setCompanyName and setOrgCode. The listeners are attached on the first pass.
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
import com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class FragmentAuthenticateShopBaseInfoBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings has no nested binding to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * The two container views are found by id and stored at indices 6 and 7 of the bindings array.
     * mapBindings locates every other view by the tag it carries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutShopName, 6);
        sViewsWithIds.put(R.id.layoutShopPhone, 7);
    }

    /**
     * Holds one bit per input, as listed in the flag mapping at the end of the class, and is
     * always read or written under synchronized(this). The initial -1 is overwritten with 0x40 by
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public final LinearLayout layoutShopName;
    public final LinearLayout layoutShopPhone;
    public final LinearLayout layoutContainer;
    private final RelativeLayout layoutRoot;
    private final EditText etShopName;
    private final EditText etShopPhone;
    private final TextView tvLicenceState;
    private final Button btnUpload;
    private AuthenticateShopViewModel2 viewModel;

    /**
     * Runs after etShopName's text changes, once setTextWatcher has attached it on a pass with bit
     * 0x40. It reads this.viewModel at that moment, so edits made while no view model is set are
     * not stored anywhere.
     */
    private InverseBindingListener shopNameChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String shopName = TextViewBindingAdapter.getTextString(etShopName);
            // viewModel != null
            AuthenticateShopViewModel2 viewModel2 = viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel2) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.setCompanyName
                viewModel2.setCompanyName(shopName);
            }
        }
    };
    /**
     * Works like the name listener but copies etShopPhone's text into setOrgCode.
     */
    private InverseBindingListener shopPhoneChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(etShopPhone);
            // viewModel != null
            AuthenticateShopViewModel2 viewModel2 = viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel2) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.setOrgCode
                viewModel2.setOrgCode(phone);
            }
        }
    };

    /**
     * The 3 passed to super is the number of observable slots: 0 for submitCommand, 1 for
     * nextCommand and 2 for the view model. The 8 passed to mapBindings is the number of views,
     * indexed 0 to 7. invalidateAll must come last so the first pass binds every view.
     */
    public FragmentAuthenticateShopBaseInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.layoutShopName = (LinearLayout) bindings[6];

        this.layoutShopPhone = (LinearLayout) bindings[7];

        this.layoutContainer = (LinearLayout) bindings[3];
        // Clears the tag that mapBindings used to find this view.
        this.layoutContainer.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.etShopName = (EditText) bindings[1];
        this.etShopName.setTag(null);
        this.etShopPhone = (EditText) bindings[2];
        this.etShopPhone.setTag(null);
        this.tvLicenceState = (TextView) bindings[4];
        this.tvLicenceState.setTag(null);
        this.btnUpload = (Button) bindings[5];
        this.btnUpload.setTag(null);
        // root
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x40. Setting this single bit therefore
            // re-reads all values and also re-attaches the text watchers.
            mDirtyFlags = 0x40L;
        }
        // Only schedules executeBindings; the views are not updated inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bits raised by observable callbacks since the last pass count as pending too, not
            // only those from setViewModel.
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
        // Moves the slot-2 listener from the previous view model to the new one, so its property
        // changes reach onFieldChange with localFieldId 2. Passing null only removes the old
        // listener.
        super.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 appears in all five value masks, so a new view model refreshes every text
            // and command. It is not in the 0x40-only watcher block.
            mDirtyFlags |= 0x4L;
        }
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
                return onChangeLicenceState((Selectable) object, fieldId);
            case 2:
                return onChangeViewModelProperty((AuthenticateShopViewModel2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImageState(Selectable imageState, int fieldId) {
        // Field id 0 is the library's id for a change to the whole object. Other fields of the
        // command are ignored.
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

    private boolean onChangeLicenceState(Selectable licenceState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelProperty(AuthenticateShopViewModel2 viewModel, int fieldId) {
        // Id 0 sets 0x4 and so refreshes everything. Ids 26, 27 and 65 set 0x10, 0x8 and 0x20,
        // which the flag mapping ties to orgCode, companyName and businessLicense. For example, a
        // notification with id 27 sets only 0x8, and 0x8 matches only mask 0x4c, so the next pass
        // rewrites just etShopName.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 26: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 27: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 65: {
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
        // The flags are copied and zeroed under the lock. A change that arrives during the pass
        // then sets fresh bits and causes another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Selectable viewModelSubmitCommand = null;
        String viewModelOrgCode = null;
        Selectable viewModelNextCommand = null;
        AuthenticateShopViewModel2 viewModel = this.viewModel;
        String viewModelBusinessLicenceNullViewClickUploadTxtHasUploadClickUploadTxtUploadLicence;
        String viewModelCompanyName;

        // 0x7f covers all seven input bits. With none of them set there is nothing to read.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x45 is invalidate, view model and submitCommand. Re-registering slot 0 points the
            // listener at the current command, or at null when there is no view model, so changes
            // to a replaced command stop arriving.
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                }
                updateRegistration(0, viewModelSubmitCommand);
            } else {
                viewModelSubmitCommand = null;
            }
            // 0x54 is invalidate, orgCode and view model.
            if ((dirtyFlags & 0x54L) != 0 && viewModel != null) {
                // read viewModel.orgCode
                viewModelOrgCode = viewModel.getOrgCode();
            } else {
                viewModelOrgCode = null;
            }
            // 0x46 is invalidate, nextCommand and view model. Slot 1 is re-registered in the same
            // way as slot 0.
            if ((dirtyFlags & 0x46L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nextCommand
                    viewModelNextCommand = viewModel.getNextCommand();
                } else {
                    viewModelNextCommand = null;
                }
                updateRegistration(1, viewModelNextCommand);
            } else {
                viewModelNextCommand = null;
            }
            // 0x4c is invalidate, companyName and view model.
            if ((dirtyFlags & 0x4cL) != 0 && viewModel != null) {
                // read viewModel.companyName
                viewModelCompanyName = viewModel.getCompanyName();
            } else {
                viewModelCompanyName = null;
            }
            // 0x64 is invalidate, businessLicense and view model. A missing view model counts as a
            // null licence, so txt_uploadLicence is shown. A non-null licence selects
            // txt_hasUpload.
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.businessLicense == null
                boolean viewModelBusinessLicenceNull = (viewModel != null ? viewModel.getBusinessLicense() : null) == null;
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelBusinessLicenceNull) {
                        // Bits 0x100 and 0x80 record which branch was taken in the local copy
                        // only. They are never written back to mDirtyFlags.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                viewModelBusinessLicenceNullViewClickUploadTxtHasUploadClickUploadTxtUploadLicence = viewModelBusinessLicenceNull
                        ? tvLicenceState.getResources().getString(R.string.txt_uploadLicence)
                        : tvLicenceState.getResources().getString(R.string.txt_hasUpload);
            } else {
                viewModelBusinessLicenceNullViewClickUploadTxtHasUploadClickUploadTxtUploadLicence = null;
            }
        } else {
            viewModelSubmitCommand = null;
            viewModelBusinessLicenceNullViewClickUploadTxtHasUploadClickUploadTxtUploadLicence = null;
            viewModelCompanyName = null;
        }
        // batch finished
        if ((dirtyFlags & 0x46L) != 0) {
            // Passes nextCommand, which is null without a view model, to
            // BindingAdapters.bindCommand for layoutContainer.
            BindingAdapters.bindCommand(this.layoutContainer, viewModelNextCommand);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            TextViewBindingAdapter.setText(this.etShopName, viewModelCompanyName);
        }
        // Watchers are attached only on the first pass or after invalidateAll. A later
        // setViewModel does not need them again, because the listeners look up this.viewModel when
        // they fire.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etShopName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, shopNameChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.etShopPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, shopPhoneChangedListener);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.etShopPhone, viewModelOrgCode);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.tvLicenceState, viewModelBusinessLicenceNullViewClickUploadTxtHasUploadClickUploadTxtUploadLicence);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            BindingAdapters.bindCommand(this.btnUpload, viewModelSubmitCommand);
        }
    }

    /**
     * The overloads that take a parent go through DataBindingUtil.inflate, which picks the binding
     * class from the layout id. Those without a parent inflate a detached view and go through
     * bind, which checks its tag.
     */
    public static FragmentAuthenticateShopBaseInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthenticateShopBaseInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentAuthenticateShopBaseInfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_authenticateshop_baseinfo, root, attachToRoot, bindingComponent);
    }

    public static FragmentAuthenticateShopBaseInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthenticateShopBaseInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_authenticateshop_baseinfo, null, false), bindingComponent);
    }

    public static FragmentAuthenticateShopBaseInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthenticateShopBaseInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout's root view carries this tag. Any other view fails here with the tag it
        // actually has, before the bindings array is cast.
        if (!"layout/fragment_authenticateshop_baseinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAuthenticateShopBaseInfoBinding(bindingComponent, view);
    }
/* flag mapping
    flag 0 (0x1L): viewModel.submitCommand
    flag 1 (0x2L): viewModel.nextCommand
    flag 2 (0x4L): viewModel
    flag 3 (0x8L): viewModel.companyName
    flag 4 (0x10L): viewModel.orgCode
    flag 5 (0x20L): viewModel.businessLicense
    flag 6 (0x40L): null
    flag 7 (0x80L): viewModelBusinessLicenceNull ? txt_uploadLicence : txt_hasUpload, false branch
    flag 8 (0x100L): viewModelBusinessLicenceNull ? txt_uploadLicence : txt_hasUpload, true branch
  flag mapping end*/
}
