package com.selrero.groupbuy.model.viewModel.callback;

import android.databinding.a_2;

/**
 * Read-only access to a viewmodel bounded by a_2.
 */
public interface ViewModelOwner<TViewModel extends a_2> {
    TViewModel getViewModel();
}
