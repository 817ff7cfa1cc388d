/*
 * Shows the details of one non-bank transaction whose id arrives in the "intent_id" extra, and can
 * open the related income detail screen. initViews caches the widgets and registers the activity
 * as click listener for the detail row. loadData fetches the record, binds its first list element
 * and keeps it in the bean field so onClick can read its order type later. Most of the screen
 * follows from two numbers on the record: type picks the labels, sign and visible rows, and
 * statusX picks the status text.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.TransactionNormalBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.ui.BaseLoadDataActivity;

public class TransactionDetailsNormalActivity extends BaseLoadDataActivity implements View.OnClickListener {

    private ImageView userImage;
    private TextView money;
    private TextView content;
    private TextView time;
    private TextView name;
    private TextView payType;
    private TextView orderNum;
    private TextView info;
    private TextView dealStatus;
    private RelativeLayout transInfoLayout;
    private RelativeLayout orderLayout;
    private RelativeLayout detailLayout;

    /**
     * Trade id from the intent; it is also forwarded to the income detail screen.
     */
    private String id;
    /**
     * Null until a successful response with a non-empty list arrives; onClick checks it, so taps
     * before then do nothing.
     */
    private TransactionNormalBean.ListBean bean;

    @Override
    protected int layoutResId() {
        return R.layout.activity_transaction_details_normal;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_TransactionDetailsNormalActivity));
        userImage = (ImageView) findCachedView(R.id.user_img);
        name = (TextView) findCachedView(R.id.tv_name);
        money = (TextView) findCachedView(R.id.money);
        content = (TextView) findCachedView(R.id.tv_content);
        payType = (TextView) findCachedView(R.id.tv_pay_type);
        time = (TextView) findCachedView(R.id.tv_time);
        orderNum = (TextView) findCachedView(R.id.tv_order_num);
        info = (TextView) findCachedView(R.id.tv_info);
        dealStatus = (TextView) findCachedView(R.id.deal_status);
        transInfoLayout = (RelativeLayout) findCachedView(R.id.rl_trans_info);
        orderLayout = (RelativeLayout) findCachedView(R.id.rl_order);
        detailLayout = (RelativeLayout) findCachedView(R.id.rl_to_detail);
        detailLayout.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        id = getIntent().getStringExtra("intent_id");
        GroupBuyApi.getNormalTrade(id, new BaseRequest<TransactionNormalBean>() {
            @Override
            public void parseJsonObject() {
                loadCompleted();
                if (isSuccess()) {
                    if (!CommonHelper.isCollectionEmpty(getData().getList())) {
                        bean = getData().getList().get(0);
                        name.setText(bean.getShop_name());
                        int status = bean.getStatusX();
                        int type = bean.getType();
                        // Type 2 records use review wording for statuses 1 to 3, all other types
                        // use trade wording; a status outside 1 to 3 matches no case and leaves
                        // the text as laid out.
                        if (type == 2) {
                            switch (status) {
                                case 1:
                                    dealStatus.setText("处理中");
                                    break;
                                case 2:
                                    dealStatus.setText("未通过");
                                    break;
                                case 3:
                                    dealStatus.setText("已通过");
                                    break;
                            }
                        } else {
                            switch (status) {
                                case 1:
                                    dealStatus.setText("未完成");
                                    break;
                                case 2:
                                    dealStatus.setText("交易成功");
                                    break;
                                case 3:
                                    dealStatus.setText("交易异常");
                                    break;
                            }
                        }

                        payType.setText(getData().getList().get(0).getPay_type());
                        // Types 9 and 10 are transfers, and only they show the transfer info block
                        // and the remark line.
                        if (type == 9 || type == 10) {
                            transInfoLayout.setVisibility(View.VISIBLE);
                            info.setVisibility(View.VISIBLE);
                        } else {
                            transInfoLayout.setVisibility(View.GONE);
                            info.setVisibility(View.GONE);
                        }

                        ImageLoader.load(userImage, bean.logo, R.mipmap.logo, R.mipmap.logo);
                        time.setText(FormatUtils.formatDate("yyyy-MM-dd  HH:mm:ss", bean.getTime() + ""));
                        orderNum.setText(bean.getOrdernum());
                        // The order row hides when the record has no order number, and the detail
                        // row hides when order_type is 0, so after loading the detail link shows
                        // only for records with a nonzero order type.
                        orderLayout.setVisibility(TextUtils.isEmpty(bean.getOrdernum()) ? View.GONE : View.VISIBLE);
                        detailLayout.setVisibility(bean.getOrder_type() == 0 ? View.GONE : View.VISIBLE);
                        // An empty or null remark falls back to the fixed placeholder text.
                        info.setText(TextUtils.isEmpty(bean.getRemark()) ? "无说明" : bean.getRemark() + "");
                        // Information is the default for both title and description, and the
                        // branches below override them, so these two lines must stay before them.
                        // Types 9 and 10 take the counterparty nickname and a fixed transfer
                        // label; types 3 and 7 take the shop name, or a fixed fallback when it is
                        // empty.
                        name.setText(bean.getInformation());
                        content.setText(bean.getInformation());
                        if (type == 9 || type == 10) {
                            name.setText(bean.nickname);
                            content.setText("转账");
                            ImageLoader.load(userImage, bean.logo, R.mipmap.logo, R.mipmap.logo);
                        } else if (type == 3 || type == 7) {
                            name.setText(TextUtils.isEmpty(bean.getShop_name()) ? "示例平台" : bean.getShop_name());
                            ImageLoader.load(userImage, bean.logo, R.mipmap.logo, R.mipmap.logo);
                        }

                        // Type 11 keeps the default title but gets its own fixed description.
                        if(type==11){
                            content.setText("扫码返现");
                        }
                        // Types 1, 8, 9 and 11 count as incoming and get a plus sign, every other
                        // type a minus, with 2 passed as the decimal count. So of the two transfer
                        // types, 9 shows as incoming and 10 as outgoing.
                        if (type == 1 || type == 8 || type == 9 || type == 11) {
                            money.setText("+" + FormatUtils.formatDecimal(bean.getFees(), 2));
                        } else {
                            money.setText("-" + FormatUtils.formatDecimal(bean.getFees(), 2));
                        }
                    }
                } else {
                    loadEmpty(getData());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_to_detail:
                if (bean != null) {
                    Intent i = new Intent(getCurrentActivity(), InComeDetailActivity.class);
                    i.putExtra("intent_data", id);
                    i.putExtra("intent_type", bean.getOrder_type());
                    startActivity(i);
                }
                break;
        }
    }
}
