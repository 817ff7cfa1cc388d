/*
 * Shows the bank-binding result screen without the base title bar; a click on the viewTitle view
 * finishes it, and initData does nothing.
 */
package com.selrero.groupbuy.ui.activities;

import android.view.View;

import com.selrero.groupbuy.R;
import com.zenrofen.base.ui.BaseActivity;

public class AddBankResultActivity extends BaseActivity {


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_add_bank_result;
    }

    @Override
    protected void initViews() {
        setOnClickListener(R.id.viewTitle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
