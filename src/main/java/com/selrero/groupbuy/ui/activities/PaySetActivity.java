/*
 * Shows whether a payment password exists and opens the flow to set or change it. The label comes
 * from the cached user info's pay_code: "1" reads as change, and any other value, including empty,
 * reads as set. The status is read again in onResume, so the label updates after returning from a
 * child screen. A result of 1 for request 1 also closes this screen.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseActivity;

/**
 * 支付设置
 *
 */
public class PaySetActivity extends BaseActivity {
	private RelativeLayout settingLayout;
	TextView payStatusText;
	private String payCode;

	@Override
	protected int layoutResId() {
		return R.layout.activity_pay_set;
	}

	@Override
	protected void initViews() {
		setTitleIcon(R.mipmap.app_back,"支付设置", "");
		settingLayout = (RelativeLayout) findViewById(R.id.rl_set);
		payStatusText = (TextView) findViewById(R.id.tv_set);

		// The row's click handler comes from PaySetClickListener.create with this activity.
		settingLayout.setOnClickListener(PaySetClickListener.create(this));
		refreshPayStatus();
	}

	private void refreshPayStatus() {
		payCode = DbCacheManager.getInstance().getUserInfoEx().getPay_code();
		if (!TextUtils.isEmpty(payCode) && payCode.equals("1")) {
			payStatusText.setText("修改支付密码");
		} else {
			payStatusText.setText("设置支付密码");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1: // 设置或修改支付密码返回
				if (resultCode == 1) {
					finish();
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshPayStatus();
	}
}
