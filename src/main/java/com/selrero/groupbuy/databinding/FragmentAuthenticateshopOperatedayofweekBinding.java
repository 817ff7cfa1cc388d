/*
 * Binds a layout of seven day-of-week check boxes, Monday through Sunday, to an
 * OperateTimeViewModel in both directions. From model to view, a change notification reaches
 * onFieldChange, which sets one bit of mDirtyFlags per day. executeBindings then takes and clears
 * those bits under the lock and calls setChecked only on the boxes whose bits are set. From view
 * to model, each box carries an InverseBindingListener that reads the box's state and passes it to
 * the model's matching boolean overload. Instances come from the static inflate and bind
 * factories, and a model must be supplied through setViewModel or setVariable before any box shows
 * model data.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.OperateTimeViewModel;

public class FragmentAuthenticateshopOperatedayofweekBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CheckBox fridayCheckBox;
    private final CheckBox mondayCheckBox;
    private final CheckBox saturdayCheckBox;
    private final CheckBox sundayCheckBox;
    private final CheckBox thursdayCheckBox;
    private final CheckBox tuesdayCheckBox;
    private final CheckBox wednesdayCheckBox;
    /**
     * Current model, null until setViewModel runs. Every read of it below checks for null, so with
     * no model the listeners do nothing and executeBindings leaves each box unchecked.
     */
    private OperateTimeViewModel viewModel;
    /**
     * Fires after the user toggles the Monday box and copies the box's state into the model
     * through isMondayChecked(boolean). The six listeners below follow the same pattern for their
     * own box and model method.
     */
    private InverseBindingListener mondayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = FragmentAuthenticateshopOperatedayofweekBinding.this.mondayCheckBox.isChecked();
            OperateTimeViewModel viewModel = FragmentAuthenticateshopOperatedayofweekBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.isMondayChecked(isChecked);
            }
        }
    };
    private InverseBindingListener tuesdayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = FragmentAuthenticateshopOperatedayofweekBinding.this.tuesdayCheckBox.isChecked();
            OperateTimeViewModel viewModel = FragmentAuthenticateshopOperatedayofweekBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.isTuesdayChecked(isChecked);
            }
        }
    };
    private InverseBindingListener wednesdayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = FragmentAuthenticateshopOperatedayofweekBinding.this.wednesdayCheckBox.isChecked();
            OperateTimeViewModel viewModel = FragmentAuthenticateshopOperatedayofweekBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.isWednesdayChecked(isChecked);
            }
        }
    };
    private InverseBindingListener thursdayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = FragmentAuthenticateshopOperatedayofweekBinding.this.thursdayCheckBox.isChecked();
            OperateTimeViewModel viewModel = FragmentAuthenticateshopOperatedayofweekBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.isThursdayChecked(isChecked);
            }
        }
    };
    private InverseBindingListener fridayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = FragmentAuthenticateshopOperatedayofweekBinding.this.fridayCheckBox.isChecked();
            OperateTimeViewModel viewModel = FragmentAuthenticateshopOperatedayofweekBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.isFridayChecked(isChecked);
            }
        }
    };
    private InverseBindingListener saturdayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = FragmentAuthenticateshopOperatedayofweekBinding.this.saturdayCheckBox.isChecked();
            OperateTimeViewModel viewModel = FragmentAuthenticateshopOperatedayofweekBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.isSaturdayChecked(isChecked);
            }
        }
    };
    private InverseBindingListener sundayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = FragmentAuthenticateshopOperatedayofweekBinding.this.sundayCheckBox.isChecked();
            OperateTimeViewModel viewModel = FragmentAuthenticateshopOperatedayofweekBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.isSundayChecked(isChecked);
            }
        }
    };
    // One bit per binding that needs re-evaluation; -1 forces a full rebind.
    private long mDirtyFlags = -1;
    /**
     * Outermost FrameLayout of the layout, taken from slot 0 of the mapped views. This class does
     * nothing with it beyond clearing its tag.
     */
    private final FrameLayout root;

    /**
     * Wraps an already inflated view tree. bind checks the root's layout tag before calling this.
     */
    public FragmentAuthenticateshopOperatedayofweekBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot, slot 0, which setViewModel fills with
        // the model.
        super(bindingComponent, root, 1);
        // Collects the eight tagged views into an array. Slot 0 is the root frame and slots 1 to 7
        // are the check boxes from Monday to Sunday, the order the casts below assume.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        // Once mapBindings has picked a view up by its binding tag, the tag is cleared; setRootTag
        // then marks the root with this binding.
        this.root.setTag(null);
        this.mondayCheckBox = (CheckBox) bindings[1];
        this.mondayCheckBox.setTag(null);
        this.tuesdayCheckBox = (CheckBox) bindings[2];
        this.tuesdayCheckBox.setTag(null);
        this.wednesdayCheckBox = (CheckBox) bindings[3];
        this.wednesdayCheckBox.setTag(null);
        this.thursdayCheckBox = (CheckBox) bindings[4];
        this.thursdayCheckBox.setTag(null);
        this.fridayCheckBox = (CheckBox) bindings[5];
        this.fridayCheckBox.setTag(null);
        this.saturdayCheckBox = (CheckBox) bindings[6];
        this.saturdayCheckBox.setTag(null);
        this.sundayCheckBox = (CheckBox) bindings[7];
        this.sundayCheckBox.setTag(null);
        setRootTag(root);
        // Sets up the first pass, in which every day is read from the model and every listener is
        // installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 alone stands for a full rebind. Each day mask used in executeBindings
            // contains it, and it is the only bit that installs the inverse listeners.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has work left, because the flags drop to 0
            // only inside executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 155 is accepted, and its value must be an OperateTimeViewModel or
            // the cast throws ClassCastException. Any other id returns false, so the caller knows
            // the value was not consumed.
            case 155:
                setViewModel((OperateTimeViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(OperateTimeViewModel viewModel) {
        // Moves observer slot 0 onto the new model, so property changes from it arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 belongs to the model as a whole and is part of every day mask, so replacing
            // the model refreshes all seven boxes on the next pass.
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding's own properties that the model variable changed, using
        // the same id 155 that setVariable accepts.
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public OperateTimeViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed; changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((OperateTimeViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(OperateTimeViewModel ViewModel, int fieldId) {
        // Maps each model field id to one dirty bit: 0 gives bit 1 (whole model), 82 gives 2, 149
        // gives 4, 158 gives 8, 141 gives 16, 60 gives 32, 121 gives 64 and 138 gives 128. Unknown
        // ids mark nothing and return false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 60:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 82:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 121:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case 138:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case 141:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 149:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 158:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean mondayChecked;
        boolean tuesdayChecked;
        boolean wednesdayChecked;
        boolean thursdayChecked;
        boolean fridayChecked;
        boolean saturdayChecked;
        boolean sundayChecked;
        synchronized (this) {
            // The flags are copied and reset under the same lock the setters use, so a change that
            // arrives while this pass runs sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        long dirtyFlags2 = dirtyFlags;
        boolean thursdayChecked2 = false;
        boolean sundayChecked2 = false;
        boolean fridayChecked2 = false;
        boolean saturdayChecked2 = false;
        boolean tuesdayChecked2 = false;
        boolean wednesdayChecked2 = false;
        boolean mondayChecked2 = false;
        OperateTimeViewModel viewModel = this.viewModel;
        // 511 is the union of all nine bits, and when none is set the model is not read at all.
        if ((dirtyFlags2 & 511) != 0) {
            // Each day is read only when its mask meets the flags. For example, Thursday's 273 is
            // 256 + 16 + 1, so a full rebind, a change to field 141 or a new model reloads it,
            // while a change that only sets bit 2 does not.
            if ((dirtyFlags2 & 273) != 0) {
                if (viewModel != null) {
                    thursdayChecked2 = viewModel.isThursdayChecked();
                }
            }
            if ((dirtyFlags2 & 385) != 0) {
                if (viewModel != null) {
                    sundayChecked2 = viewModel.isSundayChecked();
                }
            }
            if ((dirtyFlags2 & 289) != 0) {
                if (viewModel != null) {
                    fridayChecked2 = viewModel.isFridayChecked();
                }
            }
            if ((dirtyFlags2 & 321) != 0) {
                if (viewModel != null) {
                    saturdayChecked2 = viewModel.isSaturdayChecked();
                }
            }
            if ((dirtyFlags2 & 261) != 0) {
                if (viewModel != null) {
                    tuesdayChecked2 = viewModel.isTuesdayChecked();
                }
            }
            if ((dirtyFlags2 & 265) != 0) {
                if (viewModel != null) {
                    wednesdayChecked2 = viewModel.isWednesdayChecked();
                }
            }
            // Monday's mask 259 is 256 + 2 + 1. With a null model the value stays false and the
            // box is shown unchecked.
            if ((dirtyFlags2 & 259) != 0) {
                if (viewModel != null) {
                    mondayChecked2 = viewModel.isMondayChecked();
                }
            }
            wednesdayChecked = wednesdayChecked2;
            tuesdayChecked = tuesdayChecked2;
            mondayChecked = mondayChecked2;
            thursdayChecked = thursdayChecked2;
            saturdayChecked = saturdayChecked2;
            sundayChecked = sundayChecked2;
            fridayChecked = fridayChecked2;
        } else {
            saturdayChecked = false;
            sundayChecked = false;
            fridayChecked = false;
            mondayChecked = false;
            tuesdayChecked = false;
            wednesdayChecked = false;
            thursdayChecked = false;
        }
        // Each setChecked uses the same mask that loaded its value, so a box is touched only when
        // its own value was read in this pass.
        if ((dirtyFlags2 & 259) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mondayCheckBox, mondayChecked);
        }
        // Listeners are attached only on a full rebind, so an ordinary model change never
        // reattaches them. The null argument means no plain OnCheckedChangeListener is set
        // alongside the inverse one.
        if ((dirtyFlags2 & 256) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.mondayCheckBox, (CompoundButton.OnCheckedChangeListener) null, this.mondayListener);
            CompoundButtonBindingAdapter.setListeners(this.tuesdayCheckBox, (CompoundButton.OnCheckedChangeListener) null, this.tuesdayListener);
            CompoundButtonBindingAdapter.setListeners(this.wednesdayCheckBox, (CompoundButton.OnCheckedChangeListener) null, this.wednesdayListener);
            CompoundButtonBindingAdapter.setListeners(this.thursdayCheckBox, (CompoundButton.OnCheckedChangeListener) null, this.thursdayListener);
            CompoundButtonBindingAdapter.setListeners(this.fridayCheckBox, (CompoundButton.OnCheckedChangeListener) null, this.fridayListener);
            CompoundButtonBindingAdapter.setListeners(this.saturdayCheckBox, (CompoundButton.OnCheckedChangeListener) null, this.saturdayListener);
            CompoundButtonBindingAdapter.setListeners(this.sundayCheckBox, (CompoundButton.OnCheckedChangeListener) null, this.sundayListener);
        }
        if ((dirtyFlags2 & 261) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.tuesdayCheckBox, tuesdayChecked);
        }
        if ((dirtyFlags2 & 265) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.wednesdayCheckBox, wednesdayChecked);
        }
        if ((dirtyFlags2 & 273) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.thursdayCheckBox, thursdayChecked);
        }
        if ((dirtyFlags2 & 289) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.fridayCheckBox, fridayChecked);
        }
        if ((dirtyFlags2 & 321) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.saturdayCheckBox, saturdayChecked);
        }
        if ((dirtyFlags2 & 385) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.sundayCheckBox, sundayChecked);
        }
    }

    public static FragmentAuthenticateshopOperatedayofweekBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent; the four-argument overload lets
        // a caller supply its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthenticateshopOperatedayofweekBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentAuthenticateshopOperatedayofweekBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_authenticateshop_operatedayofweek, root, attachToRoot, bindingComponent);
    }

    public static FragmentAuthenticateshopOperatedayofweekBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthenticateshopOperatedayofweekBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is still checked.
        return bind(inflater.inflate(R.layout.fragment_authenticateshop_operatedayofweek, null, false), bindingComponent);
    }

    public static FragmentAuthenticateshopOperatedayofweekBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthenticateshopOperatedayofweekBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view, including one with no
        // tag, makes bind throw the RuntimeException below instead of returning a binding.
        if ("layout/fragment_authenticateshop_operatedayofweek_0".equals(view.getTag())) {
            return new FragmentAuthenticateshopOperatedayofweekBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
