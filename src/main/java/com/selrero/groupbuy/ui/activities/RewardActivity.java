/*
 * Loads the user's two reward balances once and shows them in two text views.
 */
package com.selrero.groupbuy.ui.activities;

import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.RewardBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;

public class RewardActivity extends BaseLoadDataActivity {

    private TextView groupBeansText;
    private TextView waterDropText;

    @Override
    protected int layoutResId() {
        return R.layout.activity_reward;
    }

    @Override
    protected void initViews() {
        setTitle("贡献奖励");
        groupBeansText = findCachedView(R.id.tv_group_beans);
        waterDropText = findCachedView(R.id.tv_water_drop);

    }

    @Override
    public void loadData() {
        GroupBuyApi.getUserPropertyEnergy(new BaseRequest<RewardBean>() {
            @Override
            public void parseJsonObject() {
                // The loading state ends before the result is checked, so both branches start from
                // a finished load. A failed response shows the empty view built from the response
                // data, and a network error shows the error view.
                loadCompleted();
                if (isSuccess()) {
                    groupBeansText.setText(getData().list.peas_value);
                    waterDropText.setText(getData().list.water_value);
                } else {
                    loadEmpty(getData());
                }
            }

            @Override
            public void onError(StatusInfo status) {
                super.onError(status);
                loadError();
            }
        });
    }
}
