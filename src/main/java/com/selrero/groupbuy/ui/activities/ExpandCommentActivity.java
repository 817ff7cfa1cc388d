/*
 * Shows one comment, passed in under the "intent_data" extra, as a header row above a paged list
 * of its replies loaded through GroupBuyApi.getCommentList. The page counter is shared by the
 * load, append and refresh paths: a refresh resets it to 1 so the next response replaces the list,
 * and each load-more continues from it. Replies typed in the bottom editor are posted and then
 * inserted locally at the top of the list without reloading. Likes can be toggled on the header
 * comment and on any reply row, and a soft-keyboard observer swaps the compact write bar for the
 * full editor.
 */
package com.selrero.groupbuy.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.CommentAdapter2;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.SoftKeyboardObserver;
import com.selrero.groupbuy.model.bean.CommentListBean;
import com.zenrofen.base.adapter.HeaderFooterAdapter;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own views, as the row listener for CommentAdapter2, and as
 * the holder of the onRefresh and onLoadmore callbacks.
 */
public class ExpandCommentActivity extends BaseLoadDataActivity implements View.OnClickListener, CommentAdapter2.OnCommentClickListener, com.scwang.smartrefresh.layout.c.e {


    private RecyclerView recyclerView;
    private CommentAdapter2 adapter;
    private LinearLayout writeLayout;
    private EditText editText;
    private RelativeLayout editLayout;
    private View headerView;
    private TextView sendView;
    private View backView;
    private TextView nameView,
            contentView,
            commentCountView,
            dateView,
            replyView;
    private ImageView zanIcon,
            avatarView;
    private LinearLayout zanLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to CommentAdapter2. Loads, local inserts and like toggles all change it
     * in place, so each of those paths calls notifyDataSetChanged afterwards.
     */
    List<CommentListBean.ListBean> comments = new ArrayList<>();
    private LinearLayout extraLayout;
    /**
     * The comment whose replies are shown. Its dianping_id selects the replies to load and is the
     * target when a reply is sent.
     */
    private CommentListBean.ListBean comment;
    /**
     * Next page to request. It starts at 1 and rises by one after each successful load.
     */
    private int page = 1;
    /**
     * Read from the same extra as comment. Header likes send this object's dianping_id and update
     * its count and news_dianzan list.
     */
    private CommentListBean.ListBean zanTarget;

    @Override
    public void loadData() {
        comment = (CommentListBean.ListBean) getIntent().getSerializableExtra("intent_data");
        zanTarget = (CommentListBean.ListBean) getIntent().getSerializableExtra("intent_data");

        nameView.setText(comment.user.nickname);
        ImageLoader.loadAvatar((ImageView) headerView.findViewById(R.id.img), comment.user.headimg);
        contentView.setText(comment.dianping_contents);
        commentCountView.setText(comment.dianzan_count);
        dateView.setText(FormatUtils.formatDate(comment.create_date));
        // The reply link stays in the layout but is invisible when the current user wrote this
        // comment, so users cannot reply to their own comment.
        if (comment.userid.equals(DbCacheManager.getInstance().getUserInfo().getUserId())) {
            replyView.setVisibility(View.INVISIBLE);
        } else {
            replyView.setVisibility(View.VISIBLE);
        }
        loadComments();
    }

