/*
 * Sets a first payment password from two trimmed inputs. After a response, the cached user info is
 * given pay_code "1" and written through its DAO, so PaySetActivity then reads as change. The
 * screen then returns result 1 and finishes.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;

/**
 * 设置支付密码
 *
 */
public class PaySetPwdActivity extends BaseActivity implements View.OnClickListener {
	private TextView confirmButton;
	private EditText pwdInput, rePwdInput;
	private String pwd, rePwd;

	@Override
	protected int layoutResId() {
		return R.layout.activity_pay_set_pwd;
	}

	@Override
	protected void initViews() {
		setTitleIcon(R.mipmap.app_back,"设置支付密码", "");
		confirmButton = (TextView) findViewById(R.id.tv_true);
		pwdInput = (EditText) findViewById(R.id.et_pwd);
		rePwdInput = (EditText) findViewById(R.id.et_rpwd);

		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_true:
				pwd = pwdInput.getText().toString().trim();
				rePwd = rePwdInput.getText().toString().trim();
				// Checks in order: exactly 6 characters, then non-empty, then both entries equal.
				// The first failure shows a toast and stops.
				if (pwd.length() != 6) {
					ToastUtil.show(this, "密码必须为6位数字");
				} else if (TextUtils.isEmpty(pwd)) {
					ToastUtil.show(this, "请输入密码");
				} else if (!pwd.equals(rePwd)) {
					ToastUtil.show(this, "两次密码不一致");
				} else {
					submitPassword(); // 提交密码
					// Result 1 is set only once the request succeeds.
					// PaySetActivity closes itself on result 1.
				}
				break;
		}
	}

	/** 提交密码 */
	private void submitPassword() {
		// The chained setters make the request toast its own errors, show a loading indicator and
		// check the response status before sending.
		GroupBuyApi.setPayCode(pwd, new BaseRequest<BaseResponseBean>() {
			@Override
			public void parseJsonObject() {
				showMessage("设置密码成功");
				UserInfoExEntity userInfo = DbCacheManager.getInstance().getUserInfoEx();
				userInfo.setPay_code("1");
				DbCacheManager.getInstance().getDaoSession().getUserInfoExEntityDao().update(userInfo);
				PaySetPwdActivity.this.setResult(1, new Intent());
				finish();
			}
		}.setToastOnError(true).setShowLoading(true).setCheckStatus(true));
	}
}
