/*
 * Callback through which a source object passes any data to an activity.
 */
package com.selrero.groupbuy.model.viewModel.callback;

public interface ActivityCallback {
    void onCallBackInActivity(Object source, Object... data);
}
