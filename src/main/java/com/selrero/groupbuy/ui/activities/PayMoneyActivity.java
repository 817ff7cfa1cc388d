/*
 * Shows a shop's pay-order statistics for a chosen period, with two chart pages below the summary.
 * The period code comes from the launching intent and is kept in dayType, which is the parameter
 * sent to GroupBuyApi.getSellPrice. A successful response fills the shop, discount, total and
 * percent-change views, then posts a PayMoneyDataEvent carrying the same data on the default
 * EventBus. Choosing another period in the popup updates the title bar's right text and dayType
 * together and repeats the request. Tab clicks and page swipes both clear the tabs with resetTabs
 * before highlighting the selected one.
 */
package com.selrero.groupbuy.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.selrero.groupbuy.adapter.PayMoneyAdapter;
import com.selrero.groupbuy.adapter.TabPagerAdapter;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.PayMoneyBean;
import com.selrero.groupbuy.model.event.PayMoneyDataEvent;
import com.selrero.groupbuy.ui.controls.CustomViewPager;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.ui.fragments.PayMoneyChartFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PayMoneyActivity extends BaseLoadDataActivity implements View.OnClickListener {


    private LinearLayout boxLayout;
    private RelativeLayout tabLayout0, tabLayout1;
    private TextView tab0Text, tab1Text;
    private View tab0Indicator, tab1Indicator;

    private RelativeLayout discountsLayout;
    private TextView shopNameText, addressText, discountsText, dayNumText;
    private TextView payMoneyText, payAmountText, payMoneyPercentText, payAmountPercentText;
    private TextView day1Text, day2Text;
    private ImageView payMoneyIcon, payAmountIcon;

    private CustomViewPager viewPager;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private PayMoneyChartFragment pageFragment;

    private TextView title1Text, title2Text;

    /**
     * False until the first successful load has posted its event; that first post waits 1500 ms,
     * and every later post is sent at once.
     */
    private boolean dataSent = false;

    /**
     * Also maps to the popup rows: row 0 gives 1, row 1 gives 2, row 2 gives 3.
     */
    private int dayType;// 1: 1day, 2: 7days, 3: 30days
    private WPopupWindow dayPopup;
    private List<String> dayOptions;

    @Override
    protected int layoutResId() {
        return R.layout.activity_pay_money;
    }

    @Override
    protected void initViews() {
        // Defaults to 2 when the extra is absent; for any value other than 1, 2 or 3 no title
        // label is set here.
        dayType = getIntent().getIntExtra("intent_data", 2);
        if (dayType == 1) {
            setTitleIcon(R.mipmap.app_back, getString(R.string.title_PayMoneyActivity), "昨天");
        } else if (dayType == 2) {
            setTitleIcon(R.mipmap.app_back, getString(R.string.title_PayMoneyActivity), "近七天");
        } else if (dayType == 3) {
            setTitleIcon(R.mipmap.app_back, getString(R.string.title_PayMoneyActivity), "近三十天");
        }

        // Must run before initViewPager, which uses viewPager and starts the request whose
        // callback writes into the bound views.
        bindViews();

        initViewPager();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        showDayPopup();
    }

    private void showDayPopup() {
        // A new popup, list and adapter are built on every right-title click; nothing is reused
        // from the previous one.
        View rootView = LayoutInflater.from(this).inflate(R.layout.pop_choose_day, null);
        dayPopup = new WPopupWindow(rootView);
        dayPopup.showAtLocation(rootView, 0, 0, 0);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The order of these labels must match the position switch in onClickListener and the
        // label strings used in initViews, because the chosen label is compared with the title
        // text.
        dayOptions = new ArrayList<>();

        dayOptions.add("昨天");
        dayOptions.add("近七天");
        dayOptions.add("近三十天");
        PayMoneyAdapter dayAdapter = new PayMoneyAdapter(this, dayOptions);
        recyclerView.setAdapter(dayAdapter);
        dayAdapter.setOnClickListener(onClickListener);
    }

    private void bindViews() {
        boxLayout = (LinearLayout) findCachedView(R.id.ll_box3);
        tabLayout0 = (RelativeLayout) findCachedView(R.id.rl_tab0);
        tabLayout1 = (RelativeLayout) findCachedView(R.id.rl_tab1);
        tab0Text = (TextView) findCachedView(R.id.tab0);
        tab1Text = (TextView) findCachedView(R.id.tab1);
        discountsLayout = (RelativeLayout) findCachedView(R.id.rl_discounts);
        shopNameText = (TextView) findCachedView(R.id.tv_shopName);
        addressText = (TextView) findCachedView(R.id.tv_address);
        discountsText = (TextView) findCachedView(R.id.tv_discounts);
        dayNumText = (TextView) findCachedView(R.id.tv_dayNum);
        payMoneyText = (TextView) findCachedView(R.id.tv_data1);
        payAmountText = (TextView) findCachedView(R.id.tv_data2);
        payMoneyPercentText = (TextView) findCachedView(R.id.tv_compare1);
        payAmountPercentText = (TextView) findCachedView(R.id.tv_compare2);
        day1Text = (TextView) findCachedView(R.id.tv_day1);
        day2Text = (TextView) findCachedView(R.id.tv_day2);
        payMoneyIcon = (ImageView) findCachedView(R.id.iv_compare1);
        payAmountIcon = (ImageView) findCachedView(R.id.iv_compare2);
        tab0Indicator = findCachedView(R.id.v_tab0);
        tab1Indicator = findCachedView(R.id.v_tab1);
        View v3 = findCachedView(R.id.v3);
        viewPager = (CustomViewPager) findCachedView(R.id.viewPager);

        title1Text = (TextView) findCachedView(R.id.tv_title1);
        title2Text = (TextView) findCachedView(R.id.tv_title2);

        //事件监听
        tabLayout0.setOnClickListener(this);
        tabLayout1.setOnClickListener(this);


        // The layout's ll_box3 block and v3 view are hidden on this screen.
        boxLayout.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);

        title1Text.setText("买单金额/元");
        title2Text.setText("买单次数/次");
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // Builds exactly two pages whose index, passed as intent_type, equals the tab index used
        // by onClick and onPageSelected; pageFragment ends up referring to the second page only.
        for (int i = 0; i < 2; i++) {
            pageFragment = new PayMoneyChartFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("intent_type", i);
            pageFragment.setArguments(bundle);
            fragments.add(pageFragment);
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // The first request runs without setLoading(true), unlike a reload started from the popup.
        loadPayMoneyData();//发起请求
    }


    /**
     * 选择时间弹窗的监听
     */
    public ViewTagUtils.OnTagClickListener onClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int flag, int position, int childPosition) {

            // A position outside 0 to 2 leaves dayType unchanged.
            switch (position) {
                case 0:
                    dayType = 1;//1: 1day
                    break;
                case 1:
                    dayType = 2;//2: 7days
                    break;
                case 2:
                    dayType = 3;//3: 30days
                    break;
            }

            String dayStr = dayOptions.get(position);

            // Reloads only when the picked label differs from the current right text; for example,
            // with "近七天" showing, tapping row 1 just closes the popup with no request.
            if (!titleBar.getRightTitleTxt().equals(dayStr)) {
                titleBar.setRightText(dayStr);//标题栏右侧text
                setLoading(true);
                loadPayMoneyData();
            }

            dayPopup.dismiss();
        }
    };

    /**
     * Only registers the swipe listener, so that swiping between pages keeps the tab highlight in
     * step with the page.
     */
    @Override
    public void loadData() {
        //ViewPager滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                resetTabs();

                switch (position) {
                    case 0:
                        tab0Indicator.setVisibility(View.VISIBLE);
                        tab0Text.setTextColor(gColor(R.color.theme_focus));
                        break;
                    case 1:
                        tab1Indicator.setVisibility(View.VISIBLE);
                        tab1Text.setTextColor(gColor(R.color.theme_focus));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 获取营业数据
     */
    private void loadPayMoneyData() {
        // onFinish clears the loading state, parseJsonObject handles the response body, and
        // onError shows the error state.
        GroupBuyApi.getSellPrice(dayType, new BaseRequest<PayMoneyBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                // Marks loading complete before the success check, so an unsuccessful response
                // then switches to the empty state.
                loadCompleted();

                if (isSuccess()) {
                    // When the response has no shop, neither the views nor the chart event are
                    // updated.
                    if (getResult().getList().getShop() != null) {
                        showPayMoneyData(getResult().getList());

                        if (!dataSent) {
                            // The runnable calls getResult() when it runs, 1500 ms later; dataSent
                            // is set only then, so a second response arriving within that delay is
                            // also posted with a delay.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new PayMoneyDataEvent(getResult().getList().getData()));
                                    dataSent = true;
                                }
                            }, 1500);
                        } else {
                            EventBus.getDefault().post(new PayMoneyDataEvent(getResult().getList().getData()));
                        }

                    }
                } else {
                    loadEmpty(getResult());
                }
            }

            @Override
            public void onError(StatusInfo info) {
                super.onError(info);
                loadError();
            }
        });
    }

    /**
     * 显示营业信息
     */
    private void showPayMoneyData(PayMoneyBean.ListBean listBean) {
        //店铺信息
        shopNameText.setText(listBean.getShop().getShop_name());
        addressText.setText(listBean.getShop().getAddr());

        // The discount row is shown only when the raw value is non-empty and its formatted form is
        // not "0".
        if (!TextUtils.isEmpty(listBean.getDiscounts()) && !FormatUtils.formatNumber(listBean.getDiscounts()).equals("0")) {
            discountsText.setText("买单优惠: " + FormatUtils.formatNumber(listBean.getDiscounts()) + "折");
            discountsLayout.setVisibility(View.VISIBLE);
        } else {//原为0时，优惠信息隐藏
            discountsLayout.setVisibility(View.GONE);
        }

        //营收数据
        if (!TextUtils.isEmpty(listBean.getData().getAll_pay_money())) {
            payMoneyText.setText(listBean.getData().getAll_pay_money());
        }
        if (!TextUtils.isEmpty(listBean.getData().getAll_pay_amount())) {
            payAmountText.setText(listBean.getData().getAll_pay_amount());
        }
        // Any dayType other than 1 or 2 gets the 30-day labels.
        day1Text.setText(dayType == 1 ? "较前天" : (dayType == 2 ? "较上7天" : "较上30天"));
        day2Text.setText(dayType == 1 ? "较前天" : (dayType == 2 ? "较上7天" : "较上30天"));
        dayNumText.setText(dayType == 1 ? "昨天买单数据" : (dayType == 2 ? "最近7天买单数据" : "最近30天买单数据"));

        if (!TextUtils.isEmpty(listBean.getData().getPay_money_percent())) {
            // Example: "-12.5%" loses its percent sign to become "-12.5", is treated as negative
            // (down icon, green text), and then loses its minus sign, so "12.5%" is shown. An
            // exact "0" after stripping shows "--" in light text with the icon hidden.
            String percent = listBean.getData().getPay_money_percent().replaceAll("%", "");
            if (percent.equals("0")) {//无异动
                payMoneyIcon.setVisibility(View.GONE);
                payMoneyPercentText.setTextColor(gColor(R.color.theme_text_light));
                payMoneyPercentText.setText("--");
            } else {
                //负增长：绿色向下，正增长：红色向上
                boolean negative = percent.startsWith("-");//负数
                payMoneyIcon.setImageResource(negative ? R.mipmap.data_down : R.mipmap.data_up);
                payMoneyPercentText.setTextColor(negative ? gColor(R.color.theme_green_light_more) : gColor(R.color.theme_red));
                // replaceAll removes every minus sign in the string, not only the leading one.
                percent = percent.startsWith("-") ? percent.replaceAll("-", "") : percent;
                payMoneyPercentText.setText(percent + "%");

                payMoneyIcon.setVisibility(View.VISIBLE);
            }
        }
        // Same rules as the amount percentage above, applied to the count percentage and its icon.
        if (!TextUtils.isEmpty(listBean.getData().getPay_amount_percent())) {
            String percent = listBean.getData().getPay_amount_percent().replaceAll("%", "");
            if (percent.equals("0")) {//无异动
                payAmountIcon.setVisibility(View.GONE);
                payAmountPercentText.setText("--");
                payAmountPercentText.setTextColor(gColor(R.color.theme_text_light));
            } else {
                //负增长：绿色向下，正增长：红色向上
                boolean negative = percent.startsWith("-");//负数
                payAmountIcon.setImageResource(negative ? R.mipmap.data_down : R.mipmap.data_up);
                payAmountPercentText.setTextColor(negative ? gColor(R.color.theme_green_light_more) : gColor(R.color.theme_red));
                percent = percent.startsWith("-") ? percent.replaceAll("-", "") : percent;
                payAmountPercentText.setText(percent + "%");

                payAmountIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tab0:
                findViewInCache(0);
                break;
            case R.id.rl_tab1:
                findViewInCache(1);
                break;
        }
    }

    /**
     * setCurrentItem may also fire onPageSelected, which applies the same highlight again, so both
     * paths leave one tab highlighted.
     */
    private void findViewInCache(int which) {
        resetTabs();

        viewPager.setCurrentItem(which);
        switch (which) {
            case 0:
                tab0Indicator.setVisibility(View.VISIBLE);
                tab0Text.setTextColor(gColor(R.color.theme_focus));
                break;
            case 1:
                tab1Indicator.setVisibility(View.VISIBLE);
                tab1Text.setTextColor(gColor(R.color.theme_focus));
                break;
        }
    }

    /**
     * 重置顶部选项卡
     */
    private void resetTabs() {
        tab0Text.setTextColor(gColor(R.color.theme_text));
        tab1Text.setTextColor(gColor(R.color.theme_text));
        tab0Indicator.setVisibility(View.GONE);
        tab1Indicator.setVisibility(View.GONE);
    }
}
