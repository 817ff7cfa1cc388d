/*
 * Receives the start and end Calendar of a chosen date range.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import java.util.Calendar;

public interface DateRangeCallback {
    void onDateRangeSelected(Calendar startDate, Calendar endDate);
}
