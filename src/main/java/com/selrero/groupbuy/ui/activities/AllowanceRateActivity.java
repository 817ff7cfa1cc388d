/*
 * Lets the user pick a new service-fee rate from a server-supplied list and submit it after
 * reading a protocol. loadData fills the shared rates list, notes which entry is current and
 * whether changes are permitted, and gives the adapter the mode and itemClickListener. Item clicks
 * record selectedRemittalId and selectedRemittal and set changed, and the commit button opens the
 * protocol popup only when changed is true. The popup fetches the protocol text and enables its
 * agree button only after a six-second countdown. Agreeing then calls submitRemittal, which posts
 * the new rate on EventBus and closes the screen on success.
 */
package com.selrero.groupbuy.ui.activities;

import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.AllowanceRateAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.AllowanceRateBean;
import com.selrero.groupbuy.model.bean.CommissionProtocolBean;
import com.selrero.groupbuy.model.event.MessageText;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

//奖励比例
public class AllowanceRateActivity extends BaseLoadDataActivity {
    private RecyclerView recyclerView;
    private AllowanceRateAdapter rateAdapter;
    /**
     * Backing list shared with the adapter; loadData refills it, and item clicks rewrite each
     * entry's selected flag.
     */
    private List<AllowanceRateBean.ListBean> rates;
    private TextView changeText, timeText;
    private Button commitButton;

    /**
     * currentRemittalId is the id the server marked as selected. The selected pair belongs to the
     * last entry clicked and is what the popup title and the submit use.
     */
    private String currentRemittalId, selectedRemittalId, selectedRemittal;
    /**
     * 1 when the server permits changing the rate; any other value makes clicks read-only and
     * disables the commit button.
     */
    private int isPermit;
    private int page = 1;

    @Override
    protected int layoutResId() {
        return R.layout.activity_allowance_rate;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "服务费比例选择", "");

        recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        changeText = (TextView) findCachedView(R.id.tv_allowance_change);
        timeText = (TextView) findCachedView(R.id.tv_allowance_time);
        refuseButton = (Button) findCachedView(R.id.btn_protocol_refuse);
        agreeButton = (Button) findCachedView(R.id.btn_protocol_agree);
        commitButton = (Button) findCachedView(R.id.b_commit);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rates = new ArrayList<>();

        rateAdapter = new AllowanceRateAdapter(getContext(), rates);

