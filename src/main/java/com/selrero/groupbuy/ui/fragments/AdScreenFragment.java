/*
 * Shows a full-screen splash ad whose image bytes come from the static AdBean.currentAdEntity. The
 * ad closes by popping the back stack after about three seconds, when the skip button is pressed,
 * or when the ad is tapped, which also opens WebActivity. onCreateView takes the shared entity and
 * wires both click targets. onResume starts a fresh timer whose ticks update the skip label and
 * close the screen early, and onPause cancels that timer and leaves full-screen mode. onClick uses
 * the same timer field, so it relies on onResume having run first.
 */
package com.selrero.groupbuy.ui.fragments;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.AdBean;
import com.selrero.groupbuy.model.dbdao.entity.AdEntity;
import com.selrero.groupbuy.ui.activities.WebActivity;
import com.zenrofen.base.ui.BaseActivity;

/**
 * 开屏广告页面的Fragment
 */
public class AdScreenFragment extends Fragment implements View.OnClickListener {

    private AdEntity adEntity;
    private CountDownTimer countDownTimer;
    //广告的开屏时间
    private final int countdownMillis = 3000;
    private Button closeButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_ad_screen, null);
        //初始化控件
        ImageView adImageView = (ImageView) view.findViewById(R.id.ivAdImage);
        //设置跳过按钮的点击事件
        view.findViewById(R.id.btnClose).setOnClickListener(this);
        //设置广告图片的点击事件
        view.setOnClickListener(this);
        //获取跳过按钮
        closeButton = (Button) view.findViewById(R.id.btnClose);
        // The shared entity is read and then cleared, so it must be set again before every
        // creation of this view; the image is decoded from its byte array.
        adEntity = AdBean.currentAdEntity;
        AdBean.currentAdEntity = null;
        adImageView.setImageBitmap(BitmapFactory.decodeByteArray(adEntity.getAdImgData(), 0, adEntity.getAdImgData().length));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).setFullScreen(true);
        // A timer left over from an earlier resume is cancelled first, so two timers never tick at
        // once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer == null) {
            /**
             * 设置跳过按钮的倒计时
             * 开屏时间设置在3秒
             * 倒计时设置5秒
             * 到达开屏时间后强制结束倒计时并关闭界面
             */
            countDownTimer = new CountDownTimer(5 * 1000L, 1000L) {
                public void onTick(long millisUntilFinished) {
                    // The label shows whole seconds left minus one; for example, 3999 ms left
                    // gives 3999 / 1000 - 1 = 2.
                    closeButton.setText(String.format(getString(R.string.txt_adClose), String.valueOf(millisUntilFinished / 1000 - 1)));
                    // This closes the screen once 2000 ms or less remain: 3000 - 2000 = 1000 meets
                    // the limit, while 3000 - 2999 = 1 does not.
                    if (countdownMillis - millisUntilFinished >= 1000) {
                        cancel();
                        onFinish();
                    }
                }

                public void onFinish() {
                    // The pop happens only if the activity is not finishing and a fragment tagged
                    // with this class's name exists, so the fragment must be added under that tag
                    // or it won't close by itself.
                    if (!getActivity().isFinishing()) {
                        if (getActivity().getSupportFragmentManager().findFragmentByTag(AdScreenFragment.class.getName()) != null) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    }
                }
            };
        }
        // Sets the label before the first tick so it starts at 3.
        closeButton.setText(String.format(getString(R.string.txt_adClose), String.valueOf(countdownMillis / 1000)));
        countDownTimer.start();
    }

    @Override
    public void onPause() {
        // Cancelled and cleared so the next onResume builds a new timer.
        countDownTimer.cancel();
        countDownTimer = null;
        ((BaseActivity) getActivity()).setFullScreen(false);
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                countDownTimer.cancel();
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            // Any click other than the skip button is a tap on the ad; the ad name and action
            // parameter go to WebActivity as extras before the screen closes.
            default:
                countDownTimer.cancel();
                Intent intent = new Intent(getActivity(),WebActivity.class);
                intent.putExtra("intent_type", adEntity.getAdName());
                intent.putExtra("intent_id", adEntity.getActionParameter());
                if (intent != null) {
                    startActivity(intent);
                }
                getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
