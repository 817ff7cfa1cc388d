/*
 * Backs a phone registration form. Phone, password and confirmation are observable fields, while
 * the verification code, invite code and agreement flag are bindable properties, and a change to
 * any of them notifies BR.registerButtonEnable. The send-code command validates the phone,
 * requests an SMS code and, on a successful reply, starts a countdown that rewrites the button
 * text each second and re-checks the command when it ends. The submit command checks the fields in
 * a fixed order, then calls the register API and hands the returned user data to LoginUtils.
 * release() cancels the timer and detaches the field callbacks added in the constructor.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LoginUtils;
import com.selrero.groupbuy.model.bean.LoginUserBean;
import com.selrero.groupbuy.model.viewModel.callback.RegisterSuccessView;
import com.selrero.groupbuy.ui.activities.WebActivity;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

public class RegisterViewModel extends BaseViewModel2 {
    private String validCode;
    private String inviteCode;
    private boolean agreed;
    private Selectable sendCodeCommand, agreementCommand, agreeToggleCommand, submitCommand;
    /**
     * The timer runs 79999 ms with a tick every 1000 ms. The first onTick arrives with about 79999
     * ms left, so 79999 / 1000 = 79 is the first number shown, and later ticks show smaller whole
     * seconds.
     */
    private final int countdownMillis = 79999, countdownInterval = 1000;
    /**
     * Set true when a code request succeeds and the timer starts, and back to false in the timer's
     * onFinish.
     */
    boolean counting = false;
    private RegisterSuccessView view;
    /**
     * Initial button caption. getValidCodeText also falls back to this resource whenever the
     * stored text is empty.
     */
    private String validCodeText = AppEnv.getResources().getString(R.string.txt_getValidCode);
    public ObservableField<String> phone, password, confirmPassword;
    public ObservableField<Boolean> sendEnabled, loadingFlag;

    public RegisterViewModel(RegisterSuccessView view) {
        this.view = view;
        phone = new ObservableField<>("");
        password = new ObservableField<>("");
        confirmPassword = new ObservableField<>("");
        sendEnabled = new ObservableField<>(false);
        loadingFlag = new ObservableField<>(false);
        phone.addOnPropertyChangedCallback(propertyListener);
        password.addOnPropertyChangedCallback(propertyListener);
        confirmPassword.addOnPropertyChangedCallback(propertyListener);
        sendEnabled.addOnPropertyChangedCallback(propertyListener);
        loadingFlag.addOnPropertyChangedCallback(propertyListener);
        // The timer is created once here, but only a successful send-code response starts it.
        countDownTimer = new CountDownTimer(countdownMillis, countdownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // txt_reGetValidCode is a format string that receives the remaining whole seconds,
                // e.g. 42 when 42500 ms are left.
                setValidCodeText(String.format(AppEnv.getResources().getString(R.string.txt_reGetValidCode),
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                counting = false;
                setValidCodeText(AppEnv.getResources().getString(R.string.txt_getValidCode));
                // Reverts the setChecked(false) made on the send-code command when the countdown
                // began.
                getSendCodeCommand().setChecked(true);
            }
        };
    }

    // any change of the observable fields refreshes the binding that depends on the whole form
    private Observable.OnPropertyChangedCallback propertyListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            notifyPropertyChanged(BR.registerButtonEnable);
        }
    };

    @Bindable
    public String getValidCodeText() {
        // Empty or null stored text returns the default caption instead of a blank string.
        return TextUtils.isEmpty(validCodeText) ? AppEnv.getResources().getString(R.string.txt_getValidCode) : validCodeText;
    }

    public void setValidCodeText(String validCodeText) {
        if (!FormatUtils.isEqual(this.validCodeText, validCodeText)) {
            this.validCodeText = validCodeText;
            notifyPropertyChanged(BR.txtGetValidCode);
        }
    }

    @Bindable
    public String getValidCode() {
        return validCode;
    }

    /**
     * Besides its own id, it notifies BR.registerButtonEnable, because form completeness depends
     * on the code; setInviteCode and setAgreed do the same.
     */
    public void setValidCode(String validCode) {
        if (!FormatUtils.isEqual(this.validCode, validCode)) {
            this.validCode = validCode;
            notifyPropertyChanged(BR.validCode);
            notifyPropertyChanged(BR.registerButtonEnable);
        }
    }

    @Bindable
    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        if (!FormatUtils.isEqual(this.inviteCode, inviteCode)) {
            this.inviteCode = inviteCode;
            notifyPropertyChanged(BR.referencePhoneNumber);
            notifyPropertyChanged(BR.registerButtonEnable);
        }
    }

    @Bindable
    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        if (this.agreed != agreed) {
            this.agreed = agreed;
            notifyPropertyChanged(BR.agreeAgreement);
            notifyPropertyChanged(BR.registerButtonEnable);
        }
    }

    /**
     * True only when phone, code, password and confirmation are all non-empty and the agreement is
     * accepted. inviteCode is not required, and no format is checked here; format checks happen in
     * the submit command.
     */
    @Bindable
    public boolean isFormValid() {
        return !TextUtils.isEmpty(phone.get()) && !TextUtils.isEmpty(validCode)
                && !TextUtils.isEmpty(password.get()) && !TextUtils.isEmpty(confirmPassword.get())
                && agreed;
    }

    public Selectable getSendCodeCommand() {
        if (sendCodeCommand == null) {
            sendCodeCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    // Phone format is checked locally first, so an invalid number never reaches
                    // sendSmsCode.
                    if (!FormatUtils.isPhoneValid(phone.get())) showMessage(AppEnv.getResources().getString(R.string.tip_phoneFormat));
                    else {
                        GroupBuyApi.sendSmsCode(phone.get(), 1, new BaseRequest<BaseResponseBean>() {
                            @Override
                            public void onStart() {
                                // While the request runs, the command is marked enabled and the
                                // view model loading, and onFinish reverses both.
                                super.onStart();
                                setEnabled(true);
                                setLoading(true);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                setLoading(false);
                                setEnabled(false);
                            }

                            @Override
                            public void parseJsonObject() {
                                BaseResponseBean bean = getResponse();
                                if (bean == null) showMessage(AppEnv.getResources().getString(R.string.tip_responseBeanIsNull));
                                else if (bean.isStatus()) {
                                    showMessage(bean.getMsg());
                                    setChecked(false);
                                    countDownTimer.start();
                                    counting = true;
                                } else {
                                    // Falls back to the generic code-request error text when the
                                    // server sends no message.
                                    showMessage(TextUtils.isEmpty(bean.getMsg()) ?
                                            AppEnv.getResources().getString(R.string.tip_validCodeRequestError) : bean.getMsg());
                                }
                            }

                            @Override
                            public void onError(StatusInfo error) {
                                super.onError(error);
                                showMessage(AppEnv.getResources().getString(R.string.tip_requestError));
                            }
                        });
                    }
                }
            };
        }
        return sendCodeCommand;
    }

    public Selectable getAgreementCommand() {
        if (agreementCommand == null) {
            agreementCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_type", 4);
                    openActivity(WebActivity.class, bundle);
                }

                // The agreement link and the toggle are selectable only while the submit command
                // is not enabled. login() sets that flag true when a registration request starts
                // and resets it to false only on failure or error.
                @Override
                public boolean isSelectable(Object target) {
                    return !getSubmitCommand().isEnabled();
                }
            };
        }
        return agreementCommand;
    }

    public Selectable getAgreeToggleCommand() {
        if (agreeToggleCommand == null) {
            agreeToggleCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    setAgreed(!agreed);
                }

                @Override
                public boolean isSelectable(Object target) {
                    return !getSubmitCommand().isEnabled();
                }
            };
        }
        return agreeToggleCommand;
    }

    public Selectable getSubmitCommand() {
        if (submitCommand == null) {
            submitCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    // Checks stop at the first failure, in this order: phone number, code present,
                    // code format, both passwords present, password format, then the two passwords
                    // equal. An empty code and a badly formatted code show the same
                    // tip_validCodeIsNull message. For example, passwords "abc123" and "abc124"
                    // that pass the earlier checks end at tip_twicePasswdDisaccord.
                    if (!FormatUtils.isPhoneNumber(phone.get())) showMessage(R.string.tip_phoneFormat);
                    else if (TextUtils.isEmpty(validCode)) showMessage(R.string.tip_validCodeIsNull);
                    else if (!FormatUtils.isValidCodeFormat(validCode)) showMessage(R.string.tip_validCodeIsNull);
                    else if (TextUtils.isEmpty(password.get()) || TextUtils.isEmpty(confirmPassword.get()))
                        showMessage(R.string.tip_passwdIsNull);
                    else if (!FormatUtils.isPasswordValid(password.get())) showMessage(R.string.tip_passwdFormat);
                    else if (!password.get().contentEquals(confirmPassword.get())) showMessage(R.string.tip_twicePasswdDisaccord);
                    else login();
                }
            };
        }
        return submitCommand;
    }

    /**
     * Sends phone, password, code and inviteCode, which is null if it was never set. On success
     * the submit command stays enabled and loading stays on, since only the failure and error
     * paths reset them; LoginUtils.handleLoginSuccess receives the user data and the view.
     */
    private void login() {
        GroupBuyApi.register(phone.get(), password.get(), validCode, inviteCode,
                new BaseRequest<LoginUserBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getSubmitCommand().setEnabled(true);
                        setLoading(true);
                    }

                    @Override
                    public void parseJsonObject() {
                        if (isSuccess()) LoginUtils.handleLoginSuccess(getResponse().getUserData(), view);
                        else {
                            getSubmitCommand().setEnabled(false);
                            setLoading(false);
                            // A null response or an empty message shows the tip_responseBeanIsNull
                            // text instead of the server message.
                            showMessage(getResponse() == null || TextUtils.isEmpty(getResponse().getMsg()) ?
                                    AppEnv.getResources().getString(R.string.tip_responseBeanIsNull) : getResponse().getMsg());
                        }
                    }

                    @Override
                    public void onError(StatusInfo error) {
                        super.onError(error);
                        getSubmitCommand().setEnabled(false);
                        setLoading(false);
                        showMessage(R.string.tip_requestError);
                    }
                });
    }

    /**
     * Assigned in the constructor and set to null by release().
     */
    CountDownTimer countDownTimer;

    /**
     * The timer is cancelled first, so no later tick rewrites the caption. Removal works because
     * the same propertyListener instance that was added to each of the five fields is passed back.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        phone.removeOnPropertyChangedCallback(propertyListener);
        password.removeOnPropertyChangedCallback(propertyListener);
        confirmPassword.removeOnPropertyChangedCallback(propertyListener);
        sendEnabled.removeOnPropertyChangedCallback(propertyListener);
        loadingFlag.removeOnPropertyChangedCallback(propertyListener);
    }
}
