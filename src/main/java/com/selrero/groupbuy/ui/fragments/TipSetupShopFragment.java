/*
 * Shows a prompt before setting up a shop and routes the user from its OK button. A sub-account
 * goes straight to BusinessServiceProtocolActivity. Otherwise the certification status is fetched,
 * and either the protocol screen or AddCardActivity opens, after which the prompt is popped. The
 * layoutRoot and viewClose ids pop the prompt directly. No view model is used, so bindViewModel
 * only attaches click listeners.
 */
package com.selrero.groupbuy.ui.fragments;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.databinding.FragmentTipSetupShopBinding;
import com.selrero.groupbuy.model.bean.AccountAuthenticateBean;
import com.selrero.groupbuy.ui.activities.AddCardActivity;
import com.selrero.groupbuy.ui.activities.BusinessServiceProtocolActivity;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BindingBaseFragment;

public class TipSetupShopFragment extends BindingBaseFragment<BaseObservable, FragmentTipSetupShopBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tip_setup_shop;
    }

    @Override
    protected BaseObservable createViewModel() {
        // No model is needed, so bindViewModel receives null and only sets click listeners.
        return null;
    }

    @Override
    protected void bindViewModel(FragmentTipSetupShopBinding dataBinding, BaseObservable viewModel) {
        dataBinding.rootLayout.setOnClickListener(this);
        dataBinding.layoutContent.setOnClickListener(this);
        dataBinding.viewClose.setOnClickListener(this);
        dataBinding.viewOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutRoot:
            case R.id.viewClose:
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
            case R.id.viewOk:
                LogUtils.logError("TAG", "是否是子账号=" + DbCacheManager.getInstance().getUserInfo().isSubUser());
                if (DbCacheManager.getInstance().getUserInfo().isSubUser()) {
                    //跳入协议界面
                    loadOnVisible();
                    // The sub-account path returns without popping the prompt, unlike the
                    // certification path below.
                    return;
                }
                //检测认证状态
                GroupBuyApi.getCertificationStatus(new BaseRequest<AccountAuthenticateBean>() {
                    @Override
                    public void parseJsonObject() {
                        // The response can arrive after the fragment is detached. This check stops
                        // getActivity and startActivity from running in that case.
                        if (!TipSetupShopFragment.this.isAdded()) {
                            return;
                        }
                        if (isSuccess()) {
                            //认证状态为2或4时直接跳转到协议界面
                            if (getResult().getData().getAutonym() == 2 || getResult().getData().getAutonym() == 4) {
                                loadOnVisible();
                            } else {//进入填写认证信息页
                                Intent intent = new Intent(getContext(), AddCardActivity.class);
                                startActivity(intent);
                            }
                            //关闭当前页
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                        }
                    }
                }.setCheckStatus(true).setShowLoading(true).setToastOnError(true));
                break;

        }
    }

    private void loadOnVisible() {
        Intent intent = new Intent(getContext(), BusinessServiceProtocolActivity.class);
        intent.putExtra("intent_type", 26);
        startActivity(intent);
    }

    @Override
    public boolean isLoadingEnabled() {
        // Pops the back stack immediately and returns whether anything was popped.
        return getActivity().getSupportFragmentManager().popBackStackImmediate();
    }
}
