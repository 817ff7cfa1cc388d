/*
 * Fills an AdapterView with ServiceBean items, each showing a title, content, number text and an
 * image resource, using a ServiceHolder stored in the recycled view's tag. The number view also
 * gets the item position as its own tag.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ServiceBean;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {
    private Context context;
    private List<ServiceBean> items;

    public ServiceAdapter(Context context, List<ServiceBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceHolder holder;
        // Lookups happen only for freshly inflated views; recycled views reuse the holder from
        // their tag.
        if (convertView == null) {
            holder = new ServiceHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service, null);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.topLayout = (RelativeLayout) convertView.findViewById(R.id.rl_top);
            convertView.setTag(holder);
        } else {
            holder = (ServiceHolder) convertView.getTag();
        }
        // Every shown field is set on each call, so nothing from a recycled item remains.
        ServiceBean bean = items.get(position);
        holder.contentText.setText(bean.getContent());
        holder.numText.setText(bean.getNum());
        holder.titleText.setText(bean.getTitle());
        // getImg must return a drawable resource id, since it goes to setImageResource.
        holder.imageView.setImageResource(bean.getImg());
        // This tag sits on the number view, separate from the row's tag that holds the
        // ServiceHolder, so the two do not overwrite each other.
        holder.numText.setTag(position);
        return convertView;
    }

    class ServiceHolder {
        RelativeLayout topLayout;
        TextView contentText;
        TextView titleText;
        TextView numText;
        ImageView imageView;
    }
}
