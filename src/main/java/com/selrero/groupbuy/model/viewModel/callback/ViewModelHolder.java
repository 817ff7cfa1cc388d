package com.selrero.groupbuy.model.viewModel.callback;

import android.databinding.BaseObservable;

/**
 * Read-write holder; the viewmodel type is bounded by BaseObservable.
 */
public interface ViewModelHolder<TViewModel extends BaseObservable> {
    void setViewModel(TViewModel viewModel);

    TViewModel getViewModel();

}
