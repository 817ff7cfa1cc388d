/*
 * Lets the user pick the transaction type, group buying (1) or coupon (2), and hands it back to
 * the caller. The current choice arrives in the "intent_type" extra and is marked in initData;
 * tapping a row changes it. The title's save button returns the choice under the same key with
 * result code 1.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.zenrofen.base.ui.BaseActivity;

public class GropuTypeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout groupLayout;//团购
    private RelativeLayout couponLayout;//优惠券
    private ImageView groupImage;//团购选择
    private ImageView couponImage;//优惠券选择

    //交易类型 1团 2惠
    private int selectedType;

    @Override
    protected int layoutResId() {
        return R.layout.activity_gropu_type;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back,getString(R.string.title_GropuTypeActivity),"保存");
        bindViews();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // 0 means nothing has been picked yet, which is also the default when no type was passed
        // in, so saving is refused with a prompt.
        if(selectedType == 0){
            showMessage("请选择团购类型");
        }else{
            Intent intent = new Intent();
            intent.putExtra("intent_type", selectedType);
            // The caller receives result code 1 with the type under "intent_type".
            setResult(1, intent);
            finish();
        }
    }

    private void bindViews() {
        groupLayout = findViewById(R.id.rl_group);
        couponLayout = findViewById(R.id.rl_coupon);
        groupImage = findViewById(R.id.iv_group);
        couponImage = findViewById(R.id.iv_coupon);
        groupLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // initData depends on groupImage and couponImage already bound by bindViews; any value
        // other than 1 or 2 marks neither row.
        selectedType = getIntent().getIntExtra("intent_type", 0);
        if(selectedType == 1){
            groupImage.setImageResource(R.mipmap.yes1);
        }else if(selectedType == 2){
            couponImage.setImageResource(R.mipmap.yes1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Selecting a row marks it and resets the other row's icon, so only one appears
            // chosen.
            case R.id.rl_group: {
                groupImage.setImageResource(R.mipmap.yes1);
                couponImage.setImageResource(R.mipmap.img_del_normal);
                selectedType = 1;
                break;
            }
            case R.id.rl_coupon: {
                couponImage.setImageResource(R.mipmap.yes1);
                groupImage.setImageResource(R.mipmap.img_del_normal);
                selectedType = 2;
                break;
            }
            default:
                break;
        }
    }

}
