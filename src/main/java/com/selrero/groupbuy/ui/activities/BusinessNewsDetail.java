/*
 * Shows one news item as a WebView page, with read, like and comment counts and the latest
 * comments fetched for the id passed in the "intent_id" extra. initViews finds the views, builds
 * the comment adapter, configures the WebView, attaches the keyboard observer and starts loading
 * the page. loadData reads the id, and loadDetail fetches the detail, which bindDetail copies into
 * the views from initViews and into the shared comments list. onClick is the single click handler
 * for the like area, comment links, write-comment prompt, share icon and share popup buttons.
 * Sharing takes its URL from pageUrl and its title from the loaded page.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.NewsCommentAdapter;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.SoftKeyboardObserver;
import com.selrero.groupbuy.model.bean.NewsDetailBean;
import com.selrero.groupbuy.ui.controls.NoScrollListview;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.ui.fragments.NewsAllCommentFragment;
import com.selrero.groupbuy.zxing.encoding.QrCodeEncoder;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

//资讯详情
public class BusinessNewsDetail extends BaseLoadDataActivity implements View.OnClickListener {

    private WebView webView;
    private TextView readCountView,likeCountView,commentCountView,writeCommentView;
    /**
     * Fixed page shown in the WebView and also the URL that sharing sends; neither depends on
     * newsId.
     */
    private String pageUrl = "https://ninth.shop.example/apiv230/web/currency_not/viewname/goods_details/kill_id/1";
    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    private LinearLayout likeLayout,commentListLayout;
    private ClipboardManager clipboardManager;
    private String newsId;
    private NoScrollListview commentListView;
    /**
     * The same instance is given to commentAdapter in initViews, and bindDetail clears and refills
     * it rather than replacing it.
     */
    private List<NewsDetailBean.ListBean.NewsdianpingBean> comments = new ArrayList<>();
    private NewsCommentAdapter commentAdapter;//评论adapter
    private RelativeLayout editLayout,normalLayout;//编辑评论
    private EditText commentEdit;//评论输入框
    private TextView sendView;
    private ImageView imageView2;
    private int likeState = 0;

    private ImageView commentIcon,shareIcon;//全部评论和分享按钮
    private TextView commentText; //全部评论按钮

    @Override
    public void loadData() {
        // getStringExtra returns null when the extra is missing; loadDetail, likeNews and the
        // all-comments screen then all receive that null.
        newsId = getIntent().getStringExtra("intent_id");
        loadDetail();
    }

    //获取详情
    private void loadDetail(){
        // Fetched with a fixed "1" as the second argument and, unlike liking, without a login
        // check. loadCompleted runs in onFinish for success and failure alike.
        GroupBuyApi.getNewsDetail(newsId,"1",new BaseRequest<NewsDetailBean>(){
            @Override
            public void onFinish() {
                super.onFinish();
                loadCompleted();
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()){
                    bindDetail(getResponse());
                }else{
                    // An unsuccessful response shows the empty state, while a transport failure
                    // goes to loadError in onError.
                    loadEmpty();
                }
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                loadError();
            }
        });

    }

    //显示详情
    private void bindDetail(NewsDetailBean detail){
        // The comment and share controls are looked up and wired here rather than in initViews, so
        // they only respond after a successful detail response. The method also relies on
        // readCountView, likeCountView, commentListLayout, commentCountView and commentAdapter,
        // which are set in initViews.
        commentIcon = (ImageView) findCachedView(R.id.iv_comment);
        commentText = (TextView) findCachedView(R.id.tv_sb);
        shareIcon = (ImageView) findCachedView(R.id.iv_share);
        scrollView = (ScrollView) findCachedView(R.id.scroll_view);
        commentIcon.setOnClickListener(this);
        commentText.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        //显示阅读数
        readCountView.setText("阅读 "+detail.list.isread);
        //赞数量
        likeCountView.setText("" + detail.list.dianzan_count);
        //评论
        if (detail.list.dianping_count > 2){
            // The all-comments row appears only for more than two comments. A count of 3 shows it
            // with the total, while 2 hides it as INVISIBLE, which still keeps its space in the
            // layout.
            commentListLayout.setVisibility(View.VISIBLE);
            commentCountView.setText("全部"+detail.list.dianping_count+"条评论");
        }else {
            commentListLayout.setVisibility(View.INVISIBLE);
        }
        //显示最新评论
        comments.clear();
        // The comments shown are replaced by the newsdianping list from the response.
        comments.addAll(detail.list.newsdianping);
        commentAdapter.notifyDataSetChanged();

    }

