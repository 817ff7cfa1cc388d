/*
 * Shows one row per calendar day group, with a day label, a summary text and a nested vertical
 * list built from the group's entries. Every bind creates a fresh ShopCalendarChildAdapter over a
 * copy of the entries. When selectedIndex is set, each nested list is scrolled to that position.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ShopCalendarBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家数据中心日历适配器
 */
public class ShopCalendarAdapter extends RecyclerAdapter<ShopCalendarBean,ShopCalendarAdapter.ShopCalendarHolder>{

    /**
     * -1 means no scrolling; any other value is used as a position in the nested lists.
     */
    private int selectedIndex=-1;

    @Override
    public void onBindViewHolder(ShopCalendarHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ShopCalendarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShopCalendarAdapter(Context context, List<ShopCalendarBean> data) {
        super(context, data);
    }

    public ShopCalendarHolder createHolder(ViewGroup parent, int viewType) {
        return new ShopCalendarHolder(context, R.layout.item_shop_calendar);
    }

    /**
     * This only stores the index and redraws nothing, so it takes effect when rows are next bound.
     */
    public void setSelectedIndex(int index){
        this.selectedIndex=index;
    }

    public void bindHolder(ShopCalendarHolder holder, int position) {
        ShopCalendarBean bean = data.get(position);
        if (bean!=null){
            holder.dayText.setText(bean.my);
            holder.contentText.setText(bean.str);

            // The entries are copied into a new list for the child adapter. addAll throws
            // NullPointerException if bean.list is null.
            List<ShopCalendarBean.ListBean> list = new ArrayList<>();
            list.addAll(bean.list);
            ShopCalendarChildAdapter adapter = new ShopCalendarChildAdapter(context,list);
            // A new layout manager and adapter are set on each bind, replacing those left by the
            // row this holder showed before.
            holder.childList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            holder.childList.setAdapter(adapter);
            // The same index is applied to the nested list of every row, not just one row.
            if (selectedIndex!=-1){
                holder.childList.scrollToPosition(selectedIndex);
            }
        }
    }

    public class ShopCalendarHolder extends RecyclerHolder {
        TextView dayText=(TextView) itemView.findViewById(R.id.tv_day);
        TextView contentText=(TextView) itemView.findViewById(R.id.tv_content);
        RecyclerView childList = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        public ShopCalendarHolder(Context context, int layoutId) {
            super(context, layoutId);
        }
    }
}
