/*
 * Hosts the login flow: password and sub-account fragments swap inside one container, while a view
 * model holds the shared fields and commands. bindViewModel prefills the phone before
 * onFirstCreate adds the first fragment. The view model reports back through
 * onCheckCertificationStatus and onLoginHXFail. Back presses pop fragments until the stack reaches
 * its limit, and fragment changes update the title bar.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.databinding.ActivityLoginBinding;
import com.selrero.groupbuy.model.bean.IndexCenterDataBean;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.selrero.groupbuy.model.dbdao.gen.UserInfoEntityDao;
import com.selrero.groupbuy.model.viewModel.LoginActivityViewModel;
import com.selrero.groupbuy.model.viewModel.callback.CertificationLoginView;
import com.selrero.groupbuy.ui.fragments.LoginByPasswdFragment;
import com.selrero.groupbuy.ui.fragments.LoginBySubAccountFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BindingBaseActivity;

import java.util.Random;

public class LoginActivity extends BindingBaseActivity<LoginActivityViewModel, ActivityLoginBinding> implements CertificationLoginView {

    @Override
    protected int layoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginActivityViewModel createViewModel() {
        return new LoginActivityViewModel();
    }

    @Override
    protected void bindViewModel(ActivityLoginBinding binding, LoginActivityViewModel viewModel) {
        setTitle(getString(R.string.title_loginActivity));
        // The view model needs this activity as its callback view, and the fragment manager,
        // before any fragment is shown.
        viewModel.setView(this);
        viewModel.setFragmentManager(getSupportFragmentManager());

        String phone = getIntent().getStringExtra("phoneNum");
        // With no phone extra, falls back to the most recently logged-out stored user. The count
        // check keeps get(0) from running on an empty result.
        if (TextUtils.isEmpty(phone)) {
            long count = DbCacheManager.getInstance().getDaoSession().getUserInfoEntityDao().queryBuilder().where(UserInfoEntityDao.Properties.IsLogin.eq(false)).count();
            if (count > 0) {
                phone = DbCacheManager.getInstance().getDaoSession().getUserInfoEntityDao().queryBuilder().where(UserInfoEntityDao.Properties.IsLogin.eq(false))
                        .orderDesc(UserInfoEntityDao.Properties.LastExitLoginTime)
                        .build().list().get(0).getPhone();
                viewModel.phoneNum.set(phone);
                viewModel.account.set(phone);
            }
        } else {
            viewModel.phoneNum.set(phone);
            viewModel.account.set(phone);
        }

        // Only in debuggable builds, and only when no phone was found, fills the fields from a
        // fixed list. Phone and account come from separate random draws.
        if (TextUtils.isEmpty(viewModel.phoneNum.get()) && AppEnv.isDebuggable()) {
            String[] ps = {"10000000001", "10000000002", "10000000003", "10000000004", "10000000005","10000000006","10000000007","10000000008"};
            Random random = new Random();
            viewModel.phoneNum.set(ps[random.nextInt(ps.length)]);
            viewModel.account.set(ps[random.nextInt(ps.length)]);
            viewModel.passwd.set("YOUR_PASSWORD");
        }
    }

    @Override
    protected void onFirstCreate() {
        // Added to the back stack, so the password fragment counts toward the entry limit checked
        // in shouldInterceptBack.
        LoginByPasswdFragment fragment = new LoginByPasswdFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layoutFragmentContainer, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onCheckCertificationStatus(String status) {
        // Certified users go to MainActivity, which needs a cached shop; uncertified users go to
        // the certification tip screen.
        if (FormatUtils.isCertified(status)) {
            ShopEntity tryGetShop = DbCacheManager.getInstance().getShop();
            DbCacheManager.getInstance().getUserInfo();

            // With no cached shop, fetches the home index, saves a shop built from it and tied to
            // the current user id, then opens MainActivity. The early return skips the final
            // finish, so this activity stays until the request ends.
            if (tryGetShop == null) {
                GroupBuyApi.getHomeIndex(new BaseRequest<IndexCenterDataBean>() {

                    @Override
                    public void parseJsonObject() {
                        ShopEntity shop = new ShopEntity(getBean().getData().getShop_id(),
                                getBean().getData().getShop_name(),
                                getBean().getData().getName(),
                                getBean().getData().getShop_status(),
                                getBean().getData().getYun_shop_status(),
                                getBean().getData().getIs_show(),
                                DbCacheManager.getInstance().getUserInfo().getId(), true,
                                getBean().getData().getCreate_time(),
                                getBean().getData().getRate(),
                                "1".equals(getBean().getData().getIs_integral()));
                        DbCacheManager.getInstance().saveShop(shop);

                        Intent intent = new Intent();
                        intent.setClass(getContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("intent_data", -911);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(StatusInfo error) {
                        super.onError(error);
                        DbCacheManager.getInstance().logout2(getContext());
                        showMessage("登陆失败,请稍后再试");
                        getViewModel().LoginBySubAccountCommand().setEnabled(false);
                        getViewModel().LoginByValidCodeCommand.setEnabled(false);
                        getViewModel().LoginByPwdCommand().setEnabled(false);
                    }
                }.setShowLoading(true).setToastOnError(true));
                return;
            }

            // The flags clear the existing task so MainActivity becomes the only screen. The extra
            // matches the one sent after a fresh shop fetch.
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("intent_data", -911);
            startActivity(intent);
        } else {
            startActivity(new Intent(getCurrentActivity(), TipIDCertificationActivity.class));
        }
        finish();
    }

    @Override
    public void onLoginHXFail() {
        getViewModel().LoginBySubAccountCommand().setEnabled(false);
        getViewModel().LoginByValidCodeCommand.setEnabled(false);
        getViewModel().LoginByPwdCommand().setEnabled(false);
        setLoading(false);
    }

    @Override
    protected boolean shouldInterceptBack() {
        // While the stack is above the limit, pops one fragment and consumes the back press. At
        // the limit, a TARGET extra of 1 just closes this screen; otherwise LoginBeforeActivity
        // opens before the default handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > getBackStackLimit()) {
            super.hideSoftKeyboard();
            getSupportFragmentManager().popBackStack();
            return true;
        } else {
            if (getIntent().getIntExtra("TARGET", -1) == 1) {
                finish();
            } else {
                openActivity(LoginBeforeActivity.class);
            }
            return super.shouldInterceptBack();
        }
    }

    @Override
    public void onRightClick(View v) {
        // Copies the phone into the sub-account field when it is empty, so the sub-account
        // fragment starts filled.
        if (TextUtils.isEmpty(getViewModel().subAccount.get())) {
            getViewModel().subAccount.set(getViewModel().phoneNum.get());
        }
        LoginBySubAccountFragment fragment = new LoginBySubAccountFragment();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, R.anim.fragment_close_enter, R.anim.fragment_close_exit)
                .replace(R.id.layoutFragmentContainer, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onFragmentBackStackChanged(String tag) {
        // Hides the password on every stack change. The right text shows only on the password
        // fragment, and the title switches for the sub-account fragment.
        getViewModel().setPwdCanSee(false);
        titleBar.setRightText(tag.equals(LoginByPasswdFragment.class.getName()) ?
                getString(R.string.txt_subAccount) : "");
        titleBar.setTitleText(getString(tag.equals(LoginBySubAccountFragment.class.getName()) ? R.string.title_subAccount : R.string.title_loginActivity));
    }
}
