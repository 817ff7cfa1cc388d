/*
 * Edits the user's nickname. initData fills the field from the "name" extra, and the save button
 * in the title bar trims the input, rejects empty text and sends it to the server. On success the
 * cached user record is updated and the new name is returned with result code 2. A status of "-1"
 * shows the offline dialog, and other failures show the server's message.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LoginUtils;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.ui.controls.ClearEditText;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;

/**
 * @description 昵称设置界面
 */

public class ChangeNameActivity extends BaseActivity {

    private ClearEditText nameInput;
    private String newName;

    @Override
    protected int layoutResId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back,"昵称","保存");

        nameInput = (ClearEditText) findViewById(R.id.et_name);
        FormatUtils.setupEditText(nameInput);
    }

    /**
     * 更新昵称
     * @param view
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The text is trimmed first, so input that is only spaces counts as empty and is rejected.
        newName = nameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(newName)){
            submitName();
        }else {
            ToastUtil.show(this,"昵称不能为空");
        }
    }

    private void submitName() {
        setLoading(true);
        GroupBuyApi.changeNickname(newName, new BaseRequest<BaseResponseBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()){
                    showMessage(getData().getMsg());
                    //更新数据库
                    UserInfoExEntity ex = DbCacheManager.getInstance().getUserInfoEx();
                    ex.setNickname(newName);
                    DbCacheManager.getInstance().getDaoSession().getUserInfoExEntityDao().update(ex);

                    Intent i = new Intent();
                    i.putExtra("name", newName);
                    // The caller reads the new name from the "name" extra of the result with code
                    // 2.
                    setResult(2, i);
                    finish();
                }else {
                    // Status "-1" opens the offline dialog instead of showing a message.
                    if (getData().getStatus().equals("-1")){
                        LoginUtils.showOfflineDialog(ChangeNameActivity.this);
                    }else {
                        showMessage(getData().getMsg());
                    }
                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                showMessage(getString(R.string.tip_requestError));
            }
        });

    }

    @Override
    protected void initData() {
        String name;
        name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)){
            nameInput.setText(name);
            Editable editable = nameInput.getText();
            // Puts the cursor at the end of the filled-in name.
            Selection.setSelection(editable,editable.length());
        }
    }
}
