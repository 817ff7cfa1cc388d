/*
 * Feeds a ListView-style widget with rows built from a list of academy item entities. Each row
 * inflates R.layout.item_academy once per recycled view and keeps its three child views in a
 * holder stored as the view's tag. getCount reports zero rows for a null list. getView reads the
 * entity at the position and fills the title, the content text and a logo loaded through
 * ImageLoader, passing R.mipmap.defult_fail as both of its last two arguments.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.dbdao.entity.BEAcademyItemEntity;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

public class AcademyAdapter extends BaseAdapter {

    private Context context;
    private List<BEAcademyItemEntity> entries;

    public AcademyAdapter(Context context, List<BEAcademyItemEntity> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id moves with its row whenever the list is
        // reordered or changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AcademyViewHolder holder = null;

        // A row is inflated only when the widget offers no recycled view; the holder set as the
        // tag lets later reuse skip the findViewById lookups.
        if (convertView == null) {
            holder = new AcademyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_academy, null);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.ivLogo);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.contentText = (TextView) convertView.findViewById(R.id.tvContent);
            convertView.setTag(holder);
        } else {
            holder = (AcademyViewHolder) convertView.getTag();
        }

        BEAcademyItemEntity item = entries.get(position);
        // A null entry leaves the row's views untouched, so a recycled row keeps the title, text
        // and image it showed before.
        if (item != null) {
            holder.titleText.setText(item.getTitle());
            holder.contentText.setText(item.getShowContent());
            ImageLoader.load(holder.logoImage, item.getImg(), R.mipmap.defult_fail, R.mipmap.defult_fail);
        }

        return convertView;
    }

    class AcademyViewHolder {
        ImageView logoImage;
        TextView titleText;
        TextView contentText;
    }
}
