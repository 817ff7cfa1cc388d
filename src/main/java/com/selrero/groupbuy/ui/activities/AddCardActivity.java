/*
 * Shows the card completion screen under a back-icon title and hands clicks on b_go to the
 * listener made by AddCardClickListener.create.
 */
package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.R;
import com.zenrofen.base.ui.BaseActivity;

public class AddCardActivity extends BaseActivity {

    @Override
    protected int layoutResId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "完善资料", "");
        setOnClickListener(R.id.b_go, AddCardClickListener.create(this));
    }

}
