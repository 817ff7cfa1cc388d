/*
 * Shows the user's profit balance for profit type 9, read from the local database cache, and opens
 * RollOutActivity with that amount. onResume re-runs initData, so the balance is re-read from the
 * cache each time the screen returns to the front, such as after RollOutActivity closes.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseActivity;

import java.util.List;

public class ShopProfitActivity extends BaseActivity implements View.OnClickListener{
    private TextView moneyView;
    private String moneyValue;

    @Override
    protected int layoutResId() {
        return R.layout.activity_shop_profit;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_ShopProfitActivity));
        moneyView=findViewById(R.id.tv_money);
        setOnClickListener(R.id.rl_zhuanchu,this);
    }

    @Override
    protected void initData() {
        List<UserProfitEntity> entities=DbCacheManager.getInstance().getUserInfoEx().getUserProfits();
        for (UserProfitEntity entity :entities) {
            // Only the first entry with type 9 is shown; if none exists, the view keeps its
            // previous text and moneyValue stays unset.
            if (entity.getType()==9){
                moneyValue=String.valueOf(entity.getValue());
                moneyView.setText("¥"+ FormatUtils.formatMoney(moneyValue));
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_zhuanchu:
                // Drop the leading currency sign
                String money=moneyView.getText().toString().substring(1);
                LogUtils.logError("money-->"+money);
                Intent intent=new Intent(this, RollOutActivity.class);
                // The amount passed on is taken from the displayed text, so it is the formatted
                // value, sent together with the same type 9 as a string id.
                intent.putExtra("intent_data",money);
                intent.putExtra("intent_id","9");
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
