/*
 * Fills "me" menu rows with an icon, a label and a hint, taken from MeBean entries. The holder
 * wires every row to the adapter's click listener when it is created, and bindHolder puts the
 * position on the row's view.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.MeBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class MeAdapter extends RecyclerAdapter{
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MeHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MeAdapter(Context context, List list) {
        super(context, list);
    }

    public MeHolder createHolder(ViewGroup parent, int type) {
        return new MeHolder(context, R.layout.item_me);
    }


    public void bindHolder(MeHolder holder, int position) {
        MeBean bean = (MeBean) data.get(position);
        if (bean != null) {
            // img is treated as a drawable resource id and not as a URL.
            holder.icon.setImageResource(bean.img);
            holder.text.setText(bean.leftText);
            holder.hint.setText(bean.rightText);
        }
        // The position is set after the null check, so rows with a null bean still carry their
        // position.
        ViewTagUtils.setGroupPosition(holder.itemView, position);
    }

    public class MeHolder extends RecyclerHolder {
        ImageView icon = (ImageView) itemView.findViewById(R.id.imageView);
        TextView text = (TextView) itemView.findViewById(R.id.textView);
        TextView hint = (TextView) itemView.findViewById(R.id.hint);

        public MeHolder(Context context, int layout) {
            super(context, layout);
            // The listener is attached once per holder, when the holder is created, and not on
            // each bind.
            ViewTagUtils.setClickListener(itemView, MeAdapter.this.getOnClickListener());
        }
    }
}
