/*
 * Shows the first step of adding a bank card. The layout is bound to the view model owned by
 * AddBankActivity, so this step edits the activity's shared state.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.databinding.FragmentAddBankStep1Binding;
import com.selrero.groupbuy.ui.activities.AddBankActivity;
import com.zenrofen.base.ui.BindingBaseFragment;

public class AddBankStep1Fragment extends BindingBaseFragment<BaseObservable, FragmentAddBankStep1Binding> {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_add_bank_step1;
    }

    @Override
    public BaseObservable createViewModel() {
        // Returns the host's model instead of creating one. The cast throws ClassCastException if
        // any other activity hosts this fragment.
        return ((AddBankActivity)getActivity()).getViewModel();
    }

    @Override
    public void bindViewModel(FragmentAddBankStep1Binding dataBinding, BaseObservable viewModel) {
        dataBinding.setVariable(BR.viewModel, viewModel);

        // Runs after the binding variable is set and applies FormatUtils' shared setup to the
        // phone field.
        FormatUtils.initEditText(dataBinding.phoneEdit);
    }
}
