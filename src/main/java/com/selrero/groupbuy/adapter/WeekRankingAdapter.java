/*
 * Binds the week's ranking list to rows of item_week. Each row shows a person's name, masked
 * phone, recommendation count and head image, plus a rank badge taken from the row position rather
 * than from the data. The first three positions get medal images and later ones a number, so the
 * list must already be in rank order.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.WeekBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

public class WeekRankingAdapter extends RecyclerAdapter {

    public WeekRankingAdapter(Context context, List data) {
        super(context,data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are unused; all rows share one layout.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RankingHolder rankingHolder=(RankingHolder)holder;
        bindHolder(rankingHolder,position);
    }

    public class RankingHolder extends RecyclerHolder {

        ImageView rankingImage = (ImageView) itemView.findViewById(R.id.iv_ranking);
        ImageView headImage = (ImageView) itemView.findViewById(R.id.iv_image);
        TextView rankingText = (TextView) itemView.findViewById(R.id.tv_ranking);
        TextView tumText = (TextView) itemView.findViewById(R.id.tv_tum);
        TextView nameText = (TextView) itemView.findViewById(R.id.tv_name);
        TextView phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
        public RankingHolder(Context context, int viewType) {
            super(context, viewType);
        }
    }

    public RankingHolder createHolder(ViewGroup parent, int viewType) {
        RankingHolder rankingHolder=new RankingHolder(context, R.layout.item_week);
        return rankingHolder;
    }

    public void bindHolder(final RankingHolder holder, final int position) {
        WeekBean.ListBean itemData = (WeekBean.ListBean) data.get(position);
        if (itemData != null) {
            holder.nameText.setText(itemData.realname);
            // The count becomes a string because TextView.setText(int) would read an int as a
            // string resource id.
            holder.tumText.setText(itemData.recommend_count+"");
            // formatPhone masks an 11-character number, e.g. 13812345678 shows as 138****5678;
            // other lengths show unchanged.
            holder.phoneText.setText(FormatUtils.formatPhone(itemData.phone));
            // defult_head is given for both of the loader's drawable arguments.
            ImageLoader.load(holder.headImage, itemData.headimg, R.mipmap.defult_head, R.mipmap.defult_head);
        }

        // The first three places get a medal image, the rest show their number
        switch (position) {
            // The switch sits outside the null check, so even a null entry gets its rank; each
            // case sets both badge views because holders are reused.
            case 0:
                holder.rankingImage.setVisibility(View.VISIBLE);
                holder.rankingImage.setImageResource(R.mipmap.first);
                holder.rankingText.setVisibility(View.GONE);
                break;
            case 1:
                holder.rankingImage.setVisibility(View.VISIBLE);
                holder.rankingImage.setImageResource(R.mipmap.two);
                holder.rankingText.setVisibility(View.GONE);
                break;
            case 2:
                holder.rankingImage.setVisibility(View.VISIBLE);
                holder.rankingImage.setImageResource(R.mipmap.three);
                holder.rankingText.setVisibility(View.GONE);
                break;
            default:
                holder.rankingImage.setVisibility(View.GONE);
                holder.rankingText.setVisibility(View.VISIBLE);
                // Positions count from 0, so position 3 shows 4; the +"" again keeps setText from
                // taking the int as a resource id.
                holder.rankingText.setText((position+1)+"");
                break;
        }
    }
}
