/*
 * Changes the payment password from the old one, a new one and a repeat. On each confirm tap the
 * inputs are trimmed and checked in order, and the first failure shows a toast and stops: all
 * three non-empty, new equal to repeat, then new exactly 6 characters. The request sends the new
 * password before the old one; a successful response shows the server message and closes, and a
 * failed one shows it and stays.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;

/**
 * 修改支付密码
 *
 */
public class PaySetPwd1Activity extends BaseActivity implements View.OnClickListener {
	private TextView confirmButton;
	private EditText oldPwdInput, newPwdInput, rePwdInput;
	private String oldPwd, newPwd, rePwd;

	@Override
	protected int layoutResId() {
		return R.layout.activity_pay_set1;
	}

	@Override
	protected void initViews() {
		setTitleIcon(R.mipmap.app_back,"修改支付密码", "");
		confirmButton = (TextView) findViewById(R.id.tv_ok);
		oldPwdInput = (EditText) findViewById(R.id.et_oldPwd);
		newPwdInput = (EditText) findViewById(R.id.et_newPwd);
		rePwdInput = (EditText) findViewById(R.id.et_rePwd);

		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		oldPwd = oldPwdInput.getText().toString().trim();
		newPwd = newPwdInput.getText().toString().trim();
		rePwd = rePwdInput.getText().toString().trim();
		switch (v.getId()) {
			case R.id.tv_ok:
				if (TextUtils.isEmpty(oldPwd)) {
					ToastUtil.show(this, "请输入原支付密码");
				} else if (TextUtils.isEmpty(newPwd)) {
					ToastUtil.show(this, "请输入新支付密码");
				} else if (TextUtils.isEmpty(rePwd)) {
					ToastUtil.show(this, "请再次输入支付密码");
				} else if (!newPwd.equals(rePwd)) {
					ToastUtil.show(this, "两次密码不一致");
				} else if (newPwd.length() != 6) {
					ToastUtil.show(this, "支付密码必须为6位");
				} else {
					// 修改密码
					submitPwdChange();
				}
				break;
		}
	}

	/** 提交修改密码 */
	private void submitPwdChange() {
		GroupBuyApi.changePayCode(newPwd, oldPwd, new BaseRequest<BaseResponseBean>() {
			@Override
			public void parseJsonObject() {
				if (isSuccess()) {
					showMessage(getResult().getMsg());
					// Closes without setting a result for the caller.
					finish(); // 关闭当前界面返回到上一页
				} else {
					showMessage(getResult().getMsg());
				}
			}

			@Override
			public void onError(StatusInfo info) {
				super.onError(info);
				// Request errors show the fixed request-error string and keep the screen open.
				showMessage(getString(R.string.tip_requestError));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				// Result 1 from a screen opened with request 1 is passed on as result 1 to this
				// screen's caller, then this screen closes.
				if (resultCode == 1) {
					setResult(1, new Intent());
					finish();
				}
				break;
		}
	}
}
