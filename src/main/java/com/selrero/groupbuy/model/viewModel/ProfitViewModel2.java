/*
 * Holds a fixed list of three profit entries for binding and fills in their values from the cached
 * user info when loadProfitValues runs. Tapping an entry opens a management screen for it. The
 * entries are created once in the constructor, so each load updates values on the same objects.
 * The list object itself is never replaced, so views bound through getProfitList keep seeing it.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.util.SparseArray;

import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;
import com.selrero.groupbuy.ui.activities.LucreManageActivity;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

import java.util.ArrayList;
import java.util.List;

public class ProfitViewModel2 extends BaseViewModel2 {
    private ObservableArrayList<UserProfitEntity> profitList = new ObservableArrayList<>();

    private Selectable lucreCommand;

    public ProfitViewModel2() {
        super();

        // SparseArray keeps its keys sorted, so the list is ordered by type: 5, then 7, then 8.
        SparseArray<String> profitTypes = new SparseArray<>();
        profitTypes.append(5, "会员跨界管理收益");
        profitTypes.append(7, "产品管理收益");
        profitTypes.append(8, "产品收益");

        int size = profitTypes.size();
        for (int i = 0; i < size; i++) {
            UserProfitEntity profit = new UserProfitEntity();
            profit.setName(profitTypes.valueAt(i));
            profit.setType(profitTypes.keyAt(i));
            profitList.add(profit);
        }

    }

    public void loadProfitValues() {
        List<UserProfitEntity> userProfits = DbCacheManager.getInstance().getUserInfoEx().getUserProfits();
        // Cached profits whose type matches none of the three entries are ignored. An entry with
        // no cached match keeps its previous value.
        for (UserProfitEntity profit : userProfits) {
            for (UserProfitEntity item : profitList) {
                if (item.getType() == profit.getType()) {
                    item.setValue(profit.getValue());
                }
            }
        }
        // Clearing and re-adding the same entries raises change events on the ObservableArrayList,
        // so bound views redraw with the new values.
        ArrayList<UserProfitEntity> tempList = new ArrayList<>(profitList);
        profitList.clear();
        profitList.addAll(tempList);
    }

    public ObservableArrayList<UserProfitEntity> getProfitList() {
        return profitList;
    }

    public Selectable getLucreCommand() {
        if (lucreCommand == null) {
            lucreCommand = new SelectableItem<UserProfitEntity>() {
                @Override
                public void performAction(UserProfitEntity data) {
                    // The target screen receives the entry's type and name as extras.
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_type", data.getType());
                    bundle.putString("intent_data", data.getName());
                    openActivity(LucreManageActivity.class, bundle);
                }
            };
        }
        return lucreCommand;
    }
}
