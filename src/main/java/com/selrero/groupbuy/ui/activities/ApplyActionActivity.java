/*
 * Screen for applying a points-based promotion on a group buy: it builds a form, optionally
 * prefills it from the server, checks the input and posts it. loadData reads the promotion type
 * and id from the intent, sets the labels and, for a non-zero id, fetches the existing details.
 * The user picks a group in ChooseGroupActivity (request 1), sets four counters and picks an end
 * date with the date picker. onClick re-reads all four inputs on every click before it acts. Apply
 * checks the form, asks for confirmation and calls submitApply; after a successful submit the
 * details screen opens (request 2), and result 2 closes this screen. tuanId, beginDate,
 * tuanEndDate and selectedEndDate are shared by the load, picker, reset and submit paths.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.ActionDetailsBean;
import com.selrero.groupbuy.model.bean.ApplyActionBean;
import com.selrero.groupbuy.model.bean.ChooseGroupBean;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.selrero.groupbuy.ui.controls.MyDatePicker;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.lzy.okhttputils.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class ApplyActionActivity extends BaseLoadDataActivity implements View.OnClickListener {
    private TextView tvDetailTitle, tvPriceHint1, tvPriceHint2;
    private RelativeLayout topLayout, addActionLayout, groupTopLayout;
    private LinearLayout timeLayout, priceLayout;
    private TextView tvTime, tvPrice, tvItemTime, tvTitle, tvProfit, tvReset, tvApply;
    private EditText etProfit, etStock, etCapita, etPrice;
    private View vSub, vSub1, vSub2, vPriceSub;
    private View vAdd, vAdd1, vAdd2, vPriceAdd;
    private ImageView ivPhoto, ivTime;
    private MyDatePicker datePicker;
    private ChooseGroupBean.ListBean selectedGroup;
    private BaseTipPopup exitPopup, submitPopup;
    /**
     * Dates kept as formatted strings: beginDate and tuanEndDate bound the picker check, and
     * selectedEndDate is what gets submitted.
     */
    private String selectedEndDate, beginDate, tuanEndDate;
    /**
     * tuanId 0 means no group is selected, which blocks the date picker and submit; actionId 0
     * means a new application rather than an edit of an existing one.
     */
    private int tuanId, actionId;
    /**
     * The counters start at 1, but onClick overwrites them from the text fields before every use,
     * so these starting values are mostly placeholders.
     */
    private int integral = 1, inventory = 1, buyLimit = 1, price = 1;
    /**
     * maxCount is the ceiling for the plus buttons; the minus buttons stop at 1.
     */
    private int actionType = 1, maxCount = 99999;

    @Override
    protected int layoutResId() {
        return R.layout.activity_apply_action;
    }

    /**
     * The right title-bar icon opens WebActivity on top of this screen.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        startActivity(new Intent(this, WebActivity.class));
    }

    /**
     * The popup is built once and reused on later back presses. Returning true consumes every back
     * press, so leaving goes only through the popup's second button, which calls finish, while the
     * first button just dismisses it.
     */
    @Override
    protected boolean shouldInterceptBack() {
        if (exitPopup == null) {
            exitPopup = new CommonUnforcedInteractivePopup(getCurrentActivity());
            BasePopup.OnClickListener[] listeners = new BasePopup.OnClickListener[]{
                    new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            exitPopup.dismissWithAnimator();
                        }
                    },
                    new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    }
            };
            exitPopup.setHasTitle(true)
                    .setContent(R.string.title_back_apply)
                    .setButtons(0, getResources().getStringArray(R.array.popup_ExitLogin), listeners);
        }
        exitPopup.showWithAnimator();
        return true;
    }

    @Override
    protected void initViews() {
        // The title set here is replaced in loadData according to the promotion type.
        setTitleIconWithColor(R.mipmap.app_back, getString(R.string.title_ApplyActionActivity), R.mipmap.gary_sigh);
        bindViews();
    }

    /**
     * All clickable views share this activity as their listener, so onClick tells them apart by
     * view id.
     */
    private void bindViews() {
        addActionLayout = (RelativeLayout) findViewById(R.id.rl_add_action);
        groupTopLayout = (RelativeLayout) findViewById(R.id.rl_group_top);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        priceLayout = (LinearLayout) findViewById(R.id.ll_price);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvDetailTitle = (TextView) findViewById(R.id.tv);
        tvPriceHint1 = (TextView) findViewById(R.id.tv1);
        tvPriceHint2 = (TextView) findViewById(R.id.tv2);
        tvApply = (TextView) findViewById(R.id.tv_apply);
        tvProfit = (TextView) findViewById(R.id.tv_profit);
        etProfit = (EditText) findViewById(R.id.et_profit);
        etStock = (EditText) findViewById(R.id.et_stock);
        etCapita = (EditText) findViewById(R.id.et_capita);
        etPrice = (EditText) findViewById(R.id.et_price);
        vSub = findViewById(R.id.v_sub);
        vSub1 = findViewById(R.id.v_sub1);
        vSub2 = findViewById(R.id.v_sub2);
        vAdd = findViewById(R.id.v_add);
        vAdd1 = findViewById(R.id.v_add1);
        vAdd2 = findViewById(R.id.v_add2);
        vPriceSub = findViewById(R.id.v_price_sub);
        vPriceAdd = findViewById(R.id.v_price_add);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        ivTime = (ImageView) findViewById(R.id.iv_time);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvItemTime = (TextView) findViewById(R.id.tv_item_time);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        topLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        tvApply.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        vSub.setOnClickListener(this);
        vSub1.setOnClickListener(this);
        vSub2.setOnClickListener(this);
        vAdd.setOnClickListener(this);
        vAdd1.setOnClickListener(this);
        vAdd2.setOnClickListener(this);
        vPriceSub.setOnClickListener(this);
        vPriceAdd.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Current time in seconds, formatted; the picker is created with this value as both of its
        // date arguments.
        String date = FormatUtils.formatTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        datePicker = new MyDatePicker(getCurrentActivity(), date, date);
        // A missing intent_id gives 0, a new application; a missing intent_type gives 1.
        actionId = getIntent().getIntExtra("intent_id", 0);
        actionType = getIntent().getIntExtra("intent_type", 1);
        // Only type 2 shows the price row and its two hint lines and changes the profit label;
        // every other type hides the price inputs. submitApply still decides per type which
        // amounts to send.
        if (actionType == 2) {
            titleBar.setTitleText("积分优惠");
            priceLayout.setVisibility(View.VISIBLE);
            tvPriceHint1.setVisibility(View.VISIBLE);
            tvPriceHint2.setVisibility(View.VISIBLE);
            tvProfit.setText("所需财富");
            tvDetailTitle.setText("积分优惠详情");
        } else {
            titleBar.setTitleText("积分秒杀");
            tvDetailTitle.setText("积分秒杀详情");
            priceLayout.setVisibility(View.GONE);
            tvPriceHint1.setVisibility(View.GONE);
            tvPriceHint2.setVisibility(View.GONE);
            tvProfit.setText("所需积分");
        }
        // With nothing to fetch, loading is marked complete at once so the empty form shows.
        if (actionId != 0) {
            loadActionDetails();
        } else {
            loadCompleted();
        }
    }

    /**
     * Fetches an existing promotion and copies its group, amounts and dates into the form,
     * matching the state that onActivityResult sets after a group is picked.
     */
    private void loadActionDetails() {
        GroupBuyApi.getActivityInfo(actionId, new BaseRequest<ActionDetailsBean>() {
            @Override
            public void parseJsonObject() {
                // loadCompleted runs before the success check, so the loading state ends even when
                // the request fails; on failure the form stays empty.
                loadCompleted();
                if (isSuccess()) {
                    addActionLayout.setVisibility(View.GONE);
                    groupTopLayout.setVisibility(View.VISIBLE);
                    tvTitle.setText(getData().list.tuan.title);
                    if (getData().list.tuan != null && !TextUtils.isEmpty(getData().list.tuan.tuan_price)) {
                        tvPrice.setText("¥" + FormatUtils.formatDecimal(getData().list.tuan.tuan_price + "", 1));
                    } else {
                        tvPrice.setText("¥0.0");
                    }
                    tvItemTime.setText(FormatUtils.formatTimestamp(getData().list.tuan.bg_date) + "至"
                            + FormatUtils.formatTimestamp(getData().list.tuan.end_date));
                    tvTime.setText(FormatUtils.formatTimestamp(getData().list.tuan.end_date));
                    if (!TextUtils.isEmpty(getData().list.price)) {
                        // The server price is divided by 100 with integer division, e.g. "1250"
                        // shows as 12, and submitApply multiplies by 100 again. parseInt needs
                        // plain integer text here.
                        etPrice.setText(Integer.parseInt(getData().list.price) / 100 + "");
                    }
                    etProfit.setText(getData().list.integral);
                    etCapita.setText(getData().list.buy_limit);
                    etStock.setText(getData().list.inventory);
                    tuanId = getData().list.tuan.tuan_id;
                    // The picked end date and the group's end date both start as the group's end
                    // date, so an edit can be submitted without opening the picker.
                    selectedEndDate = FormatUtils.formatTimestamp(getData().list.tuan.end_date);
                    tuanEndDate = FormatUtils.formatTimestamp(getData().list.tuan.end_date);
                    beginDate = FormatUtils.formatTimestamp(getData().list.tuan.bg_date);
                    // flag group buys that end within a week
                    if (FormatUtils.toMillis(getData().list.tuan.end_date) - System.currentTimeMillis() < 86400 * 7 * 1000) {
                        ivTime.setVisibility(View.VISIBLE);
                    } else {
                        ivTime.setVisibility(View.GONE);
                    }
                    ImageLoader.displayImage(ivPhoto, getData().list.tuan.photo, R.mipmap.defult_fail, R.mipmap.defult_fail);
                }
            }
        });
    }

    /**
     * Every click first parses the four fields and treats empty text as 0, so the plus and minus
     * buttons work from whatever the user has typed. Non-numeric or out-of-range text makes
     * parseInt throw.
     */
    @Override
    public void onClick(final View view) {
        String tempPrice1 = etProfit.getText().toString().trim();
        String tempInventory = etStock.getText().toString().trim();
        String tempLimit = etCapita.getText().toString().trim();
        String tempPrice2 = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(tempPrice1)) {
            integral = 0;
        } else {
            integral = Integer.parseInt(tempPrice1);
        }
        if (TextUtils.isEmpty(tempPrice2)) {
            price = 0;
        } else {
            price = Integer.parseInt(tempPrice2);
        }
        if (TextUtils.isEmpty(tempInventory)) {
            inventory = 0;
        } else {
            inventory = Integer.parseInt(tempInventory);
        }
        if (TextUtils.isEmpty(tempLimit)) {
            buyLimit = 0;
        } else {
            buyLimit = Integer.parseInt(tempLimit);
        }
        switch (view.getId()) {
            case R.id.v_price_sub:
                // At 1 or below the minus button only shows a message. An empty field parses to 0
                // and is refused the same way, so it is not set back to 1.
                if (price <= 1) {
                    showMessage("不能减少了");
                    return;
                }
                price--;
                etPrice.setText(price + "");
                break;
            case R.id.v_price_add:
                // Plus stops at maxCount: 99999 shows the message, while 99998 becomes 99999.
                if (price >= maxCount) {
                    showMessage("不能再加了");
                    return;
                }
                price++;
                etPrice.setText(price + "");
                break;
            case R.id.v_sub:
                if (integral <= 1) {
                    showMessage("不能减少了");
                    return;
                }
                integral--;
                etProfit.setText(integral + "");
                break;
            case R.id.v_add:
                if (integral >= maxCount) {
                    showMessage("不能再加了");
                    return;
                }
                integral++;
                etProfit.setText(integral + "");
                break;
            case R.id.v_sub1:
                if (inventory <= 1) {
                    showMessage("不能减少了");
                    return;
                }
                inventory--;
                etStock.setText(inventory + "");
                break;
            case R.id.v_add1:
                if (inventory >= maxCount) {
                    showMessage("不能再加了");
                    return;
                }
                inventory++;
                etStock.setText(inventory + "");
                break;
            case R.id.v_sub2:
                if (buyLimit <= 1) {
                    showMessage("不能减少了");
                    return;
                }
                buyLimit--;
                etCapita.setText(buyLimit + "");
                break;
            case R.id.v_add2:
                if (buyLimit >= maxCount) {
                    showMessage("不能再加了");
                    return;
                }
                buyLimit++;
                etCapita.setText(buyLimit + "");
                break;
            // The date picker needs a selected group because the chosen date is checked against
            // that group's dates. Its confirm button gets this activity as listener, so the
            // confirmation comes back through this method.
            case R.id.ll_time:
                if (tuanId == 0) {
                    showMessage("请选择团购");
                    return;
                }
                datePicker.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                datePicker.btn_submit.setOnClickListener(this);
                break;
            // Checks run in order and stop at the first failure. Price is required only for type
            // 2. Zero here means the field was empty or typed as 0.
            case R.id.tv_apply:
                if (tuanId == 0) {
                    showMessage("请选择团购");
                    return;
                }
                if (actionType == 2 && price == 0) {
                    showMessage("请输入所需价格");
                    return;
                }
                if (integral == 0) {
                    showMessage("请输入所需积分");
                    return;
                }
                if (inventory == 0) {
                    showMessage("请输入剩余库存");
                    return;
                }
                if (buyLimit == 0) {
                    showMessage("请输入人均限购");
                    return;
                }
                if (TextUtils.isEmpty(selectedEndDate)) {
                    showMessage("请选择结束时间");
                    return;
                }
                showSubmitPopup();
                break;
            // Sets the counters back to 1, clears the group and the begin and chosen dates, and
            // shows the add-group layout again. With tuanId at 0, the picker and submit are
            // blocked until a group is picked.
            case R.id.tv_reset:
                integral = 1;
                inventory = 1;
                buyLimit = 1;
                price = 1;
                selectedEndDate = "";
                beginDate = "";
                tvTime.setText("请选择");
                etProfit.setText(integral + "");
                etStock.setText(inventory + "");
                etCapita.setText(buyLimit + "");
                etPrice.setText(price + "");
                selectedGroup = null;
                tuanId = 0;
                addActionLayout.setVisibility(View.VISIBLE);
                groupTopLayout.setVisibility(View.GONE);
                break;
            // Passes the current group id to the chooser; request code 1 matches the first case in
            // onActivityResult.
            case R.id.rl_top:
                Intent intent = new Intent(this, ChooseGroupActivity.class);
                intent.putExtra("intent_data", tuanId);
                startActivityForResult(intent, 1);
                break;
            // Both bounds are inclusive. With a group running from the 1st to the 10th, picking
            // the 1st or the 10th is accepted and the 11th is refused. Only an accepted date
            // updates selectedEndDate and closes the picker.
            case R.id.submit:
                long begin = FormatUtils.toMillis(beginDate);
                long choose = FormatUtils.toMillis(datePicker.selectedDate);
                long end = FormatUtils.toMillis(tuanEndDate);
                if (choose < begin) {
                    showMessage("结束时间需大于团购开始时间");
                    return;
                } else if (choose > end) {
                    showMessage("结束时间不能大于团购结束时间");
                    return;
                } else {
                    selectedEndDate = datePicker.selectedDate;
                    tvTime.setText(datePicker.selectedDate);
                    datePicker.dismiss();
                }
                break;
        }
    }

    /**
     * Built once and reused like the exit popup; its second button starts the submit.
     */
    private void showSubmitPopup() {
        if (submitPopup == null) {
            submitPopup = new CommonUnforcedInteractivePopup(getCurrentActivity());
            BasePopup.OnClickListener[] listeners = new BasePopup.OnClickListener[]{
                    new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            submitPopup.dismissWithAnimator();
                        }
                    },
                    new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            submitApply();
                        }
                    }
            };
            submitPopup.setHasTitle(true)
                    .setContent(R.string.title_apply_action)
                    .setButtons(0, getResources().getStringArray(R.array.popup_ExitLogin), listeners);
        }
        submitPopup.showWithAnimator();
    }

    /**
     * Builds the request from the parsed counters and the chosen date. act_id carries the
     * promotion type, not actionId.
     */
    private void submitApply() {
        HttpParams params = new HttpParams();
        params.put("act_id", actionType);
        params.put("tuan_id", tuanId);
        // The price goes out in hundredths only for types 2 and 3, e.g. 12 becomes 1200. The
        // integral is sent only for types 1 and 2, so type 3 sends a price and no integral.
        if (actionType == 2 || actionType == 3) {
            params.put("price", price * 100);
        }
        if (actionType == 2 || actionType == 1) {
            params.put("integral", integral);
        }
        params.put("inventory", inventory);
        params.put("buy_limit", buyLimit);
        params.put("end_date", selectedEndDate);
        GroupBuyApi.addActivity(params, new BaseRequest<ApplyActionBean>() {
            @Override
            public void parseJsonObject() {
                // On success the details screen opens with the existing actionId when editing, or
                // the new active_id from the response for a new application. The EventBus event
                // carries tuanId for an edit and 0 for a new entry.
                if (isSuccess()) {
                    showMessage(getData().getMsg());
                    Intent intent = new Intent(getCurrentActivity(), ActionDetailsActivity.class);
                    if (actionId != 0) {
                        intent.putExtra("intent_type", actionId);
                        EventBus.getDefault().post(tuanId);
                    } else {
                        EventBus.getDefault().post(0);
                        intent.putExtra("intent_type", getData().list.active_id);
                    }
                    // Request code 2 lets onActivityResult close this screen when the details
                    // screen returns result 2.
                    startActivityForResult(intent, 2);
                } else {
                    showMessage(getData().getMsg());
                }
            }
        }.setShowLoading(true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only result code 1 counts as a choice; other results leave the form unchanged.
                if (resultCode == 1) {
                    selectedGroup = (ChooseGroupBean.ListBean) data.getSerializableExtra("intent_data");
                    if (selectedGroup != null) {
                        addActionLayout.setVisibility(View.GONE);
                        groupTopLayout.setVisibility(View.VISIBLE);
                        tvTitle.setText(selectedGroup.title);
                        tvPrice.setText("¥" + FormatUtils.formatDecimal(selectedGroup.tuan_price + "", 1));
                        // The picked group's dates are used as given, while loadActionDetails
                        // formats raw timestamps first. The group's end date is again the default
                        // chosen end date.
                        tvItemTime.setText(selectedGroup.bg_date + "至" + selectedGroup.end_date);
                        tvTime.setText(selectedGroup.end_date);
                        tuanId = selectedGroup.tuan_id;
                        selectedEndDate = selectedGroup.end_date;
                        tuanEndDate = selectedGroup.end_date;
                        beginDate = selectedGroup.bg_date;
                        // The chooser decides the flag through the bean's field; the week rule
                        // from loadActionDetails does not run here.
                        if (selectedGroup.is0verdue) {
                            ivTime.setVisibility(View.VISIBLE);
                        } else {
                            ivTime.setVisibility(View.GONE);
                        }
                        ImageLoader.displayImage(ivPhoto, selectedGroup.photo, R.mipmap.defult_fail, R.mipmap.defult_fail);
                    } else {
                        // A null group shows the add-group layout but leaves tuanId and the dates
                        // as they were.
                        addActionLayout.setVisibility(View.VISIBLE);
                        groupTopLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                // Result 2 from the details screen closes this form as well.
                if (resultCode == 2) {
                    finish();
                }
                break;

        }
    }
}
