/*
 * Lists customer reviews (ReplyListBean UserBean entries) with avatar, name, score, text, date and
 * an optional photo grid, and lets a reply be posted inline. bindHolder either shows the saved
 * reply or shows an input box, and attaches per-bind listeners. The send button calls sendReply,
 * which posts through GroupBuyApi and, on success, writes the reply back into the data list and
 * switches the row to the reply layout. Tapping a photo opens LargeImageActivity with all of that
 * review's photos. The context must be a BaseActivity, because sendReply casts it to toggle
 * loading.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.bean.ReplyListBean;
import com.selrero.groupbuy.ui.activities.LargeImageActivity;
import com.selrero.groupbuy.ui.controls.RoundImageView;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;
import com.zenrofen.base.ui.controls.largeImage.LargeImageThumbViewInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReplyAdapter extends RecyclerAdapter {

    /**
     * Holds only the image adapter of the most recently bound row that has photos; each such bind
     * replaces it.
     */
    private ReplyImageAdapter picAdapter;
    /**
     * Shared by all rows and rebuilt on every photo tap, so while the intent is built it holds
     * only the tapped review's pictures.
     */
    private ArrayList<LargeImageThumbViewInfo> largeImages = new ArrayList<>();

    public ReplyAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ReplyHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ReplyHolder createHolder(ViewGroup parent, int viewType) {
        return new ReplyHolder(context, R.layout.item_reply);
    }

    public void bindHolder(final ReplyHolder holder, final int position) {
        final ReplyListBean.ListBean.UserBean user = (ReplyListBean.ListBean.UserBean) data.get(position);
        if (user != null) {
            // A new ReplyImageAdapter is made on each bind. Rows without photos hide the grid and
            // leave its adapter as it was.
            if (!CommonHelper.isCollectionEmpty(user.pic)) {
                holder.imageGrid.setVisibility(View.VISIBLE);
                picAdapter = new ReplyImageAdapter(context, user.pic);
                holder.imageGrid.setAdapter(picAdapter);
            } else {
                holder.imageGrid.setVisibility(View.GONE);
            }

            ImageLoader.displayImage(holder.avatar, user.headimg);
            holder.userName.setText(user.nickname);
            // Formatting with Locale.US keeps a dot as the decimal separator, so parseFloat
            // succeeds; a score of 4.26 becomes "4.3" and a rating of 4.3. The label below uses
            // the default locale, so it may show a comma.
            holder.ratingBar.setRating(Float.parseFloat(String.format(Locale.US, "%.1f", Float.valueOf(user.score))));
            holder.scoreText.setText(String.format("%.1f", Float.valueOf(user.score)) + "分");
            holder.contentText.setText(user.contents);
            holder.timeText.setText(FormatUtils.formatTime(user.create_time));
            // With no reply yet, the input box is shown and cleared, so text typed into a recycled
            // row does not carry over. Otherwise the saved reply is shown read-only.
            if (TextUtils.isEmpty(user.reply)) {
                holder.replyInput.setText("");
                holder.replyLayout.setVisibility(View.GONE);
                holder.editLayout.setVisibility(View.VISIBLE);
            } else {
                holder.editLayout.setVisibility(View.GONE);
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.replyText.setText(user.reply);
            }

            // A view keeps one OnClickListener, so each bind replaces the previous one. The new
            // listener captures this bind's holder, user and position.
            holder.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String content = holder.replyInput.getText().toString();
                    String commentId = user.comment_id;

                    // Blank input only shows a prompt asking for content and sends nothing.
                    if (!TextUtils.isEmpty(content)) {
                        sendReply(position, content, commentId, holder.replyInput, holder.replyText, holder.replyLayout, holder.editLayout);
                    } else {
                        ToastUtil.show(context, "请输入内容！！");
                    }
                }
            });

            holder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (user != null && !CommonHelper.isCollectionEmpty(user.pic)) {
                        if (largeImages == null) {
                            largeImages = new ArrayList<>();
                        }
                        // The list is cleared first because it is shared across rows. Every photo
                        // of this review is added, not only the tapped one.
                        largeImages.clear();
                        for (int i = 0; i < user.pic.size(); i++) {
                            largeImages.add(new LargeImageThumbViewInfo(user.pic.get(i).url));
                        }
                        Intent intent = new Intent(context, LargeImageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putParcelableArrayListExtra(LargeImageActivity.KEY_IMAGE_SOURCES, largeImages);
                        intent.putExtra(LargeImageActivity.KEY_POSITION, position);
                        context.startActivity(intent);
                    }
                }
            });
        }
        // Runs even when the entry is null, so the send button's position tag always matches the
        // current row.
        ViewTagUtils.setGroupPosition(holder.sendButton,position);
    }

    /**
     * Sets the loading state before the request; onFinish clears it. The click handler has already
     * rejected empty content.
     */
    public void sendReply(final int position, final String content, String commentId, final EditText replyInput, final TextView replyText, final LinearLayout replyLayout, final LinearLayout editLayout) {
        ((BaseActivity) context).setLoading(true);
        GroupBuyApi.replyComment(commentId, content, new BaseRequest<BaseResponseBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseActivity) context).setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    ((ReplyListBean.ListBean.UserBean) data.get(position)).reply = content;
                    // The input is read here, before it is cleared below. Reversing the order
                    // would show an empty reply.
                    replyText.setText(replyInput.getText());
                    replyLayout.setVisibility(View.VISIBLE);
                    editLayout.setVisibility(View.GONE);
                    replyInput.setText("");
                    ToastUtil.show(context, getResult().getMsg());
                } else {
                    // On failure the server's message is shown, and the row keeps its input box
                    // and typed text.
                    ToastUtil.show(context, getResult().getMsg());
                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                // The error path shows a fixed operation-failed message instead of a server
                // message.
                ToastUtil.show(context, "操作失败");
            }
        });
    }

    public class ReplyHolder extends RecyclerHolder {
        RoundImageView avatar;
        TextView userName;
        RatingBar ratingBar;
        TextView scoreText;
        TextView contentText;
        TextView timeText;
        LinearLayout replyLayout;
        TextView replyText;
        LinearLayout editLayout;
        EditText replyInput;
        TextView sendButton;
        GridView imageGrid;

        public ReplyHolder(Context context, int layoutViewId) {
            super(context, layoutViewId);
            avatar = (RoundImageView) itemView.findViewById(R.id.iv_img);
            userName = (TextView) itemView.findViewById(R.id.tv_name);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rb_score);
            scoreText = (TextView) itemView.findViewById(R.id.tv_score);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_reply);
            replyText = (TextView) itemView.findViewById(R.id.tv_reply);
            editLayout = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            replyInput = (EditText) itemView.findViewById(R.id.et_reply);
            sendButton = (TextView) itemView.findViewById(R.id.tv_send);
            imageGrid = (GridView) itemView.findViewById(R.id.gridView);

            // Registers the adapter's shared listener with 258; bindHolder later sets its own
            // click listener on the same button.
            ViewTagUtils.setClickListenerWithPosition(sendButton, ReplyAdapter.this.getOnClickListener(),258);
        }
    }
}
