/*
 * Drives both adding a new bank card and completing the branch details of an existing one, and it
 * switches on whether bankCard is null. With no card, the submit command checks the typed number,
 * bank name and branch info, then opens AddBankStep2Fragment. The step-two commands request an SMS
 * code for the cached user's phone, run a countdown that holds the code button, and bind the card
 * with addCard before opening the result screen. With a card, only the branch info is needed:
 * completeCard is sent, the entity is updated in the local database, it is posted on the EventBus,
 * and the activity finishes. Values typed on step one stay in this object's fields and are read
 * again by the bind call.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;
import com.selrero.groupbuy.model.viewModel.callback.ActivityView;
import com.selrero.groupbuy.ui.activities.AddBankResultActivity;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.selrero.groupbuy.ui.fragments.AddBankStep2Fragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

import java.lang.ref.WeakReference;

public class BankCardViewModel extends BaseViewModel2 {
    /**
     * Supplies the current activity for the popup, the fragment manager for step two, and finish()
     * after a successful request.
     */
    private final ActivityView activity;
    /**
     * Null means a new card is being added, and non-null means an existing card's branch info is
     * being completed. Several getters and every submit check branch on this.
     */
    private final BankCardEntity bankCard;
    private CountDownTimer countDownTimer;

    /**
     * Starts empty so the submit command's replaceAll and isEmpty checks have a string to work on
     * before anything is typed.
     */
    private String cardNumber = "";
    private String bankName;
    private String bankInfo;
    private WeakReference<Fragment> fragmentRef;

    public BankCardViewModel(ActivityView activity, BankCardEntity bankCard) {
        this.activity = activity;
        this.bankCard = bankCard;
    }

    public BankCardEntity getBankCard() {
        return bankCard;
    }

    public String getRealName() {
        return FormatUtils.formatRealName(DbCacheManager.getInstance().getUserInfoEx().getRealname());
    }

    @Bindable
    public String getCardNumber() {
        // An existing card shows its stored number, formatted. Otherwise the raw typed text is
        // returned, so setCardNumber has no visible effect while bankCard is set.
        return bankCard != null ? FormatUtils.formatCardNumber(bankCard.getCardNumber()) : cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        if (!FormatUtils.isEqual(this.cardNumber, cardNumber)) {
            this.cardNumber = cardNumber;
            notifyPropertyChanged(BR.cardNumber);
        }
    }

    @Bindable
    public String getBankName() {
        // For an existing card the entity's bank name wins over the typed field. submitBindCommand
        // still reads the bankName field directly.
        return bankCard == null ? bankName : bankCard.getCardBankName();
    }

    public void setBankName(String bankName) {
        if (!FormatUtils.isEqual(this.bankName, bankName)) {
            this.bankName = bankName;
            notifyPropertyChanged(BR.cardBankName);
        }
    }

    @Bindable
    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        if (!FormatUtils.isEqual(this.bankInfo, bankInfo)) {
            this.bankInfo = bankInfo;
            notifyPropertyChanged(BR.bankInfo);
        }
    }

    private WeakReference<BaseTipPopup> tipPopupRef;

    /**
     * Cached through a weak reference and rebuilt with the same title, content and button only
     * after the old popup has been collected, so repeated taps reuse one popup while it lives.
     */
    private BaseTipPopup getTipPopup() {
        BaseTipPopup tipPopup = tipPopupRef == null ? null : tipPopupRef.get();
        if (tipPopup == null) {
            tipPopup = new CommonUnforcedInteractivePopup(activity.getCurrentActivity());
            tipPopup.setTitle("持卡人说明");
            tipPopup.setContent("为了保证账户资金安全，请绑定认证用户本人银行卡");
            tipPopup.setButton("知道了");
            tipPopupRef = new WeakReference<>(tipPopup);
        }
        return tipPopup;
    }

    private Selectable showPopupCommand;

    public Selectable getShowPopupCommand() {
        if (showPopupCommand == null) {
            showPopupCommand = new SelectableItem() {
                @Override
                public void performAction(Object o) {
                    getTipPopup().showWithAnimator();
                }
            };
        }
        return showPopupCommand;
    }

    /**
     * A new AddBankStep2Fragment is created only when the previous one has been collected;
     * otherwise the same instance is opened again.
     */
    private Fragment getFragment() {
        WeakReference<Fragment> weakRef = fragmentRef;
        Fragment fragment = weakRef == null ? null : weakRef.get();
        if (fragment == null) {
            fragment = new AddBankStep2Fragment();
            fragmentRef = new WeakReference<>(fragment);
        }
        return fragment;
    }

    private Selectable submitCommand;

    public Selectable getSubmitCommand() {
        if (submitCommand == null) {
            submitCommand = new SelectableItem() {
                @Override
                public void performAction(Object o) {
                    // Spaces are stripped before validation, so "1234 5678" is checked as
                    // "12345678".
                    String cardNumber = getCardNumber().replaceAll(" ", "");
                    // Checks run in order and stop at the first failure. The two number checks
                    // apply only to new cards, because an existing card's number comes from the
                    // entity.
                    if (bankCard == null && cardNumber.isEmpty()) {
                        showMessage("请输入银行卡号后再试");
                    } else if (bankCard == null && !FormatUtils.isBankCardNumber(cardNumber)) {
                        showMessage("请输入正确的银行卡号");
                    } else if (TextUtils.isEmpty(getBankName())) {
                        showMessage("请输入银行名称后再试");
                    } else if (TextUtils.isEmpty(bankInfo)) {
                        showMessage("请输入银行支行信息后再试");
                    } else if (bankCard == null) {
                        // New card with valid fields: move on to the code step; nothing is sent to
                        // the server yet.
                        openFragment(getFragment(), activity.getSupportFragmentManager());
                    } else {
                        // Existing card: only bankInfo is sent. On success the entity is changed
                        // and saved locally first, then posted on the default EventBus, and then
                        // the screen closes.
                        GroupBuyApi.completeCard(bankCard.getCardID(), bankInfo, new BaseRequest<BaseResponseBean>() {
                            @Override
                            public void parseJsonObject() {
                                bankCard.setBankInfo(bankInfo);
                                DbCacheManager.getInstance().getDaoSession().getBankCardEntityDao().update(bankCard);
                                org.greenrobot.eventbus.EventBus.getDefault().post(bankCard);
                                activity.finish();
                            }
                        }.setCheckStatus(true).setToastOnError(true).setShowLoading(true));
                    }
                }
            };
        }
        return submitCommand;
    }

    public String getPhone2() {
        return DbCacheManager.getInstance().getUserInfo().getPhone();
    }

    /**
     * Created once and started again for each sent code. Each tick shows whole seconds left, so
     * near 79999 ms remaining the format gets 79. On finish the code may be requested again and
     * the request command is checked again.
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setButtonText(String.format(getString(R.string.txt_reGetValidCode), millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    codeSent = false;
                    setButtonText(getString(R.string.txt_getValidCode));
                    getRequestValidCodeCommand().setChecked(true);
                }
            };
        }
        return countDownTimer;
    }

    private long millisInFuture = 79999;
    private long countDownInterval = 1000;
    /**
     * True from a successful SMS request until the countdown finishes; while it is true the
     * request command does nothing.
     */
    private boolean codeSent = false;
    /**
     * When true, the next request shows no loading and no message. showResultMessage clears it
     * after that one response, whether it succeeded or failed.
     */
    private boolean silentRequest = false;
    private String buttonText = getString(R.string.txt_getValidCode);

    @Bindable
    public String getButtonText() {
        return buttonText;
    }

    /**
     * Called by the countdown timer on every tick and again on finish.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(BR.txtGetValidCode);
        if (getSubmitBindCommand().isEnabled())
            getSubmitBindCommand().setEnabled(false);
    }

    @Bindable
    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    private String validCode;
    private Selectable requestValidCodeCommand;

    public Selectable getRequestValidCodeCommand() {
        if (requestValidCodeCommand == null) {
            requestValidCodeCommand = new SelectableItem() {
                @Override
                public void performAction(Object o) {
                    if (!codeSent)
                        requestValidCode();
                }
            };
        }
        return requestValidCodeCommand;
    }

    private Selectable submitBindCommand;

    public Selectable getSubmitBindCommand() {
        if (submitBindCommand == null) {
            submitBindCommand = new SelectableItem() {
                @Override
                public void performAction(Object o) {
                    // Only the code's presence is checked here. Card number, bank name and branch
                    // info were validated on step one and are read from this object's fields.
                    if (TextUtils.isEmpty(validCode)) {
                        showMessage("请输入验证码后再试");
                    } else {
                        String cardNumberPure = getCardNumber().replaceAll(" ", "");
                        GroupBuyApi.addCard(validCode, getPhone2(), cardNumberPure, bankName,
                                getRealName(), bankInfo, new BaseRequest<BaseResponseBean>() {
                                    @Override
                                    public void parseJsonObject() {
                                        openActivity(AddBankResultActivity.class);
                                        activity.finish();
                                    }
                                }.setToastOnError(true).setCheckStatus(true).setShowLoading(true));
                    }
                }
            };
        }
        return submitBindCommand;
    }

    private void requestValidCode() {
        if (!silentRequest)
            setLoading(true);
        // Requests a code of type 4 for the cached phone. A true status unchecks the button,
        // starts the countdown and sets codeSent. Any other response shows the server message, or
        // a generic error if it has none, and the button stays usable.
        GroupBuyApi.sendSmsCode(getPhone2(), 4, new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                setLoading(false);
                if (getResponse() != null && getResponse().isStatus()) {
                    showResultMessage(getResponse().getMsg());
                    getRequestValidCodeCommand().setChecked(false);
                    getCountDownTimer().start();
                    codeSent = true;
                } else {
                    showResultMessage(getResponse() == null || TextUtils.isEmpty(getResponse().getMsg()) ? getString(R.string.tip_validCodeRequestError) : getResponse().getMsg());
                }
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                // Runs the base error handling first, then clears the loading state set before the
                // request.
                super.onError(statusInfo);
                setLoading(false);
                showResultMessage(getString(R.string.tip_requestError));
            }

            // 静默请求时不提示消息，只重置标记
            private void showResultMessage(String content) {
                if (!silentRequest) {
                    if (!TextUtils.isEmpty(content))
                        showMessage(content);
                } else {
                    silentRequest = false;
                }
            }
        });
    }

    // Names the add-bank-card layouts bind to: step one shows the card holder and goes on with
    // the submit command, step two sends the code.
    public String getSelectedBank() {
        return getRealName();
    }

    public Selectable getChooseBankCommand() {
        return getShowPopupCommand();
    }

    public Selectable getNextCommand() {
        return getSubmitCommand();
    }

    public String getPhone() {
        return getPhone2();
    }

    /**
     * Reads buttonText, so it shows the countdown text while the timer runs.
     */
    public String getSendCodeText() {
        return getButtonText();
    }

    public Selectable getSendCodeCommand() {
        return getRequestValidCodeCommand();
    }
}
