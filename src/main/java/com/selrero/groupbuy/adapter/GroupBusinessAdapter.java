/*
 * Shows group business contacts, with a nickname, phone and real name on each row, and never more
 * than four rows. onCreateViewHolder inflates the row through createHolder. onBindViewHolder casts
 * the holder and fills it through bindHolder with the GroupBusinessBean.ListBean found at that
 * position.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.GroupBusinessBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class GroupBusinessAdapter extends RecyclerAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder builds nothing but GroupBusinessHolder.
        bindHolder((GroupBusinessHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GroupBusinessAdapter(Context context, List list) {
        super(context, list);
    }

    public GroupBusinessHolder createHolder(ViewGroup parent, int type) {
        return new GroupBusinessHolder(context, R.layout.item_group_business);
    }


    public void bindHolder(GroupBusinessHolder holder, int position) {
        // Every element of data must be a GroupBusinessBean.ListBean or null. A null element
        // leaves the row's text unchanged.
        GroupBusinessBean.ListBean bean = (GroupBusinessBean.ListBean) data.get(position);
        if (bean != null) {
            holder.name.setText(bean.nickname);
            holder.phone.setText(bean.phone);
            holder.realName.setText(bean.realname);
        }
    }

    // shows at most four entries
    @Override
    public int getItemCount() {
        if(data==null){
            return 0;
        }else{
          // The count is capped at four. For example, 10 entries give 4 rows and 3 entries give 3
          // rows. A null list gives 0.
          return   data.size()<4?data.size():4;
        }
    }

    public class GroupBusinessHolder extends RecyclerHolder {
        TextView realName = (TextView) itemView.findViewById(R.id.tv_realname);
        TextView name = (TextView) itemView.findViewById(R.id.tv_name);
        TextView phone = (TextView) itemView.findViewById(R.id.tv_phone);



        public GroupBusinessHolder(Context context, int layout) {
            super(context, layout);
        }
    }
}
