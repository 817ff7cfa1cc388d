/*
 * Forwards a chosen start and end time from the start-and-end time picker window to
 * GroupBuyEditViewModel.onTimeRangeSelected. The view model captured when create built the
 * listener goes along with the times.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.ui.controls.StartAndEndTimePickerWindow;

import java.util.Calendar;

final class TimeSelectedListener implements StartAndEndTimePickerWindow.OnTimeSelectedListener {
    private final GroupBuyEditViewModel viewModel;

    private TimeSelectedListener(GroupBuyEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The constructor is private, so this factory is the only way to build a listener.
     */
    public static StartAndEndTimePickerWindow.OnTimeSelectedListener create(GroupBuyEditViewModel viewModel) {
        return new TimeSelectedListener(viewModel);
    }

    @Override
    public void onTimeSelected(Calendar startCalendar, Calendar endCalendar) {
        GroupBuyEditViewModel.onTimeRangeSelected(this.viewModel, startCalendar, endCalendar);
    }
}
