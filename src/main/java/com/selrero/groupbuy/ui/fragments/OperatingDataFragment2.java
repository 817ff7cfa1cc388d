/*
 * Shows paged transaction data for the selected date range: a line chart of daily shop money,
 * three totals, three comparison percentages, and a growing list of group-buy items. Each request
 * sends dateType and page and returns both the summary and one page of items, so every response
 * rebuilds the chart and header while the list is cleared only for page 1 and appended to
 * otherwise. page is shared state: refresh and date changes reset it to 1 and re-enable load-more,
 * load-more increments it before requesting, and a failed request for a later page decrements it
 * again. The click handler reads items by position and forwards dateType to the detail screen.
 */
package com.selrero.groupbuy.ui.fragments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.DataTransactionAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.DataTransactionBean;
import com.selrero.groupbuy.model.event.DateChangeEvent;
import com.selrero.groupbuy.ui.activities.TuanGouDetailsActivity;
import com.selrero.groupbuy.ui.controls.MyLineChart;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.LoadDataFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 经营数据之交易数据
 */

public class OperatingDataFragment2 extends LoadDataFragment implements OnRefreshLoadmoreListener {

    /**
     * Range code sent with each request and forwarded to the detail screen; starts at 2 and is
     * only replaced by receiverChangeDate.
     */
    private int dateType= 2;
    private SmartRefreshLayout refreshLayout;
    private ScrollView scrollView;
    private RecyclerView recyclerView;
    private View headView;
    private MyLineChart chart;
    private ImageView rightArrow;
    private TextView totalShopText;
    private TextView totalCodeText;
    private TextView totalIndentText;
    private TextView dayText1;
    private TextView dayText2;
    private TextView dayText3;
    private TextView compareText1;
    private TextView compareText2;
    private TextView compareText3;
    private ImageView compareImage1;
    private ImageView compareImage2;
    private ImageView compareImage3;
    private DataTransactionAdapter adapter;
    private ArrayList<DataTransactionBean.ListBeanX.ListBean> items;
    /**
     * One-based page number for getTuanSell, raised before each load-more request and lowered
     * again when that request fails, so the next load-more asks for the same page.
     */
    private int page=1;
    /**
     * Chart labels and values, rebuilt on every successful response and kept parallel index by
     * index.
     */
    private ArrayList<String> dates;
    private ArrayList<Float> values;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_operatingdata2;
    }

    @Override
    protected void initViews() {
        scrollView=findViewCached(R.id.scrollView);
        refreshLayout=findViewCached(R.id.refreshView);
        headView=findViewCached(R.id.v_head);
        chart=findViewCached(R.id.lineChart);
        rightArrow=findViewCached(R.id.iv_right);
        totalShopText=findViewCached(R.id.tv_data1);
        totalCodeText=findViewCached(R.id.tv_data2);
        totalIndentText=findViewCached(R.id.tv_data3);
        dayText1=findViewCached(R.id.tv_day1);
        dayText2=findViewCached(R.id.tv_day2);
        dayText3=findViewCached(R.id.tv_day3);
        compareText1=findViewCached(R.id.tv_compare1);
        compareText2=findViewCached(R.id.tv_compare2);
        compareText3=findViewCached(R.id.tv_compare3);
        compareImage1=findViewCached(R.id.iv_compare1);
        compareImage2=findViewCached(R.id.iv_compare2);
        compareImage3=findViewCached(R.id.iv_compare3);
        recyclerView=findViewCached(R.id.recyclerView);
        // Vertical scrolling is disabled so the list shows all its rows and the enclosing
        // ScrollView scrolls instead.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The arrow in the header is always hidden on this screen.
        rightArrow.setVisibility(View.INVISIBLE);

        scrollView.smoothScrollTo(0,0);
        // Kept hidden until the first request finishes; onFinish makes it visible whether the
        // request succeeded or not.
        refreshLayout.setVisibility(View.INVISIBLE);
        refreshLayout.a(false);
        refreshLayout.b(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        items=new ArrayList<>();
        adapter=new DataTransactionAdapter(getContext(),items);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        // Focus moves from the list to the header so the ScrollView does not jump to the list when
        // it gains focus.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.clearFocus();
        headView.setFocusableInTouchMode(true);
        headView.requestFocus();
    }

    @Override
    public void loadData() {
        requestData();
    }

    private void requestData() {
        // One call carries both the summary for the chart and header and one page of list items.
        GroupBuyApi.getTuanSell(dateType, page, new BaseRequest<DataTransactionBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and after error alike: it clears the loading state, reveals
                // the content and ends both the refresh and the load-more in progress.
                setLoading(false);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                loadCompleted();
                if(isSuccess()){
                    // Fresh lists on each success; if there are no daily entries they stay empty
                    // and are still passed to the chart in the else branch, so the chart shows no
                    // points.
                    dates=new ArrayList<>();
                    values=new ArrayList<>();
                    if(!CommonHelper.isCollectionEmpty(getResponseData().list.info.info)) {
                        for (int i = 0; i < getResponseData().list.info.info.size(); i++) {
                            // Keeps only the part after the first hyphen, so a value such as
                            // "a-b-c" becomes "b-c"; with no hyphen indexOf gives -1 and the whole
                            // string is kept.
                            dates.add(getResponseData().list.info.info.get(i).date.substring(getResponseData().list.info.info.get(i).date.indexOf("-") + 1));
                            // Each shop_money string is formatted by FormatUtils.formatDecimal and
                            // then parsed as a Float, giving the point that matches the label
                            // added just before it.
                            values.add(Float.valueOf(FormatUtils.formatDecimal(getResponseData().list.info.info.get(i).shop_money)));
                        }
                        chart.setValueDecimalNum(2);
                        chart.setMyLineChartData(dates, values);
                        // A total is written only when the server sends a non-empty value, so a
                        // missing total leaves the text from the previous response on screen.
                        if (!TextUtils.isEmpty(getResponseData().list.info.all_shop_money)) {
                            totalShopText.setText(FormatUtils.formatDecimal(getResponseData().list.info.all_shop_money));
                        }
                        if (!TextUtils.isEmpty(getResponseData().list.info.all_code_money)) {
                            totalCodeText.setText(FormatUtils.formatDecimal(getResponseData().list.info.all_code_money));
                        }

                        if (!TextUtils.isEmpty(getResponseData().list.info.all_indent)) {
                            totalIndentText.setText(getResponseData().list.info.all_indent);
                        }
                        // The comparison label depends on today: 1 gives "较前天", and any other
                        // value N gives "较上N天", so today = 7 shows "较上7天" under all three figures.
                        if (getResponseData().list.today == 1) {
                            dayText1.setText("较前天");
                            dayText2.setText("较前天");
                            dayText3.setText("较前天");
                        } else {
                            dayText1.setText("较上" + getResponseData().list.today + "天");
                            dayText2.setText("较上" + getResponseData().list.today + "天");
                            dayText3.setText("较上" + getResponseData().list.today + "天");
                        }
                        // The sign of the percent string picks the style: above zero shows the
                        // value with "%" in theme_red with the up icon; below zero removes the
                        // minus sign, so "-3.5" shows "3.5%", with a fixed ARGB color and the down
                        // icon; zero shows "--" in light text with the icon hidden.
                        if (Float.valueOf(getResponseData().list.info.shop_money_percent) > 0) {
                            compareText1.setText(getResponseData().list.info.shop_money_percent + "%");
                            compareText1.setTextColor(getResources().getColor(R.color.theme_red));
                            compareImage1.setVisibility(View.VISIBLE);
                            compareImage1.setImageResource(R.mipmap.data_up);
                        } else if (Float.valueOf(getResponseData().list.info.shop_money_percent) < 0) {
                            compareText1.setText(getResponseData().list.info.shop_money_percent.replaceAll("-", "") + "%");
                            compareText1.setTextColor(0xFF01AF36);
                            compareImage1.setVisibility(View.VISIBLE);
                            compareImage1.setImageResource(R.mipmap.data_down);
                        } else {
                            compareText1.setText("--");
                            compareText1.setTextColor(getResources().getColor(R.color.theme_text_light));
                            compareImage1.setVisibility(View.GONE);
                        }

                        // The same sign rule applied to the second comparison figure.
                        if (Float.valueOf(getResponseData().list.info.code_money_percent) > 0) {
                            compareText2.setText(getResponseData().list.info.code_money_percent + "%");
                            compareText2.setTextColor(getResources().getColor(R.color.theme_red));
                            compareImage2.setVisibility(View.VISIBLE);
                            compareImage2.setImageResource(R.mipmap.data_up);
                        } else if (Float.valueOf(getResponseData().list.info.code_money_percent) < 0) {
                            compareText2.setText(getResponseData().list.info.code_money_percent.replaceAll("-", "") + "%");
                            compareText2.setTextColor(0xFF01AF36);
                            compareImage2.setVisibility(View.VISIBLE);
                            compareImage2.setImageResource(R.mipmap.data_down);
                        } else {
                            compareText2.setText("--");
                            compareText2.setTextColor(getResources().getColor(R.color.theme_text_light));
                            compareImage2.setVisibility(View.GONE);
                        }

                        // The same sign rule applied to the third comparison figure.
                        if (Float.valueOf(getResponseData().list.info.indent_percent) > 0) {
                            compareText3.setText(getResponseData().list.info.indent_percent + "%");
                            compareText3.setTextColor(getResources().getColor(R.color.theme_red));
                            compareImage3.setVisibility(View.VISIBLE);
                            compareImage3.setImageResource(R.mipmap.data_up);
                        } else if (Float.valueOf(getResponseData().list.info.indent_percent) < 0) {
                            compareText3.setText(getResponseData().list.info.indent_percent.replaceAll("-", "") + "%");
                            compareText3.setTextColor(0xFF01AF36);
                            compareImage3.setVisibility(View.VISIBLE);
                            compareImage3.setImageResource(R.mipmap.data_down);
                        } else {
                            compareText3.setText("--");
                            compareText3.setTextColor(getResources().getColor(R.color.theme_text_light));
                            compareImage3.setVisibility(View.GONE);
                        }
                    }else{
                        // With no daily entries, the labels still follow today, but all totals
                        // show "0", every comparison is neutral and the chart receives the empty
                        // lists.
                        if (getResponseData().list.today == 1) {
                            dayText1.setText("较前天");
                            dayText2.setText("较前天");
                            dayText3.setText("较前天");
                        } else {
                            dayText1.setText("较上" + getResponseData().list.today + "天");
                            dayText2.setText("较上" + getResponseData().list.today + "天");
                            dayText3.setText("较上" + getResponseData().list.today + "天");
                        }
                        totalShopText.setText("0");
                        totalCodeText.setText("0");
                        totalIndentText.setText("0");
                        compareText1.setText("--");
                        compareText1.setTextColor(getResources().getColor(R.color.theme_text_light));
                        compareImage1.setVisibility(View.GONE);
                        compareText2.setText("--");
                        compareText2.setTextColor(getResources().getColor(R.color.theme_text_light));
                        compareImage2.setVisibility(View.GONE);
                        compareText3.setText("--");
                        compareText3.setTextColor(getResources().getColor(R.color.theme_text_light));
                        compareImage3.setVisibility(View.GONE);
                        chart.setValueDecimalNum(2);
                        chart.setMyLineChartData(dates, values);
                    }
                    // A first-page response replaces the list, while later pages are appended to
                    // what is already shown.
                    if(page==1){
                        items.clear();
                    }
                    // An empty page turns off load-more; only onRefresh or a date change turns it
                    // back on.
                    if(!CommonHelper.isCollectionEmpty(getResponseData().list.list)) {
                        items.addAll(getResponseData().list.list);
                    }else{
                        refreshLayout.setHasMore(false);
                    }

                    adapter.notifyDataSetChanged();
                }else{
                    // On a failed response a later page is rolled back without a message, while a
                    // failed first page shows the server's message.
                    if(page>1){
                        page--;
                    }else{
                        showMessage(getResponseData().getMsg());
                    }
                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                // A failed later page rolls back and shows a short error tip, keeping the rows
                // already loaded; a failed first page switches the whole fragment to its error
                // state.
                if(page>1){
                    page--;
                    showMessage(getString(R.string.tip_requestError));
                }else{
                   loadError();
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh re-enables load-more and restarts from page 1, so the first-page response clears
        // the old rows.
        this.refreshLayout.setHasMore(true);
        page=1;
        requestData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advance before the request; a failure lowers page again.
        page++;
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverChangeDate(DateChangeEvent event){
        // A new range resets paging the same way as a refresh and also shows the loading state
        // until onFinish clears it.
        dateType=event.getDate();
        refreshLayout.setHasMore(true);
        page=1;
        setLoading(true);
        requestData();
    }

    /**
     * childPosition is used directly as an index into items to read tuan_id, which is sent
     * together with the current dateType to the detail activity.
     */
    ViewTagUtils.OnTagClickListener itemClickListener=new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int groupPosition, int childPosition, int viewType) {
            Intent intent=new Intent(getContext(), TuanGouDetailsActivity.class);
            intent.putExtra("intent_id",items.get(childPosition).tuan_id);
            intent.putExtra("intent_data",dateType);
            startActivity(intent);
        }
    };
}
