/*
 * Feeds PayGridBean cells to an AdapterView; each cell shows either a text label or an image
 * resource, and each bound row gets a height derived from the screen width. getView reuses
 * recycled views through a PayGridHolder kept in the view tag, then fills and resizes the view on
 * every call.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ScreenUtils;
import com.selrero.groupbuy.common.utils.SystemUtils;
import com.selrero.groupbuy.model.bean.PayGridBean;

import java.util.List;

public class PayGridAdapter2 extends BaseAdapter {

    public List<PayGridBean> payGrids;
    public Context context;

    public PayGridAdapter2(Context context, List<PayGridBean> payGrids) {
        this.context = context;
        this.payGrids = payGrids;
    }

    @Override
    public int getCount() {
        return payGrids.size();
    }

    @Override
    public Object getItem(int i) {
        return payGrids.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PayGridHolder holder;
        // A view is inflated only when nothing is recycled; the holder caches both child lookups
        // so later binds skip findViewById.
        if (view == null) {
            holder = new PayGridHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_pay_grid, viewGroup, false);
            holder.text = (TextView) view.findViewById(R.id.tv_text);
            holder.image = (ImageView) view.findViewById(R.id.iv_image);
            view.setTag(holder);
        } else {
            holder = (PayGridHolder) view.getTag();
        }

        PayGridBean payGrid = payGrids.get(i);
        // A null entry returns the view with whatever content and size it last had.
        if (payGrid != null) {
            // Text wins over image: non-empty text clears the drawable, otherwise the text is
            // cleared and img is shown, so a recycled view never keeps the other mode's content.
            if (!TextUtils.isEmpty(payGrid.text)) {
                holder.text.setText(payGrid.text);
                holder.image.setImageDrawable(null);
            } else {
                holder.text.setText("");
                holder.image.setImageResource(payGrid.img);
            }
            // Row height: a quarter of the space left after the top part (and navigation bar, if any)
            float screenwidth = ScreenUtils.getScreenWidth(context);
            float screenheight;
            // Example: a width of 1080 px leaves 1080 - 489.375 = 590.625, so the row is 147.65,
            // cast to 147 px. A 120 px navigation bar lowers it to 117 px.
            if (SystemUtils.hasNavigationBar()) {
                screenheight = (screenwidth - (screenwidth / 1920) * 870 - SystemUtils.getNavigationBarHeight(context)) / 4;
            } else {
                screenheight = (screenwidth - (screenwidth / 1920) * 870) / 4;
            }

            // The height is truncated to an int, and the width always fills the parent.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) screenheight);
            view.setLayoutParams(params);
        }
        return view;
    }

    class PayGridHolder {
        TextView text;
        ImageView image;
    }
}
