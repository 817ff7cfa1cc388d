/*
 * Shows one system notification, passed in as a serializable "intent_data" extra, with an optional
 * title override in "intent_type". initData fills the text, time, icon and optional note, and
 * configureActionButton picks a destination screen from the sysmessage_id. The button is then
 * hidden for sub-users. onClick launches the prepared intent, if there is one.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.SystemBean;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.ui.BaseActivity;

public class SystemNotifyActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iconView;
    private TextView titleText, contentText, timeText, actionButton, noteText;
    private SystemBean.ListBean notifyItem;
    /**
     * Stays null for unmatched ids, and for ids 10, 16 and 62 when no usable url id is present; a
     * click then does nothing.
     */
    private Intent targetIntent;
    private String intentTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_system_notify;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_SystemNotifyActivity));
        titleText = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_content);
        timeText = (TextView) findViewById(R.id.tv_time);
        actionButton = (TextView) findViewById(R.id.tv_btn);
        noteText = (TextView) findViewById(R.id.tv_note);
        iconView = (ImageView) findViewById(R.id.item_image);
        actionButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // If the extra is missing, notifyItem is null and the whole fill-in block is skipped, so
        // the views keep their layout defaults.
        notifyItem = (SystemBean.ListBean) getIntent().getSerializableExtra("intent_data");
        intentTitle = getIntent().getStringExtra("intent_type");

        if (!TextUtils.isEmpty(intentTitle)) {
            setTitle(intentTitle);
        }

        if (notifyItem != null) {
            titleText.setText(notifyItem.getTitle());
            contentText.setText(notifyItem.getContent());
            // The raw time is shown with second precision through FormatUtils.
            timeText.setText(FormatUtils.formatTime("yyyy-MM-dd HH:mm:ss", notifyItem.getTime()));
            ImageLoader.loadImage(iconView, notifyItem.getIcon(), R.mipmap.img_loading_default, R.mipmap.img_loading_default);
            if (!TextUtils.isEmpty(notifyItem.getNote())) {
                noteText.setText(notifyItem.getNote());
                noteText.setVisibility(View.VISIBLE);
            } else {
                noteText.setVisibility(View.GONE);
            }
            configureActionButton();
            // This runs after configureActionButton so that hiding the button for sub-users
            // overrides any VISIBLE set there.
            if (DbCacheManager.getInstance().getUserInfo().isSubUser()) {
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    private void configureActionButton() {
        // Example: id 16 with url id "0" fails the check below. The button's visibility is then
        // left unchanged and no target is built.
        switch (notifyItem.getSysmessage_id()) {
            case 10:
            case 16:
            case 62:
                // An empty url id or "0" means there is no transaction to open.
                if (!TextUtils.isEmpty(notifyItem.getUrl_id()) && !"0".equals(notifyItem.getUrl_id())) {
                    actionButton.setVisibility(View.VISIBLE);
                    targetIntent = new Intent(getCurrentActivity(), TransactionDetailsNormalActivity.class);
                    targetIntent.putExtra("intent_id", notifyItem.getUrl_id());
                }
                break;

            case 4:
            case 5:
                actionButton.setVisibility(View.VISIBLE);
                targetIntent = new Intent(getCurrentActivity(), CertificationActivity.class);
                break;

            case 12:
                actionButton.setVisibility(View.VISIBLE);
                targetIntent = new Intent(getCurrentActivity(), BankActivity.class);
                break;

            case 14:
            case 49:
            case 50:
                actionButton.setVisibility(View.VISIBLE);
                targetIntent = new Intent(getCurrentActivity(), TransactionDetailsBankActivity.class);
                targetIntent.putExtra("intent_id", notifyItem.getUrl_id());
                break;

            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                actionButton.setVisibility(View.VISIBLE);
                targetIntent = new Intent(getCurrentActivity(), TuanGouManagerActivity.class);
                // This destination receives the integer 0 rather than the notification's url id.
                targetIntent.putExtra("intent_id", 0);
                break;

            case 45:
                actionButton.setVisibility(View.VISIBLE);
                targetIntent = new Intent(getCurrentActivity(), PinglunActivity.class);
                break;

            case 53:
                actionButton.setVisibility(View.VISIBLE);
                targetIntent = new Intent(getCurrentActivity(), PayRecordActivity.class);
                break;

            case 54:
                actionButton.setVisibility(View.VISIBLE);
                targetIntent = new Intent(getCurrentActivity(), ValidateOrderNumberSuccessActivity.class);
                targetIntent.putExtra("intent_id", notifyItem.getUrl_id());
                break;
            case 58:
            case 59:
                actionButton.setVisibility(View.VISIBLE);
                targetIntent = new Intent(getCurrentActivity(), AuthenticateShopResultActivity.class);
                // The verification result screen gets the fixed type string "1".
                targetIntent.putExtra("intent_type", "1");
                break;

            default:
                // Any id not listed has no destination, so the button is hidden.
                actionButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                // Guards against the ids that set no target.
                if (targetIntent != null) {
                    startActivity(targetIntent);
                }
                break;
        }
    }
}
