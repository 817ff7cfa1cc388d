/*
 * Shows a shop's income summary (total, today, shop balance) above a paged list of income records,
 * and links to the calendar, settlement-period, transfer-out and transfer-record screens. onResume
 * resets pageNo and calls loadFinanceList, whose success path hands the response to
 * handleFinanceList. That method stores the three amounts, writes them through refreshAmountText
 * and appends the page's records to financialList, which the adapter shares. The showMoney flag,
 * read from the launching intent and toggled by the status row, decides whether amounts are shown
 * or masked, and each toggle is saved to the cached user info.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.FinanceAdapter;
import com.selrero.groupbuy.adapter.OnItemClickListener2;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.FinanceListBean;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.ui.controls.ImageTextView;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.e;

import java.util.ArrayList;
import java.util.List;

public class FinanceManagerActivity extends BaseLoadDataActivity implements View.OnClickListener, e {

    private TextView totalIncome;
    private TextView todayIncome;
    private TextView restIncome;
    private ImageTextView periodView;
    private ImageTextView transOutView;
    private ImageTextView transRecordView;
    private CheckBox statusCheckBox;
    private RelativeLayout moreRecordLayout;
    private RelativeLayout statusLayout2;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FinanceAdapter adapter;

    /**
     * Next page to request. It only advances when a page comes back with items, and it goes back
     * to 1 on every resume.
     */
    private int pageNo = 1;
    /**
     * Backing list handed to FinanceAdapter in initViews; it is cleared and appended in place so
     * the adapter keeps the same instance, and item clicks index into it by adapter position.
     */
    private List<FinanceListBean.ListBean.FinancialListBean> financialList = new ArrayList<>();
    /**
     * True shows real amounts and false masks them; it starts from the "isShowMoney" intent extra,
     * which defaults to false.
     */
    private boolean showMoney;
    /**
     * Amounts kept as text for refreshAmountText; handleFinanceList replaces empty server values
     * with "0.0", and they stay null until the first response.
     */
    private String sumFinancial;
    private String todayFinancial;
    private String shopValue;
    /**
     * Settlement period in days as returned by the server, sent to PeriodSettingActivity as "T+"
     * plus this value, e.g. "T+7" before any response arrives.
     */
    private String settlementInterval = "7";

    @Override
    protected int layoutResId() {
        return R.layout.activity_finance_manager;
    }

    @Override
    protected void initViews() {
        setTitleIconWithColor(R.mipmap.app_back, "财务管理", R.mipmap.iv_date);
        this.totalIncome = (TextView) findCachedView(R.id.tv_total_income);
        this.todayIncome = (TextView) findCachedView(R.id.tv_today_income);
        this.restIncome = (TextView) findCachedView(R.id.tv_rest_income);
        this.periodView = (ImageTextView) findCachedView(R.id.period);
        this.transOutView = (ImageTextView) findCachedView(R.id.transOut);
        this.transRecordView = (ImageTextView) findCachedView(R.id.transRecord);
        this.statusCheckBox = (CheckBox) findCachedView(R.id.iv_status);
        this.moreRecordLayout = (RelativeLayout) findCachedView(R.id.to_more_record);
        this.refreshLayout = findCachedView(R.id.viewRefresh);
        this.recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        this.statusLayout2 = findCachedView(R.id.rl_status);
        this.refreshLayout.b(false);
        this.statusLayout2.setOnClickListener(this);
        // The checkbox only mirrors showMoney; taps go to the surrounding rl_status row, which
        // toggles the flag in onClick.
        this.statusCheckBox.setClickable(false);
        this.moreRecordLayout.setOnClickListener(this);
        this.periodView.setOnClickListener(this);
        this.transOutView.setOnClickListener(this);
        this.transRecordView.setOnClickListener(this);
        this.refreshLayout.a(this);
        showMoney = getIntent().getBooleanExtra("isShowMoney", false);
        this.statusCheckBox.setChecked(showMoney);
        // Runs before any data arrives, so with showMoney on the today and balance labels show
        // their "0.00" fallbacks, and with it off all three labels show the mask.
        refreshAmountText();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FinanceAdapter(financialList);
        this.recyclerView.setAdapter(adapter);
        adapter.setConfig(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(FinanceManagerActivity.this, InComeDetailActivity.class);
                // Passes the clicked record's consumeID, turned into a string by the
                // concatenation, together with its order_type to the detail screen.
                intent.putExtra("intent_data", financialList.get(position).consumeID + "");
                intent.putExtra("intent_type", financialList.get(position).order_type);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from the first page on every resume.
        pageNo = 1;
        loadFinanceList();
    }

    private void loadFinanceList() {
        // Requests page pageNo; a load started from onResume asks for page 1, and later ones
        // continue from wherever handleFinanceList left pageNo.
        GroupBuyApi.getFinanceList(pageNo, new BaseRequest<FinanceListBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.m();
                refreshLayout.n();
            }

            @Override
            public void parseJsonObject() {
                // Only a successful response updates the amounts and the list; an unsuccessful one
                // leaves financialList and pageNo as they were.
                if (isSuccess()) {
                    handleFinanceList(getData());
                } else {
                    refreshLayout.i(true);
                }
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                loadError(statusInfo);
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        startActivity(new Intent(FinanceManagerActivity.this, ShopCalendarActivity.class));
    }

    /**
     * Applies one page of the response; page 1 clears the list first, so a resume replaces the
     * records instead of duplicating them.
     */
    private void handleFinanceList(FinanceListBean responseBo) {
        if (pageNo == 1) {
            financialList.clear();
        }
        sumFinancial = TextUtils.isEmpty(responseBo.list.sum_financial) ? "0.0" : responseBo.list.sum_financial;
        todayFinancial = TextUtils.isEmpty(responseBo.list.today_financial) ? "0.0" : responseBo.list.today_financial;
        shopValue = TextUtils.isEmpty(responseBo.list.shop_value) ? "0.0" : responseBo.list.shop_value;
        settlementInterval = responseBo.list.settlement_interval;
        // These raw values are overwritten straight away by refreshAmountText, which is what keeps
        // the amounts masked when showMoney is off.
        totalIncome.setText(responseBo.list.sum_financial);
        todayIncome.setText("今日收益" + responseBo.list.today_financial);
        restIncome.setText("店铺余额" + responseBo.list.shop_value);
        refreshAmountText();

        // Three outcomes, e.g.: page 1 with no records shows the empty state; any page with
        // records appends them and moves pageNo from n to n+1; a later page with no records calls
        // setHasMore(false) and keeps pageNo, so a further load-more asks for that same page
        // again.
        if (pageNo == 1 && CommonHelper.isCollectionEmpty(responseBo.list.financial_list)) {
            loadEmpty(R.mipmap.unshouyi, "暂无收益明细");
        } else if (!CommonHelper.isCollectionEmpty(responseBo.list.financial_list)) {
            pageNo++;
            financialList.addAll(responseBo.list.financial_list);
            adapter.notifyDataSetChanged();
            loadCompleted();
        } else {
            refreshLayout.setHasMore(false);
            loadCompleted();
        }
    }


    /**
     * No work here: loading is driven by onResume and onLoadmore.
     */
    @Override
    public void loadData() {
    }

    /**
     * No work here; the list only starts over from page 1 on resume.
     */
    @Override
    public void onRefresh(h refreshLayout) {

    }

    @Override
    public void onLoadmore(h refreshLayout) {
        // Fetches pageNo, which already points one past the last page that returned records.
        loadFinanceList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_more_record:
                startActivity(new Intent(FinanceManagerActivity.this, ShopCalendarActivity.class));
                break;
            case R.id.period:
                Intent intent = new Intent(this, PeriodSettingActivity.class);
                // Sends the interval in the "T+n" form, e.g. "T+7".
                intent.putExtra("intent_data", "T+" + settlementInterval);
                startActivity(intent);
                break;
            case R.id.transOut:
                Intent intent2 = new Intent(this, TransOutActivity.class);
                // Passes the current shop balance text, which is "0.0" if the server sent none and
                // null before the first response.
                intent2.putExtra("intent_data", shopValue);
                startActivity(intent2);
                break;
            case R.id.transRecord:
                startActivity(new Intent(this, TransOutRecordActivity.class));
                break;
            case R.id.rl_status:
                // Flips the mask, updates the labels and the checkbox, then writes the new setting
                // into the cached user info so it carries over.
                showMoney = !showMoney;
                refreshAmountText();
                statusCheckBox.setChecked(showMoney);
                UserInfoExEntity userInfoEx = DbCacheManager.getInstance().getUserInfoEx();
                userInfoEx.setIsShowMoney(showMoney);
                DbCacheManager.getInstance().saveUserInfoEx(userInfoEx);
                break;
        }
    }

    // Shows the amounts or masks them, depending on the "show money" switch
    private void refreshAmountText() {
        // The "0.00" fallbacks below only take effect before the first response, since
        // handleFinanceList substitutes "0.0" for empty values.
        if (showMoney) {
            totalIncome.setText(sumFinancial);
            todayIncome.setText("今日收益" + (TextUtils.isEmpty(todayFinancial) ? "0.00" : todayFinancial));
            restIncome.setText("店铺余额" + (TextUtils.isEmpty(shopValue) ? "0.00" : shopValue));
        } else {
            totalIncome.setText("****");
            todayIncome.setText("今日收益 ****");
            restIncome.setText("店铺余额 ****");
        }
    }

}
