/*
 * Registration screen backed by RegisterViewModel through data binding; the view model calls back
 * through RegisterSuccessView to show popups or to report a login failure. The activity seeds the
 * view model with a phone number from the launching intent and releases it when destroyed. Back
 * presses go either into the fragment back stack or out to another screen.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.databinding.ViewDataBinding;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.model.viewModel.RegisterViewModel;
import com.selrero.groupbuy.model.viewModel.callback.RegisterSuccessView;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.zenrofen.base.ui.BindingBaseActivity;

public class RegisterActivity extends BindingBaseActivity<RegisterViewModel, ViewDataBinding> implements RegisterSuccessView {


    @Override
    protected int layoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterViewModel createViewModel() {
        RegisterViewModel vm = new RegisterViewModel(this);
        // Prefills the phone field from the "phonenum" extra.
        vm.phone.set(getIntent().getStringExtra("phonenum"));
        if (AppEnv.isDebuggable()) {
        }
        return vm;
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, RegisterViewModel viewModel) {
        setTitle(getString(R.string.title_RegisterActivity));
        binding.setVariable(BR.viewModel, viewModel);
    }

    @Override
    protected void onDestroy() {
        // Releases the view model before the base class tears down the activity.
        getViewModel().release();
        super.onDestroy();
    }

    @Override
    protected boolean shouldInterceptBack() {
        // While fragments sit above the base limit, back hides the keyboard, pops one fragment and
        // is consumed.
        if (super.getSupportFragmentManager().getBackStackEntryCount() > super.getBackStackLimit()) {
            super.hideSoftKeyboard();
            super.getSupportFragmentManager().popBackStack();
            return true;
        } else {
            // At the base level, TARGET 1 just closes this screen. Any other value, including a
            // missing extra (-1), opens LoginBeforeActivity before the base handling runs.
            if (super.getIntent().getIntExtra("TARGET", -1) == 1) {
                finish();
            } else {
                openActivity(LoginBeforeActivity.class);
            }

            return super.shouldInterceptBack();
        }
    }

    @Override
    public void showRegisterSuccessPopup() {
        BaseTipPopup tipPopup = new CommonUnforcedInteractivePopup(this);
        tipPopup.setContent(R.string.tip_registerSuccess);
        tipPopup.setButton(getString(R.string.txt_ok));
        tipPopup.setOnDismissedCallback(new BasePopup.OnDismissedCallback() {
            @Override
            public void onDismissed(BasePopup popup) {
                // After the popup closes, the login screen opens with the entered phone under
                // "phoneNum", and registration finishes.
                Intent intent = new Intent(getCurrentActivity(), LoginActivity.class);
                intent.putExtra("phoneNum", getViewModel().phone.get());
                startActivity(intent);
                finish();
            }
        });
        tipPopup.showWithAnimator();
    }

    @Override
    public void onCheckCertificationStatus(final String realName) {
        // Stops the loading indicator before the popup; RegisterDismissCallback handles what
        // happens when the popup is dismissed.
        setLoading(false);
        BaseTipPopup tipPopup = new CommonUnforcedInteractivePopup(this);
        tipPopup.setContent(R.string.popup_registerAfterAuthenticateShop);
        tipPopup.setButton(getString(R.string.txt_ok));
        tipPopup.setOnDismissedCallback(RegisterDismissCallback.create(this));
        tipPopup.showWithAnimator();

    }

    @Override
    public void onLoginHXFail(){
        // The registration popup is already open: LoginUtils shows it before the chat login.
        getViewModel().getSubmitCommand().setEnabled(false);
        setLoading(false);
    }
}
