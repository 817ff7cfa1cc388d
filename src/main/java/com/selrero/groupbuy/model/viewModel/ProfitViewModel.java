/*
 * Summarises the user's locally cached profit figures for data binding. recalculate reads the
 * profit entries from DbCacheManager, sums them into a total and into per-type buckets, and
 * notifies bound views. The text getters only format those snapshots. Two lazily built commands
 * toggle whether amounts are shown and open one of three detail screens.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.BR;
import android.databinding.Bindable;

import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;
import com.selrero.groupbuy.ui.activities.BalanceActivity;
import com.selrero.groupbuy.ui.activities.ProfitListActivity;
import com.selrero.groupbuy.ui.activities.ShopProfitActivity;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.model.viewModel.view.DataLoadView;

import java.util.List;

public class ProfitViewModel extends BaseViewModel {
    private DataLoadView loader;
    private boolean hasData = false;
    private boolean showMoney;
    private long totalProfit;
    private long balanceProfit;
    private long type5Profit;
    private long teamProfit;
    private long type9Profit;
    private long otherProfit;
    private String yesterdayProfitRaw;

    public ProfitViewModel(DataLoadView loader) {
        this.loader = loader;
        // Runs during construction, so the cached extended user info must already be present.
        recalculate();
    }

    /**
     * Resets every figure before summing, so it can be rerun whenever the cache changes without
     * double counting.
     */
    public void recalculate() {
        totalProfit = 0;
        balanceProfit = 0;
        type5Profit = 0;
        teamProfit = 0;
        type9Profit = 0;
        otherProfit = 0;
        UserInfoExEntity userEx = DbCacheManager.getInstance().getUserInfoEx();
        List<UserProfitEntity> profits = userEx.getUserProfits();
        showMoney = userEx.getIsShowMoney();
        hasData = !CommonHelper.isCollectionEmpty(profits);
        for (UserProfitEntity profit : profits) {
            // Zero entries add nothing and are skipped, so they never overwrite a bucket that is
            // assigned rather than summed.
            if (profit.getValue() == 0) continue;
            totalProfit += profit.getValue();
            // Types 1 and 9 are assigned, so the last nonzero entry of that type wins. Types 5, 7
            // and 8 feed both teamProfit and otherProfit, and any other type feeds only
            // otherProfit. For entries type 1 = 100, type 5 = 30 and type 7 = 20, the total is
            // 150, balance 100, type5 30, team 50 and other 50.
            switch (profit.getType()) {
                case 1:
                    balanceProfit = profit.getValue();
                    break;
                case 5:
                    type5Profit = profit.getValue();
                    teamProfit += profit.getValue();
                    otherProfit += profit.getValue();
                    break;
                case 7:
                    teamProfit += profit.getValue();
                    otherProfit += profit.getValue();
                    break;
                case 9:
                    type9Profit = profit.getValue();
                    break;
                case 8:
                    teamProfit += profit.getValue();
                    otherProfit += profit.getValue();
                    break;
                default:
                    otherProfit += profit.getValue();
                    break;
            }
        }
        // Six binding ids are notified after every recalculation, even when no value changed.
        notifyPropertyChanged(BR.allMoney);
        notifyPropertyChanged(BR.balance);
        notifyPropertyChanged(BR.profitVip);
        notifyPropertyChanged(BR.profitBusiness);
        notifyPropertyChanged(BR.profitShop);
        notifyPropertyChanged(BR.profit);
    }

    @Override
    public boolean hasDataAlready() {
        // Reflects the entry list as of the last recalculate call.
        return hasData;
    }

    @Override
    public void loadData() {
        // Figures come from the local cache in recalculate, so nothing is fetched here; only an
        // empty result is reported to the loader.
        if (!hasData) {
            loader.loadEmpty();
        }
    }

    @Bindable
    public boolean isShowMoney() {
        return showMoney;
    }

    public void setShowMoney(boolean showMoney) {
        // Notifies only when the value actually changes.
        if (showMoney != this.showMoney) {
            this.showMoney = showMoney;
            notifyPropertyChanged(BR.showMoney);
        }
    }

    public String getYesterdayProfitText() {
        // Unlike the other texts, this reads the cache on every call instead of a recalculated
        // snapshot.
        return FormatUtils.formatMoney(DbCacheManager.getInstance().getUserInfoEx().getYesterdayProfit());
    }

    public long getTotalProfit() {
        return totalProfit;
    }

    @Bindable
    public String getTotalProfitText() {
        // Amounts are kept as long and handed to formatMoney as their decimal string.
        return FormatUtils.formatMoney(String.valueOf(totalProfit));
    }

    @Bindable
    public String getBalanceProfitText() {
        return FormatUtils.formatMoney(String.valueOf(balanceProfit));
    }

    @Bindable
    public String getType5ProfitText() {
        return FormatUtils.formatMoney(String.valueOf(type5Profit));
    }

    @Bindable
    public String getTeamProfitText() {
        return FormatUtils.formatMoney(String.valueOf(teamProfit));
    }

    @Bindable
    public String getType9ProfitText() {
        return FormatUtils.formatMoney(String.valueOf(type9Profit));
    }

    @Bindable
    public String getOtherProfitText() {
        return FormatUtils.formatMoney(String.valueOf(otherProfit));
    }

    private Selectable toggleCommand;

    public Selectable getToggleCommand() {
        if (toggleCommand == null) {
            // Created once and reused; it goes through setShowMoney so that the flip is notified.
            toggleCommand = new SelectableItem() {
                @Override
                public void performAction(Object position) {
                    setShowMoney(!showMoney);
                }
            };
        }
        return toggleCommand;
    }

    private Selectable openCommand;

    public Selectable getOpenCommand() {
        if (openCommand == null) {
            openCommand = new SelectableItem<Integer>() {
                @Override
                public void performAction(Integer position) {
                    // Position 1 opens BalanceActivity, 2 opens ProfitListActivity, and any other
                    // value opens ShopProfitActivity.
                    openActivity(position == 1 ? BalanceActivity.class :
                            (position == 2 ? ProfitListActivity.class : ShopProfitActivity.class));
                }
            };
        }
        return openCommand;
    }
}