        // The protocol opens only when the selection differs from the current rate, so the rate
        // already in force is never resubmitted from here.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changed) {
                    showProtocolPopup();
                } else {
                    ToastUtil.show(getContext(), "您还未修改服务费比例");
                }
            }
        });

        recyclerView.setAdapter(rateAdapter);
    }

    private WPopupWindow popupWindow;
    private TextView protocolTitleText, protocolFootText;
    private Button agreeButton, refuseButton;

    /**
     * 显示协议的弹窗
     */
    private void showProtocolPopup() {
        // Refuse works as soon as the popup appears, but agree gets no listener here; it is
        // attached only when the countdown ends.
        View protocolPopup = LayoutInflater.from(this).inflate(R.layout.pop_protocol, null);
        refuseButton = (Button) protocolPopup.findViewById(R.id.btn_protocol_refuse);
        refuseButton.setOnClickListener(new ProtocolClickListener());
        agreeButton = (Button) protocolPopup.findViewById(R.id.btn_protocol_agree);
        protocolFootText = (TextView) protocolPopup.findViewById(R.id.tv_protocol_foot);
        protocolTitleText = (TextView) protocolPopup.findViewById(R.id.tv_protocol_title);
        popupWindow = new WPopupWindow(protocolPopup);
        popupWindow.setContentView(protocolPopup);
        popupWindow.showAtLocation(protocolPopup, Gravity.NO_GRAVITY, 0, 0);

        GroupBuyApi.getCommissionProtocol(new BaseRequest<CommissionProtocolBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    String note = getData().note;
                    String prefix = "您将调整服务费比例为";
                    // The chosen rate is coloured by a span that starts at the end of the prefix
                    // and runs for the rate's length. With the 10-character prefix and
                    // selectedRemittal "5%", the span covers characters 10 up to 12.
                    String title = prefix + selectedRemittal + ",确认调整前请阅读以下内容：";
                    Spannable plan = new SpannableString(title);
                    plan.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_text)), prefix.length(), prefix.length() + String.valueOf(selectedRemittal).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    protocolTitleText.setText(plan);
                    // The protocol note is returned as HTML and rendered as such.
                    protocolFootText.setText(Html.fromHtml(note));

                    agreeButton.setBackgroundResource(R.drawable.btn_bg_gray);
                    refuseButton.setBackgroundResource(R.drawable.btn_bg_gray);
                    refuseButton.setText("我再想想");
                    //倒计时
                    timer = new CountDownTimer(6000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            agreeButton.setText("我已阅读并同意修改(" + millisUntilFinished / 1000 + "s)");
                        }

                        @Override
                        public void onFinish() {
                            agreeButton.setText("我已阅读并同意修改");
                            agreeButton.setBackgroundResource(R.drawable.btn_bg);
                            agreeButton.setOnClickListener(new ProtocolClickListener());
                        }
                    };
                    timer.start();
                }
            }
        });
    }

    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running; otherwise it
     * would keep updating the popup's buttons after the screen is gone.
     */
    private CountDownTimer timer;

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    private class ProtocolClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Agree submits selectedRemittalId, the id chosen before the popup opened, and
                // closes the popup; the toast appears before the server answers.
                case R.id.btn_protocol_agree:
                    ToastUtil.show(getContext(), "已修改为" + selectedRemittal);
                    submitRemittal(selectedRemittalId);
                    popupWindow.dismiss();
                    break;
                case R.id.btn_protocol_refuse:
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True only when the last clicked entry's id differs from currentRemittalId; clicking back to
     * the current entry resets it to false.
     */
    private boolean changed;

    ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View view, int groupPosition, int childPosition, int tag) {
            // When changes are permitted, the click becomes the single selection by clearing every
            // flag and setting the clicked one. Otherwise, clicking an unselected entry only shows
            // a notice and nothing changes.
            if (isPermit == 1) {
                selectedRemittalId = rates.get(childPosition).remittal_id;
                selectedRemittal = rates.get(childPosition).remittal;

                if (!selectedRemittalId.equals(currentRemittalId)) {
                    changed = true;
                } else {
                    changed = false;
                }

                for (AllowanceRateBean.ListBean listBean : rates) {
                    listBean.selected = 0;
                }

                rates.get(childPosition).selected = 1;
            } else if (rates.get(childPosition).selected == 0) {
                ToastUtil.show(getContext(), "抱歉,请在规定时间内修改");
            }
            rateAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void loadData() {
        GroupBuyApi.getAllowanceRate(new BaseRequest<AllowanceRateBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    rates.clear();
                    // isPermit, the last-change time and currentRemittalId are updated only when
                    // the list is non-empty; if several entries are flagged as selected, the last
                    // one wins.
                    if (!CommonHelper.isCollectionEmpty(getData().list)) {
                        rates.addAll(getData().list);
                        isPermit = getData().is_permit;
                        timeText.setText("最近修改时间 " + FormatUtils.formatTime(getData().last_time));

                        for (AllowanceRateBean.ListBean listBean : getData().list) {
                            if (listBean.selected == 1)
                                currentRemittalId = listBean.remittal_id;
                        }
                    }

                    // Without permission the commit button is greyed out and disabled, and the
                    // adapter receives isPermit as its mode.
                    if (isPermit == 1) {
                        changeText.setText("请选择");
                    } else {
                        changeText.setText("暂不可选择");

                        commitButton.setBackgroundResource(R.drawable.btn_bg_gray);
                        commitButton.setEnabled(false);
                    }

                    rateAdapter.setMode(isPermit);
                    rateAdapter.setOnClickListener(itemClickListener);
                    rateAdapter.notifyDataSetChanged();
                    loadCompleted();
                } else {
                    loadEmpty();
                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                loadError();
            }
        });
    }

    /**
     * Shows loading during the request. On success the new rate label is posted as a MessageText
     * and this screen finishes; in every parsed case the server's message is shown.
     */
    private void submitRemittal(String remittalId) {
        setLoading(true);
        GroupBuyApi.editRemittal(remittalId, new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                setLoading(false);
                if (isSuccess()) {
                    EventBus.getDefault().post(new MessageText(selectedRemittal));
                    AllowanceRateActivity.this.finish();
                }

                showMessage(getData().getMsg());
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                setLoading(false);
                // A request error shows a generic response-error string instead of a server
                // message.
                showMessage(R.string.tip_responseError);
            }
        });
    }
}
