/*
 * Runs a two-step password reset. Step one, sendCodeCommand, checks the phone format. When the
 * phone differs from the one last checked, it also asks the server whether the account exists; on
 * success it records the phone, fires the SMS code request through resendCommand and moves the
 * view on. Step two collects the code and the new password twice, checks that they match and meet
 * the format, and sends the reset. The isCounting and codeVerified flags tie together the
 * countdown, the resend button and the silent first code request. release detaches the view, so
 * late callbacks return early.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.viewModel.callback.ResetPwdView;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

/**
 * 重置密码View Model
 */
public class ResetPasswordViewModel extends BaseViewModel2 {
	private ResetPwdView view;
	private boolean enabled;
	/*手机号*/
	private String phone;
	/*验证码*/
	private String code;
	/*密码*/
	private String password;
	/*确认密码*/
	private String confirmPassword;
	/*获取验证码 按钮的文字内容*/
	private String buttonText;
	/*新密码是否明文显示*/
	private boolean passwordVisible;
	/*确认密码是否明文显示*/
	private boolean confirmPasswordVisible;
	/*验证码等待时长*/
	private final int totalMillis=79999,intervalMillis=1000;
	private CountDownTimer countDownTimer;
	/**
	 * True while the resend countdown runs; resendCommand ignores taps then.
	 */
	private boolean isCounting=false;

	/**
	 * The phone that last passed the account check; going through step one again with the same
	 * phone skips the check.
	 */
	private String sentPhone;

	public ResetPasswordViewModel(ResetPwdView view){
		this.view=view;
		// The countdown lasts 79999 ms and ticks once a second, so the first tick shows 79999/1000
		// = 79 seconds.
		countDownTimer=new CountDownTimer(totalMillis,intervalMillis) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates; for example, 45300 ms left shows 45.
				setButtonText(String.format(getString(R.string.txt_reGetValidCode),millisUntilFinished/1000));
			}

