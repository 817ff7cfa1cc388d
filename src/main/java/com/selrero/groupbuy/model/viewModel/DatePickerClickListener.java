/*
 * Turns a click on a view into a call to GroupBuyEditViewModel.onDatePickerClick. The call passes
 * the view model and date picker captured at creation together with the clicked view.
 */
package com.selrero.groupbuy.model.viewModel;

import android.view.View;

import com.selrero.groupbuy.ui.controls.MyDatePicker;

final class DatePickerClickListener implements View.OnClickListener {

    private final GroupBuyEditViewModel viewModel;
    private final MyDatePicker picker;

    private DatePickerClickListener(GroupBuyEditViewModel viewModel, MyDatePicker picker) {
        this.viewModel = viewModel;
        this.picker = picker;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static View.OnClickListener create(GroupBuyEditViewModel viewModel, MyDatePicker picker) {
        return new DatePickerClickListener(viewModel, picker);
    }

    @Override
    public void onClick(View v) {
        GroupBuyEditViewModel.onDatePickerClick(viewModel, picker, v);
    }
}
