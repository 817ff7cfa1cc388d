/*
 * Lists comments on a news item, each with a circular avatar, nickname, like count, text and
 * formatted date. Taps on the like area and the reply view go to an OnCommentClickListener
 * installed through setListener, along with the row position.
 */
package com.selrero.groupbuy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.CommentListBean;
import com.selrero.groupbuy.common.utils.CircleCropTransformation;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.zenrofen.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CommentAdapter2 extends BaseRecyclerAdapter<CommentListBean.ListBean> {

    OnCommentClickListener listener;

    public CommentAdapter2(@android.support.annotation.NonNull List<CommentListBean.ListBean> data) {
        super(data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_expand_comment_one;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {

        // Avatars are cropped to a circle, and the default head image is shown if loading fails.
        Glide.with(holder.getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.defult_head).transform(new CircleCropTransformation(holder.getContext()))).load(items.get(position).user.headimg).into((ImageView) holder.findView(R.id.img));
        holder.setText4(R.id.name, items.get(position).user.nickname);
        holder.setText4(R.id.comment_count, items.get(position).dianzan_count);
        holder.setText4(R.id.discuss_content, items.get(position).dianping_contents);
        holder.setText4(R.id.data_content, FormatUtils.formatDate(items.get(position).create_date));
        // A non-empty news_dianzan list counts as liked and selects the filled like icon.
        if (items.get(position).news_dianzan != null && items.get(position).news_dianzan.size() > 0) {
            ((ImageView)holder.findView(R.id.iv_zan)).setImageResource(R.mipmap.yun_zaned);
        }else {
            ((ImageView)holder.findView(R.id.iv_zan)).setImageResource(R.mipmap.yun_zan);
        }
        // The reply view is hidden but still gets a click handler below, so the reply callback
        // only fires if it is made visible again.
        holder.findView(R.id.reply).setVisibility(View.GONE);
        // The position is captured at bind time; setListener must be called before a row is
        // tapped, since the handlers call listener directly.
        holder.findView(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onZanClick(view,position);
            }
        });
        holder.findView(R.id.reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onReplyClick(view,position);
            }
        });


    }

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the view that was tapped and the comment's adapter position.
     */
    public interface OnCommentClickListener {

        void onZanClick(View view, int position);

        void onReplyClick(View view, int position);

    }

}
