/*
 * Transfers money from the user's balance to another user. initData fills in the receiver's
 * avatar, name and account from intent extras and caps the amount at intent_score. Submit
 * validates the amount, then either sends the user to set a pay password or opens a full-screen
 * confirm popup. Confirming opens a six-digit password pad; the sixth digit closes both popups and
 * calls transfer, which on success lowers the cached type 1 profit value, posts TextHolder and
 * opens TransDetailActivity. Status codes 1002 and 1003 get their own responses, and
 * showPayFailPopup serves both the unset and the wrong password case.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.PayPasswordPopup;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.event.TextHolder;
import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;
import com.selrero.groupbuy.ui.controls.ClearEditText;
import com.selrero.groupbuy.ui.controls.GridPasswordView;
import com.selrero.groupbuy.ui.controls.MoneyInputEditText;
import com.selrero.groupbuy.ui.controls.NumKeyView;
import com.selrero.groupbuy.ui.controls.RoundImageView;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ZhuanZhangActivity extends BaseActivity implements View.OnClickListener{
    private RoundImageView avatar;
    private TextView nicknameText, accountText, maxMoneyText,submitText;
    private ClearEditText describeInput;
    private MoneyInputEditText moneyInput;
    private PopupWindow popupWindow;
    private String receiverId;
    /**
     * Balance passed in by the caller; it sets the input's maximum and the hint text.
     */
    private String score;
    private String receiverName,payCode;
    private PayPasswordPopup passwordManager;
    /**
     * Digits typed on the pad; recreated for each password popup and never longer than six.
     */
    private StringBuffer passwordBuffer;
    @Override
    protected int layoutResId() {
        return R.layout.activity_zhuanzhang;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back,"转账","");

        avatar = (RoundImageView) findViewById(R.id.iv_headimg);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        accountText = (TextView) findViewById(R.id.tv_account);
        maxMoneyText= (TextView) findViewById(R.id.tv_maxMoney);
        submitText= (TextView) findViewById(R.id.tv_submit);
        moneyInput= (MoneyInputEditText) findViewById(R.id.et_money);
        describeInput= (ClearEditText) findViewById(R.id.et_describe);

        moneyInput.setDecimalNum(2);
        submitText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String receiverHead=getIntent().getStringExtra("intent_img");
        receiverName=getIntent().getStringExtra("intent_name");
        String account=getIntent().getStringExtra("intent_data");
        receiverId=getIntent().getStringExtra("intent_id");
        score=getIntent().getStringExtra("intent_score");

        // The same formatted score sets the input cap and the hint, so the limit enforced and the
        // limit shown agree.
        moneyInput.setMaxMoney(FormatUtils.formatMoney(score,2));
        maxMoneyText.setText("当前最多可转账"+FormatUtils.formatMoney(score,2)+"元");

        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The max-amount hint is visible only while the field is empty.
                if(s.length()==0){
                    maxMoneyText.setVisibility(View.VISIBLE);
                }else {
                    maxMoneyText.setVisibility(View.GONE);
                }
            }
        });

        ImageLoader.load(avatar, receiverHead);
        nicknameText.setText(receiverName);
        accountText.setText(account);
    }

    @Override
    public void onClick(View v) {
        // Reread from the user cache on every click, so it reflects the cache at click time.
        payCode= DbCacheManager.getInstance().getUserInfoEx().getPay_code();
        String money=moneyInput.getText().toString().trim();
        switch (v.getId()){
            case R.id.tv_submit:
                if(TextUtils.isEmpty(money)){
                    ToastUtil.show(ZhuanZhangActivity.this,"请输入金额");
                    return;
                }
                // Rejects amounts that parse to zero, such as 0 or 0.00; an empty field was
                // already caught above.
                if(Float.parseFloat(money)*100==0){
                    ToastUtil.show(ZhuanZhangActivity.this,"金额不能为0");
                    return;
                }
                // "0" sends the user to the set-password popup (type 0) instead of asking for a
                // password.
                if(payCode.equals("0")){//未设置支付密码
                    showPayFailPopup(0);
                }else{
                    showPayPasswordDialog();
                }
                break;
        }
    }

    private void showPayPasswordDialog() {
        // A second check uses isSetPayPwd; if that reports no password, PaySetPwdActivity opens
        // instead of the confirm popup.
        if (!DbCacheManager.getInstance().getUserInfoEx().isSetPayPwd()) {
            Intent intent = new Intent(this, PaySetPwdActivity.class);
            startActivity(intent);
        } else {
            View contentView= LayoutInflater.from(this).inflate(R.layout.pop_zhuanzhang,null);
            // Full-screen, focusable and not closed by outside touches, so only the close icon or
            // a completed password closes it; it is kept in popupWindow so the password pad can
            // dismiss it.
            popupWindow=new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            ImageView closeImg= (ImageView) contentView.findViewById(R.id.iv_dismiss);
            TextView moneyText= (TextView) contentView.findViewById(R.id.tv_money);
            TextView nameText= (TextView) contentView.findViewById(R.id.tv_describe);
            TextView submitText= (TextView) contentView.findViewById(R.id.tv_submit);
            // Display amount: the input goes through multiplyStringScaled with factor 100 and
            // scale 2, then through FormatUtils.formatMoney.
            moneyText.setText("¥"+FormatUtils.formatMoney(BigDecimalUtils.multiplyStringScaled(moneyInput.getText().toString(),"100",2),2));
            nameText.setText("向"+receiverName+"转账");
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            submitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scale 0 here because transfer later reads this value with Long.parseLong, so
                    // it must be a whole number; the field is read at tap time.
                    showPasswordInput(BigDecimalUtils.multiplyStringScaled(moneyInput.getText().toString(),"100",0));
                }
            });

        }
    }

    private void showPasswordInput(final String money) {
        // Fresh buffer and popup for each confirmation, so digits from an earlier attempt are
        // dropped.
        passwordBuffer = new StringBuffer();
        passwordManager = new PayPasswordPopup(this);
        final GridPasswordView passwordView = passwordManager.showPayPopup(money);
        passwordManager.showKeyboard().setOnKeyPressListener(new NumKeyView.OnKeyPressListener() {
            @Override
            public void onInertKey(String number) {
                //输入密码
                if (passwordBuffer.length() < 6) {
                    // Digits past the sixth are ignored.
                    passwordBuffer.append(number);
                    passwordView.setPassword(String.valueOf(passwordBuffer));
                }
                // Reaching six digits closes both popups and sends the transfer at once; there is
                // no separate confirm step.
                if (passwordBuffer.length() == 6) {
                    passwordManager.dismissPayPopup();
                    popupWindow.dismiss();
                    transfer(money, String.valueOf(passwordBuffer));
                }
            }

            @Override
            public void onDeleteKey() {
                int length = passwordBuffer.length();
                if (length > 0) {
                    // Drops the last digit, e.g. "123" becomes "12"; delete on an empty buffer
                    // does nothing.
                    passwordBuffer= new StringBuffer(passwordBuffer.substring(0, --length));
                    passwordView.setPassword(String.valueOf(passwordBuffer));
                }
            }
        });
    }



    private void transfer(final String money, String password) {
        setLoading(true);
        // The scaled whole-number amount, the note text and the six-digit password go to the
        // server; the loading state is cleared in onFinish.
        GroupBuyApi.transferAccounts(receiverId,money, describeInput.getText().toString(),
                password,
                new BaseRequest<BaseResponseBean>() {

                    @Override
                    public void parseJsonObject() {
                        if (isSuccess()) {
                            // Updates the cached balance locally instead of refetching: each
                            // profit entry of type 1 drops by the sent amount, e.g. 5000 minus
                            // 1234 leaves 3766.
                            List<UserProfitEntity> userProfitEntities = DbCacheManager.getInstance().getUserInfoEx().getUserProfits();
                            if (!CommonHelper.isCollectionEmpty(userProfitEntities)) {
                                for (UserProfitEntity item : userProfitEntities) {
                                    if (item.getType() == 1) {
                                        item.setValue(item.getValue() - Long.parseLong(money));
                                    }
                                }
                            }
                            // Posted after the cache change, so any subscriber that reads the
                            // cache sees the new value.
                            EventBus.getDefault().post(new TextHolder());

                            Intent intent = new Intent(ZhuanZhangActivity.this, TransDetailActivity.class);
                            intent.putExtra("intent_name", receiverName);
                            // The detail screen gets the scaled amount string, not the text the
                            // user typed.
                            intent.putExtra("intent_data", money);
                            startActivity(intent);
                            finish();
                        } else {
                            //1002密码错误，1003余额不足
                            if ("1002".equals(getResponseBean().getStatus())) {
                                // A wrong password offers the forgot-password route through popup
                                // type 1.
                                showPayFailPopup(1);
                            } else if ("1003".equals(getResponseBean().getStatus())) {
                                showMessage("余额不足");
                            } else {
                                showMessage(getResponseBean().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(StatusInfo error) {
                        super.onError(error);
                        // Both popups are already closed at this point, so a retry starts again
                        // from the submit button.
                        showMessage(getString(R.string.tip_requestError));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        setLoading(false);
                    }
                });
    }
    //0：设置密码，1：忘记密码
    private void showPayFailPopup(final int type){
        // Shared failure dialog: type 0 leads to PaySetActivity, type 1 to ChangePayPwd2Activity;
        // any other type keeps the layout's own texts, and its second button then only closes the
        // dialog.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popuw_fail, null);
        final WPopupWindow popup = new WPopupWindow(contentView);
        popup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        TextView cannelText=(TextView) contentView.findViewById(R.id.tv_cancel);
        TextView forgetText=(TextView) contentView.findViewById(R.id.tv_forget);
        TextView tipText=(TextView) contentView.findViewById(R.id.tv);
        if(type==0){
            tipText.setText("您还未设置支付密码");
            cannelText.setText("取消");
            forgetText.setText("前往设置");
        }else if(type==1){
            tipText.setText("密码错误");
            cannelText.setText("取消");
            forgetText.setText("忘记密码");
        }
        cannelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        forgetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==0){
                    Intent intent = new Intent(ZhuanZhangActivity.this, PaySetActivity.class);
                    startActivity(intent);

                }else if(type==1){
                    Intent intent = new Intent(ZhuanZhangActivity.this, ChangePayPwd2Activity.class);
                    startActivity(intent);
                }
                // The dialog closes after either navigation.
                popup.dismiss();
            }
        });

    }
}
