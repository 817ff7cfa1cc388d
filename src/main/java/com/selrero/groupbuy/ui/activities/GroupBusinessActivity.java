/*
 * Shows the user's recommended businesses and lets them open the recommendation or rank screens,
 * or invite others by sharing a personal link. loadData sets the share base URL, creates the list
 * and its adapter, then requests the data; the callback refills the list and switches between a
 * no-data layout and a background layout. One onClick serves both the page buttons and the share
 * popup buttons. The popup buttons can only fire once showSharePopup has run, and that method also
 * builds the QR bitmap and share image that the QR popup and platform sharing read later.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.GroupBusinessAdapter;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.bean.GroupBusinessBean;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.zxing.encoding.QrCodeEncoder;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class GroupBusinessActivity extends BaseLoadDataActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout, bgLayout;
    private View lookMoreView, lookListView, lookMoreNoDataView, lookListNoDataView, inviteView;
    private List<GroupBusinessBean.ListBean> businessList;
    private GroupBusinessAdapter adapter;
    /**
     * The fixed title and description here are attached to every web share built in
     * shareToPlatform.
     */
    private String shareTitle = "我正在享受优选商家多项收益权限，现邀您组建属于自己的商业圈！";
    private String shareDescription = "免费入驻，权限即享，收益与时间正比增长，圈子大机会多，你还在等什么！？";
    /**
     * Assigned in loadData; every share target, QR code and copied link appends "/sign/" plus the
     * cached user's sign to it.
     */
    private String shareUrl;
    /**
     * Replaced each time showSharePopup runs; the sms, code and platform branches of onClick
     * dismiss it, so they rely on the popup having been shown first.
     */
    private WPopupWindow sharePopup;
    /**
     * Both qrCodeBitmap and shareImage are built in showSharePopup and read later by
     * showQrCodePopup and shareToPlatform.
     */
    private Bitmap qrCodeBitmap;
    private UMImage shareImage;
    private String phone;

    /**
     * Reports each share outcome to the user as a message; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showMessage("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showMessage("分享失败");
            // The throwable can be null, so it is only logged when present.
            if (throwable != null) {
                LogUtils.logError("throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showMessage("分享取消");
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.activity_group_business;
    }

    @Override
    protected void initViews() {

        setTitle(getString(R.string.title_GroupBusinessActivity));


        bindViews();
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recyclerView);
        // The list is vertical and not reversed, so the first item sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        noDataLayout = findViewById(R.id.rl_no_data);
        bgLayout = findViewById(R.id.rl_bg);
        lookMoreView = findViewById(R.id.v_look_more);
        lookListView = findViewById(R.id.v_look_list);
        lookMoreNoDataView = findViewById(R.id.v_look_more_nodata);
        lookListNoDataView = findViewById(R.id.v_look_list_nodata);
        inviteView = findViewById(R.id.v_invite);
        // All five page buttons route into this activity's onClick, which tells them apart by view
        // id.
        lookMoreView.setOnClickListener(this);
        lookListView.setOnClickListener(this);
        lookMoreNoDataView.setOnClickListener(this);
        lookListNoDataView.setOnClickListener(this);
        inviteView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // This base URL is assigned again on every loadData call.
        shareUrl = "https://api.shop.example/sapiv100/web/share";

        phone = getUserInfo().getPhone();


        // The callback mutates this same list in place and then notifies the adapter, instead of
        // handing the adapter a new list.
        businessList = new ArrayList<>();
        adapter = new GroupBusinessAdapter(this, businessList);
        recyclerView.setAdapter(adapter);

        loadBusinessList();
    }

    private void loadBusinessList() {
        GroupBuyApi.getRecommendShare(new BaseRequest<GroupBusinessBean>() {
            @Override
            public void parseJsonObject() {
                // loadCompleted runs before the success check, so the loading state ends even when
                // the request fails.
                loadCompleted();
                if (isSuccess()) {
                    // Clearing before addAll replaces the old rows rather than appending
                    // duplicates on a reload.
                    businessList.clear();
                    businessList.addAll(getResult().list);
                    adapter.notifyDataSetChanged();
                    // With zero items the no-data layout is shown and the background hidden. With
                    // one or more items the two swap.
                    if (businessList.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        bgLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        bgLayout.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids from the page and from the share popup's inflated view both arrive here. The nodata
        // and normal variants of each button open the same screen, one pair sitting in each
        // layout.
        switch (v.getId()) {
            case R.id.v_look_more_nodata:
                startActivity(new Intent(getCurrentActivity(), RecommendActivity.class));
                break;
            case R.id.v_look_list_nodata:
                startActivity(new Intent(getCurrentActivity(), RankListActivity.class));
                break;
            case R.id.v_look_more:
                startActivity(new Intent(getCurrentActivity(), RecommendActivity.class));
                break;
            case R.id.v_look_list:
                startActivity(new Intent(getCurrentActivity(), RankListActivity.class));
                break;
            case R.id.v_invite:
                showSharePopup();
                break;
            case R.id.rl_weixin:
                //微信
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rl_qq:
                //qq
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.rl_weibo:
                // Only Weibo checks for an installed client first; if none is found, a message is
                // shown instead of sharing.
                if (FormatUtils.isWeiboInstalled(GroupBusinessActivity.this)) {
                    shareToPlatform(SHARE_MEDIA.SINA);
                } else {
                    showMessage("请安装微博客户端");
                }
                break;
            case R.id.rl_friend:
                //朋友圈
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rl_sms:
                //短信
                startActivity(new Intent(GroupBusinessActivity.this, SMSShareActivty.class));
                sharePopup.dismiss();
                break;
            case R.id.rl_code:
                // The share popup is closed before the QR popup opens, so only one is visible at a
                // time.
                sharePopup.dismiss();
                showQrCodePopup();
                break;
        }
    }


    private void showQrCodePopup() {

        View view = LayoutInflater.from(this).inflate(R.layout.pop_code, null);
        WPopupWindow sharePopup2 = new WPopupWindow(view);
        // The final alias queren lets the anonymous listeners below dismiss this popup.
        final WPopupWindow queren = sharePopup2;

        sharePopup2.showAtLocation(view, Gravity.CENTER, 0, 0);

        ImageView iv_code = view.findViewById(R.id.iv_code);
        // The bitmap shown here is the one built during the most recent showSharePopup call.
        iv_code.setImageBitmap(qrCodeBitmap);


        // Both the delete icon and the rl container dismiss the QR popup.
        view.findViewById(R.id.iv_detele).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queren.dismiss();

            }
        });

        view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queren.dismiss();

            }
        });


    }

    private void shareToPlatform(SHARE_MEDIA weixin) {

        LogUtils.logError("分享url-->" + shareUrl + "/sign/" + DbCacheManager.getInstance().getUserInfoEx().getSign());


        // For example, a sign of "abc" produces shareUrl + "/sign/abc" as the shared page.
        UMWeb web = new UMWeb(shareUrl + "/sign/" + DbCacheManager.getInstance().getUserInfoEx().getSign());
        web.setTitle(shareTitle);
        web.setThumb(shareImage);
        web.setDescription(shareDescription);
        // The argument selects the target platform, and shareListener reports the result back.
        new ShareAction(GroupBusinessActivity.this).withMedia(web).setPlatform(weixin).setCallback(shareListener).share();
        sharePopup.dismiss();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result gives the share SDK the results of platform screens it launched.
        UMShareAPI.get(GroupBusinessActivity.this).onActivityResult(requestCode, resultCode, data);
        // The screen closes only when both the request code and the result code equal 5.
        if (requestCode == 5 && resultCode == 5) {
            finish();
        }
    }

    /**
     * 显示分享View
     */
    private void showSharePopup() {

        View view = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        // A new popup is built on each call and overwrites the field that other branches dismiss.
        sharePopup = new WPopupWindow(view);

        sharePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //分享按钮
        view.findViewById(R.id.rl_weixin).setOnClickListener(this);
        view.findViewById(R.id.rl_qq).setOnClickListener(this);
        view.findViewById(R.id.rl_weibo).setOnClickListener(this);
        view.findViewById(R.id.rl_friend).setOnClickListener(this);
        view.findViewById(R.id.rl_sms).setOnClickListener(this);
        // All six share options route into onClick with this activity as their listener.
        view.findViewById(R.id.rl_code).setOnClickListener(this);
        //创建二维码 以便后续展示


        qrCodeBitmap = QrCodeEncoder.createQrCode(shareUrl + "/sign/" + DbCacheManager.getInstance().getUserInfoEx().getSign(), 400, 400, null);
        // The share_logo resource serves as both the share image and its thumbnail.
        shareImage = new UMImage(getCurrentActivity(), R.mipmap.share_logo);
        shareImage.setThumb(new UMImage(this, R.mipmap.share_logo));
        //取消按钮
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopup.dismiss();
            }
        });

        //复制链接
        view.findViewById(R.id.rl_fuzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copied text is the same personal link used by the platform shares and the QR
                // code.
                FormatUtils.copyToClipboard(shareUrl + "/sign/" + DbCacheManager.getInstance().getUserInfoEx().getSign(), getCurrentActivity());
                sharePopup.dismiss();
            }
        });
    }
}
