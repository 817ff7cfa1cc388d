/*
 * Shows the outcome of a group-buy audit from the ResultBean.ListBean passed in under
 * "intent_data". Status 1 shows success, hides the reason and offers a way to the home page.
 * Status 2 shows failure with the server's note and offers to publish again. Any other status
 * leaves the layout as it was inflated.
 */
package com.selrero.groupbuy.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ResultBean;
import com.selrero.groupbuy.model.event.EnterHomeEvent;
import com.zenrofen.base.ui.BaseActivity;

public class FabutuangouResultOKActivity extends BaseActivity implements View.OnClickListener {

    private Button nextButton;
    private ImageView resultImage;
    private TextView resultText;
    private TextView reasonText;
    private ResultBean.ListBean result;
    /**
     * Copied from the result and used later by the button. It stays 0 when no result was passed,
     * and the button then takes the home path.
     */
    private int status;
    private String note;

    @Override
    protected int layoutResId() {
        return R.layout.activity_fabutuangou_result_ok;
    }

    @Override
    protected void initViews() {

        setTitle(getString(R.string.title_ProductDetailsActivityOKActivity));
        bindViews();
    }

    private void bindViews() {
        resultImage = (ImageView) findViewById(R.id.iv_photo);
        resultText = (TextView) findViewById(R.id.tv_result);
        reasonText = (TextView) findViewById(R.id.tv_reason);
        nextButton = (Button) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
    }

    /**
     * This method sets the views found in bindViews, so initViews must run before initData.
     */
    @Override
    protected void initData() {
        result = (ResultBean.ListBean) getIntent().getSerializableExtra("intent_data");
        if (result != null) {
            status = result.status;
            note = result.note;
            switch (result.status) {
                case 1:
                    resultImage.setImageResource(R.mipmap.img_validate_success);
                    resultText.setText("恭喜您！审核通过");
                    reasonText.setVisibility(View.GONE);
                    nextButton.setText("进入首页");
                    break;
                case 2:
                    resultImage.setImageResource(R.mipmap.img_validate_fail);
                    resultText.setText("抱歉！审核未通过");
                    reasonText.setVisibility(View.VISIBLE);
                    // The reason line is made visible only for rejections and shows the note text
                    // after a fixed label.
                    reasonText.setText("未通过原因： " + result.note);
                    nextButton.setText("重新发布");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // For a rejection, the publish screen opens on top and this page stays on the back
                // stack.
                if (status == 2) {  //跳转到发布团购界面
                    openActivity(PublishGroupBuyActivity.class);
                } else {
                    // Every status other than 2 posts EnterHomeEvent on the default EventBus and
                    // closes this page.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EnterHomeEvent());
                    finish();
                }
                break;
            default:
                break;
        }
    }

}
