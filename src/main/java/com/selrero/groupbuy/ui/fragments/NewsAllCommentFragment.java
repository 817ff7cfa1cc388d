/*
 * Lists the comments on one news item, whose id is read from the "intent_id" argument, under a
 * header that shows the title, the time and the comment count. Pages are fetched through
 * GroupBuyApi, with the page field as a cursor that is reset to 1 on becoming visible, on resume
 * and on pull-to-refresh, and advanced by each successful load. The comments list is shared with
 * CommentAdapter, so every change to it is followed by notifyDataSetChanged. EventBus posts fill
 * the header and insert comments or replies sent locally, and likes toggle in place once the
 * server confirms them.
 */
package com.selrero.groupbuy.ui.fragments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.CommentAdapter;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.bean.CommentListBean;
import com.selrero.groupbuy.model.bean.CommentTitleEvent;
import com.selrero.groupbuy.model.event.CodeAndMessage;
import com.selrero.groupbuy.model.event.CommentSendEvent;
import com.selrero.groupbuy.ui.activities.ExpandCommentActivity;
import com.zenrofen.base.adapter.HeaderFooterAdapter;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.LoadDataFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsAllCommentFragment extends LoadDataFragment implements CommentAdapter.CommentActionListener, OnRefreshLoadmoreListener {
  private CommentAdapter adapter;
  private SmartRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private TextView titleView;
  private TextView timeView;
  private TextView commentCountView;
  private int commentCount;
  private String newsId;
  /**
   * This list object is handed to CommentAdapter, so it must be changed in place, never replaced.
   */
  private List<CommentListBean.ListBean> comments = new ArrayList<>();
  /**
   * The next page to request; when it is 1, the next successful load replaces the list instead of
   * appending to it.
   */
  private int page = 1;
  //评论后的点击位置
  private int clickedPosition = 0;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_news_comment;
  }

  @Override
  protected void initViews() {
    // Paired with the unregister in onDestroy; lets sendCommentEvent and getTitle receive posts on
    // the main thread, which also need the header views set up below.
    EventBus.getDefault().register(this);
    refreshLayout = (SmartRefreshLayout) findViewCached(R.id.smart_layout);
    recyclerView = (RecyclerView) findViewCached(R.id.recyclerView);
    recyclerView.setNestedScrollingEnabled(false);
    View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_news_comment_head, refreshLayout, false);
    commentCountView = (TextView) headView.findViewById(R.id.tv_comment_count);
    timeView = (TextView) headView.findViewById(R.id.tv_time);
    titleView = (TextView) headView.findViewById(R.id.tv_title);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    adapter = new CommentAdapter(comments);
    adapter.setListener(this);
    // The header is placed above the comment rows by HeaderFooterAdapter; its text views are the
    // ones the event handlers update.
    recyclerView.setAdapter(new HeaderFooterAdapter(adapter).addHeader(headView));
    refreshLayout.setOnRefreshLoadmoreListener(this);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // This and onResume both reset to page 1 and reload, so a fragment that is both resumed and
    // visible can send two page-1 requests.
    if (isVisibleToUser) {
      page = 1;
      newsId = getArguments().getString("intent_id");
      loadComments();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    page = 1;
    newsId = getArguments().getString("intent_id");
    loadComments();
  }

  @Override
  public void loadData() {
    newsId = getArguments().getString("intent_id");
  }

  private void loadComments() {
    // Captured so the response knows which page it answered, even if page changed while the
    // request was in flight.
    final int requestedPage = page;
    GroupBuyApi.getCommentList(requestedPage + "", "1", getArguments().getString("intent_id"), "", new
      BaseRequest<CommentListBean>() {
        @Override
        public void onFinish() {
          super.onFinish();
          // Runs on success and failure alike, so loading state ends whatever the result.
          loadCompleted();
          refreshLayout.n();
          refreshLayout.m();
        }

        @Override
        public void parseJsonObject() {
          if (isSuccess()) {
            refreshLayout.n();
            refreshLayout.m();
            // Example: two page-1 requests are in flight; the first response moves page to 2, and
            // the second sets it back to 1, so addComments clears the list instead of appending
            // duplicates.
            page = requestedPage;
            addComments(getResponse());
          } else {
            // A failed response turns off load-more until onRefresh turns it back on.
            refreshLayout.setHasMore(false);
          }
        }
      });
  }

  private void addComments(CommentListBean en) {
    // After this runs, page points at the next page: loading page 1 leaves page at 2, so
    // onLoadmore asks for page 2, then 3.
    if (page == 1) {
      comments.clear();
    }
    comments.addAll(en.list);
    adapter.notifyDataSetChanged();
    page++;
  }

  @Override
  public void onRefresh(RefreshLayout refreshlayout) {
    page = 1;
    loadComments();
    // Turns load-more back on if a failed response had turned it off.
    refreshLayout.setHasMore(true);
  }

  @Override
  public void onLoadmore(RefreshLayout refreshlayout) {
    loadComments();
  }

  @Override
  public void onZanClick(final View view, final int position) {
    // Sub-accounts and the comment's own author are turned away with a message before any request;
    // other users must also be logged in.
    if (DbCacheManager.getInstance().getUserInfo().isSubUser()) {
      showMessage("子账号不能评论");
      return;
    }
    if (comments.get(position).userid.equals(DbCacheManager.getInstance().getUserInfo().getUserId())) {
      showMessage("不可以赞自己哦");
    } else if (isLoggedIn()) {
      // The view stays disabled until onFinish, so repeated taps can't send overlapping like
      // requests.
      view.setClickable(false);
      GroupBuyApi.likeNews(DbCacheManager.getInstance().getUserInfo().getUserId(), DbCacheManager.getInstance()
        .getUserInfo().getToken(), 2, "", comments.get(position).dianping_id, new BaseRequest<BaseResponseBean>() {
        @Override
        public void onFinish() {
          super.onFinish();
          setLoading(false);
          view.setClickable(true);
        }

        @Override
        public void parseJsonObject() {
          if (isSuccess()) {
            // A non-empty news_dianzan means the comment is already liked, so this toggles it. For
            // example, a count of "5" becomes "4" and the list is cleared, or becomes "6" and a
            // placeholder is added. parseInt throws if the count is not numeric.
            if (comments.get(position).news_dianzan.size() > 0) {//已经赞过则取消赞
              ((ImageView) view.findViewById(R.id.iv_zan)).setImageResource(R.mipmap.yun_zan);
              comments.get(position).dianzan_count = (Integer.parseInt(comments.get(position).dianzan_count) - 1) + "";
              comments.get(position).news_dianzan.clear();
            } else {
              ((ImageView) view.findViewById(R.id.iv_zan)).setImageResource(R.mipmap.yun_zaned);
              comments.get(position).news_dianzan.add(new CommentListBean.ListBean.NewsDianzanBean());
              comments.get(position).dianzan_count = (Integer.parseInt(comments.get(position).dianzan_count) + 1) + "";
            }
            adapter.notifyDataSetChanged();
          }
          // The server's message is shown whether the request succeeded or not.
          showMessage(getResponse().getMsg());
        }
      });
    }
  }

  @Override
  public void onReplyClick(View view, int position) {
    if (DbCacheManager.getInstance().getUserInfo().isSubUser()) {
      showMessage("子账号不能评论");
    } else {
      // Remembered so that the type 3 CommentSendEvent that follows this reply knows which comment
      // to update.
      clickedPosition = position;
      EventBus.getDefault().post(new CodeAndMessage(2, comments.get(position).dianping_id));
    }
  }

  @Override
  public void onMoreClick(View view, int position) {
    Intent intent = new Intent(getContext(), ExpandCommentActivity.class);
    intent.putExtra("intent_id", comments.get(position).dianping_id);
    // The whole comment item is passed along with its id.
    intent.putExtra("intent_data", comments.get(position));
    getContext().startActivity(intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void sendCommentEvent(CommentSendEvent en) { //刷新
    // Type 2 is a new top-level comment, built locally from the sent text and the current user's
    // info with zero counts, and inserted first in the list.
    if (en.type == 2) {
      commentCountView.setText("全部评论(" + en.count + ")");
      CommentListBean.ListBean newBean = new CommentListBean.ListBean();
      newBean.dianping_contents = en.content;
      // Seconds since the epoch, stored as a string.
      newBean.create_date = (System.currentTimeMillis() / 1000) + "";
      newBean.dianzan_count = "0";
      newBean.dianping_count = "0";
      newBean.user = new CommentListBean.ListBean.UserBean();
      newBean.userid = DbCacheManager.getInstance().getUserInfo().getUserId();
      newBean.user.nickname = DbCacheManager.getInstance().getUserInfoEx().getNickname();
      newBean.user.headimg = DbCacheManager.getInstance().getUserInfoEx().getHeadimg();
      comments.add(0, newBean);
      adapter.notifyDataSetChanged();
    } else if (en.type == 3) {//回复
      CommentListBean.ListBean.SonBean bean = new CommentListBean.ListBean.SonBean();
      bean.user = new CommentListBean.ListBean.UserBean();
      bean.user.nickname = DbCacheManager.getInstance().getUserInfoEx().getNickname();
      bean.dianping_contents = en.content;
      // The reply count goes up by one, and the reply is added only while the new count is 2 or
      // less; for example, "1" becomes "2" and the reply is prepended, while "2" becomes "3" and
      // only the count changes.
      comments.get(clickedPosition).dianping_count = (Integer.parseInt(comments.get(clickedPosition).dianping_count) + 1) + "";
      if (Integer.parseInt(comments.get(clickedPosition).dianping_count) <= 2) {
        comments.get(clickedPosition).son.add(0, bean);
      }
      adapter.notifyDataSetChanged();
    } else if (en.type == 1) {
      commentCountView.setText("全部评论(" + en.count + ")");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getTitle(CommentTitleEvent event) {
    titleView.setText(event.title);
    timeView.setText(FormatUtils.formatDate(event.time));
    // Throws NumberFormatException if the count is not a number; in that case the header count
    // below is not updated.
    commentCount = Integer.parseInt(event.count);
    commentCountView.setText("全部评论(" + event.count + ")");
    LogUtils.logInfo(":网络传过来的评论数" + event.count);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters the subscription made in initViews.
    EventBus.getDefault().unregister(this);
  }
}
