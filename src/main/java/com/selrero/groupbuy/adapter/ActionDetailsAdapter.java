/*
 * Binds a list of MeBean rows, each with an icon resource, left text and hint text, into a
 * RecyclerView using the project's RecyclerAdapter and RecyclerHolder base classes.
 * onCreateViewHolder delegates to createHolder, which builds every holder from
 * R.layout.item_action_details whatever the view type. onBindViewHolder casts to
 * ActionDetailsHolder and delegates to bindHolder. Each holder attaches the adapter's shared click
 * listener through ViewTagUtils when it is built, and bindHolder stores the current position on
 * the item view so that listener can tell rows apart.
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

public class ActionDetailsAdapter extends RecyclerAdapter {

    public ActionDetailsAdapter(Context context, List data) {
        super(context,data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ActionDetailsHolder meHolder=(ActionDetailsHolder)holder;
        bindHolder(meHolder,position);
    }

    public class ActionDetailsHolder extends RecyclerHolder {

        /**
         * These field initializers run after the RecyclerHolder constructor returns and itemView
         * is set, so the lookups search the inflated layout.
         */
        TextView leftText = (TextView) itemView.findViewById(R.id.textView);
        ImageView iconImage = (ImageView) itemView.findViewById(R.id.imageView);
        TextView hintText = (TextView) itemView.findViewById(R.id.hint);

        public ActionDetailsHolder(Context context, int viewType) {
            super(context, viewType);
            ViewTagUtils.setClickListener(itemView, ActionDetailsAdapter.this.getOnClickListener());
        }
    }

    public ActionDetailsHolder createHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored; the layout resource id is passed into the
        // constructor's viewType parameter instead.
        ActionDetailsHolder meHolder=new ActionDetailsHolder(context, R.layout.item_action_details);
        return meHolder;
    }

    public void bindHolder(final ActionDetailsHolder holder, final int position) {
        // The list is untyped, so this cast requires every element to be a MeBean; img is used as
        // a drawable resource id.
        MeBean itemData = (MeBean) data.get(position);
        if (itemData != null) {
            holder.iconImage.setImageResource(itemData.img);
            holder.leftText.setText(itemData.leftText);
            holder.hintText.setText(itemData.rightText);
        }
        // This runs even for a null entry, so the click listener always sees this row's current
        // position rather than a stale one from an earlier binding.
        ViewTagUtils.setGroupPosition(holder.itemView,position);
    }
}
