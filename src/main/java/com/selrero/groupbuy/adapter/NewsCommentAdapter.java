/*
 * Backs a ListView of news comments, inflating a new item_comment view on each getView call
 * instead of reusing convertView. Each row shows the avatar, either "我" for the signed-in user's
 * own comments or the nickname, the comment text, and a line with the reply and like counts. Item
 * ids are simply positions.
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
import com.selrero.groupbuy.model.bean.NewsDetailBean;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.cache.images.ImageLoader;

import java.util.List;

public class NewsCommentAdapter extends BaseAdapter {

    private Context context;
    List<NewsDetailBean.ListBean.NewsdianpingBean> comments;

    public NewsCommentAdapter(Context context, List<NewsDetailBean.ListBean.NewsdianpingBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing parent with attach=false applies the parent's layout params without adding the
        // view, since the ListView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView content = (TextView) view.findViewById(R.id.discuss_content);
        TextView data = (TextView) view.findViewById(R.id.data_content);
        ImageLoader.loadAvatar(img,comments.get(position).headimg);
        // The comment's userid is compared with the user id cached by DbCacheManager.
        if(comments.get(position).userid.equals(DbCacheManager.getInstance().getUserInfo().getUserId())){
            name.setText("我");
        }else{
            name.setText(comments.get(position).nickname);
        }
        content.setText(comments.get(position).dianping_contents);
        // The two counts are joined into one line. For example, dianping_count 3 and dianzan_count
        // 5 produce "3回复 · 5赞".
        data.setText(comments.get(position).dianping_count + "回复 · " + comments.get(position).dianzan_count + "赞");
        return view;
    }
}