private ScrollView scrollView;
    @Override
    protected int layoutResId() {
        return R.layout.activity_business_news_detail;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back,"","");
        webView = (WebView)findCachedView(R.id.webView);
        readCountView = (TextView) findCachedView(R.id.readNum);
        likeCountView = (TextView) findCachedView(R.id.zanNum);
        likeLayout = (LinearLayout) findCachedView(R.id.ll_zan);
        commentListView = (NoScrollListview) findCachedView(R.id.listview);
        normalLayout = (RelativeLayout) findCachedView(R.id.rl_normal);
        writeCommentView = (TextView) findCachedView(R.id.write_comment);
        commentListLayout = (LinearLayout) findCachedView(R.id.ll_all_comment);
        commentCountView = (TextView) findCachedView(R.id.discuss_count);
        imageView2 = (ImageView) findCachedView(R.id.imageView2);
        editLayout = (RelativeLayout) findCachedView(R.id.edit_show);
        commentEdit = (EditText) findCachedView(R.id.et);
        sendView = (TextView) findCachedView(R.id.send);

        likeLayout.setOnClickListener(this);
        writeCommentView.setOnClickListener(this);

        //webview
        WebSettings webSettings = webView.getSettings();
        // Mixed-content mode exists only from Lollipop on, so older versions skip the call.
        // Compatibility mode lets an https page load some http sub-resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //评论
        commentAdapter = new NewsCommentAdapter(this,comments);
        commentListView.setAdapter(commentAdapter);
        //启用JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Swaps the bottom bar: while the keyboard is up, the edit layout replaces the normal bar
        // and the input takes focus; when the keyboard hides, the normal bar returns.
        SoftKeyboardObserver.attach(this, new SoftKeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                editLayout.setVisibility(View.VISIBLE);
                normalLayout.setVisibility(View.GONE);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.setFocusable(true);
                commentEdit.requestFocus();
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                editLayout.setVisibility(View.GONE);
                normalLayout.setVisibility(View.VISIBLE);
            }
        });

        // Loading the URL in the same view and returning true keeps link navigation inside this
        // WebView instead of passing it to another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // The page load starts only after the settings and client above are in place.
        webView.loadUrl(pageUrl);
    }

    @Override
    public void onClick(View v) {
        // The share-popup ids reach this handler only after showSharePopup has set this activity
        // as their listener.
        switch (v.getId()){
            case R.id.ll_zan:
                //赞
                likeNews();
                break;
            case R.id.tv_sb:
            // The text and the icon both open the all-comments screen with the same id extra.
            case R.id.iv_comment:
                //跳转到全部评论
                startActivity(new Intent(this,NewsAllCommentFragment.class).putExtra("intent_id",newsId));
                break;
            case R.id.write_comment:
                //弹出输入框
                ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // toggleSoftInput shows the keyboard when it is hidden. The keyboard observer then
                // brings in the edit layout and focuses commentEdit.
                commentEdit.requestFocus();
                break;
            case R.id.iv_share:
                showSharePopup();
                break;
            case R.id.rl_weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rl_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.rl_weibo:
                // If the Weibo client is missing, only a message is shown and the popup stays
                // open.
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

    //赞新闻
    private void likeNews(){
        // Requires login. The user id and token come from the cached user info, and loading stays
        // on until onFinish. After the response only the server's message is shown.
        if (isLogin()){
            setLoading(true);
            //赞
            GroupBuyApi.likeNews(DbCacheManager.getInstance().getUserInfo().getUserId(),DbCacheManager.getInstance().getUserInfo().getToken()
                    ,1,newsId,"",new BaseRequest<BaseResponseBean>(){
                @Override
                public void onFinish() {
                    super.onFinish();
                    setLoading(false);
                }

                @Override
                public void parseJsonObject() {
                    if (isSuccess()){
                    }
                    showMessage(getResponse().getMsg());
                }
            });

        }else{
            showMessage("尚未登录,请登录");
        }
    }

    //-------------------------------------分享相关-------------------------------------//
    private WPopupWindow sharePopup;//分享面板
    private Bitmap qrBitmap;//分享二维码
    private UMImage shareImage;//分享图标
    //显示分享面板
    private void showSharePopup(){
        // A new popup is built on each call, and sharePopup always refers to the latest one, which
        // onClick and shareTo dismiss.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_share_business, null);
        sharePopup = new WPopupWindow(view);
        sharePopup.showAtLocation(view, Gravity.BOTTOM,0,0);
        //分享
        view.findViewById(R.id.rl_weixin).setOnClickListener(this);
        view.findViewById(R.id.rl_qq).setOnClickListener(this);
        view.findViewById(R.id.rl_weibo).setOnClickListener(this);
        view.findViewById(R.id.rl_friend).setOnClickListener(this);
        view.findViewById(R.id.rl_qq_zone).setVisibility(View.GONE);
        view.findViewById(R.id.rl_link).setOnClickListener(this);
        //分享内容取当前页面
        shareUrl = pageUrl;
        // The title is read from the WebView when the popup opens, so it depends on how far the
        // page has loaded. The description reuses the same value.
        shareTitle = webView.getTitle();
        shareDescription = shareTitle;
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
     * One callback shared by every share from shareTo. It only reports the outcome, and logs the
     * error text when a Throwable is present.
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
     * Uses the fields set in showSharePopup, so it only works after that popup has been opened.
     * The popup is dismissed as soon as the share starts; the outcome arrives through
     * shareListener.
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
