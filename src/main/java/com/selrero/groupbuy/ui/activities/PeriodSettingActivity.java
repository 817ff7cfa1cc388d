/*
 * Shows the settlement period passed in intent_data, falling back to T+7 when the extra is missing
 * or empty.
 */
package com.selrero.groupbuy.ui.activities;

import android.text.TextUtils;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.zenrofen.base.ui.BaseActivity;

/**
 * 结算周期
 *
 */
public class PeriodSettingActivity extends BaseActivity {
	private TextView periodText;

	@Override
	protected int layoutResId() {
		return R.layout.activity_period;
	}

	@Override
	protected void initViews() {
		setTitleIcon(R.mipmap.app_back,"结算周期", "");
		periodText = findCachedView(R.id.tv);
		String data = getIntent().getStringExtra("intent_data");
		if (TextUtils.isEmpty(data)) {
			periodText.setText("您当前的结算周期: " + "T+7");
		} else {
			periodText.setText("您当前的结算周期: " + data);
		}
	}
}
