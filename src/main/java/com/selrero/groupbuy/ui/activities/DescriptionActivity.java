/*
 * Edits a free-text description with a live character counter and hands the result back over
 * EventBus. Saving trims the text, refuses an empty result, and posts a DescriptionChangedEvent
 * tagged 3 before closing.
 */
package com.selrero.groupbuy.ui.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.event.DescriptionChangedEvent;
import com.zenrofen.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明编辑
 */
public class DescriptionActivity extends BaseActivity {
    private EditText et_content;
    private TextView tv_num;

    @Override
    protected int layoutResId() {
        return R.layout.activity_description;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, getString(R.string.title_DescriptionActivity), "保存");
        bindViews();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Whitespace-only input trims to empty and is rejected just like no input.
        String content = et_content.getText().toString().trim();
        if(TextUtils.isEmpty(content))
            showMessage("请输入说明");
        else{
            EventBus.getDefault().post(new DescriptionChangedEvent(3,content));
            finish();
        }
    }

    private void bindViews() {
        et_content = (EditText) findViewById(R.id.et_content);
        tv_num = (TextView) findViewById(R.id.tv_num);

    }

    @Override
    protected void initData() {
        // The watcher is attached before the prefilled text is set, so the counter already shows
        // that text's length; for "hello" it reads "5/300".
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // The counter uses the untrimmed length, while saving posts the trimmed text.
                    tv_num.setText(content.length() + "/" + 300);
                } else {
                    tv_num.setText("0/300");
                }
            }
        });
        String content = getIntent().getStringExtra("intent_data");
        if (!TextUtils.isEmpty(content)) {
            et_content.setText(content);
            // Puts the cursor after the prefilled text so that typing continues at its end.
            FormatUtils.setCursorToEnd(et_content);
        }
    }
}
