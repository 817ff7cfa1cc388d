/*
 * Shows the income details of one record, picking its kind from the "intent_type" extra: 2 loads a
 * pay-bill record through GroupBuyApi.getMaDanInfo, 1 loads a group-buy record through
 * getTuanGoInfo, and any other value shows the error state. A successful reply fills the rows of
 * the transaction section. A pay-bill reply also fills the project section. A group-buy reply
 * leaves the project and order sections empty until their header is tapped. The three row lists
 * back three IncomeDetailAdapter instances, which initViews creates; the fill methods only append
 * rows and notify those adapters. The scroll callback fades the title bar in over the first 130 px
 * of scroll and swaps the back icon and title colour past the halfway point.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.IncomeDetailAdapter;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.IncomeDetailBean;
import com.selrero.groupbuy.model.bean.MaDanInfoBean;
import com.selrero.groupbuy.model.bean.TuanGoBean;
import com.selrero.groupbuy.ui.controls.NoScrollListview;
import com.selrero.groupbuy.ui.controls.ScrollViewWithScrollListener;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import java.util.ArrayList;
import java.util.List;

public class InComeDetailActivity extends BaseLoadDataActivity implements ScrollViewWithScrollListener.OnScrollChangedListener {

    private TextView titleView, moneyView, questionView;
    private NoScrollListview transactionList, projectList, orderList;
    private ScrollViewWithScrollListener scrollView;
    private IncomeDetailAdapter transactionAdapter, projectAdapter, orderAdapter;
    /**
     * Row lists owned by this activity and shared by reference with the adapters, so rows are
     * added here and the adapter is then notified rather than rebuilt.
     */
    private List<IncomeDetailBean> transactionItems = new ArrayList<>();
    private List<IncomeDetailBean> projectItems = new ArrayList<>();
    private List<IncomeDetailBean> orderItems = new ArrayList<>();
    /**
     * Kept after a group-buy load so the header click handlers in initViews can build the project
     * and order rows later.
     */
    TuanGoBean groupBuyInfo;
    MaDanInfoBean orderInfo;
    private FrameLayout rootLayout;
    private Drawable toolbarBackground;
    /**
     * Stays 0 until the first global layout sets it to 130. While it is 0, any positive scroll
     * falls into the fully opaque branch of onScrollChanged.
     */
    private float scrollThreshold = 0;
    /**
     * Read from the intent in loadData: 1 is a group-buy record, 2 a pay-bill record.
     */
    private int loadType;
    private String dataId;

    @Override
    public void loadData() {
        loadType = getIntent().getIntExtra("intent_type", 1);
        dataId = getIntent().getStringExtra("intent_data");
        // Both branches follow one pattern: keep the bean, fill the views, then report the load as
        // done. A failed status shows the empty state instead.
        if (loadType == 2) {
            GroupBuyApi.getMaDanInfo(dataId, new BaseRequest<MaDanInfoBean>() {

                @Override
                public void parseJsonObject() {
                    if (isSuccess()) {
                        orderInfo = getResponseBean();
                        fillOrderInfo(getResponseBean());
                        loadCompleted();
                    } else {
                        loadEmpty();
                        // Pins the title bar in its opaque look for the empty state, then hands
                        // null to the scroll view in place of this activity as listener.
                        toolbarBackground.setAlpha(255);
                        setLeftImage(R.mipmap.app_back);
                        setCenterTextColor(gColor(R.color.theme_text));
                        scrollView.addOnScrollChangedListener(null);
                    }

                }

                @Override
                public void onError(StatusInfo status) {
                    super.onError(status);
                    loadError(status);
                }
            });
        } else if (loadType == 1) {
            GroupBuyApi.getTuanGoInfo(dataId, new BaseRequest<TuanGoBean>() {

                @Override
                public void parseJsonObject() {
                    if (isSuccess()) {
                        groupBuyInfo = getResponseBean();
                        fillGroupBuyInfo(getResponseBean());
                        loadCompleted();
                    } else {
                        loadEmpty();
                        toolbarBackground.setAlpha(255);
                        setLeftImage(R.mipmap.app_back);
                        setCenterTextColor(gColor(R.color.theme_text));
                        scrollView.addOnScrollChangedListener(null);
                    }

                }

                @Override
                public void onError(StatusInfo status) {
                    super.onError(status);
                    loadError(status);
                }
            });
        } else {
            // An unknown type makes no request at all and goes straight to the error state.
            loadError();
        }

    }

    /**
     * Called from the success callback only. It appends to transactionItems without clearing it,
     * so each successful load adds its rows to any already present.
     */
    private void fillGroupBuyInfo(TuanGoBean groupBuyInfo) {
        Log.i("团购", "----------------------------->>");
        titleView.setText(groupBuyInfo.list.name);
        // Amount is wrapped as a yuan sign, the raw price and a trailing yuan character, e.g.
        // price 58 gives "¥58元".
        moneyView.setText("¥" + groupBuyInfo.list.price + "元");
        transactionItems.add(new IncomeDetailBean("入账时间", groupBuyInfo.list.accounted_time));
        transactionItems.add(new IncomeDetailBean("付款时间", groupBuyInfo.list.pay_time));
        transactionItems.add(new IncomeDetailBean("购劝原价", "¥" + groupBuyInfo.list.total_price));
        // Deductions carry a leading minus sign before the currency symbol, e.g. integral 5 shows
        // "-¥5".
        transactionItems.add(new IncomeDetailBean("优惠金额(积分抵扣)", "-¥" + groupBuyInfo.list.integral));
        transactionItems.add(new IncomeDetailBean("平台费率", "-¥" + groupBuyInfo.list.rate_price));
        transactionItems.add(new IncomeDetailBean("订单编号", groupBuyInfo.list.order_num));
        transactionItems.add(new IncomeDetailBean("团利券码", groupBuyInfo.list.code));
        transactionItems.add(new IncomeDetailBean("付款方式", groupBuyInfo.list.pay_name));
        // The member phone is passed through FormatUtils.maskPhone before display.
        transactionItems.add(new IncomeDetailBean("会员信息", FormatUtils.maskPhone(groupBuyInfo.list.user_phone)));
        transactionAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the group-buy path, this fills both the transaction and project sections at once and
     * notifies both adapters.
     */
    private void fillOrderInfo(MaDanInfoBean orderInfo) {
        Log.i("买单", "----------------------------->>");
        titleView.setText(orderInfo.list.name);
        moneyView.setText("¥" + orderInfo.list.price + "元");
        transactionItems.add(new IncomeDetailBean("入账时间", orderInfo.list.accounted_time));
        transactionItems.add(new IncomeDetailBean("付款时间", orderInfo.list.pay_time));
        transactionItems.add(new IncomeDetailBean("消费金额", "¥" + orderInfo.list.total_price));
        transactionItems.add(new IncomeDetailBean("优惠金额", "-¥" + orderInfo.list.discount_price));
        transactionItems.add(new IncomeDetailBean("返现金额", "-¥" + orderInfo.list.return_cash));
        transactionItems.add(new IncomeDetailBean("优惠方式", orderInfo.list.name));
        transactionItems.add(new IncomeDetailBean("平台费率", "-¥" + orderInfo.list.rate_price));
        transactionItems.add(new IncomeDetailBean("订单编号", orderInfo.list.order_num));
        transactionItems.add(new IncomeDetailBean("付款方式", orderInfo.list.pay_name));
        transactionItems.add(new IncomeDetailBean("会员信息", FormatUtils.maskPhone(orderInfo.list.user_phone)));
        projectItems.add(new IncomeDetailBean("项目名称", orderInfo.list.name));
        projectItems.add(new IncomeDetailBean("门店信息", orderInfo.list.shop_name));
        projectItems.add(new IncomeDetailBean("首单优惠折扣", orderInfo.list.first_discount));
        // A discount of exactly 10 shows "无" and any other value shows the number followed by "折",
        // e.g. 8 gives "8折".
        projectItems.add(new IncomeDetailBean("优惠买单折扣", orderInfo.list.discount == 10 ? "无" : orderInfo.list.discount + "折"));
        projectItems.add(new IncomeDetailBean("结算周期", orderInfo.list.settlement_interval));
        projectItems.add(new IncomeDetailBean("费率", orderInfo.list.rate + "%"));
        transactionAdapter.notifyDataSetChanged();
        projectAdapter.notifyDataSetChanged();
        // Order rows are only ever built from group-buy data, so the order section is hidden for
        // pay-bill records.
        orderList.setVisibility(View.GONE);
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "收益明细", "");
        rootLayout = (FrameLayout) findCachedView(R.id.rootView);
        titleView = (TextView) findCachedView(R.id.tv_title);
        moneyView = (TextView) findCachedView(R.id.tv_money);
        questionView = (TextView) findCachedView(R.id.tv_question);
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InComeDetailActivity.this, WebActivity.class);
                intent.putExtra("intent_type", 23);
                startActivity(intent);
            }
        });
        transactionList = (NoScrollListview) findCachedView(R.id.lv_transaction);
        projectList = (NoScrollListview) findCachedView(R.id.lv_project);
        orderList = (NoScrollListview) findCachedView(R.id.lv_order);
        // The scroll container reports its offsets to this activity through onScrollChanged.
        scrollView = (ScrollViewWithScrollListener) findCachedView(R.id.statusLayoutContainer);
        scrollView.addOnScrollChangedListener(this);
        // Each section needs its own inflated header, because one view can belong to only one
        // list. The transaction header keeps the layout's default title text.
        final View transactionHeadView = LayoutInflater.from(this).inflate(R.layout.head_income_item, null);
        final View projectHeadView = LayoutInflater.from(this).inflate(R.layout.head_income_item, null);
        final View orderHeadView = LayoutInflater.from(this).inflate(R.layout.head_income_item, null);
        transactionList.addHeaderView(transactionHeadView);
        ((TextView) projectHeadView.findViewById(R.id.title)).setText("项目信息");
        projectList.addHeaderView(projectHeadView);
        ((TextView) orderHeadView.findViewById(R.id.title)).setText("订单信息");
        orderList.addHeaderView(orderHeadView);
        // For group-buy records the project rows are built on demand. Clicking is then turned off,
        // so a second tap cannot append the same four rows again.
        projectHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a tap before the group-buy reply arrives or on a pay-bill record,
                // where groupBuyInfo stays null.
                if (groupBuyInfo != null && groupBuyInfo.list != null) {
                    projectItems.add(new IncomeDetailBean("项目名称", "团购套餐(" + groupBuyInfo.list.name + ")"));
                    projectItems.add(new IncomeDetailBean("门店信息", groupBuyInfo.list.shop_name));
                    projectItems.add(new IncomeDetailBean("上架时间", groupBuyInfo.list.crate_time));
                    projectItems.add(new IncomeDetailBean("结算周期", groupBuyInfo.list.settlement_interval));
                    projectAdapter.notifyDataSetChanged();
                    projectHeadView.setClickable(false);
                }
            }
        });
        // Builds the order rows from the group-buy bean on first tap, then disables clicking so
        // the rows are added only once.
        orderHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderItems.add(new IncomeDetailBean("团购名称", groupBuyInfo.list.name));
                orderItems.add(new IncomeDetailBean("订单编号", groupBuyInfo.list.order_num));
                orderItems.add(new IncomeDetailBean("订单总价", "¥" + groupBuyInfo.list.all_price));
                orderItems.add(new IncomeDetailBean("优惠金额(优惠券抵扣)", "-¥" + groupBuyInfo.list.discount_price));
                orderItems.add(new IncomeDetailBean("购劝数量", groupBuyInfo.list.num));
                orderItems.add(new IncomeDetailBean("实付金额", "¥" + groupBuyInfo.list.pay_price));
                orderItems.add(new IncomeDetailBean("付款时间", groupBuyInfo.list.pay_time));
                orderItems.add(new IncomeDetailBean("费率", groupBuyInfo.list.rate + "%"));
                orderAdapter.notifyDataSetChanged();
                orderHeadView.setClickable(false);
            }
        });
        // Pay-bill project rows come from fillOrderInfo, so the header tap is turned off in that
        // mode.
        if (loadType == 2) {
            projectHeadView.setClickable(false);
        }
        // Waits for the first layout pass and removes itself, so it runs once. It then sets the
        // fade distance and applies the current scroll offset, giving the title bar its starting
        // look.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollThreshold = 130f;
                onScrollChanged(scrollView.getScrollY());
            }
        });
        // Adapters are created last and kept in fields, because the fill methods and the header
        // clicks call notifyDataSetChanged on them.
        transactionList.setAdapter(transactionAdapter = new IncomeDetailAdapter(transactionItems));
        projectList.setAdapter(projectAdapter = new IncomeDetailAdapter(projectItems));
        orderList.setAdapter(orderAdapter = new IncomeDetailAdapter(orderItems));
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // The drawable is fetched again on every call, and the load callbacks rely on this field
        // having been set here.
        toolbarBackground = getTitleDrawable();
        // At the top the bar background gets alpha 0 with a white back icon and white title, for
        // display over the page header.
        if (scrollY <= 0) {
            titleBar.setTitleAlpha(0);
            setLeftImage(R.mipmap.white_back);
            setCenterTextColor(gColor(R.color.theme_white));
        } else if (scrollY > 0 && scrollY < scrollThreshold) {
            if (scrollY < scrollThreshold / 2) {
                setLeftImage(R.mipmap.white_back);
                setCenterTextColor(gColor(R.color.theme_white));
            } else if (scrollY > scrollThreshold / 2) {
                setLeftImage(R.mipmap.app_back);
                setCenterTextColor(gColor(R.color.theme_text));
            }
            float scaleAlphaRatio = (scrollY / scrollThreshold) * 255f;
            toolbarBackground.setAlpha((int) (scaleAlphaRatio + 0.5));
        } else if (scrollY > scrollThreshold) {
            toolbarBackground.setAlpha(255);
            setLeftImage(R.mipmap.app_back);
            setCenterTextColor(gColor(R.color.theme_text));
        }

    }
}
