/*
 * Supplies the square thumbnails in a review's photo grid, one per PicBean, loading each URL into
 * a recycled ImageView. Each getView call recomputes the thumbnail size from the current display
 * width.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ScreenUtils;
import com.selrero.groupbuy.model.bean.ReplyListBean;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

public class ReplyImageAdapter extends BaseAdapter {
    private List<ReplyListBean.ListBean.UserBean.PicBean> pics;
    private Context context;

    public ReplyImageAdapter(Context context, List<ReplyListBean.ListBean.UserBean.PicBean> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Object getItem(int i) {
        return pics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReplyImageHolder holder;
        if (view == null) {
            holder = new ReplyImageHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_replyimg, null);
            holder.image = (ImageView) view.findViewById(R.id.iv_image);
            view.setTag(holder);
        } else {
            holder = (ReplyImageHolder) view.getTag();
        }
        int w = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // The size in dp is the display width in dp minus 96, split into five. For a display 360
        // dp wide, (360 - 96) / 5 = 52.8, truncated to 52 dp and converted back to pixels for both
        // sides.
        float size = (ScreenUtils.pxToDp(context, w) - 80 - 16) / 5;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(context, (int) size), ScreenUtils.dpToPx(context, (int) size));
        holder.image.setLayoutParams(layoutParams);

        ReplyListBean.ListBean.UserBean.PicBean bean = pics.get(i);
        ImageLoader.displayImage(holder.image, bean.url);
        return view;
    }

    class ReplyImageHolder {
        ImageView image;
    }
}
