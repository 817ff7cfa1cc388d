/*
 * Binds the fragment_group_buy_unavailable_date layout in both directions to a
 * GroupBuyEditViewModel and its GroupBuyBean. Three switches show the bean's customHoliday,
 * customWeekend and customDate flags, and customDate also switches customDateLayout between
 * VISIBLE and GONE. Two TextViews show dateCustomStart and dateCustomEnd, and two layouts carry
 * the view model's start and end pick commands. Each observable slot and each watched bean
 * property has its own dirty bit, so executeBindings rewrites only the views whose inputs changed.
 * When the user flips a switch, an InverseBindingListener writes the checked state back into the
 * bean, and the bean's change event can come back through onChangeBean.
 */
package com.selrero.groupbuy.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.GroupBuyBean;
import com.selrero.groupbuy.model.viewModel.GroupBuyEditViewModel;
import com.selrero.groupbuy.ui.controls.SwitchButton;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;

public class FragmentGroupBuyUnavailableDateBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so mapBindings uses only the nine tagged views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final SwitchButton customHolidaySwitch;
    private final SwitchButton customWeekendSwitch;
    private final SwitchButton customDateSwitch;
    private final TextView dateCustomEndText;
    private final TextView dateCustomStartText;
    private final LinearLayout customDateLayout;
    private final LinearLayout holidayLayout;
    private final LinearLayout root;
    private final LinearLayout unavailableDateLayout;
    // variables
    private GroupBuyEditViewModel viewModel;

    // injection methods
    public void setViewModel(GroupBuyEditViewModel viewModel) {
        // Slot 3 observes the view model. Its bit 0x8 is in every view mask except 0x200, so a new
        // view model refreshes all switches, texts and commands but does not re-attach the switch
        // listeners.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // 155 is the id of the viewModel variable
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public GroupBuyEditViewModel getViewModel() {
        return viewModel;
    }

    // change methods
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // executeBindings registers slot 0 with customEndPickAction, slot 1 with the bean, slot 2
        // with customStartPickAction, and setViewModel registers slot 3 with the view model.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelUnavailableDates((Selectable) object, fieldId);
            }
            case 1: {
                return onChangeBean((GroupBuyBean) object, fieldId);
            }
            case 2: {
                return onChangeViewModelHolidays((Selectable) object, fieldId);
            }
            case 3: {
                return onChangeViewModel((GroupBuyEditViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelUnavailableDates(Selectable ViewModelUnavailableDates, int fieldId) {
        switch (fieldId) {
            // any property changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBean(GroupBuyBean Bean, int fieldId) {
        // fieldId 0 (the whole bean) sets 0x2, which is in every bean-property mask, so all five
        // bean-driven views refresh, while a single property id sets only its own bit. Example:
        // customDate (29) sets 0x40, which matches only mask 0x24a, so only the date switch and
        // the visibility of customDateLayout are rebound.
        switch (fieldId) {
            // any property changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // customHoliday changed
            case 30: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // customWeekend changed
            case 31: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // customDate changed
            case 29: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // dateCustomStart changed
            case 36: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // dateCustomEnd changed
            case 35: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHolidays(Selectable ViewModelHolidays, int fieldId) {
        switch (fieldId) {
            // any property changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(GroupBuyEditViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // any property changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x200 is set. Every view mask includes it, and mask 0x200 alone also attaches
            // the switch listeners, which happens only on a full invalidation such as the
            // constructor's.
            mDirtyFlags = 0x200L;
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

    // binding internals
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // written sets new bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean beanCustomHoliday = false;
        boolean beanCustomDate = false;
        int beanCustomDateViewVISIBLEViewGONE = 0;
        boolean beanCustomWeekend = false;
        String beanDateCustomEnd = null;
        String beanDateCustomStart = null;
        Selectable viewModelCustomEndPickAction = null;
        Selectable viewModelCustomStartPickAction = null;
        // viewModel
        GroupBuyEditViewModel viewModel = this.viewModel;
        // viewModel.bean
        GroupBuyBean viewModelBean = null;

        // 0x3ff is the union of all ten bits; with none set, no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // The end pick action is re-read when slot 0, the view model or a full invalidation is
            // dirty; re-registering slot 0 follows the current object, and null unregisters it.
            if ((dirtyFlags & 0x209L) != 0) {



                if (viewModel != null) {
                    // read viewModel.customEndPickAction
                    viewModelCustomEndPickAction = viewModel.customEndPickAction;
                }
                updateRegistration(0, viewModelCustomEndPickAction);
            }
            // 0x3fa covers the bean slot, the view model, every bean property and invalidation.
            // The bean is re-fetched through getGroupBuy and re-registered so that property
            // listeners follow the current bean.
            if ((dirtyFlags & 0x3faL) != 0) {


                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.getGroupBuy();
                }
                updateRegistration(1, viewModelBean);


                // Each property is read only when its own bit, the bean, the view model or
                // invalidation is set. Otherwise its local keeps the default false or null, but
                // the matching view is skipped too, so that default is never applied.
                if ((dirtyFlags & 0x21aL) != 0 && viewModelBean != null) {
                    // read bean.customHoliday
                    beanCustomHoliday = viewModelBean.isCustomHoliday();
                }
                if ((dirtyFlags & 0x22aL) != 0 && viewModelBean != null) {
                    // read bean.customWeekend
                    beanCustomWeekend = viewModelBean.isCustomWeekend();
                }
                // A null bean leaves customDate false, so the switch is unchecked and
                // customDateLayout becomes GONE.
                if ((dirtyFlags & 0x24aL) != 0) {
                    if (viewModelBean != null) {
                        // read bean.customDate
                        beanCustomDate = viewModelBean.isCustomDate();
                    }
                    if((dirtyFlags & 0x24aL) != 0) {
                        if(beanCustomDate) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                    // read bean.customDate ? View.VISIBLE : View.GONE
                    beanCustomDateViewVISIBLEViewGONE = ((beanCustomDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x30aL) != 0 && viewModelBean != null) {
                    // read bean.dateCustomEnd
                    beanDateCustomEnd = viewModelBean.getDateCustomEnd();
                }
                if ((dirtyFlags & 0x28aL) != 0 && viewModelBean != null) {
                    // read bean.dateCustomStart
                    beanDateCustomStart = viewModelBean.getDateCustomStart();
                }
            }
            // The start pick action is re-read and re-registered in slot 2 under the same
            // conditions, using its own bit 0x4.
            if ((dirtyFlags & 0x20cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.customStartPickAction
                    viewModelCustomStartPickAction = viewModel.customStartPickAction;
                }
                updateRegistration(2, viewModelCustomStartPickAction);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x21aL) != 0) {

            // setChecked is reached only through mask 0x21a: the customHoliday bit, the bean, the
            // view model or invalidation.
            CompoundButtonBindingAdapter.setChecked(this.customHolidaySwitch, beanCustomHoliday);
        }
        // The first argument is null, so no extra checked-change callback is attached; only the
        // inverse listener runs and writes the state back into the bean.
        if ((dirtyFlags & 0x200L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.customHolidaySwitch, (CompoundButton.OnCheckedChangeListener) null, customHolidayListener);
            CompoundButtonBindingAdapter.setListeners(this.customWeekendSwitch, (CompoundButton.OnCheckedChangeListener) null, customWeekendListener);
            CompoundButtonBindingAdapter.setListeners(this.customDateSwitch, (CompoundButton.OnCheckedChangeListener) null, customDateListener);
        }
        if ((dirtyFlags & 0x22aL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.customWeekendSwitch, beanCustomWeekend);
        }
        if ((dirtyFlags & 0x24aL) != 0) {

            // The check state and the layout visibility are applied together from the same
            // customDate value, so they cannot drift apart.
            CompoundButtonBindingAdapter.setChecked(this.customDateSwitch, beanCustomDate);
            this.customDateLayout.setVisibility(beanCustomDateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20cL) != 0) {

            // holidayLayout receives customStartPickAction, and unavailableDateLayout further down
            // receives customEndPickAction.
            BindingAdapters.bindCommand(this.holidayLayout, viewModelCustomStartPickAction);
        }
        if ((dirtyFlags & 0x28aL) != 0) {

            // A null dateCustomStart, or a null bean, is passed to setText as null.
            TextViewBindingAdapter.setText(this.dateCustomStartText, beanDateCustomStart);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            BindingAdapters.bindCommand(this.unavailableDateLayout, viewModelCustomEndPickAction);
        }
        if ((dirtyFlags & 0x30aL) != 0) {

            // Refreshed through mask 0x30a: the dateCustomEnd bit 0x100, the bean, the view model
            // or invalidation.
            TextViewBindingAdapter.setText(this.dateCustomEndText, beanDateCustomEnd);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener customHolidayListener = new InverseBindingListener(){
        // Runs after the user toggles customHolidaySwitch. It reads the checked state first, then
        // stores it in the current view model's bean, and does nothing if the view model or bean
        // is null. If the bean reports property 30, onChangeBean sets 0x10 and the next pass calls
        // setChecked with the value just read.
        @Override
        public void onChange() {
            // Inverse of viewModel.bean.customHoliday
            //         is viewModel.bean.setCustomHoliday((customHolidaySwitch.isChecked()))
            boolean viewModelBeanCustomHoliday = customHolidaySwitch.isChecked();

            // viewModel
            GroupBuyEditViewModel viewModel = FragmentGroupBuyUnavailableDateBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bean
            GroupBuyBean viewModelBean = null;
            // viewModel.bean != null
            boolean viewModelBeanJavaLangObjectNull = false;



            // The view model is read when the listener fires, not captured earlier, so the
            // listener follows whichever model setViewModel last stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBean = viewModel.getGroupBuy();

                viewModelBeanJavaLangObjectNull = (viewModelBean) != (null);
                if (viewModelBeanJavaLangObjectNull) {




                    viewModelBean.setCustomHoliday(viewModelBeanCustomHoliday);
                }
            }
        }
    };
    /**
     * Same write-back for customWeekendSwitch through setCustomWeekend; a bean change with id 31
     * maps to bit 0x20 and mask 0x22a.
     */
    private InverseBindingListener customWeekendListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.bean.customWeekend
            //         is viewModel.bean.setCustomWeekend((customWeekendSwitch.isChecked()))
            boolean viewModelBeanCustomWeekend = customWeekendSwitch.isChecked();

            // viewModel
            GroupBuyEditViewModel viewModel = FragmentGroupBuyUnavailableDateBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bean
            GroupBuyBean viewModelBean = null;
            // viewModel.bean != null
            boolean viewModelBeanJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBean = viewModel.getGroupBuy();

                viewModelBeanJavaLangObjectNull = (viewModelBean) != (null);
                if (viewModelBeanJavaLangObjectNull) {




                    viewModelBean.setCustomWeekend(viewModelBeanCustomWeekend);
                }
            }
        }
    };
    /**
     * Same write-back for customDateSwitch through setCustomDate; a bean change with id 29 maps to
     * bit 0x40, which also re-applies the visibility of customDateLayout.
     */
    private InverseBindingListener customDateListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.bean.customDate
            //         is viewModel.bean.setCustomDate((customDateSwitch.isChecked()))
            boolean viewModelBeanCustomDate = customDateSwitch.isChecked();

            // viewModel
            GroupBuyEditViewModel viewModel = FragmentGroupBuyUnavailableDateBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bean
            GroupBuyBean viewModelBean = null;
            // viewModel.bean != null
            boolean viewModelBeanJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBean = viewModel.getGroupBuy();

                viewModelBeanJavaLangObjectNull = (viewModelBean) != (null);
                if (viewModelBeanJavaLangObjectNull) {




                    // Example: switching on stores true; if the bean then reports id 29, the pass
                    // through mask 0x24a shows customDateLayout as VISIBLE.
                    viewModelBean.setCustomDate(viewModelBeanCustomDate);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGroupBuyUnavailableDateBinding(DataBindingComponent bindingComponent, View root) {
        // 4 observable slots, 0 to 3.
        super(bindingComponent, root, 4);
        // Collects nine tagged views. The indices do not follow field order: for example, index 8
        // is dateCustomEndText and index 6 is dateCustomStartText.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.customHolidaySwitch = (SwitchButton) bindings[1];
        this.customHolidaySwitch.setTag(null);
        this.customWeekendSwitch = (SwitchButton) bindings[2];
        this.customWeekendSwitch.setTag(null);
        this.customDateSwitch = (SwitchButton) bindings[3];
        this.customDateSwitch.setTag(null);
        this.customDateLayout = (LinearLayout) bindings[4];
        this.customDateLayout.setTag(null);
        this.dateCustomEndText = (TextView) bindings[8];
        this.dateCustomEndText.setTag(null);
        this.dateCustomStartText = (TextView) bindings[6];
        this.dateCustomStartText.setTag(null);
        this.holidayLayout = (LinearLayout) bindings[5];
        this.holidayLayout.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.unavailableDateLayout = (LinearLayout) bindings[7];
        this.unavailableDateLayout.setTag(null);
        // Links this binding to its root view after all the tags are cleared; invalidateAll then
        // queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentGroupBuyUnavailableDateBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupBuyUnavailableDateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentGroupBuyUnavailableDateBinding)DataBindingUtil.inflate(inflater, com.selrero.groupbuy.R.layout.fragment_group_buy_unavailable_date, root, attachToRoot, bindingComponent);
    }

    public static FragmentGroupBuyUnavailableDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupBuyUnavailableDateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Goes through bind so the inflated root's layout tag is verified.
        return bind(inflater.inflate(com.selrero.groupbuy.R.layout.fragment_group_buy_unavailable_date, null, false), bindingComponent);
    }

    public static FragmentGroupBuyUnavailableDateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupBuyUnavailableDateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout, including one with a null tag, throws instead of
        // being bound.
        if (!"layout/fragment_group_buy_unavailable_date_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupBuyUnavailableDateBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 155 maps to setViewModel; any other id returns false.
        switch (variableId) {
            // viewModel variable
            case 155 :
                setViewModel((GroupBuyEditViewModel) variable);
                break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }


}
