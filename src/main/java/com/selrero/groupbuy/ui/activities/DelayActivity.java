/*
 * Lets the merchant push back a group-buy deal's sale end date and its coupon end date, then sends
 * both, with the deal's unavailable-day settings, to the server. The deal arrives as a serialized
 * bean and its current end dates are shown. One shared MyDatePicker serves both dates, and type
 * records which one is being edited. Confirming in the picker checks the choice against the
 * original date and the other new date. The unavailable-time screen can replace the bean on
 * return, and a successful save posts true on EventBus before closing.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.TuanListBean;
import com.selrero.groupbuy.ui.controls.MyDatePicker;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;
import com.lzy.okhttputils.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

/**
 * 延期时间
 */
public class DelayActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_current_sell_time;
    private RelativeLayout rl_delay_sell_time;
    private RelativeLayout rl_current_tuan_time;
    private RelativeLayout rl_delay_end_time;
    private RelativeLayout rl_custom_unuser_time;
    private TextView tv_delay_sell_time;
    private TextView tv_delay_end_time;
    private TextView tv_current_sell_time;
    private TextView tv_current_tuan_time;
    private String delaySellDate;
    private String delayEndDate;
    /**
     * The later of today and the current sale end date; it seeds the picker and is the fallback
     * start when no original date exists.
     */
    private String minDate;
    private MyDatePicker datePicker;
    /**
     * 1 while the picker edits the sale end date, 0 while it edits the coupon end date; read when
     * the picker's submit button fires.
     */
    private int type;
    //延长后的售卖最终时间是否设置
    private boolean isDelaySellDate = false;
    /**
     * Cleared when a new sale end date is confirmed and set again only when a coupon end date is
     * confirmed, so saving needs the coupon date picked after the sale date.
     */
    private boolean success = true;
    private long sellDelayEndTime;
    private long tuanDelayEndTime;
    private TuanListBean.ListBean bean;
    private String sellStartDate;
    private String tuanStartDate;
    /**
     * Set by a confirmed picker choice or by an edited bean returned from UnUserTimeActivity;
     * while false, the right button just closes the screen.
     */
    private boolean hasChange = false;

    @Override
    protected int layoutResId() {
        return R.layout.activity_delay;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, getString(R.string.title_DelayActivity), "延期");
        bindViews();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Blocks saving while a new sale end date still lacks a coupon end date confirmed after
        // it.
        if (!success) {
            showMessage("请选择团购券延长后的时间");
            return;
        }
        if (hasChange)
            delayTime();
        else
            finish();
    }

    /**
     * 延长时间
     */
    private void delayTime() {
        HttpParams params = new HttpParams();
        params.put("tuan_id", bean.tuan_id);
        // Dates are sent as epoch seconds, so a toMillis value of 86,400,000 becomes 86,400. A
        // date never chosen is left out of the request.
        if (!TextUtils.isEmpty(delaySellDate))
            params.put("end_date", FormatUtils.toMillis(delaySellDate) / 1000L);
        if (!TextUtils.isEmpty(delayEndDate))
            params.put("end_coupon_date", FormatUtils.toMillis(delayEndDate) / 1000L);
        params.put("is_day_off", bean.is_day_off);//不可用日期
        params.put("is_week", bean.is_week);//每周星期几不可用
        // A bean without custom settings gets a default one, so the is_custom flag can still be
        // sent.
        if (bean.is_custom == null)
            bean.is_custom = new TuanListBean.ListBean.IsCustomBean();

        params.put("is_custom", bean.is_custom.is_custom);
        // The custom start and end dates are sent only when the flag is 1, also converted to
        // seconds.
        if (bean.is_custom.is_custom == 1) {
            params.put("is_custom_end_date", FormatUtils.toMillis(bean.is_custom.is_custom_end_date) / 1000L);
            params.put("is_custom_bg_date", FormatUtils.toMillis(bean.is_custom.is_custom_bg_date) / 1000L);
        }

        GroupBuyApi.delayTuanTime(params, new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // The bare true event tells subscribers that the deal changed, before this
                    // screen closes.
                    EventBus.getDefault().post(true);
                    showMessage(getResponse().getMsg());
                    finish();
                } else {
                    showMessage(getResponse().getMsg());
                }
            }
        }.setShowLoading(true).setToastOnError(true).setCheckStatus(true));
    }

    private void bindViews() {
        // Registered here and unregistered in onDestroy, so the subscription spans the activity's
        // life.
        EventBus.getDefault().register(this);
        rl_current_sell_time = (RelativeLayout) findViewById(R.id.rl_current_sell_time);
        rl_delay_sell_time = (RelativeLayout) findViewById(R.id.rl_delay_sell_time);
        rl_current_tuan_time = (RelativeLayout) findViewById(R.id.rl_current_tuan_time);
        rl_delay_end_time = (RelativeLayout) findViewById(R.id.rl_delay_end_time);
        rl_custom_unuser_time = (RelativeLayout) findViewById(R.id.rl_custom_unuser_time);
        tv_delay_sell_time = (TextView) findViewById(R.id.tv_delay_sell_time);
        tv_delay_end_time = (TextView) findViewById(R.id.tv_delay_end_time);
        tv_current_sell_time = (TextView) findViewById(R.id.tv_current_sell_time);
        tv_current_tuan_time = (TextView) findViewById(R.id.tv_current_tuan_time);
        rl_delay_sell_time.setOnClickListener(this);
        rl_delay_end_time.setOnClickListener(this);
        rl_custom_unuser_time.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String current = FormatUtils.formatDate(String.valueOf(System.currentTimeMillis() / 1000L));
        bean = (TuanListBean.ListBean) getIntent().getSerializableExtra("intent_data");
        if (bean != null) {
            sellStartDate = FormatUtils.formatDate(bean.end_date);
            tuanStartDate = FormatUtils.formatDate(bean.end_coupon_date);
            tv_current_sell_time.setText(sellStartDate);
            tv_current_tuan_time.setText(tuanStartDate);
        } else {
            tv_current_sell_time.setText(current);
            tv_current_tuan_time.setText(current);
        }

        // If the current sale end is later than today, it becomes minDate; otherwise today does.
        // With no bean, sellStartDate is null and today is used.
        minDate = TextUtils.isEmpty(sellStartDate) ? current : FormatUtils.toMillis(current) < FormatUtils.toMillis(sellStartDate) ? sellStartDate : current;

        datePicker = new MyDatePicker(this, minDate, minDate);
        datePicker.btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_delay_sell_time:
                type = 1;
                if (!TextUtils.isEmpty(delaySellDate)) {
                    // Reopening the picker passes the original sale end date, or minDate when
                    // there is none, together with the date chosen before.
                    datePicker.setDate(TextUtils.isEmpty(sellStartDate) ? minDate : sellStartDate, delaySellDate);
                } else if (!TextUtils.isEmpty(sellStartDate)) {
                    datePicker.setDate(sellStartDate, sellStartDate);
                }
                datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_delay_end_time:
                type = 0;
                if (!TextUtils.isEmpty(delayEndDate)) {
                    datePicker.setDate(TextUtils.isEmpty(tuanStartDate) ? minDate : tuanStartDate, delayEndDate);
                } else if (!TextUtils.isEmpty(tuanStartDate)) {
                    datePicker.setDate(tuanStartDate, tuanStartDate);
                }
                datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_custom_unuser_time:
                Intent intent = new Intent(this, UnUserTimeActivity.class);
                // The bean goes out under the intent_type key, and the edited one comes back under
                // the same key in onActivityResult.
                intent.putExtra("intent_type", bean);
                startActivityForResult(intent, 1);
                break;
            case R.id.submit:
                // The picker value replaces whichever of the two dates is being edited.
                String couponEndDate = type == 1 ? delayEndDate : datePicker.selectedDate;
                String sellEndDate = type == 1 ? datePicker.selectedDate : delaySellDate;
                if (!TextUtils.isEmpty(couponEndDate) && !TextUtils.isEmpty(sellEndDate)
                        && FormatUtils.toMillis(couponEndDate) < FormatUtils.toMillis(sellEndDate)) {
                    showMessage("延长后的结束时间不能低于延长后的售卖时间");
                    return;
                }
                hasChange = true;
                if (type == 1) {
                    //比较原始时间
                    if (!TextUtils.isEmpty(sellStartDate)
                            && FormatUtils.toMillis(datePicker.selectedDate) <= FormatUtils.toMillis(sellStartDate)) {
                        // Equal dates are rejected too, so the new sale end must be strictly later
                        // than the current one: the same day fails, one day later passes.
                        showMessage("延长后的售卖时间不能低于当前售卖结束时间");
                        return;
                    }
                    //延长后的售卖时间
                    delaySellDate = datePicker.selectedDate;
                    //验证延长后的结束时间是否>=售卖时间
                    success = false;
                    // Only the label changes here; delayTime sends the stored date later.
                    tv_delay_sell_time.setText(delaySellDate);
                    //售卖时间有设置
                    isDelaySellDate = true;
                    //售卖时间最小值
                    sellDelayEndTime = FormatUtils.toMillis(minDate);
                } else {
                    //延长后的结束时间
                    tuanDelayEndTime = FormatUtils.toMillis(datePicker.selectedDate);
                    //比较原始时间
                    if (!TextUtils.isEmpty(tuanStartDate)
                            && tuanDelayEndTime <= FormatUtils.toMillis(tuanStartDate)) {
                        // The new coupon end date must likewise be strictly later than the current
                        // coupon end date.
                        showMessage("延长后的售卖时间不能低于当前售卖结束时间");
                        return;
                    }
                    //延长后的结束时间
                    delayEndDate = datePicker.selectedDate;
                    // Confirming a coupon end date re-enables saving, even when no sale date was
                    // changed.
                    success = true;
                    tv_delay_end_time.setText(delayEndDate);
                }
                // The picker closes only on an accepted choice; each rejection above returns with
                // it still open.
                datePicker.dismiss();
                break;
        }
    }

    //编辑返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only result code 1 counts as an edit; any other result keeps the current bean.
                if (resultCode == 1) {//编辑
                    TuanListBean.ListBean bean = (TuanListBean.ListBean) data.getSerializableExtra("intent_type");
                    if (bean == null) return;
                    // The returned bean replaces the whole deal bean, so its day-off, weekday and
                    // custom settings are the ones delayTime sends.
                    this.bean = bean;
                    hasChange = true;
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
