/*
 * Confirms a completed payment, showing the intent_data amount prefixed with ¥; when that extra is
 * empty, the layout's own text stays. Tapping the order row opens the transaction details for the
 * intent_id order and then finishes, so back does not return here.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.zenrofen.base.ui.BaseActivity;

/**
 * 支付成功
 *
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

	private TextView moneyText;
	private RelativeLayout orderLayout;
	private String money, orderId;

	@Override
	protected int layoutResId() {
		return R.layout.activity_pay_success;
	}

	@Override
	protected void initViews() {
		setTitle("买单收银");
		moneyText = findCachedView(R.id.tv_money);
		orderLayout = findCachedView(R.id.rl_order);
		orderLayout.setOnClickListener(this);

		getData();
	}

	public void getData() {
		money = getIntent().getStringExtra("intent_data");
		orderId = getIntent().getStringExtra("intent_id");

		if (!TextUtils.isEmpty(money)) {
			moneyText.setText("¥" + money);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_order: // 查看订单
				Intent intent = new Intent(getCurrentActivity(), TransactionDetailsActivity.class);
				// The order id goes under intent_name, and intent_id now carries a boolean true.
				intent.putExtra("intent_name", orderId);
				intent.putExtra("intent_id", true);
				startActivity(intent);
				finish();
				break;
		}
	}
}
