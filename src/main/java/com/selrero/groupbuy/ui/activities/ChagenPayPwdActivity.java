/*
 * Payment settings screen with two rows. The first opens PaySetPwd1Activity for a result, and the
 * second opens ChangePayPwd2Activity. When the first comes back with result code 1, this screen
 * returns result code 1 to its own caller and closes.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;

import com.selrero.groupbuy.R;
import com.zenrofen.base.ui.BaseActivity;

/**
 * @类描述：  支付设置界面
 */

public class ChagenPayPwdActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int layoutResId() {
        return R.layout.activity_change_pay_set;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "支付设置", "");

        setOnClickListener(R.id.rl_remember, this);
        setOnClickListener(R.id.rl_forget, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_remember:
                startActivityForResult(new Intent(this,PaySetPwd1Activity.class),1);
                break;
            case R.id.rl_forget:
                startActivity(new Intent(this,ChangePayPwd2Activity.class));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 is handled, and any result code other than 1 leaves this screen open.
        switch (requestCode){
            case 1:
                if (resultCode==1){
                    setResult(1,new Intent());
                    finish();
                }
            break;
        }

    }
}
