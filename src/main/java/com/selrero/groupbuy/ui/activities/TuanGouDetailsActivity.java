/*
 * Shows the figures for one group-buy project over a chosen period, with three trend tabs below.
 * The project id and the period code come from the starting intent. The right title opens a popup
 * where choosing a row sets dataType, updates the title and reloads. loadData fetches the detail
 * for dataType and projectId, fills the summary views, then posts the whole response as a sticky
 * TuanDetailsEvent. Subscribers that register later, such as tab fragments created by the pager,
 * still receive the latest one. onDestroy clears every sticky event from the default bus.
 */
package com.selrero.groupbuy.ui.activities;

import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.PayMoneyAdapter;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ScreenUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.TuanDetailsDataBean;
import com.selrero.groupbuy.model.event.TuanDetailsEvent;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.ui.controls.indicator.ColorBar;
import com.selrero.groupbuy.ui.controls.indicator.IndicatorViewPager;
import com.selrero.groupbuy.ui.controls.indicator.OnTransitionTextListener;
import com.selrero.groupbuy.ui.controls.indicator.ScrollIndicatorView;
import com.selrero.groupbuy.ui.fragments.CheckMoneyTrendFragment;
import com.selrero.groupbuy.ui.fragments.OrderCountTrendFragment;
import com.selrero.groupbuy.ui.fragments.SalesTrendFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TuanGouDetailsActivity extends BaseLoadDataActivity {

    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private String projectId;//项目id
    private int dataType;//1昨天，2：近七天，3：近三十天
    private ImageView typeImageView;
    private TextView nameText;//项目名称
    private TextView priceText;//项目售价
    private TextView oldPriceText;//项目原价
    private TextView rateText;
    private TextView codeMoneyText;//核销金额
    private TextView checkMoneyText;//到店销额
    private TextView indentText;//订单数
    private TextView viewText;//访问人数
    private TextView checkAmountText;//核销数
    private TextView conversionText;//转化比
    private TextView recentlyText;

    @Override
    protected int layoutResId() {
        return R.layout.activity_tuan_gou_details;
    }

    @Override
    protected void initViews() {
        projectId = getIntent().getStringExtra("intent_id");
        // With no "intent_data" extra the default is 2. The value is sent as-is to getTuanDetail.
        dataType = getIntent().getIntExtra("intent_data", 2);

        // Any value other than 1, 2 or 3 skips setTitleIcon entirely.
        if (dataType == 1)
            setTitleIcon(R.mipmap.app_back, "团购项目详情", "昨天");
        else if (dataType == 2)
            setTitleIcon(R.mipmap.app_back, "团购项目详情", "近七天");
        else if (dataType == 3)
            setTitleIcon(R.mipmap.app_back, "团购项目详情", "近三十天");

        indicatorView = findCachedView(R.id.indicatorView);
        viewPager = findCachedView(R.id.viewPager);
        typeImageView = findCachedView(R.id.iv_typeImg);
        nameText = findCachedView(R.id.tv_name);
        priceText = findCachedView(R.id.tv_price);
        oldPriceText = findCachedView(R.id.tv_oldPrice);
        rateText = findCachedView(R.id.tv_rate);
        codeMoneyText = findCachedView(R.id.tv_data1);
        checkMoneyText = findCachedView(R.id.tv_data2);
        indentText = findCachedView(R.id.tv_data3);
        viewText = findCachedView(R.id.tv_data4);
        checkAmountText = findCachedView(R.id.tv_data5);
        conversionText = findCachedView(R.id.tv_data6);
        recentlyText = findCachedView(R.id.tv_recently);

        // The fragment order must match R.array.txt_tuanGouDetailsTabs by position. getCount
        // returns the title count while getFragmentForPage indexes this three-item list, so the
        // array needs at most three entries.
        fragments = new ArrayList<Fragment>();
        fragments.add(new CheckMoneyTrendFragment());
        fragments.add(new SalesTrendFragment());
        fragments.add(new OrderCountTrendFragment());

        initIndicator();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        showDayPopup();
    }

    /**
     * The popup is kept in a field so the option listener can dismiss it after a choice.
     */
    private WPopupWindow dayPopup;

    /**
     * Each call inflates new content, builds a new popup and replaces dayOptions, which the
     * listener later reads by position.
     */
    private void showDayPopup() {
        View content = LayoutInflater.from(this).inflate(R.layout.pop_choose_day, null);
        dayPopup = new WPopupWindow(content);
        // The popup is shown at 0,0 with NO_GRAVITY, anchored on its own content view.
        dayPopup.showAtLocation(content, Gravity.NO_GRAVITY, 0, 0);

        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The option order sets the mapping used by the listener, where positions 0, 1 and 2 mean
        // dataType 1, 2 and 3.
        dayOptions = new ArrayList<String>();
        dayOptions.add("昨天");
        dayOptions.add("近七天");
        dayOptions.add("近三十天");
        PayMoneyAdapter adapter = new PayMoneyAdapter(this, dayOptions);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickListener(onClickListener);
    }

    public ViewTagUtils.OnTagClickListener onClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View view, int g_pos, int pos, int c_pos) {
            // dataType is pos + 1. For example, tapping pos 1 ("近七天") sets dataType 2 and the
            // title to "近七天".
            switch (pos) {
                case 0:
                    dataType = 1;
                    break;
                case 1:
                    dataType = 2;
                    break;
                case 2:
                    dataType = 3;
                    break;
            }
            String title = dayOptions.get(pos);
            // The right title is rewritten only when it differs from the chosen label.
            if (!titleBar.getRightTitleTxt().equals(title)) {
                titleBar.setRightText(title);
            }
            // The popup is dismissed and the loading state shown before the reload. onFinish later
            // calls setLoading(false).
            dayPopup.dismiss();
            setLoading(true);
            loadData();
        }
    };

    private ArrayList<String> dayOptions;

    @Override
    public void loadData() {
        // dataType and projectId are read at call time, so a reload from the popup uses the newly
        // chosen period.
        GroupBuyApi.getTuanDetail(dataType, projectId, new BaseRequest<TuanDetailsDataBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                loadCompleted();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // Type 1 shows the tuan icon and type 2 the quan icon. Any other value leaves
                    // the image unchanged from before.
                    if (getResponseBean().list.type == 1) {
                        typeImageView.setImageResource(R.mipmap.tuan);
                    } else if (getResponseBean().list.type == 2) {
                        typeImageView.setImageResource(R.mipmap.quan);
                    }
                    nameText.setText(getResponseBean().list.title);
                    priceText.setText(FormatUtils.formatPrice(getResponseBean().list.tuan_price));
                    oldPriceText.setText(FormatUtils.formatPrice(getResponseBean().list.price));
                    // setFlags replaces all paint flags with strike-through plus anti-alias, which
                    // crosses out the original price.
                    oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    rateText.setText("到店销券额占比：" + getResponseBean().list.percent + "%");
                    // Empty fields clear the view's text, so no figure from a previous period
                    // stays shown after switching period.
                    if (!TextUtils.isEmpty(getResponseBean().list.code_money))
                        codeMoneyText.setText(FormatUtils.formatAmount(getResponseBean().list.code_money));
                    else
                        codeMoneyText.setText("");
                    // Money fields go through formatAmount, while the counts below are shown as
                    // raw strings.
                    if (!TextUtils.isEmpty(getResponseBean().list.check_money))
                        checkMoneyText.setText(FormatUtils.formatAmount(getResponseBean().list.check_money));
                    else
                        checkMoneyText.setText("");
                    if (!TextUtils.isEmpty(getResponseBean().list.indent))
                        indentText.setText(getResponseBean().list.indent);
                    else
                        indentText.setText("");
                    if (!TextUtils.isEmpty(getResponseBean().list.view))
                        viewText.setText(getResponseBean().list.view);
                    else
                        viewText.setText("");
                    if (!TextUtils.isEmpty(getResponseBean().list.check_amount))
                        checkAmountText.setText(getResponseBean().list.check_amount);
                    else
                        checkAmountText.setText("");
                    // "%" is appended only when a value is present, so an empty field leaves the
                    // view blank rather than showing a bare "%".
                    if (!TextUtils.isEmpty(getResponseBean().list.tuan_conversion))
                        conversionText.setText(getResponseBean().list.tuan_conversion + "%");
                    else
                        conversionText.setText("");
                    recentlyText.setText("最近" + getResponseBean().list.today + "天买单数据");
                    // The sticky post happens only on success, so a failed reload leaves the
                    // previous period's event as the latest one on the bus.
                    EventBus.getDefault().postSticky(new TuanDetailsEvent(getResponseBean()));
                }
            }
        });

    }


    private void initIndicator() {
        // The tab titles come from a resource array, and its length sets the tab count.
        final String[] tabTitles = getResources().getStringArray(R.array.txt_tuanGouDetailsTabs);
        final float textSize = AppEnv.getDimensionValue(R.dimen.theme_text);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.theme_focus), getResources().getColor(R.color.theme_pop))
                .setSize(textSize * 1.2f, textSize));
        // The bar height is a dimension value passed through dpToPx before ColorBar gets it.
        indicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.theme_focus), ScreenUtils.dpToPx(getContext(), AppEnv.getDimensionValue(R.dimen.theme_indicatorTabLineHeight))));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // The inflated view is reused when given, and its root must be a TextView because
                // of the cast below.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_indicator_tab, container, false);
                }
                TextView textView = (TextView) convertView;
                textView.setText(tabTitles[position]);
                return textView;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                // The same fragment instances from initViews are returned, never new ones.
                return fragments.get(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllStickyEvents clears every sticky event on the default bus, not only
        // TuanDetailsEvent.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