    private void loadComments() {
        // The page number is sent as a string, so page 3 goes out as "3".
        GroupBuyApi.getCommentList(page + "", "2", "", comment.dianping_id, new BaseRequest<CommentListBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                loadCompleted();
                refreshLayout.n();
                refreshLayout.m();
            }

            @Override
            public void parseJsonObject() {
                // A successful response appends or replaces rows. A failed one tells the refresh
                // layout there is nothing more to load.
                if (isSuccess()) {
                    appendComments(getResult());
                } else {
                    refreshLayout.setHasMore(false);
                }
            }
        });
    }

    /**
     * Page 1 clears the list before adding, so a refresh replaces the old rows. Later pages only
     * append. For example, if the first load returns 10 rows, page becomes 2, and the next
     * load-more appends its rows after those 10.
     */
    private void appendComments(CommentListBean bean) {
        if (page == 1) {
            comments.clear();
            comments.addAll(bean.list);
        } else {
            comments.addAll(bean.list);
        }
        // The counter advances only on success, so a failed load-more asks for the same page again
        // next time.
        page++;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_expand_comment;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "评论详情 ", "");
        recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The header is inflated against the RecyclerView but not attached to it.
        // HeaderFooterAdapter places it as the first row, so its child views are looked up on
        // headerView rather than through findCachedView.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_expand_comment, recyclerView, false);
        writeLayout = (LinearLayout) findCachedView(R.id.ll_write);
        editLayout = (RelativeLayout) findCachedView(R.id.edit_show);
        writeLayout.setOnClickListener(this);
        backView = findCachedView(R.id.back_view);
        editText = (EditText) findCachedView(R.id.et);
        FormatUtils.initEditText(editText);
        sendView = (TextView) findCachedView(R.id.send);

        zanIcon = (ImageView) headerView.findViewById(R.id.iv_zan);
        nameView = (TextView) headerView.findViewById(R.id.name);
        contentView = (TextView) headerView.findViewById(R.id.discuss_content);
        avatarView = (ImageView) headerView.findViewById(R.id.img);
        commentCountView = (TextView) headerView.findViewById(R.id.comment_count);
        zanLayout = (LinearLayout) headerView.findViewById(R.id.ll_zan);
        dateView = (TextView) headerView.findViewById(R.id.data_content);
        replyView = (TextView) headerView.findViewById(R.id.reply);
        refreshLayout = (SmartRefreshLayout) findCachedView(R.id.smart_layout);
        refreshLayout.a(this);
        zanLayout.setOnClickListener(this);
        replyView.setOnClickListener(this);
        sendView.setOnClickListener(this);

        adapter = new CommentAdapter2(comments);
        adapter.setListener(this);
        // CommentAdapter2 is wrapped so the header sits above the reply rows while comments keeps
        // only replies.
        recyclerView.setAdapter(new HeaderFooterAdapter(adapter).addHeader(headerView));

        // Touching the editor area moves focus to the send view. Returning false lets the touch
        // still reach the views underneath.
        editLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sendView.requestFocus();
                return false;
            }
        });
        // Showing the keyboard switches to the full editor and focuses the text box. Hiding it
        // returns to the write bar, so both visibility states follow the keyboard.
        SoftKeyboardObserver.attach(this, new SoftKeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                editLayout.setVisibility(View.VISIBLE);
                writeLayout.setVisibility(View.GONE);
                editText.setFocusableInTouchMode(true);
                editText.setFocusable(true);
                editText.requestFocus();
                backView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden(int height) {
                editLayout.setVisibility(View.GONE);
                writeLayout.setVisibility(View.VISIBLE);
                backView.setVisibility(View.INVISIBLE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zan:
                // Sub-accounts are blocked here before any like request is made.
                if (DbCacheManager.getInstance().getUserInfo().isSubUser()) {
                    showMessage("子账号不能点赞");
                } else {
                    zanComment();
                }

                break;
            case R.id.send:
                if (DbCacheManager.getInstance().getUserInfo().isSubUser()) {
                    showMessage("子账号不能评论");
                } else {
                    sendComment();
                }

                break;
            // Opening the editor is refused both for the current user's own comment and for
            // sub-accounts. Otherwise the soft input is toggled, and the keyboard observer then
            // shows the editor.
            case R.id.ll_write:
                if (comment.userid.equals(DbCacheManager.getInstance().getUserInfo().getUserId())) {
                    showMessage("不能评论自己哦");
                } else {
                    if (DbCacheManager.getInstance().getUserInfo().isSubUser()) {
                        showMessage("子账号不能评论");
                    } else {
                        InputMethodManager manager = (InputMethodManager) getSystemService(ExpandCommentActivity.INPUT_METHOD_SERVICE);
                        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            case R.id.reply:
                if (DbCacheManager.getInstance().getUserInfo().isSubUser()) {
                    showMessage("子账号不能评论");
                } else {
                    // Replying goes through the write bar's click path, so it gets the same
                    // own-comment and sub-account checks.
                    writeLayout.performClick();
                }

                break;
        }
    }

    /**
     * A blank or whitespace-only entry is rejected before the login check. The text sent is
     * trimmed.
     */
    private void sendComment() {
        if (editText.getText().toString().trim().length() == 0) {
            showMessage("您没有输入内容");
        } else if (isLogin()) {
            // The loading indicator is turned on here and cleared in onFinish, whatever the result
            // of the request.
            setLoading(true);
            GroupBuyApi.replyNewsComment(DbCacheManager.getInstance().getUserInfo().getUserId(),
                    DbCacheManager.getInstance().getUserInfo().getToken(),
                    2, "", comment.dianping_id,
                    editText.getText().toString().trim(), new BaseRequest<BaseResponseBean>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            setLoading(false);

                        }

                        @Override
                        public void parseJsonObject() {
                            if (isSuccess()) {
                                showMessage(getResult().getMsg());
                                // A local row is built from the cached user profile so the new
                                // reply shows without reloading.
                                CommentListBean.ListBean listBean = new CommentListBean.ListBean();
                                listBean.user = new CommentListBean.ListBean.UserBean();
                                // This reads the box rather than the sent string, so it depends on
                                // the box being cleared only after a successful send.
                                listBean.dianping_contents = editText.getText().toString();
                                listBean.dianping_count = "0";
                                listBean.dianzan_count = "0";
                                listBean.user.nickname = DbCacheManager.getInstance().getUserInfoEx().getNickname();
                                listBean.user.headimg = DbCacheManager.getInstance().getUserInfoEx().getHeadimg();
                                // create_date is stored as whole seconds in a string. For example,
                                // 1234567 ms becomes "1234".
                                listBean.create_date = System.currentTimeMillis() / 1000 + "";
                                listBean.userid = DbCacheManager.getInstance().getUserInfo().getUserId();
                                // Index 0 puts the new reply directly under the header row.
                                comments.add(0, listBean);
                                editText.setText("");
                                adapter.notifyDataSetChanged();
                            } else {
                                showMessage(getResult().getMsg());
                            }
                        }
                    });

        } else {
            showMessage("登录状态出错,请重新登录");
        }
    }

    /**
     * Toggles the like on the header comment. Login is checked first, then self-likes are refused.
     */
    private void zanComment() {
        if (isLogin()) {
            if (zanTarget.userid.equals(DbCacheManager.getInstance().getUserInfo().getUserId())) {
                showMessage("不能给自己点赞哦");
            } else {

                // The like area stays unclickable until onFinish, so taps made while the request
                // runs are ignored.
                zanLayout.setClickable(false);
                GroupBuyApi.likeNews(DbCacheManager.getInstance().getUserInfo().getUserId(), DbCacheManager.getInstance().getUserInfo().getToken()
                        , 2, "", zanTarget.dianping_id, new BaseRequest<BaseResponseBean>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                zanLayout.setClickable(true);
                                setLoading(false);
                            }

                            @Override
                            public void parseJsonObject() {
                                if (isSuccess()) {
                                    // A non-empty news_dianzan list is treated as "already liked".
                                    // Success then resets the icon and lowers the string count, so
                                    // "5" becomes "4". Otherwise it marks the comment as liked and
                                    // raises the count.
                                    if (comment.news_dianzan.size() > 0) {
                                        zanIcon.setImageResource(R.mipmap.yun_zan);
                                        zanTarget.dianzan_count = Integer.parseInt(zanTarget.dianzan_count) - 1 + "";
                                        commentCountView.setText(zanTarget.dianzan_count);
                                        comment.news_dianzan.clear();
                                    } else {
                                        zanIcon.setImageResource(R.mipmap.yun_zaned);
                                        zanTarget.news_dianzan.add(new CommentListBean.ListBean.NewsDianzanBean());
                                        zanTarget.dianzan_count = Integer.parseInt(zanTarget.dianzan_count) + 1 + "";
                                        commentCountView.setText(zanTarget.dianzan_count);

                                    }
                                }

                                // The server's message is shown whether the request succeeded or
                                // not.
                                showMessage(getResult().getMsg());
                            }
                        });
            }
        } else {
            showMessage("当前登录状态错误,请重新登录");
        }
    }

    /**
     * position indexes comments directly. The same toggle as the header's is applied to one reply
     * row, and the owner check comes before the login check.
     */
    @Override
    public void onZanClick(final View view, final int position) {
        if (comments.get(position).userid.equals(DbCacheManager.getInstance().getUserInfo().getUserId())) {
            showMessage("不可以赞自己哦");
        } else {
            if (isLogin()) {
                if (!comments.get(position).userid.equals(DbCacheManager.getInstance().getUserInfo().getUserId())) {
                    // Only the tapped row view is disabled while the request runs, and onFinish
                    // enables it again.
                    view.setClickable(false);
                    GroupBuyApi.likeNews(DbCacheManager.getInstance().getUserInfo().getUserId(), DbCacheManager.getInstance().getUserInfo().getToken()
                            , 2, "", comments.get(position).dianping_id, new BaseRequest<BaseResponseBean>() {
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    view.setClickable(true);
                                    setLoading(false);
                                }

                                @Override
                                public void parseJsonObject() {
                                    if (isSuccess()) {
                                        // The icon is set directly on the row view for immediate
                                        // feedback, and then notifyDataSetChanged rebinds every
                                        // row from the updated beans.
                                        if (comments.get(position).news_dianzan.size() > 0) {
                                            ((ImageView) view.findViewById(R.id.iv_zan)).setImageResource(R.mipmap.yun_zan);
                                            comments.get(position).dianzan_count = Integer.parseInt(comments.get(position).dianzan_count) - 1 + "";
                                            comments.get(position).news_dianzan.clear();

                                        } else {
                                            ((ImageView) view.findViewById(R.id.iv_zan)).setImageResource(R.mipmap.yun_zaned);
                                            comments.get(position).news_dianzan.add(new CommentListBean.ListBean.NewsDianzanBean());
                                            comments.get(position).dianzan_count = Integer.parseInt(comments.get(position).dianzan_count) + 1 + "";

                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                    showMessage(getResult().getMsg());
                                }
                            });
                }

            }
        }

    }

    @Override
    public void onReplyClick(View view, final int position) {

    }

    /**
     * Resetting page to 1 before loading makes appendComments clear the list, and re-enables
     * loading more.
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.a.h refreshlayout) {
        page = 1;
        loadComments();
        refreshLayout.setHasMore(true);
    }

    /**
     * Continues from the current page, which is the last successful page plus one.
     */
    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.a.h refreshlayout) {
        loadComments();
    }
}
