/*
 * Shows the details of an order whose code has been verified. loadData sends the order number from
 * the "intent_id" extra to GroupBuyApi.examineCode, and the callback fills five text views from
 * the response's list object. A failed result is passed to loadEmpty, and a request error calls
 * loadError after the base handling.
 */
package com.selrero.groupbuy.ui.activities;

import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.ValidateResponseBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;

public class ValidateOrderNumberSuccessActivity extends BaseLoadDataActivity {
    private TextView orderNumText;
    private TextView groupNameText;
    private TextView priceText;
    private TextView shopNameText;
    private TextView usedTimeText;
    /**
     * Read in loadData rather than initViews, so it is set just before the request is sent.
     */
    private String orderNumber;

    @Override
    protected int layoutResId() {
        return R.layout.activity_validate_order_number_success;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_ValidateOrderNumberSuccessActivity));
        orderNumText = (TextView) findViewById(R.id.tv_num);
        groupNameText = (TextView) findViewById(R.id.tv_groupName);
        priceText = (TextView) findViewById(R.id.tv_money);
        shopNameText = (TextView) findViewById(R.id.tv_shopName);
        usedTimeText = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    public void loadData() {
        orderNumber = getIntent().getStringExtra("intent_id");
        GroupBuyApi.examineCode(orderNumber, new BaseRequest<ValidateResponseBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // Called before the views are filled. All values come from the single list
                    // object of the response.
                    loadCompleted();
                    groupNameText.setText(getResponseBean().getList().getTitle());
                    shopNameText.setText(getResponseBean().getList().getShop_name());
                    // The price text depends on tuan_type compared as a string. "1" shows "￥" and
                    // the formatted price, and "2" shows the integral followed by 积分. Any other
                    // value, null included, shows both as "￥price+integral积分".
                    priceText.setText("1".equals(getResponseBean().getList().tuan_type) ? "￥" + FormatUtils.formatPrice(getResponseBean().getList().getPrice())
                            : "2".equals(getResponseBean().getList().tuan_type) ? getResponseBean().getList().getIntegral() + "积分"
                            : "￥" + FormatUtils.formatPrice(getResponseBean().getList().getPrice()) + "+" + getResponseBean().getList().getIntegral() + "积分");
                    orderNumText.setText(getResponseBean().getList().getOrder_num());
                    usedTimeText.setText(FormatUtils.formatUsedTime(getResponseBean().getList().getUsed_time()));
                } else {
                    loadEmpty(getResponseBean());
                }
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                // Base handling runs first, then the screen switches to its error state.
                super.onError(statusInfo);
                loadError();
            }
        });
    }

}
