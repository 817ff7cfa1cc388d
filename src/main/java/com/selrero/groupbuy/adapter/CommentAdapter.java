/*
 * Binds top-level comments into item_all_comment rows showing the avatar, name, like count, text,
 * time, a nested list of replies and a "view all" link. The reply, "all comments" and like areas
 * forward clicks to the CommentActionListener with the row position, so setListener must be called
 * before any row can be clicked. A row whose userid matches the signed-in user id cached by
 * DbCacheManager shows "我" and "已发送" instead of the name and time, and hides the reply button.
 */
package com.selrero.groupbuy.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.CommentListBean;
import com.selrero.groupbuy.ui.controls.NoScrollListview;
import com.zenrofen.base.adapter.BaseListAdapter;
import com.zenrofen.base.adapter.BaseRecyclerAdapter;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

public class CommentAdapter extends BaseRecyclerAdapter<CommentListBean.ListBean> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder passed in is a BaseRecyclerViewHolder.
        bindComment((BaseRecyclerAdapter.BaseRecyclerViewHolder) holder, position);
    }

    public CommentAdapter(@NonNull List<CommentListBean.ListBean> items) {
        super(items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_all_comment;
    }


    /**
     * Because holders are recycled, every view whose state depends on the item is set in both
     * branches of each check below, so no state is left over from an earlier row.
     */
    public void bindComment(BaseRecyclerAdapter.BaseRecyclerViewHolder holder, final int position) {
        ImageLoader.loadAvatar((ImageView) holder.findView(R.id.img), items.get(position).user.headimg);
        holder.setText(R.id.name, items.get(position).user.nickname);
        holder.setText(R.id.comment_count, items.get(position).dianzan_count);
        holder.setText(R.id.discuss_content, items.get(position).dianping_contents);
        // dianping_count is a numeric string, and a non-numeric value makes parseInt throw. For
        // example, "2" hides the link, while "3" shows it with the text "全部3条评论".
        if (Integer.parseInt(items.get(position).dianping_count) <= 2) {
            holder.findView(R.id.ll_all_comment).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.ll_all_comment).setVisibility(View.VISIBLE);
            holder.setText(R.id.discuss_count, "全部" + items.get(position).dianping_count + "条评论");
        }
        holder.setText(R.id.tv_time, FormatUtils.formatTime(items.get(position).create_date));
        // This branch overrides the name and time set just above, so their final values depend on
        // whether the comment belongs to the signed-in user.
        if (items.get(position).userid.equals(DbCacheManager.getInstance().getUserInfo().getUserId())) {
            holder.findView(R.id.reply).setVisibility(View.INVISIBLE);
            holder.findView(R.id.ll_zan).setClickable(false);
            holder.setText(R.id.name, "我");
            holder.setText(R.id.tv_time, "已发送");
        } else {
            holder.setText(R.id.name, items.get(position).user.nickname);
            holder.findView(R.id.ll_zan).setClickable(true);
            holder.findView(R.id.reply).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, FormatUtils.formatTime(items.get(position).create_date));
        }
        // The filled like icon shows only when news_dianzan holds at least one entry. A null or
        // empty list falls back to the outline icon.
        if (items.get(position).news_dianzan != null && items.get(position).news_dianzan.size() > 0) {
            ((ImageView) holder.findView(R.id.iv_zan)).setImageResource(R.mipmap.yun_zaned);
        } else {
            ((ImageView) holder.findView(R.id.iv_zan)).setImageResource(R.mipmap.yun_zan);
        }
        // The final position is captured here, so the click reports the position that was current
        // when the row was bound.
        holder.findView(R.id.reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(v, position);
            }
        });
        // The nested reply list is hidden when CommonHelper reports son as empty and is otherwise
        // given a new adapter on every bind.
        if (CommonHelper.isCollectionEmpty(items.get(position).son)) {
            holder.findView(R.id.listview).setVisibility(View.GONE);
        } else {
            NoScrollListview listview = (NoScrollListview) holder.findView(R.id.listview);
            listview.setVisibility(View.VISIBLE);
            // Inside this anonymous adapter, items and position refer to the inner adapter's own
            // list (the son replies) and the reply index, not the outer comment row.
            listview.setAdapter(new BaseListAdapter<CommentListBean.ListBean.SonBean>(items.get(position).son) {
                @Override
                protected int getLayoutId() {
                    return R.layout.item_second_comment;
                }

                @Override
                protected void bindViewHolder(ListViewHolder holder, int position) {
                    // Each reply row reads "nickname:" followed by the reply text.
                    holder.setText(R.id.name, items.get(position).user.nickname + ":");
                    holder.setText(R.id.tv_content, items.get(position).dianping_contents);
                }
            });
        }
        holder.findView(R.id.ll_all_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick(v, position);
            }
        });
        holder.findView(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onZanClick(v, position);
            }
        });
    }

    /**
     * Stays null until setListener is called, and each click handler above dereferences it without
     * a check.
     */
    CommentActionListener listener;

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the clicked view and the adapter position of the top-level comment.
     */
    public interface CommentActionListener {
        void onReplyClick(View view, int position);

        void onMoreClick(View view, int position);

        void onZanClick(View view, int position);
    }

}
