/*
 * Takes its view model from a ViewModelOwner given at construction instead of building one. When
 * no owner was given, it starts MainActivity and yields a null view model.
 */
package com.zenrofen.base.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;

import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.selrero.groupbuy.ui.activities.MainActivity;

@SuppressLint("ValidFragment")
public abstract class ViewModelHolderFragment<TViewModel extends BaseObservable, TBinding extends ViewDataBinding>
        extends BindingBaseFragment<TViewModel, TBinding> {

    /**
     * Set only by the one-argument constructor.
     */
    private ViewModelOwner<TViewModel> viewModelHolder;


    @Override
    protected final TViewModel createViewModel() {
        BaseObservable viewModel;
        if (viewModelHolder == null) {
            // Without an owner there is no view model; go back to the main screen
            getContext().startActivity(new Intent(getActivity(), MainActivity.class));
            viewModel = null;
        } else {
            viewModel = viewModelHolder.getViewModel();
        }
        // An unchecked cast; in the no-owner branch, null is returned.
        return (TViewModel) viewModel;
    }

    public ViewModelHolderFragment(ViewModelOwner<TViewModel> parent) {
        super();
        this.viewModelHolder = parent;
    }

    /**
     * Leaves viewModelHolder null, so createViewModel takes the MainActivity branch.
     */
    public ViewModelHolderFragment() {
        super();
    }
}
