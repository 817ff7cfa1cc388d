/*
 * Binds a ManageShopViewModel to a shop header. It shows a title made of title and title extra, an
 * address, and an hours line built from the nested OperateTimeViewModel's day-of-week and time
 * strings. It also sets click commands on five views. Seven observer slots are used: 0 and 2 to 5
 * for the Selectable commands, 1 for the nested operating-time model and 6 for the view model.
 * Change callbacks only OR bits into dirtyFlags. executeBindings() takes and clears those bits,
 * re-reads the values whose masks they hit and re-registers the commands and nested model as it
 * reads them.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ManageShopViewModel;
import com.selrero.groupbuy.model.viewModel.OperateTimeViewModel;
import com.selrero.groupbuy.ui.controls.MarqueeTextView;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class HeaderManageshopBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is found by id alone, so all nine mapped views are bound views.
        sViewsWithIds = null;
    }
    private final LinearLayout timeLayout;
    private final LinearLayout phoneLayout;
    private final MarqueeTextView addressText;
    private final LinearLayout hoursLayout;
    private final MarqueeTextView titleText;
    private final TextView dayText;
    private final TextView nameText;
    private final LinearLayout contactLayout;
    private final TextView hoursText;
    private ManageShopViewModel viewModel;

    public HeaderManageshopBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 must cover localFieldId 0..6, the cases dispatched in onFieldChange.
        super(bindingComponent, root, 7);
        // Maps nine views by binding index 0 to 8. With no includes and no id-only views, each one
        // is cast to its field and has its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.timeLayout = (LinearLayout) bindings[0];
        this.timeLayout.setTag(null);
        this.phoneLayout = (LinearLayout) bindings[1];
        this.phoneLayout.setTag(null);
        this.addressText = (MarqueeTextView) bindings[2];
        this.addressText.setTag(null);
        this.hoursLayout = (LinearLayout) bindings[3];
        this.hoursLayout.setTag(null);
        this.titleText = (MarqueeTextView) bindings[4];
        this.titleText.setTag(null);
        this.dayText = (TextView) bindings[5];
        this.dayText.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.nameText.setTag(null);
        this.contactLayout = (LinearLayout) bindings[7];
        this.contactLayout.setTag(null);
        this.hoursText = (TextView) bindings[8];
        this.hoursText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Each bit marks one source of change: 0x1 and 0x4 to 0x20 the five commands, 0x2 the nested
     * operating-time model, 0x40 the view model, 0x80 to 0x800 single properties and 0x1000 a full
     * refresh. Starting at -1 keeps hasPendingBindings() true until the constructor's
     * invalidateAll() runs.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is in every mask in executeBindings(), so assigning it makes other pending bits redundant.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts only variable id 155. Other ids return false and leave the binding as it was.
        boolean variableSet = true;
        switch (variableId) {
            case 155 :
                setViewModel((com.selrero.groupbuy.model.viewModel.ManageShopViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.selrero.groupbuy.model.viewModel.ManageShopViewModel ViewModel) {
        // Slot 6 must match the case routed to onChangeViewModel. The old view model's listener
        // gives way to one on the new object.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask in executeBindings(), so replacing the view model refreshes every view.
            dirtyFlags |= 0x40L;
        }
        // Notifies listeners of the new view model and schedules executeBindings() to apply the
        // 0x40 bit.
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public com.selrero.groupbuy.model.viewModel.ManageShopViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot: 0, 2, 3, 4 and 5 are the commands, 1 the operating-time model and 6 the
        // view model. Each handler returns true only for a field id it marks dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable0((Selectable) object, fieldId);
            case 1 :
                return onChangeOperateTime((com.selrero.groupbuy.model.viewModel.OperateTimeViewModel) object, fieldId);
            case 2 :
                return onChangeObservable2((Selectable) object, fieldId);
            case 3 :
                return onChangeObservable3((Selectable) object, fieldId);
            case 4 :
                return onChangeObservable4((Selectable) object, fieldId);
            case 5 :
                return onChangeObservable5((Selectable) object, fieldId);
            case 6 :
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.ManageShopViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable0(Selectable Observable, int fieldId) {
        // Field id 0 on the name command sets 0x1, which only the name mask 0x1041 contains.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeOperateTime(com.selrero.groupbuy.model.viewModel.OperateTimeViewModel OperateTime, int fieldId) {
        // Field 0 sets 0x2, and fields 133 and 134 set 0x80 and 0x100. All three are in the hours
        // mask 0x11c2 and in no other, so any of them rebuilds only the hours text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 133: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 134: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeObservable2(Selectable Observable, int fieldId) {
        // Sets 0x4, read only by the day-command mask 0x1044.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeObservable3(Selectable Observable, int fieldId) {
        // Sets 0x8, read only by the contact-command mask 0x1048.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeObservable4(Selectable Observable, int fieldId) {
        // Sets 0x10, read only by the phone-command mask 0x1050.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeObservable5(Selectable Observable, int fieldId) {
        // Sets 0x20, read only by the hours-command mask 0x1060.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.ManageShopViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field 0 (the whole object) sets 0x40, which every mask contains, so all values are
            // re-read.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            // Field 87 sets 0x2, the same bit as a change inside the operating-time model. It
            // makes executeBindings() call getOperateTime() again and move slot 1's listener to
            // whatever object comes back.
            case 87: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field 119 sets 0x200, read only by the address mask 0x1240.
            case 119: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
            // Fields 47 and 46 set 0x400 and 0x800, both part of the title mask 0x1c40.
            case 47: {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
            case 46: {
                synchronized(this) {
                        dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the pending bits in one locked step. Bits set by callbacks during the
        // view updates below then wait for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field/expression variables
        Selectable nameCommand = null;
        Selectable dayCommand = null;
        Selectable contactCommand = null;
        Selectable phoneCommand = null;
        Selectable hoursCommand = null;
        java.lang.String addressTextValue = null;
        java.lang.String titleTextValue = null;
        java.lang.String hoursTextValue = null;
        java.lang.String title = null;
        java.lang.String titleExtra = null;
        java.lang.String showOperateDayOfWeek = null;
        java.lang.String showOperateTime = null;
        OperateTimeViewModel operateTime = null;
        ManageShopViewModel viewModel = this.viewModel;

        // 0x1fff covers every bit from 0x1 to 0x1000. Inside, each mask decides which values are
        // read again.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Mask 0x1041 is a name-command change, a view-model swap or a full refresh.
            // Re-registering slot 0 makes onChangeObservable0 follow the command the view model
            // now returns.
            if ((dirtyFlags & 0x1041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameCommand
                        nameCommand = viewModel.getNameCommand();
                    }
                    updateRegistration(0, nameCommand);
            }
            // Mask 0x1c40 joins the two title properties (0x400, 0x800) with swap and refresh.
            // Both parts are re-read together because the text combines them.
            if ((dirtyFlags & 0x1c40L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.title
                        title = viewModel.getTitle();
                        // read viewModel.titleExtra
                        titleExtra = viewModel.getTitleExtra();
                    }

                    // Joined with one space; for example, title "A" and titleExtra "B" give "A B".
                    titleTextValue = title + " " + titleExtra;
            }
            // Mask 0x11c2 is 0x1000 | 0x100 | 0x80 | 0x40 | 0x2. The nested model is fetched and
            // re-registered in slot 1 so its own property changes reach onChangeOperateTime. It is
            // then read for both hours strings.
            if ((dirtyFlags & 0x11c2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.operateTime
                        operateTime = viewModel.getOperateTime();
                    }
                    updateRegistration(1, operateTime);


                    // A null operating-time model leaves both strings null before they are joined,
                    // day first and then time.
                    if (operateTime != null) {
                        // read viewModel.operateTime.showOperateDayOfWeek
                        showOperateDayOfWeek = operateTime.getShowOperateDayOfWeek();
                        // read viewModel.operateTime.showOperateTime
                        showOperateTime = operateTime.getShowOperateTime();
                    }

                    hoursTextValue = showOperateDayOfWeek + " " + showOperateTime;
            }
            // Mask 0x1240 is the address bit 0x200 plus swap and refresh.
            if ((dirtyFlags & 0x1240L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.address
                        addressTextValue = viewModel.getAddress();
                    }
            }
            // This block and the three after it repeat the name-command pattern with slots 2 to 5
            // and bits 0x4 to 0x20.
            if ((dirtyFlags & 0x1044L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.dayCommand
                        dayCommand = viewModel.getDayCommand();
                    }
                    updateRegistration(2, dayCommand);
            }
            if ((dirtyFlags & 0x1048L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.contactCommand
                        contactCommand = viewModel.getContactCommand();
                    }
                    updateRegistration(3, contactCommand);
            }
            if ((dirtyFlags & 0x1050L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.phoneCommand
                        phoneCommand = viewModel.getPhoneCommand();
                    }
                    updateRegistration(4, phoneCommand);
            }
            if ((dirtyFlags & 0x1060L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.hoursCommand
                        hoursCommand = viewModel.getHoursCommand();
                    }
                    updateRegistration(5, hoursCommand);
            }
        }
        // Each view update reuses the mask of the read that feeds it, so a view is touched only
        // when its value was just recomputed. For example, a lone 0x200 updates addressText only.
        if ((dirtyFlags & 0x1050L) != 0) {

            BindingAdapters.bindCommand(this.phoneLayout, phoneCommand);
        }
        if ((dirtyFlags & 0x1240L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, addressTextValue);
        }
        if ((dirtyFlags & 0x1060L) != 0) {

            BindingAdapters.bindCommand(this.hoursLayout, hoursCommand);
        }
        if ((dirtyFlags & 0x1c40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if ((dirtyFlags & 0x1044L) != 0) {

            BindingAdapters.bindCommand(this.dayText, dayCommand);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            BindingAdapters.bindCommand(this.nameText, nameCommand);
        }
        if ((dirtyFlags & 0x1048L) != 0) {

            BindingAdapters.bindCommand(this.contactLayout, contactCommand);
        }
        // Example: if field 133 fires on the operating-time model, dirtyFlags is 0x80. Of all the
        // masks only 0x11c2 contains it, so only hoursText is set.
        if ((dirtyFlags & 0x11c2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hoursText, hoursTextValue);
        }
    }

    public static HeaderManageshopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderManageshopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast needs DataBindingUtil to return a HeaderManageshopBinding for
        // R.layout.header_manageshop; otherwise a ClassCastException follows.
        return (HeaderManageshopBinding)DataBindingUtil.inflate(inflater, R.layout.header_manageshop, root, attachToRoot, bindingComponent);
    }

    public static HeaderManageshopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderManageshopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and attachToRoot false, then binds the new root.
        return bind(inflater.inflate(R.layout.header_manageshop, null, false), bindingComponent);
    }

    public static HeaderManageshopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderManageshopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/header_manageshop_0" is accepted; any other view
        // throws.
        if (!"layout/header_manageshop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderManageshopBinding(bindingComponent, view);
    }
}
