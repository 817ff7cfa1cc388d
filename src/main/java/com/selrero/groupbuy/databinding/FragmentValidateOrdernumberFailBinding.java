/*
 * Binds a failed order-number check screen to a ValidateViewModel. It shows the view model's error
 * text in tvMessage, wires the confirm button to its dismiss listener, and sets the container's
 * top padding from two dimensions. The view model, its error text model and its dismiss listener
 * are each observed in their own slot. Their change callbacks set separate dirty bits, so
 * executeBindings re-reads and rewrites only the values that depend on what changed.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.EditableTextModel;
import com.selrero.groupbuy.model.viewModel.ValidateViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class FragmentValidateOrdernumberFailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id, so all four views come from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout flContainer;
    private final RelativeLayout rlRoot;
    private final TextView tvMessage;
    private final Button btnConfirm;
    /**
     * Bits: 0x1 dismiss listener, 0x2 error-info object, 0x4 view model, 0x8 error text, and 0x10
     * full rebind. Every access holds the lock on this.
     */
    private long mDirtyFlags = -1;
    private ValidateViewModel mViewModel;

    public FragmentValidateOrdernumberFailBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves three observable slots: 0 for the dismiss listener, 1 for the error-info model,
        // and 2 for the view model.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flContainer = (FrameLayout) bindings[1];
        this.flContainer.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvMessage = (TextView) bindings[2];
        this.tvMessage.setTag(null);
        this.btnConfirm = (Button) bindings[3];
        this.btnConfirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough for a full pass because every mask in executeBindings includes
            // it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            case 155:
                setViewModel((ValidateViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ValidateViewModel ViewModel) {
        // Uses slot 2; slots 0 and 1 are registered later by executeBindings, once the nested
        // objects have been read from this model.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public ValidateViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the dismiss listener registered during executeBindings.
                return onChangeItemCallback((Selectable) object, fieldId);
            case 1:
                return onChangeMessage((EditableTextModel) object, fieldId);
            case 2:
                return onChangeViewModel((ValidateViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemCallback(Selectable item, int fieldId) {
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

    private boolean onChangeMessage(EditableTextModel Message, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field id 154 on the error-info model marks only the text bit 0x8, so the text is
            // re-read from the existing error-info object.
            case 154: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(ValidateViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Field id 54 on the view model sets the same bit, 0x2, as replacing the error-info
            // object, so the error info is fetched again and re-registered.
            case 54: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String ViewModelErrorInfoText = null;
        com.zenrofen.base.listener.Selectable ViewModelDismissListener = null;
        com.selrero.groupbuy.model.viewModel.ValidateViewModel ViewModel = null;
        com.selrero.groupbuy.model.viewModel.EditableTextModel ViewModelErrorInfo = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {

            ViewModel = mViewModel;
            // 0x15 covers the listener, view-model and full-rebind bits; an error-text change
            // alone does not re-read the listener.
            if ((dirtyFlags & 0x15L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.dismissListener
                    ViewModelDismissListener = ViewModel.dismissListener;
                }
                // Moves slot 0 to the current listener, or clears it when the model or its
                // listener is null, so a replaced listener stops driving rebinds.
                updateRegistration(0, ViewModelDismissListener);
            }
            // 0x1e covers every bit except the listener's, so a listener change leaves the message
            // text alone.
            if ((dirtyFlags & 0x1eL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.errorInfo
                    ViewModelErrorInfo = ViewModel.getErrorInfo();
                }
                // Re-registers slot 1 so that changes to the new error-info object reach
                // onChangeMessage.
                updateRegistration(1, ViewModelErrorInfo);

                if (ViewModelErrorInfo != null) {
                    // read ViewModel.errorInfo.text
                    ViewModelErrorInfoText = ViewModelErrorInfo.getText();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind, since the value comes from resources, not the model; for
            // example, dimensions of 40 and 8 pixels give a top padding of 32.
            ViewBindingAdapter.setPaddingTop(this.flContainer, this.flContainer.getResources().getDimension(R.dimen.theme_validatedFailHeadereMarginTop) - this.flContainer.getResources().getDimension(R.dimen.theme_padding_small));
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            TextViewBindingAdapter.setText(this.tvMessage, ViewModelErrorInfoText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Rebinds the confirm button whenever the listener may have changed, passing null when
            // there is no model.
            BindingAdapters.bindCommand(this.btnConfirm, ViewModelDismissListener);
        }
    }

    public static FragmentValidateOrdernumberFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValidateOrdernumberFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentValidateOrdernumberFailBinding>inflate(inflater, R.layout.fragment_validate_ordernumber_fail, root, attachToRoot, bindingComponent);
    }

    public static FragmentValidateOrdernumberFailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValidateOrdernumberFailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and validates the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_validate_ordernumber_fail, null, false), bindingComponent);
    }

    public static FragmentValidateOrdernumberFailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValidateOrdernumberFailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's binding tag by throwing a
        // RuntimeException.
        if (!"layout/fragment_validate_ordernumber_fail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentValidateOrdernumberFailBinding(bindingComponent, view);
    }
}
