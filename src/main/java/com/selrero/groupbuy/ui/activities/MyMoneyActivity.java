/*
 * Shows the wallet screen: a total amount at the top, a show/hide toggle, and a fixed seven-row
 * menu built from the user's cached profit entries. fetchUserData copies server data into the
 * cached user-info entity and from there into the profits list. recalculateTotals then sums that
 * list into totalMoney, balance, profitTotal and shopProfit, and refreshMenu rebuilds the rows
 * from them. onResume repeats the cache-to-totals step, and a TurnOutCashEvent triggers a new
 * fetch. The showMoney flag is read from the cached user info and saved back to it, so the choice
 * persists between visits.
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
import com.selrero.groupbuy.adapter.MyMoneyAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.MeBean;
import com.selrero.groupbuy.model.bean.MyBean;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;
import com.selrero.groupbuy.model.event.TurnOutCashEvent;
import com.selrero.groupbuy.model.event.UserProfitChangedEvent;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */

public class MyMoneyActivity extends BaseLoadDataActivity implements View.OnClickListener {

    private RelativeLayout topLayout, moneySeeLayout;
    private CheckBox moneySeeCheckBox;
    private TextView unitPriceText;
    private RecyclerView recyclerView;
    private MyMoneyAdapter adapter;

    /**
     * Row data shared with the adapter; refreshMenu clears and refills it in a fixed order that
     * onClick relies on by index.
     */
    private List<MeBean> items;
    /**
     * Whether amounts are visible; loaded from the cached user info in loadData and onResume, and
     * written back when the eye row is tapped.
     */
    private boolean showMoney;
    /**
     * Points as text, set only by a successful fetch; until then it is null and the points row
     * shows zero.
     */
    private String integral;

    /**
     * Working copy of the cached profit entries that recalculateTotals sums.
     */
    private List<UserProfitEntity> profits;

    private long totalMoney; //总资产
    private long profitTotal; //收益总和
    private long balance;     //余额
    private long shopProfit;

    @Override
    protected int layoutResId() {
        return R.layout.activity_money;
    }

    @Override
    protected void initViews() {
        // Subscribes this activity so onTurnOutCashMessageEvent receives posted events.
        registerEventBus();
        setTitleIcon(R.mipmap.app_back, "我的钱包", "");
        findViews();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
    }

    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        moneySeeLayout = (RelativeLayout) findViewById(R.id.rl_money_see);
        moneySeeCheckBox = (CheckBox) findViewById(R.id.money_see);
        unitPriceText = (TextView) findViewById(R.id.tvUnitPrice);

