/*
 * Single-method contract for anything that can be finished.
 */
package com.selrero.groupbuy.model.viewModel.callback;

public interface Finishable {
    void finish();
}
