/*
 * Lets the shop pick its daily opening and closing times. The OperateTimeViewModel arrives as the
 * "viewModel" parcelable argument. bindViewModel stores it, gives it the activity's fragment
 * manager and this fragment, which implements DateRangeCallback, through setView, and on API 19+
 * animates each rebind. onDateRangeSelected syncs a lazily built StartAndEndTimePickerWindow to
 * the stored "hour:minute" strings and shows it. The window's onTimeSelected callback writes the
 * chosen times back and notifies showOperateTime.
 */
package com.selrero.groupbuy.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.databinding.OnRebindCallback;
import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;
import android.os.Build;
import android.transition.TransitionManager;
import android.view.ViewGroup;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.OperateTimeViewModel;
import com.selrero.groupbuy.model.viewModel.callback.DateRangeCallback;
import com.selrero.groupbuy.ui.controls.StartAndEndTimePickerWindow;
import com.zenrofen.base.ui.BindingBaseFragment;

import java.util.Calendar;

@SuppressLint("ValidFragment")
public class OperateTimeFragment extends BindingBaseFragment implements DateRangeCallback, StartAndEndTimePickerWindow.OnTimeSelectedListener {

    /**
     * Created on the first onDateRangeSelected and reused afterwards, so the picker keeps its last
     * selection between openings.
     */
    private StartAndEndTimePickerWindow timePickerWindow;
    private OperateTimeViewModel         operateTimeViewModel;

    /**
     * Set only on API 19+, for removing transitionCallback in onDestroy; on older devices both
     * fields stay null, which is why onDestroy checks them.
     */
    private ViewDataBinding        binding;
    private OnRebindCallback transitionCallback;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_authenticateshop_operatetime;
    }

    @Override
    protected BaseObservable createViewModel() {
        return (BaseObservable) getArguments().getParcelable("viewModel");
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
        // The argument parcelable must actually be an OperateTimeViewModel for this cast; the
        // field is what onResume and both picker callbacks use.
        operateTimeViewModel = (OperateTimeViewModel) viewModel;
        operateTimeViewModel.setFragmentManager(getActivity().getSupportFragmentManager());
        operateTimeViewModel.setView(this);

        // TransitionManager exists only from API 19 (KitKat), so older devices rebind without
        // animation.
        if (Build.VERSION.SDK_INT >= 19) {
            this.binding = binding;
            transitionCallback = new OnRebindCallback() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public boolean onPreBind(ViewDataBinding binding) {
                    // Runs before each rebind. Starting a delayed transition on the root animates
                    // the layout changes the binding is about to apply, and returning true lets
                    // the rebind proceed.
                    TransitionManager.beginDelayedTransition((ViewGroup) (binding.getRoot()));
                    return true;
                }
            };
            binding.addOnRebindCallback(transitionCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-notifies showOperateDayOfWeek on every resume so the bound day summary re-reads its
        // value. This assumes bindViewModel has already set operateTimeViewModel.
        operateTimeViewModel.notifyPropertyChanged(BR.showOperateDayOfWeek);
    }

    @Override
    public void onDestroy() {
        // The callback is an anonymous inner class holding this fragment, so it is detached from
        // the binding before the fragment is destroyed.
        if (transitionCallback != null && binding != null) {
            binding.removeOnRebindCallback(transitionCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onDateRangeSelected(Calendar startCalendar, Calendar endCalendar) {
        if (timePickerWindow == null) {
            timePickerWindow = new StartAndEndTimePickerWindow(getActivity());
            timePickerWindow.setTimeSelectedListener(OperateTimeFragment.this);
        }
        // Times are stored as "hour:minute" strings, so "9:30" gives hour 9 and minute 30. A value
        // without a colon or with non-numeric parts makes the indexing or parseInt throw.
        String[] startTimes = operateTimeViewModel.getStartTime().split(":");
        int starthour = Integer.parseInt(startTimes[0]);
        int startminute = Integer.parseInt(startTimes[1]);
        String[] endTimes = operateTimeViewModel.getEndTime().split(":");
        int endhour = Integer.parseInt(endTimes[0]);
        int endminute = Integer.parseInt(endTimes[1]);



        Calendar selectedStartTime = timePickerWindow.getSelectedStartTime();
        Calendar selectedEndTime = timePickerWindow.getSelectedEndTime();
        // The picker is overwritten only when the hour or minute of either end differs from the
        // view model; a matching picker is shown as is. The Calendar objects it returned are
        // changed and passed back through setStartTime and setEndTime.
        if(selectedStartTime.get(Calendar.HOUR_OF_DAY) != starthour || selectedStartTime.get(Calendar.MINUTE) !=startminute 
                ||  selectedEndTime.get(Calendar.HOUR_OF_DAY)!=endhour || selectedEndTime.get(Calendar.MINUTE)!=endminute ){
            selectedStartTime.set(Calendar.HOUR_OF_DAY,Integer.parseInt(startTimes[0]));
            selectedStartTime.set(Calendar.MINUTE,Integer.parseInt(startTimes[1]));
            selectedEndTime.set(Calendar.HOUR_OF_DAY,Integer.parseInt(endTimes[0]));
            selectedEndTime.set(Calendar.MINUTE,Integer.parseInt(endTimes[1]));
            timePickerWindow.setStartTime(selectedStartTime).setEndTime(selectedEndTime);
        }
        timePickerWindow.showWindow();
    }

    @Override
    public void onTimeSelected(Calendar startTime, Calendar endTime) {
        // Times are written without zero padding: 9:05 is stored as "9:5", which
        // onDateRangeSelected still parses back to hour 9, minute 5. Notifying showOperateTime
        // refreshes the bound time text.
        operateTimeViewModel.setStartTime(startTime.get(Calendar.HOUR_OF_DAY) + ":" + startTime.get(Calendar.MINUTE));
        operateTimeViewModel.setEndTime(endTime.get(Calendar.HOUR_OF_DAY) + ":" + endTime.get(Calendar.MINUTE));
        operateTimeViewModel.notifyPropertyChanged(BR.showOperateTime);
    }
}
