/*
 * Hosts a two-step password reset. A ResetPasswordViewModel is created with this activity as its
 * ResetPwdView, optionally seeded with the "phonenum" extra, and step one is shown first. When the
 * view model reports onNextStep, step two is laid over step one; onResetPwdComplete closes the
 * screen, and onDestroy releases the view model.
 */
package com.selrero.groupbuy.ui.activities;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ResetPasswordViewModel;
import com.selrero.groupbuy.model.viewModel.callback.ResetPwdView;
import com.selrero.groupbuy.ui.fragments.ForgetPwdStepOneFragment;
import com.selrero.groupbuy.ui.fragments.ForgetPwdStepTwoFragment;
import com.zenrofen.base.ui.BaseActivity;

public class ForgetPwdActivity extends BaseActivity implements ResetPwdView {

    /**
     * Both step fragments are created once in initFragments; index 0 is step one and index 1 is
     * step two.
     */
    private Fragment[] fragments;

    private ResetPasswordViewModel viewModel;

    @Override
    protected int getBackStackLimit() {
        return 1;
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, getString(R.string.txt_forgotPwdTitle), "");
        initFragments();
    }

    private void initFragments() {
        viewModel = new ResetPasswordViewModel(this);
        String phone = getIntent().getStringExtra("phonenum");
        // A missing or empty phone leaves the view model's phone untouched.
        if (!TextUtils.isEmpty(phone)) {
            viewModel.setPhone(phone);
        }
        fragments = new Fragment[]{new ForgetPwdStepOneFragment(), new ForgetPwdStepTwoFragment()};
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layoutFragmentContainer, fragments[0])
                .addToBackStack(ForgetPwdStepOneFragment.class.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Returns the single view model instance created in initFragments, so every caller works on
     * the same reset state.
     */
    public ResetPasswordViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onNextStep() {
        // Step one is hidden rather than removed, so it keeps its state; because the transaction
        // is on the back stack, Back reverses it, removing step two and showing step one again.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit,
                        R.anim.fragment_close_enter, R.anim.fragment_close_exit)
                .add(R.id.layoutFragmentContainer, fragments[1])
                .addToBackStack(ForgetPwdStepTwoFragment.class.getName())
                .hide(fragments[0])
                .show(fragments[1])
                .commitAllowingStateLoss();
    }

    @Override
    public void onResetPwdComplete() {
        hideSoftKeyboard();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The view model is released before super.onDestroy() runs.
        viewModel.release();
        super.onDestroy();
    }
}
