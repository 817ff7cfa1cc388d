/*
 * Waits on the audit of a published group buy: the refresh button calls GroupBuyApi.checkTuanAudit
 * with the "intent_id" extra. Any nonzero status opens FabutuangouResultOKActivity with the result
 * and closes this page. Status 0 keeps the user here with a short message.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ResultBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseActivity;

/**
 * 发布团购结果页面
 */
public class FabutuangouResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initData and sent with every audit check. Without the extra it stays null.
     */
    private String intentId;
    private Button refreshButton;

    @Override
    protected int layoutResId() {
        return R.layout.activity_fabutuangou_result;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_FabutuangouResultActivity));
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);

    }


    @Override
    protected void initData() {
        intentId = getIntent().getStringExtra("intent_id");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                requestResult();
                break;
            default:
                break;
        }

    }

    private void requestResult() {
        GroupBuyApi.checkTuanAudit(intentId, new BaseRequest<ResultBean>() {

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // Status 0 means there is still no decision, so the page stays open. Any other
                    // value is handed on under "intent_data" for the result page to show.
                    if (getResult().list.status != 0) {
                        Intent intent = new Intent(getCurrentActivity(), FabutuangouResultOKActivity.class);
                        intent.putExtra("intent_data", getResult().list);
                        startActivity(intent);
                        finish();
                    } else {
                        showMessage("刷新成功");
                    }
                } else {
                    showMessage(getResult().getMsg());
                }

            }
        }.setShowLoading(true).setToastOnError(true));
    }


}
