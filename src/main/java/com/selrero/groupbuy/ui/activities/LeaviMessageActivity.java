/*
 * Lets the user type a message for the record whose id arrives in the "intent_id" extra and posts
 * it through GroupBuyApi.createComment. Blank input is rejected with a prompt. A loading indicator
 * runs from the send until the request finishes. Success returns result code 1 to the caller and
 * closes, and a failure shows the server's message.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selrero.groupbuy.R;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;

public class LeaviMessageActivity extends BaseActivity implements View.OnClickListener {
    private EditText contentInput;
    private Button commitButton;

    private String content, messageId;


    @Override
    protected int layoutResId() {
        return R.layout.activity_leavi_message;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_LeaviMessageActivity));
        contentInput = (EditText) findViewById(R.id.et_content);
        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        messageId = getIntent().getStringExtra("intent_id");
    }

    @Override
    public void onClick(View v) {
        // Trimmed before the check, so input of only spaces counts as empty.
        content = contentInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_commit:
                if (TextUtils.isEmpty(content)) {
                    showMessage("请输入留言");
                } else {
                    submitMessage();
                }
                break;
        }
    }

    private void submitMessage() {
        setLoading(true);
        GroupBuyApi.createComment(messageId, content, new BaseRequest<BaseResponseBean>() {

            // Runs whatever the outcome, so the loading indicator set in submitMessage is always
            // turned off.
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    Intent intent = new Intent();
                    // The caller receives result code 1 with an empty intent, not RESULT_OK.
                    setResult(1, intent);
                    finish();
                } else {
                    showMessage(getResponseBean().getMsg());
                }
            }
        });
    }
}
