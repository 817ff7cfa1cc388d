/*
 * Shows a paged, pull-to-refresh list of news items for the logged-in user and lets the user like,
 * open or share each one. loadData, onRefresh and onLoadmore all go through getBusinessNews, which
 * requests page pageIndex and hands a successful response to updateList. updateList fills the
 * shared newsList that the adapter from initViews displays, then advances pageIndex. A successful
 * like flips the item's is_dianzan flag in place. Sharing fills the share fields, opens a bottom
 * popup whose buttons route through onClick to shareTo, and shareTo builds the web share from
 * those fields.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.NewsAdapter;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.bean.BusinessNewsBean;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.zxing.encoding.QrCodeEncoder;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseLoadDataActivity;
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

//生意云列表
public class BusinessNewsActivity extends BaseLoadDataActivity implements View.OnClickListener,NewsAdapter.OnNewsClickListener,OnRefreshLoadmoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NewsAdapter adapter;
    /**
     * The same list instance is handed to NewsAdapter in initViews, so it is only cleared and
     * appended, never reassigned. A new list object would leave the adapter showing the old one.
     */
    private List<BusinessNewsBean.ListBean> newsList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. onRefresh resets it to 1 and updateList increments it
     * after each successful page, so after pages 1 and 2 have loaded it holds 3 and load-more asks
     * for page 3.
     */
    private int pageIndex = 1;
    private WPopupWindow sharePopup;//分享面板
    private Bitmap qrBitmap;//分享二维码
    private UMImage shareImage;//分享图标
    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    private ClipboardManager clipboardManager;//复制文字

    @Override
    public void loadData() {
        getBusinessNews();
    }

    /**
     * When not logged in nothing is requested, so none of the callbacks below run. The user id and
     * token come from the cached user info in DbCacheManager.
     */
    public void getBusinessNews(){
        if (isLogin()){
            GroupBuyApi.getBusinessNews(DbCacheManager.getInstance().getUserInfo().getUserId(),DbCacheManager.getInstance().getUserInfo().getToken()
                    ,pageIndex,new BaseRequest<BusinessNewsBean>(){
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Called after the response or error has been handled, so the base activity's
                    // loading state ends for both first load and refresh.
                    loadCompleted();
                }

                @Override
                public void parseJsonObject() {
                    if (isSuccess()){
                        updateList(getResponse());
                    }else{
                        // A failed first page leaves nothing to show, so the empty state is shown.
                        // A failed later page keeps the items already loaded and only passes false
                        // to the refresh layout.
                        if (pageIndex == 1){
                            loadEmpty();
                        }else{
                            refreshLayout.a(false);
                        }

                    }
                }

                @Override
                public void onError(StatusInfo statusInfo) {
                    super.onError(statusInfo);
                    loadError(statusInfo);
                }
            });
        }
    }

    /**
     * Page 1 replaces the whole list as a refresh, and any later page appends. Example: with 10
     * items shown and pageIndex 2, a response holding 10 items gives 20 items and pageIndex 3. The
     * adapter is notified before pageIndex moves on.
     */
    private void updateList(BusinessNewsBean newsBean){
        if (pageIndex == 1){
            newsList.clear();
            newsList.addAll(newsBean.list);
        }else{
            newsList.addAll(newsBean.list);
        }
        adapter.notifyDataSetChanged();
        pageIndex++;
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_business_news;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back,"生意云","");
        recyclerView = (RecyclerView) findCachedView(R.id.recyclerview);
        refreshLayout = (SmartRefreshLayout) findCachedView(R.id.smart_layout);
        // This activity receives both the pull-to-refresh and the load-more events.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        adapter = new NewsAdapter(newsList);
        // Like, share and item clicks from the adapter come back to the three
        // NewsAdapter.OnNewsClickListener methods below.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset before the request so that updateList treats the response as page 1 and clears the
        // old items.
        pageIndex = 1;
        getBusinessNews();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        getBusinessNews();
    }

    /**
     * position is final because the response callback later reads and changes
     * newsList.get(position). The list must still hold the same item at that index when the
     * response arrives.
     */
    @Override
    public void onZanClick(View view, final int position) {
        if (isLogin()){
            // The loading state stays on until the request's onFinish turns it off.
            setLoading(true);//请求完成前显示loading

            //赞
            GroupBuyApi.likeNews(DbCacheManager.getInstance().getUserInfo().getUserId(),DbCacheManager.getInstance().getUserInfo().getToken()
                    ,1,newsList.get(position).id,"",new BaseRequest<BaseResponseBean>(){
                @Override
                public void onFinish() {
                    super.onFinish();
                    setLoading(false);
                }

                @Override
                public void parseJsonObject() {
                    // On success the local flag is toggled instead of reloading the list: 1
                    // becomes 0, and any other value becomes 1. The server message is shown and
                    // the adapter refreshed whether or not the request succeeded.
                    if (isSuccess()){
                        //赞和取消赞
                        if (newsList.get(position).is_dianzan == 1){
                            newsList.get(position).is_dianzan = 0;
                        }else {
                            newsList.get(position).is_dianzan = 1;
                        }

                    }
                    showMessage(getResponse().getMsg());
                    adapter.notifyDataSetChanged();
                }
            });

        }else{
            showMessage("尚未登录,请登录");
        }
    }

    /**
     * Every item gets the same fixed share values. They are written to the share fields before
     * showSharePopup, which reads shareUrl for the QR code; shareTo later reads all three.
     */
    @Override
    public void onShareClick(View view, int position) {
                //分享二维码会用到
                shareUrl = "http://www.baidu.com";
                shareDescription = "老司机上车了";
                shareTitle = "标题";
                showSharePopup();
    }

    /**
     * Passes the item's id under the "intent_id" extra.
     */
    @Override
    public void onRootViewClick(View view, final int position) {
        //跳转到新闻详情
        startActivity(new Intent(this,DetailAndComment.class).putExtra("intent_id",newsList.get(position).id));
    }


    //-------------------------------------分享相关-------------------------------------//

    //显示分享面板
    private void showSharePopup(){
        // A new view and popup are built on each call, and sharePopup always points to the latest
        // one, which onClick and shareTo dismiss.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_share_business, null);
        sharePopup = new WPopupWindow(view);
        sharePopup.showAtLocation(view, Gravity.BOTTOM,0,0);
        //分享
        view.findViewById(R.id.rl_weixin).setOnClickListener(this);
        view.findViewById(R.id.rl_qq).setOnClickListener(this);
        view.findViewById(R.id.rl_weibo).setOnClickListener(this);
        view.findViewById(R.id.rl_friend).setOnClickListener(this);
        // The QQ zone entry is hidden, so its case in onClick is not reached from this popup.
        view.findViewById(R.id.rl_qq_zone).setVisibility(View.GONE);
        view.findViewById(R.id.rl_link).setOnClickListener(this);
        //生成二维码
        qrBitmap = QrCodeEncoder.createQrCode(shareUrl, 400, 400, null);
        //分享图标
        shareImage = new UMImage(getCurrentActivity(), R.mipmap.share_logo);
        //缩略图标
        shareImage.setThumb(new UMImage(this, R.mipmap.share_logo));

        //取消
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopup.dismiss();
            }
        });

    }

    /**
     * Handles the share popup's buttons. Each share case ends in shareTo, which dismisses the
     * popup. The Weibo case first checks that the client is installed and, if it is not, only
     * shows a message and leaves the popup open. The link case copies fixed text and dismisses
     * without sharing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rl_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.rl_weibo:
                if (!FormatUtils.isWeiboInstalled(this)){
                    showMessage("请安装微博客户端");
                }else{
                    shareTo(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.rl_friend:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rl_qq_zone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.rl_link:
                FormatUtils.copyText("我是链接",getCurrentActivity());
                sharePopup.dismiss();
        }
    }



    /**
     * One callback shared by every ShareAction from shareTo. It only reports the outcome as a
     * message, and logs the error text when a Throwable is given.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showMessage("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showMessage("分享失败");
            if( t != null ){
                LogUtils.logError("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showMessage("分享取消");
        }
    };

    /**
     * Builds a web-link share from the fields set in onShareClick and the icon made in
     * showSharePopup, so it must run after showSharePopup. The popup is dismissed right after the
     * share starts; the outcome arrives later through shareListener.
     */
    private void shareTo(SHARE_MEDIA platform){
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(shareImage);
        web.setDescription(shareDescription);
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();

        sharePopup.dismiss();
    }

}
