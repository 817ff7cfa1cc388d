package com.selrero.groupbuy.model.viewModel.callback;

import android.databinding.a_2;

/**
 * Read-write holder; the viewmodel type is bounded by a_2.
 */
public interface ViewModelHolder<TViewModel extends a_2> {
    void setViewModel(TViewModel viewModel);

    TViewModel getViewModel();

}
