package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.PhotoUtils;
import com.selrero.groupbuy.model.event.BackActivityEvent;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2;
import com.selrero.groupbuy.model.viewModel.callback.ImageChoiceView;
import com.selrero.groupbuy.ui.fragments.BaseInfoFragment;
import com.zenrazo.imagechooser.EntryActivity;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 店铺认证。The steps (base info, details, address and time, photos) are fragments swapped in
 * R.id.layoutFragmentContainer by the shared AuthenticateShopViewModel2; the first one is added
 * here.
 */
public class AuthenticateShopActivity extends BaseActivity implements ImageChoiceView {
    private AuthenticateShopViewModel2 viewModel;

    @Override
    protected int layoutResId() {
        return R.layout.activity_authenticate_shop;
    }

    @Override
    protected void initViews() {
        // Stays registered until onDestroy, so BackActivityEvent arrives even while paused.
        registerEventBus();
        setTitle("店铺认证");
        viewModel = new AuthenticateShopViewModel2(this, getSupportFragmentManager());
        BaseInfoFragment fragment = new BaseInfoFragment(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layoutFragmentContainer, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    @Override
    public AuthenticateShopViewModel2 getViewModel() {
        return viewModel;
    }

    /**
     * The business licence picture: one image, uploaded by the view model once chosen.
     */
    @Override
    public void onChoiceImage(View view) {
        Intent intent = new Intent(this, EntryActivity.class);
        intent.putExtra("ic_final_max_pic", 1);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("ic_final_img");
            if (images != null && images.size() > 0) {
                try {
                    // The compressed copy is uploaded; uploadShopImage ends the loading state.
                    String path = PhotoUtils.revitionImageSize(images.get(0), this);
                    setLoading(true);
                    viewModel.uploadShopImage(new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                    showMessage("图片处理失败，请重新选择");
                }
            }
        }
    }

    /**
     * After the licence upload the step before the picker is shown again.
     */
    @Override
    public void onBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Called once the shop information is submitted: the protocol page and this page close, and
     * MeFragment reloads the shop.
     */
    @Override
    public void onFinish() {
        EventBus.getDefault().post(new BackActivityEvent());
    }

    @Override
    public void onCallBackInActivity(Object source, Object... data) {
        // No step reports back through this callback.
    }

    /**
     * Back from the hours page: the chosen days and hours show on the details step (nextCommand requires them).
     */
    @Override
    protected void onFragmentBackStackChanged(String name) {
        if (viewModel.getOperateTimeViewModel() != null) {
            viewModel.setOperateTime(viewModel.getOperateTimeViewModel().getShowOperateDayOfWeek() + " "
                    + viewModel.getOperateTimeViewModel().getShowOperateTime());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backactivityEventBus(BackActivityEvent event) {
        finish();
    }
}
