/*
 * Shows the details of one bank-card deposit record whose id arrives in the "intent_id" extra; the
 * transaction list sends entries of type 2 here. The base activity drives the lifecycle:
 * layoutResId supplies the layout, initViews looks up every widget once, and loadData fetches the
 * record and binds it in the request callback, so the view fields must already be set when a
 * response arrives. Only the first element of the returned list is shown. The step line, step icon
 * and result label are all chosen from its numeric status.
 */
package com.selrero.groupbuy.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.TransactionBankBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;

public class TransactionDetailsBankActivity extends BaseLoadDataActivity {
    private TextView time1, time2, time3;// 订单时间，审核结果的两个时间相同
    private TextView shopName, createTime, bankNum, orderNum;
    private TextView rakePrice, money, status, note, content, result;
    private RelativeLayout noteLayout;
    private TextView noteFail;
    private View stepView;
    private ImageView stepImage;
    private String id;

    @Override
    protected int layoutResId() {
        return R.layout.activity_transaction_details_bank;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_TransactionDetailsBankActivity));
        findViews();
    }

    private void findViews() {
        shopName = (TextView) findViewById(R.id.tv_name);
        money = (TextView) findViewById(R.id.tv_money);
        status = (TextView) findViewById(R.id.tv_status);
        note = (TextView) findViewById(R.id.tv_note);
        content = (TextView) findViewById(R.id.tv_content);
        result = (TextView) findViewById(R.id.tv_result);
        time1 = (TextView) findViewById(R.id.tv_time1);
        time2 = (TextView) findViewById(R.id.tv_time2);
        time3 = (TextView) findViewById(R.id.tv_time3);
        bankNum = (TextView) findViewById(R.id.tv_bankNum);
        createTime = (TextView) findViewById(R.id.tv_creatTime);
        orderNum = (TextView) findViewById(R.id.tv_orderNum);
        stepView = (View) findViewById(R.id.viewStep2);
        stepImage = (ImageView) findViewById(R.id.ivStep3);
        noteLayout = (RelativeLayout) findViewById(R.id.rl_note);
        // The last two views come from the base class's cached lookup rather than findViewById;
        // both are bound on every successful load.
        noteFail = (TextView) findCachedView(R.id.tv_note_fail);
        rakePrice = (TextView) findCachedView(R.id.tv_rake_price);
    }

    @Override
    public void loadData() {
        id = getIntent().getStringExtra("intent_id");
        GroupBuyApi.getBankTrade(id, new BaseRequest<TransactionBankBean>() {


            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                loadError();
            }

            @Override
            public void parseJsonObject() {
                // Loading is marked finished before the result is checked, so a successful
                // response with an empty list ends with the layout's default texts and no
                // empty-state screen.
                loadCompleted();
                if (isSuccess()) {
                    if (!CommonHelper.isCollectionEmpty(getData().getList())) {
                        final TransactionBankBean.ListBean bean = getData().getList().get(0);
                        shopName.setText(bean.getShop_name());
                        money.setText(bean.getFees());
                        status.setText(bean.getStatusStr());
                        // Only status 2 shows the reason line with the deposit note; every other
                        // status hides it.
                        if (bean.getStatusX() == 2) {
                            noteFail.setVisibility(View.VISIBLE);
                            noteFail.setText("原因: " + bean.getDepost_note());
                        } else
                            noteFail.setVisibility(View.GONE);
                        rakePrice.setText("¥" + FormatUtils.formatPrice(bean.getRake_price()));
                        content.setText(bean.getNote());
                        // Status 1 is the pending state: the connector to the last step keeps the
                        // light text color, and any other status paints it in the focus color as
                        // reached.
                        if (bean.getStatusX() == 1) {
                            stepView.setBackgroundColor(gColor(R.color.theme_text_lig));
                        } else {
                            stepView.setBackgroundColor(gColor(R.color.theme_focus));
                        }
                        // Three-way choice for the final step icon: 1 gives the plain marker, 3
                        // the checked one, and any other value, such as 2, the disabled one. The
                        // result label below uses the same split, so a status of 5 would also read
                        // as not approved.
                        stepImage.setBackgroundResource(
                                bean.getStatusX() == 1 ? R.mipmap.img_cb_normal_hollow :
                                        (bean.getStatusX() == 3 ? R.mipmap.img_cb_checked_hollow :
                                                R.mipmap.img_cb_disable_hollow));
                        result.setTextColor(gColor(bean.getStatusX() == 1 ? R.color.theme_text_light : R.color.theme_focus));
                        result.setText(bean.getStatusX() == 1 ? "审核结果" :
                                (bean.getStatusX() == 3 ? "审核通过" : "审核未通过"));
                        // The first two step times and the creation time all show the deposit
                        // time; only the third step shows the audit time.
                        time1.setText(bean.getDepost_time());
                        time2.setText(bean.getDepost_time());
                        time3.setText(bean.getAudit_time());
                        createTime.setText(bean.getDepost_time());
                        bankNum.setText(bean.getCard_number());
                        orderNum.setText(bean.getOrdernum());
                    }
                } else {
                    // A failed response goes to the base empty-state view, while transport errors
                    // reach onError and show the error view instead.
                    loadEmpty(getData());
                }
            }
        });
    }

}
