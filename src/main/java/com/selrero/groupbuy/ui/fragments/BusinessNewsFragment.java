/*
 * Shows a paged list of business news for the logged-in user, with pull-to-refresh, load-more,
 * liking, opening a detail screen and sharing. loadOnVisible requests the page held in pageNumber.
 * On success, addNews appends the items to newsList, which the NewsAdapter shows, and advances the
 * page. A refresh or onResume resets pageNumber to 1, so the next successful response replaces the
 * list. Tapping share on a row fills shareUrl, shareTitle and shareDescription. The share popup,
 * the QR code popup, link copying and shareTo all read those fields afterwards.
 */
package com.selrero.groupbuy.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.NewsAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.bean.BusinessNewsBean;
import com.selrero.groupbuy.ui.activities.DetailAndComment;
import com.selrero.groupbuy.ui.activities.SMSShareActivty;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.zxing.encoding.QrCodeEncoder;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.LoadDataFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the share popup rows, as the adapter's row callback target, and
 * as the refresh layout's refresh and load-more listener.
 */
public class BusinessNewsFragment extends LoadDataFragment implements View.OnClickListener, NewsAdapter.OnNewsClickListener, OnRefreshLoadmoreListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * List handed to the adapter; code here changes it and then calls notifyDataSetChanged so the
     * rows follow.
     */
    private List<BusinessNewsBean.ListBean> newsList = new ArrayList<>();
    private NewsAdapter adapter;
    private WPopupWindow sharePopup;
    //分享图片
    private Bitmap qrBitmap;
    private UMImage shareImage;
    /**
     * Set by onShareClick from the tapped row before the popup opens; shareTo, link copying and
     * the QR code all read them.
     */
    private String shareTitle, shareDescription;
    private String shareUrl;
    private ClipboardManager clipboardManager;
    /**
     * Set after the first loadData, so onResume only reloads once an initial load has been
     * started.
     */
    private boolean loaded;

    @Override
    public void loadData() {
        loadOnVisible();
        loaded = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes the next successful response replace the list rather than
        // append to it.
        pageNumber = 1;
        if (loaded)
            loadOnVisible();
    }

    /**
     * Next page to request, starting at 1; addNews increments it after each successful page, so
     * after pages 1 and 2 load it holds 3.
     */
    private int pageNumber = 1;

    public void loadOnVisible() {
        if (isLoggedIn()) {
            // Captured so the response is handled as the page actually sent, even if a refresh or
            // onResume changes pageNumber while the call is in flight.
            final int requestedPage = pageNumber;
            GroupBuyApi.getBusinessNews(DbCacheManager.getInstance().getUser().getUserId(), DbCacheManager.getInstance().getUser().getToken(), requestedPage, new BaseRequest<BusinessNewsBean>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Clears the loading state and makes the same two refresh-layout calls used
                    // below when no request is sent.
                    setLoading(false);
                    refreshLayout.n();
                    refreshLayout.m();
                }

                @Override
                public void parseJsonObject() {
                    loadCompleted();
                    if (isSuccess()) {
                        // Restoring the requested page lets addNews decide from this response's
                        // page whether to clear the list; for example a page 1 response clears,
                        // re-enables has-more and leaves pageNumber at 2.
                        pageNumber = requestedPage;
                        addNews(getData());
                    } else {
                        // An unsuccessful reply for page 1, or with nothing listed yet, shows the
                        // empty state; on a later page with rows already listed it only stops
                        // load-more, so a failed page 3 keeps pages 1 and 2 visible.
                        if (requestedPage == 1 || CommonHelper.isCollectionEmpty(newsList)) {
                            loadEmpty();
                        } else {
                            refreshLayout.setHasMore(false);
                        }
                    }
                }

                @Override
                public void onError(StatusInfo statusInfo) {
                    super.onError(statusInfo);
                    loadError(statusInfo);
                }
            });
        } else {
            // Nothing is sent, so a pull or load-more is ended here.
            refreshLayout.n();
            refreshLayout.m();
        }
    }

    private void addNews(BusinessNewsBean newsBean) {
        // Page 1 replaces the list and re-enables load-more, undoing any earlier
        // setHasMore(false).
        if (pageNumber == 1) {
            newsList.clear();
            refreshLayout.setHasMore(true);
        }
        newsList.addAll(newsBean.list);
        adapter.notifyDataSetChanged();
        // Advances only after a successful page, so after an unsuccessful reply the next load-more
        // asks for the same page again.
        pageNumber++;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_news;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitleText(0, "生意云", 0);
        recyclerView = (RecyclerView) findViewCached(R.id.recyclerview);
        refreshLayout = (SmartRefreshLayout) findViewCached(R.id.smart_layout);
        // This fragment handles both gestures; onRefresh restarts at page 1 while onLoadmore
        // requests whatever pageNumber holds.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter reports like, share and row taps back through the OnNewsClickListener
        // methods below.
        adapter = new NewsAdapter(newsList);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLeftClick(View view) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNumber = 1;
        refreshLayout.a(true);
        loadOnVisible();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadOnVisible();
    }

    @Override
    public void onZanClick(View view, int position) {
        // Sub-users get a message and no request is sent.
        if (DbCacheManager.getInstance().getUser().isSubUser()) {
            showMessage("子账号不能点赞");
        } else {
            if (isLoggedIn()) {
                // Kept unclickable until onFinish re-enables it, so repeated taps cannot send
                // overlapping like requests.
                view.setClickable(false);
                // The same call is sent for liking and unliking; the local is_dianzan flag flips
                // only after a successful reply, 1 becoming 0 and any other value becoming 1.
                GroupBuyApi.likeNews(DbCacheManager.getInstance().getUser().getUserId(), DbCacheManager.getInstance().getUser().getToken(), 1, newsList.get(position).id, "", new BaseRequest<BaseResponseBean>() {
                    @Override
                    public void onFinish() {
                        view.setClickable(true);
                        super.onFinish();
                        setLoading(false);
                    }

                    @Override
                    public void parseJsonObject() {
                        if (isSuccess()) {
                            if (newsList.get(position).is_dianzan == 1) {
                                newsList.get(position).is_dianzan = 0;
                                showMessage("取消点赞");
                            } else {
                                newsList.get(position).is_dianzan = 1;
                                showMessage("已点赞");
                            }
                        }
                        // Runs even when the reply was not a success, so a failed tap leaves the
                        // previous like state on screen.
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                showMessage("尚未登录,请登录");
            }
        }
    }


    @Override
    public void onShareClick(View view, int position) {
        // Builds the web link for the tapped item from its id; every share platform, the copied
        // link and the QR code use this URL.
        shareUrl = "https://api.app-server.example/sapiv100/web/currency_not/viewname/bus_details/data_type/2/id/" + newsList.get(position).id + "/app_system/2/app_version/v1.5.2/is_share/1";
        shareDescription = newsList.get(position).title;
        // The news type name serves as the share title and the item title as the description.
        shareTitle = newsList.get(position).newstype.type_name;
        showSharePopup();
    }

    @Override
    public void onRootViewClick(View view, int position) {
        Intent intent = new Intent(getContext(), DetailAndComment.class);
        // The detail screen receives the item id, its type name and its title under these three
        // keys.
        intent.putExtra("intent_id", newsList.get(position).id);
        intent.putExtra("intent_name", newsList.get(position).newstype.type_name);
        intent.putExtra("intent_data", newsList.get(position).title);
        getContext().startActivity(intent);
    }

    /**
     * Shows qrBitmap, so it relies on showSharePopup having built it first; both the close icon
     * and the rl area dismiss it.
     */
    private void showQrCodePopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_code, null);
        final WPopupWindow popup = new WPopupWindow(view);
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
        ((ImageView) view.findViewById(R.id.iv_code)).setImageBitmap(qrBitmap);
        view.findViewById(R.id.iv_detele).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    private void showSharePopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_share_business, null);
        // A new popup is inflated for each share tap and stored so onClick, shareTo and cancel can
        // dismiss it.
        sharePopup = new WPopupWindow(view);
        sharePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.rl_weixin).setOnClickListener(this);
        view.findViewById(R.id.rl_qq).setOnClickListener(this);
        view.findViewById(R.id.rl_weibo).setOnClickListener(this);
        view.findViewById(R.id.rl_friend).setOnClickListener(this);
        view.findViewById(R.id.rl_sms).setOnClickListener(this);
        view.findViewById(R.id.rl_qq_zone).setOnClickListener(this);
        view.findViewById(R.id.rl_link).setOnClickListener(this);
        view.findViewById(R.id.rl_code).setOnClickListener(this);
        // A 400 by 400 QR code of the current shareUrl, kept for the QR option.
        qrBitmap = QrCodeEncoder.createQrCode(shareUrl, 400, 400, null);
        // Both the image and its thumbnail use the app's share logo; shareTo attaches this image
        // as the web link's thumbnail.
        shareImage = new UMImage(getActivity(), R.mipmap.share_logo);
        shareImage.setThumb(new UMImage(getContext(), R.mipmap.share_logo));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Weibo is checked for installation first; SMS, link copying and QR dismiss the popup
        // here, while platform shares are dismissed in shareTo.
        switch (v.getId()) {
            case R.id.rl_weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rl_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.rl_weibo:
                if (FormatUtils.isWeiboInstalled(getContext()))
                    shareTo(SHARE_MEDIA.SINA);
                else showMessage("请安装微博客户端");
                break;
            case R.id.rl_friend:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rl_sms:
                // The SMS screen is started without extras, so it receives none of the share
                // fields.
                Intent intent = new Intent(getContext(), SMSShareActivty.class);
                startActivity(intent);
                sharePopup.dismiss();
                break;
            case R.id.rl_code:
                sharePopup.dismiss();
                showQrCodePopup();
                break;
            case R.id.rl_qq_zone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.rl_link:
                FormatUtils.copyText(shareUrl, getContext());
                sharePopup.dismiss();
                break;
        }
    }

    /**
     * Packages the current share fields as a web link, hands it to the share SDK for the chosen
     * platform and closes the popup right after; the outcome arrives later at shareListener.
     */
    private void shareTo(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(shareImage);
        web.setDescription(shareDescription);
        new ShareAction(getActivity()).withMedia(web).
                setPlatform(platform).setCallback(shareListener).share();
        sharePopup.dismiss();
    }

    /**
     * Reports the share outcome as a message; errors also log the throwable's message when one is
     * given.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showMessage("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showMessage("分享失败");
            if (t != null) {
                LogUtils.logError("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showMessage("分享取消");
        }
    };
}
