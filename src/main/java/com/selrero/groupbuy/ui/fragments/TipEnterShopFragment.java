/*
 * Shows a prompt to enter shop details. The OK button opens SupplyShopActivity and removes the
 * prompt, while the close button only removes it. The fragment registers with the default EventBus
 * in initViews and unregisters in onDestroy, and its SupplyShopFinishEvent handler only logs.
 */
package com.selrero.groupbuy.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.event.SupplyShopFinishEvent;
import com.selrero.groupbuy.ui.activities.SupplyShopActivity;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TipEnterShopFragment extends BaseFragment implements View.OnClickListener{

    private RelativeLayout rootLayout, contentLayout;
    private Button okButton;
    private ImageView closeButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tip_enter_shop;
    }

    @Override
    protected void initViews() {
        rootLayout = findViewCached(R.id.layoutRoot);
        okButton = findViewCached(R.id.viewOk);
        closeButton = findViewCached(R.id.viewClose);
        contentLayout = findViewCached(R.id.layoutContent);

        // All four views get this listener, but onClick acts only on viewClose and viewOk, so taps
        // on the root and content layouts do nothing.
        rootLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        contentLayout.setOnClickListener(this);

        // Paired with the unregister in onDestroy. Without that unregister the bus keeps holding
        // this fragment; without this register no event reaches it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

    }

    @Override
    protected void loadDataOnVisible() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.viewClose:
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
            case R.id.viewOk:
                DbCacheManager.getInstance().getShop();
                Intent intent = new Intent(getActivity(), SupplyShopActivity.class);
                startActivity(intent);
                // The activity is started before the pop, so the new screen opens while this
                // prompt leaves the back stack.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void supplyShopPhotoFinish(SupplyShopFinishEvent event) {

        LogUtils.logInfo("fragment finish()");

    }
}
