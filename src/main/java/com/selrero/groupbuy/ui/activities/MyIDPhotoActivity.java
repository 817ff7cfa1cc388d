/*
 * Shows the shop's audit details: name, organization code and photo. initViews binds the three
 * views, and loadData requests the audit message with MyIDPhotoLoadCallback, which fills them in.
 */
package com.selrero.groupbuy.ui.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseLoadDataActivity;

public class MyIDPhotoActivity extends BaseLoadDataActivity {
    /**
     * Package-visible so that MyIDPhotoLoadCallback can write into these views directly.
     */
    TextView nameView;
    TextView codeView;
    ImageView photoView;

    @Override
    protected int layoutResId() {
        return R.layout.activity_my_idphoto;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_MyIDPhotoActivity));
        bindViews();
    }

    private void bindViews() {
        nameView = (TextView) findViewById(R.id.tv_name);
        codeView = (TextView) findViewById(R.id.tv_num);
        photoView = (ImageView) findViewById(R.id.imageView);
    }

    @Override
    public void loadData() {
        BaseRequest callback = new MyIDPhotoLoadCallback(this);
        GroupBuyApi.getAuditMsg(callback);
    }
}