			@Override
			public void onFinish() {
				isCounting=false;
				setButtonText(getString(R.string.txt_getValidCode));
				// Re-checks the resend button once the wait ends; it is unchecked when a code is
				// sent.
				resendCommand.setChecked(true);
			}
		};
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Bindable
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		if(FormatUtils.isEqual(this.phone,phone)){
			return;
		}
		this.phone = phone;
		notifyPropertyChanged(BR.phoneNum);
		// Each form setter also raises submitButtonEnable, so the submit button's state is
		// re-evaluated on every edit.
		notifyPropertyChanged(BR.submitButtonEnable);
	}

	@Bindable
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		if(FormatUtils.isEqual(this.code,code)){
			return;
		}
		this.code = code;
		notifyPropertyChanged(BR.validCode);
		notifyPropertyChanged(BR.submitButtonEnable);
	}

	@Bindable
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		if(FormatUtils.isEqual(this.password,password)){
			return;
		}
		this.password = password;
		notifyPropertyChanged(BR.passwd);
		notifyPropertyChanged(BR.submitButtonEnable);
		// Editing a password clears the submit command's own enabled flag, the same flag that
		// blocks submission while a reset request is running.
		if(submitCommand.isEnabled()){
			submitCommand.setEnabled(false);
		}
	}

	@Bindable
	public String getConfirmPassword() {
		return confirmPassword;
	}

	public void setConfirmPassword(String confirmPassword) {
		if(FormatUtils.isEqual(this.confirmPassword,confirmPassword)){
			return;
		}
		this.confirmPassword = confirmPassword;
		notifyPropertyChanged(BR.passwdRepeat);
		notifyPropertyChanged(BR.submitButtonEnable);
		if(submitCommand.isEnabled()){
			submitCommand.setEnabled(false);
		}
	}

	@Bindable
	public String getButtonText() {
		// Falls back to the 'get code' label until countdown text has been set.
		return TextUtils.isEmpty(buttonText)?getString(R.string.txt_getValidCode):buttonText;
	}

	public void setButtonText(String buttonText) {
		if(FormatUtils.isEqual(this.buttonText,buttonText)){
			return;
		}
		this.buttonText = buttonText;
		notifyPropertyChanged(BR.txtGetValidCode);
	}

	@Bindable
	public boolean isConfirmPasswordVisible() {
		return confirmPasswordVisible;
	}

	public void setConfirmPasswordVisible(boolean confirmPasswordVisible) {
		if(this.confirmPasswordVisible==confirmPasswordVisible){
			return;
		}
		this.confirmPasswordVisible=confirmPasswordVisible;
		notifyPropertyChanged(BR.pwdRepeatCanSee);
	}

	@Bindable
	public boolean isPasswordVisible() {
		return passwordVisible;
	}

	public void setPasswordVisible(boolean passwordVisible) {
		if(this.passwordVisible==passwordVisible){
			return;
		}
		this.passwordVisible=passwordVisible;
		notifyPropertyChanged(BR.pwdCanSee);
	}

	@Bindable
	public boolean isFormFilled(){
		return !TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)&&
			!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(confirmPassword);
	}

	public Selectable sendCodeCommand  = new SelectableItem(){

		@Override
		public boolean isSelectable(Object target) {
			// Send becomes available once any phone text exists; the number's format is checked
			// only on tap.
			return !TextUtils.isEmpty(phone);

		}

		@Override
		public void performAction(Object target) {
			if(!FormatUtils.isPhoneNumber(phone)){
				view.showMessage(getString(R.string.tip_phoneFormat));
				return;
			}
			if(isPhoneChanged()) {
				// For a new phone, the account must exist before any code is sent; the loading
				// indicator covers this request.
				GroupBuyApi.checkAccountExists(getPhone(), new BaseRequest<BaseResponseBean>() {

					@Override
					public void onStart() {
						super.onStart();
						view.setLoading(true);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (view != null) {
							view.setLoading(false);
						}
					}

					@Override
					public void parseJsonObject() {
						if (view == null) {
							return;
						}
						if (isSuccess()) {
							sentPhone=phone;
							// A countdown left from an earlier phone is cancelled, so the new
							// phone can request a code at once.
							if (isCounting) {
								countDownTimer.cancel();
								isCounting=false;
							}
							// Set before the resend, so requestValidCode skips its loading
							// indicator and showTip stays silent for this automatic request;
							// showTip then clears the flag.
							codeVerified=true;
							setButtonText(getString(R.string.txt_getValidCode));
							// setChecked(true) followed by execute(null) sends the first code for
							// the new phone without a user tap; resendCommand requests only when
							// no countdown runs, which the cancel above ensures.
							resendCommand.setChecked(true);
							resendCommand.execute(null);
							view.onNextStep();

						} else {
							view.showMessage(getResponseBean() == null || TextUtils.isEmpty(getResponseBean().getMsg()) ?
								getString(R.string.tip_validCodeRequestError) : getResponseBean().getMsg());
						}
					}

					@Override
					public void onError(StatusInfo error) {
						super.onError(error);
						if (view == null) {
							return;
						}
						view.showMessage(getString(R.string.tip_requestError));
					}
				});
			} else {
				// Same phone as last verified: go straight to step two and keep any countdown
				// running.
				view.onNextStep();
			}

		}
	};

	public Selectable resendCommand = new SelectableItem() {

		@Override
		public void performAction(Object target) {
			if(!isCounting){
				requestValidCode();
			}
		}
	};

	public Selectable submitCommand = new SelectableItem() {

		@Override
		public boolean isSelectable(Object target) {
			return !TextUtils.isEmpty(code)&&!TextUtils.isEmpty(password)&&
				!TextUtils.isEmpty(confirmPassword);
		}

		@Override
		public void performAction(Object target) {
			// isEnabled here is the command's own flag, set in onStart of the reset request and
			// cleared in onFinish, so taps during a request do nothing.
			if(isEnabled()){
				return;
			}
			// The match is checked before the format rule, so entries that differ get the mismatch
			// message first.
			if(!password.contentEquals(confirmPassword)){
				view.showMessage(getString(R.string.tip_twicePasswdDisaccord));
				return;
			}
			if(!FormatUtils.isValidPassword(password)){
				view.showMessage(getString(R.string.tip_passwdFormat));
				return;
			}
			requestPasswordReset();
		}
	};

	/**
	 * 发起重置密码请求。
	 */
	private void requestPasswordReset(){
		GroupBuyApi.changePassword(phone, password, code, new BaseRequest<BaseResponseBean>(){

			@Override
			public void onStart() {
				super.onStart();
				view.setLoading(true);
				submitCommand.setEnabled(true);
			}

			@Override
			public void parseJsonObject() {
				if(view==null){
					return;
				}
				BaseResponseBean responseBean=getResponseBean();
				// A null body, a success and a failure each get their own message; success and
				// failure fall back to default texts when the server sends none.
				if(responseBean==null){
					view.showMessage(getString(R.string.tip_responseBeanIsNull));
				}else if(isSuccess()){
					view.showMessage((TextUtils.isEmpty(getResponseBean().getMsg())?getString(R.string.tip_responseSuccess):getResponseBean().getMsg()));
					view.onResetPwdComplete();
				}else{
					view.showMessage((TextUtils.isEmpty(getResponseBean().getMsg())? getString(R.string.tip_validCodeRequestError) : getResponseBean().getMsg()));
				}
			}

			@Override
			public void onError(StatusInfo error) {
				super.onError(error);
				if(view==null){
					return;
				}
				view.showMessage(getString(R.string.tip_requestError));
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after success or error, allowing submission again.
				submitCommand.setEnabled(false);
				if(view!=null){
					view.setLoading(false);
				}
			}
		});
	}

	public void release(){
		// The timer is cancelled and dropped only while it is counting; view becomes null, and the
		// request callbacks above check for that before using it.
		if(countDownTimer!=null&&isCounting){
			countDownTimer.cancel();
			isCounting=false;
			countDownTimer=null;
		}
		view=null;
		codeVerified=false;
	}

	/**
	 * True only between a successful account check and the automatic code request it starts.
	 */
	private boolean codeVerified=false;

	private boolean isPhoneChanged() {
		return !FormatUtils.isEqual(sentPhone, phone);
	}

	/**
	 * 获取验证码
	 */
	private void requestValidCode(){
		// An empty phone stops here with a message, before any request or loading indicator.
		if ( TextUtils.isEmpty(phone) ) {
			showMessage("请输入手机号");
			return;
		}
		if (!codeVerified) {
			view.setLoading(true);
		}
		GroupBuyApi.sendSmsCode(phone, 2, new BaseRequest<BaseResponseBean>(){

			@Override
			public void parseJsonObject() {
				if(view==null){
					return;
				}
				view.setLoading(false);
				BaseResponseBean responseBean=getResponseBean();
				if(responseBean==null){
					showTip(getString(R.string.tip_responseBeanIsNull));
				}else if(responseBean.isStatus()){
					showTip(responseBean.getMsg());
					resendCommand.setChecked(false);
					countDownTimer.start();
					isCounting=true;
				}else{
					showTip(TextUtils.isEmpty(responseBean.getMsg())?
						getString(R.string.tip_validCodeRequestError):responseBean.getMsg());
				}
			}

			@Override
			public void onError(StatusInfo error) {
				super.onError(error);
				if(view==null){
					return;
				}
				view.setLoading(false);
				showTip(getString(R.string.tip_requestError));
			}

			// Example: right after the account check, codeVerified is true, so the first tip is
			// not shown and the flag resets. A later manual resend finds it false and shows the
			// server message. An empty message also resets the flag.
			void showTip(String valueOrMsg){
				if(!codeVerified&&!TextUtils.isEmpty(valueOrMsg)){
					view.showMessage(valueOrMsg);
				}else{
					codeVerified=false;
				}
			}

		});
	}

	// The second step's layout binds the same values under these names.
	public final Selectable actionCommand = resendCommand;
	public final Selectable nextCommand = submitCommand;

	public String getButtonTxt() {
		return getButtonText();
	}

	public String getActionText() {
		return getButtonText();
	}

	public String getTitle() {
		return getPhone();
	}

	public String getAccount() {
		return getCode();
	}

	/**
	 * Routes through setCode so the change notifications and the submit re-evaluation still fire.
	 */
	public void setAccount(String account) {
		setCode(account);
	}

	public String getNewPwd() {
		return getPassword();
	}

	public void setNewPwd(String newPwd) {
		setPassword(newPwd);
	}

	public String getConfirmPwd() {
		return getConfirmPassword();
	}

	public void setConfirmPwd(String confirmPwd) {
		setConfirmPassword(confirmPwd);
	}

	public boolean isShowNewPwd() {
		return isPasswordVisible();
	}

	public void setShowNewPwd(boolean showNewPwd) {
		setPasswordVisible(showNewPwd);
	}

	public boolean isShowConfirmPwd() {
		return isConfirmPasswordVisible();
	}

	public void setShowConfirmPwd(boolean showConfirmPwd) {
		setConfirmPasswordVisible(showConfirmPwd);
	}
}
