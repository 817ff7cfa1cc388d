/*
 * Shows face-value choices as a row of cells in which the selected one is drawn with white text on
 * the focus colour. Binding tags each cell with its position and the holder attaches the adapter's
 * shared click listener, so a tap reaches the caller with the index. The caller can then set
 * isClcik on the matching bean and refresh to move the highlight.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.FaceValueBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class FaceValueAdapter extends RecyclerAdapter<FaceValueBean, FaceValueAdapter.FaceValueHolder> {
    public FaceValueAdapter(Context context, List<FaceValueBean> data) {
        super(context, data);
    }

    @Override
    public FaceValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaceValueHolder(context, R.layout.item_face_value1);
    }

    @Override
    public void onBindViewHolder(FaceValueHolder holder, int position) {
        ViewTagUtils.setGroupPosition(holder.itemView, position);
        FaceValueBean data = this.data.get(position);
        holder.numView.setText(data.num);
        // isClcik is read on every bind, so the caller must refresh the adapter after changing it.
        if (data.isClcik) {
            holder.numView.setTextColor(context.getResources().getColor(R.color.theme_white));
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.theme_focus));
        } else {
            holder.numView.setTextColor(context.getResources().getColor(R.color.theme_text));
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.theme_white));
        }
        // Only the last cell shows its right border; with four values only position 3 draws it.
        if (position == this.data.size() - 1) {
            holder.rightLine.setVisibility(View.VISIBLE);

        } else {
            holder.rightLine.setVisibility(View.GONE);
        }

    }

    public class FaceValueHolder extends RecyclerHolder {
        TextView numView = itemView.findViewById(R.id.tv_num);

        /**
         * Looked up through the holder's own findViewById rather than itemView, but on the same
         * inflated layout.
         */
        View rightLine = findViewById(R.id.v_right);

        RelativeLayout itemLayout = (RelativeLayout) findViewById(R.id.rl_item);

        public FaceValueHolder(Context context, int layoutId) {
            super(context, layoutId);
            ViewTagUtils.setClickListener(itemView, FaceValueAdapter.this.getOnClickListener());
        }
    }
}
