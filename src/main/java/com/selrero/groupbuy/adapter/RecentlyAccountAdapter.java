/*
 * Lists recently used transfer accounts. Each bind copies nickname and account into the row and
 * loads the head image, with the default head shown while loading and on failure. Clicks go
 * through the adapter's shared listener, which finds the row from the position tag.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.RecentlyAccountBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

/**
 * 最近转账账户适配器: head image, nickname and account; a tap reports the row.
 */
public class RecentlyAccountAdapter extends RecyclerAdapter<RecentlyAccountBean.ListBean, RecentlyAccountAdapter.AccountHolder> {

    public RecentlyAccountAdapter(Context context, List<RecentlyAccountBean.ListBean> data) {
        super(context, data);
    }

    @Override
    public AccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountHolder(context, R.layout.item_recently_account);
    }

    @Override
    public void onBindViewHolder(AccountHolder holder, int position) {
        // Re-tagged on each bind because a recycled holder moves between positions, and the click
        // handler reads the row from this tag.
        ViewTagUtils.setGroupPosition(holder.itemView, position);
        RecentlyAccountBean.ListBean bean = data.get(position);
        holder.nicknameText.setText(bean.nickname);
        holder.accountText.setText(bean.account);
        ImageLoader.loadImage(holder.headImage, bean.headimg, R.mipmap.defult_head, R.mipmap.defult_head);
    }

    public class AccountHolder extends RecyclerHolder {
        ImageView headImage = (ImageView) itemView.findViewById(R.id.iv_head);
        TextView nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
        TextView accountText = (TextView) itemView.findViewById(R.id.tv_account);

        public AccountHolder(Context context, int layoutId) {
            super(context, layoutId);
            // The listener is set once per holder here rather than in every bind.
            ViewTagUtils.setClickListener(itemView, RecentlyAccountAdapter.this.getOnClickListener());
        }
    }
}
