/*
 * Shows one business news article: a web page for the body, plus native views for read and like
 * counts, a like toggle and up to two preview comments. initViews registers for EventBus,
 * configures the WebView and builds the page URL from the intent_id argument. loadData fetches the
 * detail for the same id and fills the native views, and the request's onFinish then loads the
 * page. After the page reports its display, the hidden content layout is shown once and scrolled
 * to the top. The scroll position decides whether the host activity shows the article title, and
 * events add comments, update counts or refresh the title.
 */
package com.selrero.groupbuy.ui.fragments;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.NewsCommentAdapter;
import com.selrero.groupbuy.model.bean.CommentTitleEvent;
import com.selrero.groupbuy.model.bean.NewsDetailBean;
import com.selrero.groupbuy.model.event.CommentSendEvent;
import com.selrero.groupbuy.model.event.NameHolder;
import com.selrero.groupbuy.model.event.SwitchToCommentsEvent;
import com.selrero.groupbuy.model.event.TitleRefreshEvent;
import com.selrero.groupbuy.ui.controls.MyWebView;
import com.selrero.groupbuy.ui.controls.NoScrollListview;
import com.selrero.groupbuy.ui.controls.ScrollViewWithScrollListener;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.zenrofen.base.ui.LoadDataFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessNewsDetailFragment extends LoadDataFragment implements View.OnClickListener {
    private MyWebView webView;
    private String newsDetailUrl = "http://test.example/sapiv100/web/currency_not/viewname/bus_details/data_type/2/id/1/app_system/1/app_version/2.2.2/is_share/true";
    private TextView readCountView;
    private TextView zanCountView;

    private LinearLayout likeLayout;
    private RelativeLayout normalLayout;
    private TextView writeCommentView;
    private LinearLayout allCommentLayout;
    private TextView discussCountView;
    private NoScrollListview commentListView;
    private NewsCommentAdapter commentAdapter;

    /**
     * Read from the intent_id argument in loadData and sent with like requests.
     */
    private String newsId;//要加载的资讯ID
    private List<NewsDetailBean.ListBean.NewsdianpingBean> comments = new ArrayList<NewsDetailBean.ListBean.NewsdianpingBean>();
    private String webUrl = "";

    private ImageView likeImageView;
    private ScrollViewWithScrollListener scrollView;
    private LinearLayout contentLayout;

    private Handler handler = new Handler();
    /**
     * Lets the reveal and scroll-to-top happen only for the first display callback.
     */
    private boolean firstLoad = true;

    /**
     * Last scroll offset, kept so titleEvent can choose the title without waiting for a new
     * scroll.
     */
    private int scrollY = 0;
    /**
     * Null until the detail request succeeds; the like toggle and the scrolled title do nothing
     * while it is null.
     */
    private NewsDetailBean newsDetail;

    @Override
    public void loadData() {
        newsId = getArguments().getString("intent_id");
        loadNewsDetail();
    }

    private void loadNewsDetail() {
        GroupBuyApi.getNewsDetail(newsId, "1", new BaseRequest<NewsDetailBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // The page load is tied to onFinish rather than to the success branch, so it is
                // not gated on a parsed detail.
                webView.loadUrl(webUrl);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    newsDetail = getData();
                    bindNewsDetail(getData());
                } else {
                    // A non-success response switches to the empty state; transport errors go to
                    // loadError instead.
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

    private void bindNewsDetail(NewsDetailBean data) {
        //设置标题
        String title = data.list.title;
        String create_time = data.list.create_time;
        String commentCount = data.list.dianping_count + "";
        // Title, time and comment count are broadcast to other subscribers rather than set on
        // views here.
        EventBus.getDefault().post(new CommentTitleEvent(title, create_time, commentCount));
        //设置阅读
        readCountView.setText("阅读 " + data.list.isread);

        zanCountView.setText(data.list.dianzan_count + "");

        //设置点赞
        if (data.list.is_dianzan == 1) {
            likeImageView.setImageResource(R.mipmap.yun_zaned);
        } else {
            likeImageView.setImageResource(R.mipmap.yun_zan);
        }

        EventBus.getDefault().post(new NameHolder(data.list.dianping_count + ""));
        //评论等信息
        if (data.list.dianping_count > 2) {
            allCommentLayout.setVisibility(View.VISIBLE);
            discussCountView.setText("全部" + data.list.dianping_count + "条评论");
        } else {
            allCommentLayout.setVisibility(View.INVISIBLE);
        }
        allCommentLayout.setOnClickListener(this);
        // The adapter holds this same list, so replacing its contents and notifying is enough.
        comments.clear();
        comments.addAll(data.list.newsdianping);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_news_detail;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only in between.
        EventBus.getDefault().register(this);

        webView = findViewCached(R.id.webView);
        readCountView = findViewCached(R.id.readNum);
        zanCountView = findViewCached(R.id.zanNum);
        contentLayout = findViewCached(R.id.ll_view);
        // Hidden until the web view reports its first display, then revealed in the DisplayFinish
        // callback.
        contentLayout.setVisibility(View.GONE);

        scrollView = findViewCached(R.id.scroll_view);

        likeLayout = findViewCached(R.id.ll_zan);
        likeLayout.setOnClickListener(this);
        commentListView = findViewCached(R.id.listview);
        normalLayout = (RelativeLayout) findViewCached(R.id.rl_normal);
        writeCommentView = (TextView) findViewCached(R.id.write_comment);
        allCommentLayout = findViewCached(R.id.ll_all_comment);
        discussCountView = (TextView) findViewCached(R.id.discuss_count);
        likeImageView = (ImageView) findViewCached(R.id.imageView2);


        WebSettings webSettings = webView.getSettings();

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        commentAdapter = new NewsCommentAdapter(getContext(), comments);
        commentListView.setAdapter(commentAdapter);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Completion of the page, not of the detail request, is what calls loadCompleted.
                loadCompleted();
            }
        });
        // Uses the same intent_id argument as newsId; the detail request's onFinish loads it.
        webUrl = "https://api.example/sapiv100/web/currency_not/viewname/bus_details/data_type/2" +
                "/id/" + getArguments().getString("intent_id") + "/app_system/2/app_version/" + "v1.5.2/is_share/0";

        //加载网页结束事件
        webView.setDf(new MyWebView.DisplayFinish() {
            @Override
            public void After() {
                // The 200 ms delay runs the reveal after the display callback returns; firstLoad
                // keeps later callbacks from scrolling back to the top.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (firstLoad) {
                            contentLayout.setVisibility(View.VISIBLE);
                            scrollView.fullScroll(View.FOCUS_UP);
                            firstLoad = false;
                        }
                    }
                }, 200);
            }
        });


        scrollView.addOnScrollChangedListener(new ScrollViewWithScrollListener.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                BusinessNewsDetailFragment.this.scrollY = scrollY;
                // At 100 px or more the activity shows the article title once the detail is
                // loaded, below 100 the title is cleared; the host activity must be a
                // BaseLoadDataActivity.
                if (scrollY >= 100) {
                    if (newsDetail != null)
                        ((BaseLoadDataActivity) getActivity()).setTitle(newsDetail.list.title);
                } else if (scrollY < 100) {
                    ((BaseLoadDataActivity) getActivity()).setTitle("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zan:
                toggleLike();
                break;

            case R.id.ll_all_comment:
                EventBus.getDefault().post(new SwitchToCommentsEvent());
                break;
        }
    }

    private void toggleLike() {
        // Sub-accounts get a message and no request is sent; when isLoggedIn() is false the method
        // returns without a request.
        if (DbCacheManager.getInstance().getUserInfo().isSubUser()) {
            showMessage("子账号不能点赞");
        } else {

            if (!isLoggedIn()) {
                return;
            }
            // Stays unclickable until onFinish, so a second tap cannot send another request while
            // one is pending.
            likeLayout.setClickable(false);
            GroupBuyApi.likeNews(DbCacheManager.getInstance().getUserInfo().getUserId(),
                    DbCacheManager.getInstance().getUserInfo().getToken(), 1, newsId, "",
                    new BaseRequest<BaseResponseBean>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            likeLayout.setClickable(true);
                        }

                        @Override
                        public void parseJsonObject() {
                            // Success only confirms the action; the new state is derived locally
                            // by flipping is_dianzan, e.g. liked with 5 likes becomes unliked with
                            // 4.
                            if (isSuccess() && newsDetail != null) {

                                if (newsDetail.list.is_dianzan == 1) {
                                    likeImageView.setImageResource(R.mipmap.yun_zan);
                                    newsDetail.list.is_dianzan = 0;
                                    newsDetail.list.dianzan_count -= 1;
                                    zanCountView.setText(newsDetail.list.dianzan_count + "");
                                    showMessage("已取消赞");
                                } else {
                                    newsDetail.list.is_dianzan = 1;
                                    likeImageView.setImageResource(R.mipmap.yun_zaned);
                                    newsDetail.list.dianzan_count += 1;
                                    zanCountView.setText(newsDetail.list.dianzan_count + "");
                                    showMessage("已点赞");
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendCommentEvent(CommentSendEvent commentSendEvent) {
        // Type 1 is a newly sent comment: with fewer than two previews it is built from the user's
        // nickname and put first, otherwise only the count text changes; type 2 only updates the
        // count text.
        if (commentSendEvent.type == 1) {
            if (comments.size() < 2) {
                //添加评论
                NewsDetailBean.ListBean.NewsdianpingBean newsdianpingBean = new NewsDetailBean.ListBean.NewsdianpingBean();
                newsdianpingBean.nickname = DbCacheManager.getInstance().getUserInfoEx().getNickname();
                newsdianpingBean.dianping_contents = commentSendEvent.content;
                // create_date holds the current time in milliseconds as a string.
                newsdianpingBean.create_date = System.currentTimeMillis() + "";
                newsdianpingBean.dianzan_count = 0;
                newsdianpingBean.dianzan_count = 0;
                newsdianpingBean.dianping_count = 0;
                comments.add(0, newsdianpingBean);
                commentAdapter.notifyDataSetChanged();
            } else {
                discussCountView.setText("全部" + commentSendEvent.count + "条评论");
            }
        } else if (commentSendEvent.type == 2) {
            discussCountView.setText("全部" + commentSendEvent.count + "条评论");
        }
        //评论多于两条时显示全部评论入口
        if (commentSendEvent.count > 2) {
            allCommentLayout.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void titleEvent(TitleRefreshEvent titleRefreshEvent) {
        // Recomputes the title from the last stored offset.
        if (scrollY > 100) {
            if (newsDetail != null)
                ((BaseLoadDataActivity) getActivity()).setTitle(newsDetail.list.title);
        } else {
            ((BaseLoadDataActivity) getActivity()).setTitle("");
        }
    }
}
