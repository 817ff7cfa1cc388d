package com.selrero.groupbuy.model.viewModel.callback;

import android.databinding.BaseObservable;

/**
 * Read-only access to a viewmodel bounded by BaseObservable.
 */
public interface ViewModelOwner<TViewModel extends BaseObservable> {
    TViewModel getViewModel();
}
