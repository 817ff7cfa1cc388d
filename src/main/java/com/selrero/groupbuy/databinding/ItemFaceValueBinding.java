/*
 * Keeps one face-value row in step with a FaceValueViewModel. The row's text shows the model's
 * value, and its background switches between two theme colours by the model's selected flag.
 * setViewModel and the observed change callbacks only OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the same lock and updates only
 * the views whose mask they hit. Bit 1 marks a new or wholly changed model, bit 2 a change
 * reported with field id 20, and bit 4 a full refresh; the static inflate and bind methods are how
 * an instance for the item_face_value layout is obtained.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.FaceValueViewModel;

public class ItemFaceValueBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array returned by mapBindings, here v_right to slot 2, so that
     * view is found by its id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final View vRight;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private FaceValueViewModel mViewModel;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then narrows it to the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public ItemFaceValueBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved; slot 0 carries the listener on the view model.
        super(bindingComponent, root, 1);

        // Three views: slot 0 is the root layout, slot 1 the text view, slot 2 the id-mapped right
        // view.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        // vRight is reached through sViewsWithIds and is not bound to data, so unlike the other
        // two views its tag is not cleared.
        vRight = (View) bindings[2];
        // Records this binding on the root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_right, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside both masks used in executeBindings (0x5 and 0x7), so one full
            // refresh rewrites both the text and the background.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L)
                return true;
            else
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 71 belongs to this layout; any other id returns false and leaves
            // the binding unchanged.
            case 71:
                setViewModel((FaceValueViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(FaceValueViewModel viewModel) {
        // Moves the slot-0 listener to the new model so its later notices arrive through
        // onFieldChange.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public FaceValueViewModel getViewModel() {
        return mViewModel;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FaceValueViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FaceValueViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Field id 0 stands for a change of the whole object, so it is treated like a
                    // newly set model.
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            // Example: a notice with field id 20 sets only bit 2; executeBindings then sees 2 &
            // 0x7 != 0 but 2 & 0x5 == 0, so it recomputes the background and leaves the text
            // untouched.
            case 20: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        // Other field ids return false, telling the caller that no rebind is needed.
        return false;
    }

    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the bits in one locked step means a change that arrives while
            // views are being updated sets fresh bits for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelValue = null;
        boolean viewModelSelected = false;
        int mboundView0AndroidColorBg = 0;
        FaceValueViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // With no model the text stays null and the selected flag stays false, so the row
                // shows empty text on the white background.
                if (viewModel != null) {
                    viewModelValue = viewModel.getValue();
                }
            }
            if (viewModel != null) {
                viewModelSelected = viewModel.isSelected();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelSelected) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (viewModelSelected) {
                // The colour is resolved against the root layout each pass and then wrapped into a
                // drawable for setBackground.
                mboundView0AndroidColorBg = getColorFromResource(this.mboundView0,
                        R.color.theme_focus);
            } else {
                mboundView0AndroidColorBg = getColorFromResource(this.mboundView0,
                        R.color.theme_white);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(mboundView0, Converters.convertColorToDrawable(mboundView0AndroidColorBg));
        }
        // Text is rewritten only for a new model or a full refresh, not for a field-20 notice.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, viewModelValue);
        }
    }

    
    public static com.selrero.groupbuy.databinding.ItemFaceValueBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFaceValueBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_face_value, root, attachToRoot, bindingComponent);
    }

    
    public static com.selrero.groupbuy.databinding.ItemFaceValueBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFaceValueBinding inflate(
            LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then hands the view to bind, which checks its
        // tag before building the binding.
        return bind(inflater.inflate(R.layout.item_face_value, null, false), bindingComponent);
    }

    
    public static com.selrero.groupbuy.databinding.ItemFaceValueBinding bind(
            View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFaceValueBinding bind(
            View view, DataBindingComponent bindingComponent) {
        // Only the root view of item_face_value carries this tag; any other view, including an
        // untagged one, is rejected with a RuntimeException.
        if (!"layout/item_face_value_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFaceValueBinding(bindingComponent, view);
    }

}
