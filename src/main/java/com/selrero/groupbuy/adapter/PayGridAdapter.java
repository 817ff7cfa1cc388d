/*
 * Supplies cells for the pay grid. Each cell shows either a text label or an image from a
 * PayGridBean, and its height is computed from screen metrics on each getView call. Cells follow
 * the view-holder pattern: a view is inflated only when none is recycled, and its PayGridHolder is
 * kept as the view's tag.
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

public class PayGridAdapter extends BaseAdapter {

    public Context context;
    public List<PayGridBean> items;

    public PayGridAdapter(Context context, List<PayGridBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        PayGridHolder holder;
        if (view == null) {

            holder = new PayGridHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_pay_grid, viewGroup, false);
            holder.text = view.findViewById(R.id.tv_text);
            holder.image = view.findViewById(R.id.iv_image);
            view.setTag(holder);
        } else {
            holder = (PayGridHolder) view.getTag();
        }
        PayGridBean bean = items.get(i);
        if (bean != null) {
            // A bean with text sets only the text, and one without sets only the image. The other
            // view is cleared, so a reused cell does not keep the other content.
            if (TextUtils.isEmpty(bean.text)){
                holder.image.setImageResource(bean.img);
                holder.text.setText("");
            }else {
                holder.text.setText(bean.text);
                holder.image.setImageDrawable(null);
            }

        }
        // Item height is scaled from the screen size against a 1920px design
        float widthPx = ScreenUtils.getScreenWidth(context);
        float itemHeight;
        // Worked through with a 1080px width and no navigation bar: 1080/1920*554 = 311.625 and
        // 1080/1920*280 = 157.5, which leaves 610.875, so each item is 152.71875 and the cast
        // gives 152px. With a bar, 216 replaces 280 and the bar's height is also subtracted.
        if (SystemUtils.hasNavigationBar()) {
            itemHeight = (widthPx - widthPx / 1920 * 554 - widthPx / 1920 * 216 - SystemUtils.getNavigationBarHeight(context)) / 4;
        } else {
            itemHeight = (widthPx - widthPx / 1920 * 554 - widthPx / 1920 * 280) / 4;
        }
        // New layout params are set on every call, so a recycled view is resized whenever the
        // computed height differs.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) itemHeight);
        view.setLayoutParams(lp);
        return view;
    }

    class PayGridHolder {
        TextView text;
        ImageView image;
    }
}