        // The top area opens the total-assets screen and the eye area toggles visibility; both are
        // handled in onClick.
        topLayout.setOnClickListener(this);
        moneySeeLayout.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        UserInfoExEntity userInfoEx = DbCacheManager.getInstance().getUserInfoEx();
        // Reads the saved visibility choice before requesting fresh data.
        showMoney = userInfoEx.getIsShowMoney();
        fetchUserData();
    }

    /**
     * 初始化界面所需数据
     */
    @Override
    protected void initData() {
        super.initData();

        items = new ArrayList<>();
        // The adapter holds this same list, so refreshMenu can clear and refill it and then call
        // notifyDataSetChanged without a new adapter.
        adapter = new MyMoneyAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        // Fills the rows with the current totals, all zero before any data arrives.
        refreshMenu();
    }

    /**
     * Sums a given list the same way recalculateTotals does, but does not reset balance, and
     * writes the formatted total to the header regardless of showMoney.
     */
    private void updateTotal(List<UserProfitEntity> list) {
        totalMoney = 0;
        profitTotal = 0;
        shopProfit = 0;
        if (!CommonHelper.isCollectionEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                totalMoney += list.get(i).getValue();
                switch (list.get(i).getType()) {
                    case 1:
                        balance = list.get(i).getValue();
                        break;
                    case 8:
                        shopProfit = list.get(i).getValue();
                        break;
                    default:
                        profitTotal += list.get(i).getValue();
                }
            }
        }
        unitPriceText.setText(FormatUtils.formatMoney("" + totalMoney));
    }

    private void fetchUserData() {
        // On success, with a cached entity and a non-null list, the server fields are copied into
        // the cached entity, saved, and then loaded into profits.
        GroupBuyApi.getUserIndex(new BaseRequest<MyBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    MyBean bean = getResponseBean();
                    UserInfoExEntity userInfoEx = DbCacheManager.getInstance().getUserInfoEx();
                    // A missing cached entity or a null list is handled like a failed request,
                    // showing the empty state.
                    if (userInfoEx != null && bean.list != null) {
                        userInfoEx.setType(bean.list.type);
                        userInfoEx.setPID(bean.list.PID);
                        userInfoEx.setPay_code(bean.list.pay_code);
                        userInfoEx.setNickname(bean.list.nickname);
                        userInfoEx.setHeadimg(bean.list.headimg);
                        userInfoEx.setAttestation(bean.list.attestation);
                        userInfoEx.setSex(bean.list.sex);
                        userInfoEx.setAutonym(bean.list.autonym);
                        userInfoEx.setRealname(bean.list.realname);
                        userInfoEx.setUserProfits(bean.list.property);
                        userInfoEx.setIntegral(bean.list.integral);
                        integral = bean.list.integral + "";
                        userInfoEx.setYesterdayProfit(bean.list.earning);
                        DbCacheManager.getInstance().saveUserInfoEx(userInfoEx);

                        // Reuses the existing list object when there is one, so onResume and this
                        // callback fill a single list.
                        if (profits == null) {
                            profits = userInfoEx.getUserProfits();
                        } else {
                            profits.clear();
                            profits.addAll(userInfoEx.getUserProfits());
                        }

                        // Tells other subscribers that the cached profit figures changed.
                        EventBus.getDefault().post(new UserProfitChangedEvent());

                        // The cache is saved even when the screen is gone; only the UI updates are
                        // skipped.
                        if (isShowing()) {
                            recalculateTotals();
                            loadCompleted();
                        }
                    } else {
                        if (isShowing()) {
                            loadEmpty(getResponseBean());
                        }
                    }
                } else {
                    if (isShowing()) {
                        loadEmpty(getResponseBean());
                    }
                }
            }
        });
    }


    /**
     * Every entry adds to totalMoney; type 1 sets balance, type 8 sets shopProfit, and all other
     * types add to profitTotal, with a later type 1 or 8 entry overwriting an earlier one.
     * Example: entries (1, 500), (3, 200), (8, 100), (5, 50) give totalMoney 850, balance 500,
     * profitTotal 250, shopProfit 100.
     */
    private void recalculateTotals() {
        totalMoney = 0;
        // Reset first so a list without a type 1 entry shows zero rather than a stale balance.
        balance = 0;
        profitTotal = 0;
        shopProfit = 0;
        if (!CommonHelper.isCollectionEmpty(profits)) {
            for (int i = 0; i < profits.size(); i++) {
                totalMoney += profits.get(i).getValue();
                switch (profits.get(i).getType()) {
                    case 1:
                        balance = profits.get(i).getValue();
                        break;
                    case 8:
                        shopProfit = profits.get(i).getValue();
                        break;
                    default:
                        profitTotal += profits.get(i).getValue();
                }
            }
        }
        refreshMenu();
    }

    /**
     * Rebuilds the seven rows in this order: bills, balance, profit assets, shop profit, points,
     * bank card, contribution reward. Only index 1 (balance) and index 4 (points) tie isInput to
     * showMoney, and onClick flips those two indexes directly, so any change to this order must be
     * matched there. The leftText labels are also the keys itemClickListener switches on.
     */
    private void refreshMenu() {
        //为菜单项赋值
        unitPriceText.setText(showMoney ? FormatUtils.formatMoney("" + totalMoney) : getString(R.string.txt_hideMoney));
        moneySeeCheckBox.setChecked(showMoney);

        items.clear();
        MeBean meBean = new MeBean();
        meBean.img = R.mipmap.jilu;
        meBean.leftText = "账单";
        meBean.rightText = "";
        meBean.isInput = true;
        items.add(meBean);
        MeBean meBean1 = new MeBean();
        meBean1.img = R.mipmap.qian;
        meBean1.leftText = "余额";
        // The balance text is always formatted, even when hidden; only isInput follows showMoney.
        meBean1.rightText = FormatUtils.formatMoney("" + balance);
        if (showMoney) {
            meBean1.isInput = true;
        } else {
            meBean1.isInput = false;
        }
        items.add(meBean1);
        MeBean meBean2 = new MeBean();
        meBean2.img = R.mipmap.shouyi01;
        meBean2.leftText = "收益资产";
        meBean2.rightText = "安全保障中";
        meBean2.isInput = true;
        items.add(meBean2);
        MeBean meBean4 = new MeBean();
        meBean4.img = R.mipmap.shop_profit;
        meBean4.leftText = "店铺收益";
        meBean4.rightText = "安全保障中";
        meBean4.isInput = true;
        items.add(meBean4);
        MeBean meBean3 = new MeBean();
        meBean3.img = R.mipmap.jifen;
        meBean3.leftText = "积分";
        if (!TextUtils.isEmpty(integral)) {
            meBean3.rightText = integral + "积分";
        } else {
            meBean3.rightText = "0积分";
        }
        if (showMoney) {
            meBean3.isInput = true;
        } else {
            meBean3.isInput = false;
        }
        items.add(meBean3);

        MeBean meBean5 = new MeBean();
        meBean5.img = R.mipmap.bank;
        meBean5.leftText = "银行卡";
        meBean5.rightText = "";
        meBean5.isInput = true;
        items.add(meBean5);

        MeBean meBean6 = new MeBean();
        meBean6.img = R.mipmap.allowance;
        meBean6.leftText = "贡献奖励";
        meBean6.rightText = "";
        meBean6.isInput = true;
        items.add(meBean6);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top:
                //我的总资产详情
                Intent intent = new Intent(this, MyTotalMoneyActivity.class);
                // Sends the raw long total, not the formatted text, under intent_type.
                intent.putExtra("intent_type", totalMoney);
                startActivity(intent);
                break;
            case R.id.rl_money_see:
                //钱是否显示
                LogUtils.logError("点击isShowMoney-->" + showMoney);
                UserInfoExEntity userInfoEx = DbCacheManager.getInstance().getUserInfoEx();
                // Flips the flag and updates the header, the checkbox and rows 1 and 4 in place
                // instead of calling refreshMenu, then saves the choice to the cache.
                if (showMoney) {
                    unitPriceText.setText(getString(R.string.txt_hideMoney));
                    items.get(1).isInput = false;
                    items.get(4).isInput = false;
                    moneySeeCheckBox.setChecked(false);
                    showMoney = false;
                } else {
                    unitPriceText.setText(FormatUtils.formatMoney("" + totalMoney));

                    items.get(1).isInput = true;
                    items.get(4).isInput = true;

                    moneySeeCheckBox.setChecked(true);
                    showMoney = true;
                }
                userInfoEx.setIsShowMoney(showMoney);
                DbCacheManager.getInstance().saveUserInfoEx(userInfoEx);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfoExEntity userInfoEx = DbCacheManager.getInstance().getUserInfoEx();
        // Reloads from the cache each time the screen returns, so a visibility change saved by the
        // total-assets screen shows here without a network call.
        showMoney = userInfoEx.getIsShowMoney();

        // profits is still null if no fetch has finished, so a fresh list is made before the clear
        // and addAll below.
        if (profits == null) {
            profits = new ArrayList<>();
        }
        profits.clear();
        profits.addAll(userInfoEx.getUserProfits());
        recalculateTotals();
    }

    /**
     * 菜单项点击
     */
    private ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int position, int groupPosition, int childPosition) {
            TextView tv = (TextView) v.findViewById(R.id.textView);
            // Dispatch keys on the row's displayed label, so these strings must exactly match the
            // leftText values set in refreshMenu.
            switch (tv.getText().toString()) {
                case "余额":
                    //余额
                    Intent intent1 = new Intent(MyMoneyActivity.this, BalanceActivity.class);
                    // Balance and profit totals are passed as strings built from the long values.
                    intent1.putExtra("intent_data", "" + balance);
                    startActivity(intent1);
                    break;
                case "收益资产":
                    //收益
                    Intent intent = new Intent(MyMoneyActivity.this, ProfitListActivity.class);
                    intent.putExtra("intent_id", "" + profitTotal);
                    startActivity(intent);
                    break;
                case "店铺收益":
                    //收益
                    Intent intent2 = new Intent(MyMoneyActivity.this, ShopProfitActivity.class);
                    startActivity(intent2);
                    break;
                case "银行卡":
                    // 需先完成实名认证
                    if ("4".equals(DbCacheManager.getInstance().getUserInfoEx().getAutonym())) {
                        Intent intent3 = new Intent(MyMoneyActivity.this, BankActivity.class);
                        intent3.putExtra("intent_data", "1");
                        startActivity(intent3);
                    } else {
                        showMessage("请先实名认证");
                    }
                    break;
                case "账单":
                    Intent intent3 = new Intent(MyMoneyActivity.this, TransactionsActivity.class);
                    startActivity(intent3);
                    break;
                case "贡献奖励":
                    openActivity(RewardActivity.class);
                    break;
            }
        }
    };

    @Subscribe
    public void onTurnOutCashMessageEvent(TurnOutCashEvent event) {
        // A cash-out elsewhere changes the balances, so the index is fetched again to refresh the
        // cache, totals and rows.
        fetchUserData();
    }
}
