/*
 * Holds the form state and command objects for a login screen that supports password, sub-account
 * and SMS-code login, and exposes them to data binding through observable fields and bindable
 * properties. Each login command validates its inputs and then calls the private login method.
 * That method sends the request through GroupBuyApi and uses the commands' enabled flag as a busy
 * lock while the request is in flight. The get-code command requests an SMS code and starts a
 * CountDownTimer whose ticks rewrite the bindable button label. setView and setFragmentManager
 * must be called before the commands run, because messages, login success and fragment switching
 * go through them. Five of the text fields survive parceling.
 */
package com.selrero.groupbuy.model.viewModel;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.JsonUtils;
import com.selrero.groupbuy.common.utils.LoginUtils;
import com.selrero.groupbuy.model.bean.LoginSubAccountBean;
import com.selrero.groupbuy.model.bean.LoginUserBean;
import com.selrero.groupbuy.model.viewModel.callback.CertificationLoginView;
import com.selrero.groupbuy.ui.activities.ForgetPwdActivity;
import com.selrero.groupbuy.ui.activities.LoginActivity;
import com.selrero.groupbuy.ui.fragments.LoginByValidCodeFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginActivityViewModel extends BaseParcelableViewModel {

    /**
     * Countdown length in milliseconds for the resend timer; with the 1000 ms tick, a value of
     * 79999 shows as 79 because the division truncates.
     */
    private final int COUNT_TIME = 79999;
    private final int TICK_TIME = 1000;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; passwdSubAccount,
        // the label text and the visibility flag are not written and come back with their default
        // values.
        dest.writeString(phoneNum.get());
        dest.writeString(passwd.get());
        dest.writeString(validCode.get());
        dest.writeString(subAccount.get());
        dest.writeString(account.get());
    }

    protected LoginActivityViewModel(Parcel in) {
        // Runs the no-argument constructor first so every ObservableField exists before set is
        // called on it.
        this();
        phoneNum.set(in.readString());
        passwd.set(in.readString());
        validCode.set(in.readString());
        subAccount.set(in.readString());
        account.set(in.readString());
    }

    public static final Parcelable.Creator<LoginActivityViewModel> CREATOR = new Parcelable.Creator<LoginActivityViewModel>() {
        @Override
        public LoginActivityViewModel createFromParcel(Parcel source) {
            return new LoginActivityViewModel(source);
        }

        @Override
        public LoginActivityViewModel[] newArray(int size) {
            return new LoginActivityViewModel[size];
        }
    };


    public LoginActivityViewModel() {
        // Seeds the label with the resource text, while the visibility flag starts as false.
        txtGetValidCode = AppEnv.getResources().getString(R.string.txt_getValidCode);
        account = new ObservableField<>();
        phoneNum = new ObservableField<>();
        passwd = new ObservableField<>();
        validCode = new ObservableField<>();
        subAccount = new ObservableField<>();
        passwdSubAccount = new ObservableField<>();
        isPwdCanSee = false;
    }

    @Bindable
    public String getTxtGetValidCode() {
        // Falls back to the resource text when the label is null or empty, so binding never
        // receives an empty label.
        if (TextUtils.isEmpty(txtGetValidCode))
            return getString(R.string.txt_getValidCode);
        else
            return txtGetValidCode;
    }

    public void setTxtGetValidCode(String txtGetValidCode) {
        // Notifies binding only when the text actually changes, so repeated ticks with the same
        // value trigger no update.
        if (!FormatUtils.isEqual(this.txtGetValidCode, txtGetValidCode)) {
            this.txtGetValidCode = txtGetValidCode;
            // binding id of the txtGetValidCode property
            notifyPropertyChanged(BR.txtGetValidCode);
        }
    }

    /**
     * Set through setView; the commands call it directly, so it must be set before any validation
     * message or login completes.
     */
    private CertificationLoginView mView;
    public ObservableField<String> account;
    public ObservableField<String> phoneNum;
    public ObservableField<String> passwd;
    public ObservableField<String> validCode;
    public ObservableField<String> subAccount;
    public ObservableField<String> passwdSubAccount;
    private String txtGetValidCode;
    private boolean isPwdCanSee;

    @Bindable
    public boolean isPwdCanSee() {
        return isPwdCanSee;
    }

    public void setPwdCanSee(boolean pwdCanSee) {
        // Fires the pwdCanSee binding id only on a real change, mirroring setTxtGetValidCode.
        if (this.isPwdCanSee != pwdCanSee) {
            this.isPwdCanSee = pwdCanSee;
            // binding id of the pwdCanSee property
            notifyPropertyChanged(BR.pwdCanSee);
        }
    }

    /**
     * Creates the command once and caches it, so every caller, including the login callbacks,
     * toggles the same instance.
     */
    public Selectable LoginByPwdCommand() {
        if (mLoginByPwdCommand == null) {
            mLoginByPwdCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    // The enabled flag acts as a busy lock: the action runs only while it is
                    // false, and login sets it to true when a request starts.
                    if (!isEnabled()) {
                        // The account is rejected only when it is neither a valid username nor a
                        // valid email; type 1 sends the account and password with no code.
                        if (!FormatUtils.isValidUsername(account.get()) && !FormatUtils.isValidEmail(account.get()))
                            mView.showMessage("请输入正确的账号后再试");
                        else if (!FormatUtils.isValidPassword(passwd.get()))
                            mView.showMessage(R.string.tip_passwdFormat);
                        else
                            login(1, account.get(), passwd.get(), null);
                    }
                }
            };
        }
        return mLoginByPwdCommand;
    }

    /**
     * 子账号登陆
     */
    public Selectable LoginBySubAccountCommand() {
        if (mLoginBySubAccountCommand == null) {
            mLoginBySubAccountCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    if (!isEnabled()) {
                        // Type 5 marks sub-account login, which later decides that the success
                        // JSON is parsed as LoginSubAccountBean.
                        if (!FormatUtils.isValidChildPhone(subAccount.get()))
                            showMessage(R.string.tip_childPhone);
                        else if (!FormatUtils.isValidPassword(passwdSubAccount.get()))
                            mView.showMessage(R.string.tip_passwdFormat);
                        else
                            login(5, subAccount.get(), passwdSubAccount.get(), null);
                    }
                }
            };
        }
        return mLoginBySubAccountCommand;
    }

    private Selectable mLoginBySubAccountCommand;

    /**
     * 账号密码登录
     */
    private Selectable mLoginByPwdCommand;

    /**
     * 切换到账号密码登录
     */
    public Selectable SwitchToPasswdLoginCommand() {
        if (mSwitchToPasswdLoginCommand == null) {
            mSwitchToPasswdLoginCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    // Sets the flag on both switch commands before navigating;
                    // popBackStackImmediate pops synchronously, so the fragment change is done
                    // before the delay is scheduled.
                    setEnabled(true);
                    SwitchToValidCodeLoginCommand().setEnabled(true);
                    mFragmentManager.popBackStackImmediate();
                    // After 500 ms the consumer receives this view model on the main thread;
                    // mFragmentManager must already be set or the pop above throws a
                    // NullPointerException.
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PasswdSwitchCountdownConsumer.create(LoginActivityViewModel.this));

                }
            };
        }
        return mSwitchToPasswdLoginCommand;
    }

    private Selectable mSwitchToPasswdLoginCommand;
    private WeakReference<Fragment> mFragmentLoginByValidCodeReference;

    FragmentManager mFragmentManager;

    /**
     * Returns the cached fragment while the weak reference still holds it, and builds a new one on
     * the first call or after it has been collected, so the view model alone never keeps the
     * fragment alive.
     */
    final Fragment getLoginByValidCodeFragment() {
        Fragment fragment;
        if (mFragmentLoginByValidCodeReference == null) {
            mFragmentLoginByValidCodeReference = new WeakReference<>(fragment = new LoginByValidCodeFragment());
        } else {
            fragment = mFragmentLoginByValidCodeReference.get();
            if (fragment == null)
                mFragmentLoginByValidCodeReference = new WeakReference<>(fragment = new LoginByValidCodeFragment());
        }
        return fragment;
    }

    /**
     * 切换到快速登录
     */
    public Selectable SwitchToValidCodeLoginCommand() {
        if (mSwitchToValidCodeLoginCommand == null) {
            mSwitchToValidCodeLoginCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    setEnabled(true);
                    SwitchToPasswdLoginCommand().setEnabled(true);
                    // The fragment comes from getLoginByValidCodeFragment, so repeated switches
                    // reuse one instance while it is still reachable.
                    openFragment(getLoginByValidCodeFragment(), mFragmentManager);
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ValidCodeSwitchCountdownConsumer.create(LoginActivityViewModel.this));

                }
            };
        }
        return mSwitchToValidCodeLoginCommand;
    }

    private Selectable mSwitchToValidCodeLoginCommand;

    public Selectable GetValidCodeCommand() {
        if (mGetValidCodeCommand == null) {
            mGetValidCodeCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    // Unlike the login commands, this sets the flag before validating and does not
                    // check it first; the request's onFinish clears it again.
                    setEnabled(true);
                    if (!FormatUtils.isValidPhone(phoneNum.get()))
                        showMessage(getString(R.string.tip_phoneFormat));
                    else
                        GroupBuyApi.sendSmsCode(phoneNum.get(), 5, new BaseRequest<BaseResponseBean>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                setLoading(true);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                setLoading(false);
                                GetValidCodeCommand().setEnabled(false);
                            }

                            @Override
                            public void parseJsonObject() {
                                // On success the command is unchecked and the shared timer starts;
                                // the timer's onFinish checks the command again and restores the
                                // label.
                                if (this.isSuccess()) {
                                    showMessage(getResponse().getMsg());
                                    GetValidCodeCommand().setChecked(false);
                                    mTimer.start();
                                    mIsTimerRunning = true;
                                } else
                                    showMessage(TextUtils.isEmpty(getResponse().getMsg()) ? getString(R.string.tip_validCodeRequestError) : getResponse().getMsg());
                            }

                            @Override
                            public void onError(StatusInfo info) {
                                super.onError(info);
                                showMessage(getString(R.string.tip_requestError));
                            }
                        });

                }
            };
        }
        return mGetValidCodeCommand;
    }

    private Selectable mGetValidCodeCommand;

    /**
     * Shared by all three login commands: type 1 is account and password, 2 is phone and SMS code,
     * 5 is sub-account; credentials that a type does not use are passed as null.
     */
    private void login(int loginType, String acc, String pwd, String validCode) {
        GroupBuyApi.login(loginType, acc, pwd, validCode, new BaseRequest<BaseResponseBean>() {
            @Override
            public void onStart() {
                super.onStart();
                // Locks all three login commands together so no second login can start from any of
                // them while this one is pending.
                LoginBySubAccountCommand().setEnabled(true);
                LoginByValidCodeCommand.setEnabled(true);
                LoginByPwdCommand().setEnabled(true);
                setLoading(true);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {//登陆成功

                    // The success branch does not clear the lock flags; it parses the raw JSON by
                    // loginType (type 5 uses LoginSubAccountBean, types 1 and 2 use LoginUserBean)
                    // and hands the user data and mView to LoginUtils.handleLoginSuccess.
                    LoginUtils.handleLoginSuccess(loginType == 5 ? JsonUtils.fromJson(getJsonStr(), LoginSubAccountBean.class).getUserData() : JsonUtils.fromJson(getJsonStr(), LoginUserBean.class).getUserData(), mView);
                } else {
                    // A rejected login releases the lock on all three commands and stops loading
                    // so the user can try again.
                    LoginByValidCodeCommand.setEnabled(false);
                    LoginBySubAccountCommand().setEnabled(false);
                    LoginByPwdCommand().setEnabled(false);
                    setLoading(false);
                    showMessage(TextUtils.isEmpty(getResponse().getMsg()) ? AppEnv.getResources().getString(R.string.tip_responseBeanIsNull) : getResponse().getMsg());
                }
            }

            @Override
            public void onError(StatusInfo info) {
                // A request error releases the same locks as a rejected login, then shows the
                // generic request-error message.
                super.onError(info);
                LoginBySubAccountCommand().setEnabled(false);
                LoginByValidCodeCommand.setEnabled(false);
                LoginByPwdCommand().setEnabled(false);
                setLoading(false);
                showMessage(R.string.tip_requestError);
            }
        });
    }

    /**
     * 手机快捷登录
     */
    public Selectable LoginByValidCodeCommand = new SelectableItem() {
        // This field is created eagerly with the instance, unlike the lazily cached commands;
        // isSelectable is true only when the phone number and the code are both non-empty, and
        // format checks are left to performAction.
        @Override
        public boolean isSelectable(Object target) {
            return !TextUtils.isEmpty(phoneNum.get()) && !TextUtils.isEmpty(validCode.get());
        }

        @Override
        public void performAction(Object target) {
            // Type 2 sends the phone number with the SMS code and a null password.
            if (!isEnabled()) {
                if (!FormatUtils.isValidPhone(phoneNum.get()))
                    mView.showMessage(R.string.tip_phoneFormat);
                else if (!FormatUtils.isValidValidCode(validCode.get()))
                    showMessage(R.string.tip_validCodeIsNull);
                else
                    login(2, phoneNum.get(), null, validCode.get());
            }
        }
    };

    /**
     * Puts the current phone number in the bundle under the key "phonenum" and opens
     * ForgetPwdActivity with it; the target Context is not used.
     */
    public Selectable ForgetPwdCommand = new SelectableItem<Context>() {
        @Override
        public void performAction(Context target) {
            Bundle bundle = new Bundle();
            bundle.putString("phonenum", LoginActivityViewModel.this.phoneNum.get());
            openActivity(ForgetPwdActivity.class, bundle);
        }
    };

    /**
     * Created with the instance, so one timer serves every code request; each tick writes the
     * remaining whole seconds into the label, for example 42500 ms left gives 42.
     */
    CountDownTimer mTimer = new CountDownTimer(COUNT_TIME, TICK_TIME) {
        @Override
        public void onTick(long millisUntilFinished) {
            setTxtGetValidCode(String.format(LoginActivityViewModel.this.getString(R.string.txt_reGetValidCode), millisUntilFinished / TICK_TIME));
        }

        @Override
        public void onFinish() {
            // Clears the running flag and restores the default label, then checks the get-code
            // command again, which was unchecked when the countdown started.
            mIsTimerRunning = false;
            setTxtGetValidCode(LoginActivityViewModel.this.getString(R.string.txt_getValidCode));
            GetValidCodeCommand().setChecked(true);
        }
    };

    /**
     * True from a successful code request until the countdown finishes; it is package-private, so
     * other classes in the package can read it.
     */
    boolean mIsTimerRunning = false;

    /**
     * Must be called before any command shows a message through mView or completes a login.
     */
    public void setView(LoginActivity view) {
        this.mView = view;
    }

    /**
     * Must be called before either switch command runs, since both navigate through this manager.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }
}
