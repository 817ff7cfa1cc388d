/*
 * Shows the details of one group-buy activity and lets the user contact support, end the activity,
 * open their own activity page or apply. loadData builds the list adapter with a header view, then
 * calls loadDetail. Its response is stored in action, and showActionInfo fills the header and
 * rebuilds the rows from it. onClick does nothing until action has loaded. It reads the support
 * label that showActionInfo set to choose between opening a web page and a confirm popup. A
 * confirmed delete calls deleteAction, which reloads the detail and posts a RefreshEvent.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.ActionDetailsAdapter;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.ActionDetailsBean;
import com.selrero.groupbuy.model.bean.MeBean;
import com.selrero.groupbuy.model.event.RefreshEvent;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.zenrofen.base.adapter.HeaderFooterAdapter;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActionDetailsActivity extends BaseLoadDataActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private RelativeLayout topLayout;
    private LinearLayout timeLayout, progressLayout;

    private RelativeLayout kefuLayout, myActionLayout;
    private TextView applyText, kefuText, titleText, dayText, hoursText, statusText;
    private ImageView kefuIcon, typeIcon;
    /**
     * Passed to the adapter when it is built; showActionInfo clears and refills this same list,
     * then calls notifyDataSetChanged.
     */
    private List<MeBean> items;
    private ActionDetailsAdapter adapter;
    private View headView;
    private int actionType;
    /**
     * Null until the first successful getActivityInfo response; onClick and showActionInfo skip
     * their work while it is null.
     */
    private ActionDetailsBean.ListBean action;

    @Override
    protected int layoutResId() {
        return R.layout.activity_action_details;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_ActionDetailsActivity));
        bindViews();
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Result code 2 is set before finishing so the calling activity receives it; the activity
        // finishes here whatever the base class then returns.
        setResult(2, new Intent());
        finish();
        return super.shouldInterceptBack();
    }

    private void bindViews() {
        kefuLayout = (RelativeLayout) findViewById(R.id.rl_kefu);
        myActionLayout = (RelativeLayout) findViewById(R.id.rl_my_action);
        applyText = (TextView) findViewById(R.id.tv_apply);
        kefuText = (TextView) findViewById(R.id.tv_kefu);
        kefuIcon = (ImageView) findViewById(R.id.iv_kefu);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Inflated without a parent and added as the list header in loadData, so bindHeadViews
        // must look up its children through headView rather than through the activity.
        headView = LayoutInflater.from(this).inflate(R.layout.head_action_details, null);
        bindHeadViews();
        kefuLayout.setOnClickListener(this);
        myActionLayout.setOnClickListener(this);
        applyText.setOnClickListener(this);
    }

    private void bindHeadViews() {
        progressLayout = (LinearLayout) headView.findViewById(R.id.ll_progress);
        topLayout = (RelativeLayout) headView.findViewById(R.id.rl_top);
        timeLayout = (LinearLayout) headView.findViewById(R.id.ll_time);
        titleText = (TextView) headView.findViewById(R.id.tv_title);
        dayText = (TextView) headView.findViewById(R.id.tv_day);
        hoursText = (TextView) headView.findViewById(R.id.tv_hours);
        statusText = (TextView) headView.findViewById(R.id.tv_text);
        typeIcon = (ImageView) headView.findViewById(R.id.iv_type);
    }

    @Override
    public void loadData() {
        // The "intent_type" extra is the value sent to getActivityInfo. It defaults to 0 when
        // absent.
        actionType = getIntent().getIntExtra("intent_type", 0);
        items = new ArrayList<>();
        adapter = new ActionDetailsAdapter(this, items);
        // The RecyclerView gets the header wrapper, but row data still flows through the inner
        // adapter, which is why later refreshes notify adapter.
        HeaderFooterAdapter headerAdapter = new HeaderFooterAdapter(adapter);
        headerAdapter.addHeader(headView);
        recyclerView.setAdapter(headerAdapter);
        adapter.notifyDataSetChanged();
        adapter.setOnClickListener(itemClickListener);
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before the detail has loaded are ignored, since every branch below
        // uses action or the label derived from it.
        if (action != null) {
            String s = kefuText.getText().toString();
            switch (v.getId()) {
                case R.id.rl_kefu:
                    // The label is the contact-support text for status 0, 2 and 3 and the
                    // end-activity text for status 1. An empty or contact label opens the web page
                    // with type 1002; any other label asks for confirmation before deleting.
                    if (!TextUtils.isEmpty(s)) {
                        if (s.equals("联系客服")) {
                            Intent intent = new Intent(this, WebActivity.class);
                            intent.putExtra("intent_type", 1002);
                            startActivity(intent);
                        } else {
                            showConfirmPopup();
                        }
                    } else {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("intent_type", 1002);
                        startActivity(intent);
                    }

                    break;
                case R.id.rl_my_action:
                    Intent intent = new Intent(this, MyActionActivity.class);
                    // The activity's act_id travels under the same "intent_type" key that the
                    // other screens read.
                    intent.putExtra("intent_type", action.act_id);
                    startActivity(intent);

                    break;
                case R.id.tv_apply:
                    Intent apply = new Intent(this, ApplyActionActivity.class);
                    apply.putExtra("intent_type", action.act_id);
                    startActivity(apply);
                    break;
            }
        }
    }

    private BaseTipPopup popup;

    private void showConfirmPopup() {
        // Built once and reused on later clicks. The first button only dismisses it and the second
        // calls deleteAction; they are matched by position to the labels from popup_ExitLogin.
        if (popup == null) {
            popup = new CommonUnforcedInteractivePopup(this);
            BasePopup.OnClickListener[] operation = new BasePopup.OnClickListener[]{
                    new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            popup.dismissWithAnimator();
                        }
                    }, new BasePopup.OnClickListener() {
                @Override
                public void onClick() {
                    deleteAction();
                }
            }};
            popup.setHasTitle(true).setContent(R.string.title_del_action).setButtons(0, getResources().getStringArray(R.array.popup_ExitLogin), operation);

        }
        popup.showWithAnimator();
    }

    private ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View view, final int viewType, final int groupPosition, final int childPosition) {

        }

    };

    private void deleteAction() {
        // On success the detail is fetched again so the header and support label reflect the new
        // status, and the RefreshEvent lets EventBus subscribers reload. The server's message is
        // shown on both outcomes.
        GroupBuyApi.deleteActivity(action.id, new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    loadDetail();
                    adapter.notifyDataSetChanged();
                    showMessage(getResponse().getMsg());
                    EventBus.getDefault().post(new RefreshEvent());
                } else {
                    showMessage(getResponse().getMsg());
                }
            }
        }.setShowLoading(true));
    }

    private void loadDetail() {
        GroupBuyApi.getActivityInfo(actionType, new BaseRequest<ActionDetailsBean>() {
            @Override
            public void parseJsonObject() {
                // loadCompleted runs before the success check so the loading state ends either
                // way; a failure passes the response to loadEmpty and leaves action unchanged.
                loadCompleted();
                if (isSuccess()) {
                    action = getResponse().list;
                    showActionInfo();
                } else {
                    loadEmpty(getResponse());
                }
            }
        });
    }

    private void showActionInfo() {
        if (action != null) {
            // Each status sets the header panel, the support icon and the support label that
            // onClick reads; a status outside 0 to 3 leaves all of them as they were.
            switch (action.status) {
                case 0:
                    progressLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.VISIBLE);
                    typeIcon.setImageResource(R.mipmap.shenhe);
                    statusText.setText("您的活动正在审核中...");
                    kefuIcon.setImageResource(R.mipmap.kefu);
                    kefuText.setText("联系客服");
                    break;
                case 1:
                    if (!TextUtils.isEmpty(action.end_date)) {
                        // 活动开始至今已进行的天数和小时数
                        long now = System.currentTimeMillis();
                        long begin = FormatUtils.parseTime(action.start_date);
                        // Whole days and leftover hours since start_date. For example, now - begin
                        // = 90,000,000 ms gives 90,000,000 / 86,400,000 = 1 day, and the remainder
                        // of 3,600,000 ms / 3,600,000 gives 1 hour.
                        int days = (int) ((now - begin) / (24 * 60 * 60 * 1000));
                        int hours = (int) (((now - begin) % (24 * 60 * 60 * 1000)) / (1000 * 60 * 60));
                        // A start time later than now gives negative values, which Math.max
                        // displays as 0.
                        dayText.setText(Math.max(days, 0) + "");
                        hoursText.setText(Math.max(hours, 0) + "");
                    }
                    progressLayout.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.GONE);
                    kefuIcon.setImageResource(R.mipmap.lock);
                    kefuText.setText("结束活动");

                    break;
                case 2:
                    progressLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.VISIBLE);
                    typeIcon.setImageResource(R.mipmap.shenhe_fail);
                    statusText.setText("oh no! 您的活动申请失败了");
                    kefuIcon.setImageResource(R.mipmap.kefu);
                    kefuText.setText("联系客服");

                    break;
                case 3:
                    progressLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.VISIBLE);
                    typeIcon.setImageResource(R.mipmap.action_end);
                    statusText.setText("您的活动已经结束");
                    kefuIcon.setImageResource(R.mipmap.kefu);
                    kefuText.setText("联系客服");

                    break;
            }
            // Rows are rebuilt from scratch on every call, so a reload after deletion replaces the
            // list rather than appending to it.
            items.clear();
            MeBean item1 = new MeBean();
            item1.img = R.mipmap.v1;
            item1.leftText = "申请类别";
            // act_id 2 and 1 select the category text; any other value leaves this row's value
            // unset and both texts of the third row unset.
            if (action.act_id == 2) {
                item1.rightText = "积分优惠";
            } else if (action.act_id == 1) {
                item1.rightText = "积分秒杀";
            }
            items.add(item1);
            MeBean item2 = new MeBean();
            item2.img = R.mipmap.v2;
            item2.leftText = "团购名称";
            // Requires action.tuan to be present in the response.
            item2.rightText = action.tuan.title;
            items.add(item2);
            MeBean item3 = new MeBean();
            item3.img = R.mipmap.v3;
            if (action.act_id == 2) {
                item3.leftText = "积分优惠";
                if (!TextUtils.isEmpty(action.price)) {
                    // Reads "¥", then the price from formatPrice with argument 1, then "+", the
                    // integral count and "分"; an empty price leaves the value unset.
                    item3.rightText = "¥" + FormatUtils.formatPrice(action.price, 1) + "+" + action.integral + "分";
                }
            } else if (action.act_id == 1) {
                item3.leftText = "积分秒杀";
                item3.rightText = action.integral + "分";
            }

            items.add(item3);
            MeBean item4 = new MeBean();
            item4.img = R.mipmap.v4;
            item4.leftText = "剩余库存";
            item4.rightText = action.inventory + "";
            items.add(item4);
            MeBean item5 = new MeBean();
            item5.img = R.mipmap.v5;
            item5.leftText = "人均限购";
            item5.rightText = action.buy_limit + "";
            items.add(item5);
            MeBean item6 = new MeBean();
            item6.img = R.mipmap.v6;
            item6.leftText = "结束时间";
            item6.rightText = FormatUtils.formatDate(action.end_date);
            items.add(item6);
            MeBean item7 = new MeBean();
            // The seventh row, the application time, appears only while the activity is under
            // review (status 0); every other status shows six rows.
            if (action.status == 0) {
                item7.img = R.mipmap.v7;
                item7.leftText = "申请时间";
                item7.rightText = FormatUtils.formatDate(action.create_time);
                items.add(item7);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
