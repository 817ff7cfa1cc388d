/*
 * First step of the forgot-password flow. It inflates fragment_forgetpasswd_stepone with data
 * binding, binds the host activity's view model to the layout's viewModel variable, and toggles
 * the soft keyboard each time the view is created.
 */
package com.selrero.groupbuy.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.ui.activities.ForgetPwdActivity;

// 忘记密码第1步
public class ForgetPwdStepOneFragment extends Fragment {

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding dataBinding  = DataBindingUtil.inflate(inflater,R.layout.fragment_forgetpasswd_stepone,container,false);
        // The cast requires the host to be ForgetPwdActivity; under any other activity it throws
        // ClassCastException.
        dataBinding.setVariable(BR.viewModel,((ForgetPwdActivity)getActivity()).getViewModel());
        toggleKeyboard();
        return dataBinding.getRoot();
    }
    private void toggleKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state rather than only showing, so a keyboard that is
        // already up is hidden instead.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
