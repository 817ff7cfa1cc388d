/*
 * Binds an operating-time form to an OperateTimeViewModel. A clickable day-of-week row shows the
 * model's getShowOperateDayOfWeek text and runs the model's OperateDayOfWeekCommand. An all-day
 * switch writes back through an InverseBindingListener to isAlldayChecked(boolean). A time row
 * shows getShowOperateTime as a hint, runs ChoiceOperateTimeCommand and is hidden while all-day is
 * on. Three observable slots feed onFieldChange: the time command (0), the day-of-week command (1)
 * and the model (2); each change sets a bit in mDirtyFlags, and executeBindings reapplies only the
 * views whose masks are hit.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.OperateTimeViewModel;
import com.selrero.groupbuy.ui.controls.SwitchButton;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class FragmentAuthenticateshopOperatetimeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the one view found by resource id rather than by binding tag: tvLabel, placed in slot
     * 6 of the mapped array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout container;
    private final RelativeLayout dayOfWeekLayout;
    private final TextView dayOfWeekText;
    /**
     * The only public view. It is not bound to any data here, and because it is found by id its
     * tag is not cleared.
     */
    public final TextView label;
    private final SwitchButton allDaySwitch;
    private final FrameLayout timeLayout;
    private final TextView timeText;
    private OperateTimeViewModel viewModel;
    /**
     * Pushes the switch state into the model whenever the user flips it, and does nothing while no
     * model is set.
     */
    private InverseBindingListener allDayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = FragmentAuthenticateshopOperatetimeBinding.this.allDaySwitch.isChecked();
            OperateTimeViewModel viewModel = FragmentAuthenticateshopOperatetimeBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.isAlldayChecked(isChecked);
            }
        }
    };
    // One bit per binding that needs re-evaluation; -1 forces a full rebind.
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tvLabel, 6);
    }

    public FragmentAuthenticateshopOperatetimeBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves three observable slots: 0 for the time command, 1 for the day-of-week command
        // and 2 for the model.
        super(bindingComponent, root, 3);
        // Seven mapped views: slots 0 to 5 come from binding tags and slot 6 comes from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.dayOfWeekLayout = (RelativeLayout) bindings[1];
        this.dayOfWeekLayout.setTag(null);
        this.dayOfWeekText = (TextView) bindings[2];
        this.dayOfWeekText.setTag(null);
        this.label = (TextView) bindings[6];
        this.allDaySwitch = (SwitchButton) bindings[3];
        this.allDaySwitch.setTag(null);
        this.timeLayout = (FrameLayout) bindings[4];
        this.timeLayout.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is the full-rebind bit. Every mask in executeBindings includes it, and only
            // it installs the switch listener.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 155:
                setViewModel((OperateTimeViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(OperateTimeViewModel viewModel) {
        // Slot 2 observes the model itself. The two commands it exposes are registered later in
        // executeBindings, because they can be read only once the model is known.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is shared by every model-derived mask, so a new model refreshes all bound
            // views.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public OperateTimeViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChoiceOperateTimeCommand((Selectable) object, fieldId);
            case 1:
                return onChangeOperateDayOfWeekCommand((Selectable) object, fieldId);
            case 2:
                return onChangeViewModel((OperateTimeViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 of the time command counts. It sets bit 1, which is part of mask 69 guarding
     * the time row's command.
     */
    private boolean onChangeChoiceOperateTimeCommand(Selectable ChoiceOperateTimeCommand, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeOperateDayOfWeekCommand(Selectable OperateDayOfWeekCommand, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(OperateTimeViewModel ViewModel, int fieldId) {
        // Field 10 sets bit 16 (switch state and time row visibility), 133 sets bit 8 (day-of-week
        // text), 134 sets bit 32 (time hint), and 0 sets bit 4 (everything read from the model).
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 10:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 133:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 134:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Selectable ChoiceOperateTimeCommand = null;
        String showOperateDayOfWeek = null;
        boolean AlldayChecked = false;
        Selectable OperateDayOfWeekCommand = null;
        int visibility = 0;
        OperateTimeViewModel viewModel = this.viewModel;
        String showOperateTime;
        // 127 is the union of bits 1 through 64; with none set, nothing is read and the hint stays
        // null.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 69) != 0) {
                if (viewModel != null) {
                    ChoiceOperateTimeCommand = viewModel.ChoiceOperateTimeCommand;
                }
                // Re-points slot 0 at whatever command the current model holds, null included, so
                // later changes on that command reach onChangeChoiceOperateTimeCommand. Mask 69 is
                // 64 + 4 + 1.
                updateRegistration(0, ChoiceOperateTimeCommand);
            }
            if ((dirtyFlags & 76) != 0) {
                if (viewModel != null) {
                    showOperateDayOfWeek = viewModel.getShowOperateDayOfWeek();
                }
            }
            // Mask 84 is 64 + 16 + 4, hit by a full rebind, model field 10 or a new model. For
            // example, all-day true gives visibility 8 (View.GONE) and false gives 0
            // (View.VISIBLE).
            if ((dirtyFlags & 84) != 0) {
                if (viewModel != null) {
                    AlldayChecked = viewModel.isAlldayChecked();
                }
                if ((dirtyFlags & 84) != 0) {
                    if (AlldayChecked) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // The time picker is hidden when the shop is open all day.
                visibility = AlldayChecked ? 8 : 0;
            }
            if ((dirtyFlags & 70) != 0) {
                if (viewModel != null) {
                    OperateDayOfWeekCommand = viewModel.OperateDayOfWeekCommand;
                }
                // Same re-registration for slot 1; mask 70 is 64 + 4 + 2.
                updateRegistration(1, OperateDayOfWeekCommand);
            }
            // Mask 100 is 64 + 32 + 4. The hint is null when the model is missing, and when the
            // mask is not hit it is never applied.
            if ((dirtyFlags & 100) != 0 && viewModel != null) {
                showOperateTime = viewModel.getShowOperateTime();
            } else {
                showOperateTime = null;
            }
        } else {
            showOperateTime = null;
        }
        if ((dirtyFlags & 70) != 0) {
            BindingAdapters.bindCommand(this.dayOfWeekLayout, OperateDayOfWeekCommand);
        }
        if ((dirtyFlags & 76) != 0) {
            TextViewBindingAdapter.setText(this.dayOfWeekText, showOperateDayOfWeek);
        }
        if ((dirtyFlags & 84) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.allDaySwitch, AlldayChecked);
            // Switch state and time row visibility share one mask, so they always change together.
            this.timeLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 64) != 0) {
            // Attached once per full rebind; the null argument means no plain
            // OnCheckedChangeListener is set besides the inverse one.
            CompoundButtonBindingAdapter.setListeners(this.allDaySwitch, (CompoundButton.OnCheckedChangeListener) null, this.allDayListener);
        }
        if ((dirtyFlags & 69) != 0) {
            BindingAdapters.bindCommand(this.timeLayout, ChoiceOperateTimeCommand);
        }
        if ((dirtyFlags & 100) != 0) {
            // The time is applied as a hint, so any text already in the view is left untouched.
            this.timeText.setHint(showOperateTime);
        }
    }

    public static FragmentAuthenticateshopOperatetimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthenticateshopOperatetimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentAuthenticateshopOperatetimeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_authenticateshop_operatetime, root, attachToRoot, bindingComponent);
    }

    public static FragmentAuthenticateshopOperatetimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthenticateshopOperatetimeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_authenticateshop_operatetime, null, false), bindingComponent);
    }

    public static FragmentAuthenticateshopOperatetimeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthenticateshopOperatetimeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other view makes bind throw.
        if ("layout/fragment_authenticateshop_operatetime_0".equals(view.getTag())) {
            return new FragmentAuthenticateshopOperatetimeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
