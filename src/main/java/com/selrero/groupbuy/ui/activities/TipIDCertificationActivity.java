/*
 * Shows an ID-certification prompt and takes over the back key. On back, a user whose cached info
 * counts as certified goes to the main screen with the task cleared; anyone else is asked whether
 * to log out. The button in the layout gets its click listener from TipIdCardClickListener.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.databinding.ActivityTipIdcertificationBinding;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.viewModel.BaseViewModel2;
import com.zenrofen.base.ui.BindingBaseActivity;

/**
 * 认证提示页，点击返回时询问是否退出账号
 * */
public class TipIDCertificationActivity extends BindingBaseActivity {
    private BaseTipPopup certPopup;
 
    @Override
    protected void bindViewModel(ViewDataBinding bindingView, BaseObservable viewModel) {
        bindLayout((ActivityTipIdcertificationBinding) bindingView, (BaseViewModel2) viewModel);
    }

    @Override
    protected BaseObservable createViewModel() {
        return createModel();
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_tip_idcertification;
    }

    /**
     * Returns null, and createViewModel hands this on; bindLayout does not read its model
     * argument.
     */
    protected BaseViewModel2 createModel() {
        return null;
    }
    
    @Override
    protected boolean shouldInterceptBack() {
        // Certification is read from cached user info on each back press, so a change in status
        // applies without recreating the page.
        if (FormatUtils.isCertified(DbCacheManager.getInstance().getUserInfoEx().getAttestation())) 
        {
             Intent intent = new Intent();
            intent.setClass(this,  MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("intent_data", -911);
            startActivity(intent);
            finish();
        }else {
           // The popup is built once and reused on later presses. Its exit listener logs out,
           // opens the pre-login page and finishes this one; the other button has no listener.
           if (certPopup == null) {
                certPopup = new CommonUnforcedInteractivePopup(getCurrentActivity());
                BasePopup.OnClickListener exitClickListener = new BasePopup.OnClickListener() {
                    @Override
                    public void onClick() {
                        DbCacheManager.getInstance().logout2(getCurrentActivity());
		                Intent intent = new Intent(getCurrentActivity(), LoginBeforeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                };
                certPopup.setHasTitle(true)
                        .setContent(R.string.popup_textExitAuthenticateAccount)
                        .setButtons(0, getResources().getStringArray(R.array.popup_ExitAuthenticateShop), exitClickListener, null);
            }
            certPopup.showWithAnimator();
        }
     
        // True is returned from both branches.
        return true;
    }

    /**
     * 绑定一些乱七八糟的
     *
     * @param bindingView 绑定XML的实体类
     * @param viewModel   绑定额实体类
     */
    protected void bindLayout(ActivityTipIdcertificationBinding bindingView, BaseViewModel2 viewModel) {
       setTitle(getString(R.string.title_TipIDCertificationActivity));
       // Only the title and the btnGo click listener are set here.
       bindingView.btnGo.setOnClickListener(TipIdCardClickListener.create(this));
    }

  
}
