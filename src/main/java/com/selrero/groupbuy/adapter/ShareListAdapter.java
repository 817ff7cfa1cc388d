/*
 * Shows a ranked list of at most ten ShareListBean entries as numbered nicknames, each with its
 * number value. Rows have no click handling.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ShareListBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class ShareListAdapter extends RecyclerAdapter {

    public ShareListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ShareListHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShareListHolder createHolder(ViewGroup parent, int viewType) {
        return new ShareListHolder(context, R.layout.item_share_list2);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at ten: a list of 15 entries shows only the first 10, while 4 entries
        // show 4.
        return data.size() <= 10 ? data.size() : 10;
    }

    public void bindHolder(ShareListHolder holder, int position) {
        ShareListBean.ListBean share = (ShareListBean.ListBean) data.get(position);
        if (share != null) {
            // The rank is position plus one, so the first row reads "1." before the nickname and
            // the tenth reads "10.".
            holder.nameText.setText((position + 1) + "." + share.nickname);
            holder.moneyText.setText(share.number);
        }
    }

    public class ShareListHolder extends RecyclerHolder {
        TextView nameText;
        TextView moneyText;

        public ShareListHolder(Context context, int layoutViewId) {
            super(context, layoutViewId);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
