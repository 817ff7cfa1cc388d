/*
 * Second step of the forgot-password flow. It inflates fragment_forgetpasswd_steptwo and binds it
 * to the view model from the host ForgetPwdActivity, the same getter step one uses.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.ui.activities.ForgetPwdActivity;

// 忘记密码第2步
public class ForgetPwdStepTwoFragment extends Fragment {

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding dataBinding  = DataBindingUtil.inflate(inflater,R.layout.fragment_forgetpasswd_steptwo,container,false);
        // Attaching this fragment to any other activity makes this cast throw ClassCastException.
        dataBinding.setVariable(BR.viewModel,((ForgetPwdActivity)getActivity()).getViewModel());
        return dataBinding.getRoot();
    }
}
