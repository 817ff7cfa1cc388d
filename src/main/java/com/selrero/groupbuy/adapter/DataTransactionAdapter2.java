/*
 * Turns a list of goods-flow entries into rows that show a title, two prices, a sales-share
 * percentage, three statistics and three comparisons with an earlier period. The RecyclerView
 * calls onCreateViewHolder, which inflates the row layout through createHolder, and then
 * onBindViewHolder, which casts the holder and hands it to bindHolder. The comparison label on
 * every row depends on sortType, which setSortType stores and bindHolder reads. Rows already on
 * screen keep their old label until they are bound again.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.GoodsFlowBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class DataTransactionAdapter2 extends RecyclerAdapter {

    /**
     * The list is passed to RecyclerAdapter, and bindHolder later reads it through the data field.
     * Each element must be a GoodsFlowBean.ListBeanX.ListBean or null, because bindHolder casts
     * every element to that type.
     */
    public DataTransactionAdapter2(Context context, List list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast always succeeds, because onCreateViewHolder creates nothing but
        // DataTransactionHolder.
        bindHolder((DataTransactionHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    // 1: previous day, 2: previous 7 days, otherwise previous 30 days
    private int sortType;
    /**
     * Both parameters are ignored, so every row uses the same layout whatever its view type.
     */
    public DataTransactionHolder createHolder(ViewGroup parent, int type) {
        return new DataTransactionHolder(context, R.layout.item_data_transaction);
    }

    /**
     * Only rows bound after this call read the new value.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void bindHolder(DataTransactionHolder holder, int position) {
        // This runs before the null check, so the row's view carries its current position even
        // when its bean is null.
        ViewTagUtils.setGroupPosition(holder.itemView, position);
        GoodsFlowBean.ListBeanX.ListBean bean = (GoodsFlowBean.ListBeanX.ListBean) data.get(position);
        // A null bean leaves every view as the previous bind left it.
        if (bean != null) {
            holder.name.setText(bean.getTitle());
            // The group price and the original price each go through FormatUtils.formatPrice and
            // get a yuan sign in front.
            holder.price.setText("¥"+ FormatUtils.formatPrice(bean.getTuan_price()));
            holder.oldPrice.setText("¥"+FormatUtils.formatPrice(bean.getPrice()));
            holder.rate.setText("到店销券额占比："+bean.getPercent()+"%");
            // A type of 1 picks the tuan icon, and any other value picks the quan icon.
            holder.typeImage.setImageResource(bean.getType()==1?R.mipmap.tuan:R.mipmap.quan);
            holder.title1.setText("访问数/人");
            holder.title2.setText("浏览数/次");
            holder.title3.setText("转换率");
            // An empty value clears the field, so a recycled row does not keep the previous
            // row's number.
            if(!TextUtils.isEmpty(bean.getUser_view())){
                holder.data1.setText(bean.getUser_view());
            }else{
                holder.data1.setText("");
            }
            if(!TextUtils.isEmpty(bean.getView())){
                holder.data2.setText(bean.getView());
            }else{
                holder.data2.setText("");
            }
            if(!TextUtils.isEmpty(bean.getTuan_conversion())){
                // Only the conversion value gets a "%" added. The visit and view counts appear as
                // they come.
                holder.data3.setText(bean.getTuan_conversion()+"%");
            }else{
                holder.data3.setText("");
            }
            // All three day labels get the same text. For example, a sortType of 2 puts the 7-day
            // label on each of them.
            holder.day1.setText(sortType==1?"较前天":(sortType==2?"较上7天":"较上30天"));
            holder.day2.setText(sortType==1?"较前天":(sortType==2?"较上7天":"较上30天"));
            holder.day3.setText(sortType==1?"较前天":(sortType==2?"较上7天":"较上30天"));
            // A null or empty percentage hides the icon and shows "--" in the light colour, as
            // for no change.
            if(!TextUtils.isEmpty(bean.getTuan_num_percent())){
                // Every "%" is removed, so "-3.2%" becomes "-3.2" and "0%" becomes "0". Only the
                // exact string "0" counts as no change. A value such as "0.0" goes to the else
                // branch.
                String num1=bean.getTuan_num_percent().replaceAll("%", "");;
                if(num1.equals("0")){
                    holder.compareIcon1.setVisibility(View.GONE);
                    holder.compareText1.setText("--");
                    holder.compareText1.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                }else{
                    // A leading "-" picks the down icon and the light green colour. Any other
                    // value picks the up icon and red. For example, "-3.2" shows a down arrow and
                    // the green text "3.2".
                    holder.compareIcon1.setImageResource(num1.startsWith("-")?R.mipmap.data_down:R.mipmap.data_up);
                    holder.compareIcon1.setVisibility(View.VISIBLE);
                    holder.compareText1.setTextColor(num1.startsWith("-")?context.getResources().getColor(R.color.theme_green_light_more):context.getResources().getColor(R.color.theme_red));
                    // replaceAll removes every "-" in the string, not only the leading one.
                    num1=num1.startsWith("-")?num1.replaceAll("-",""):num1;
                    holder.compareText1.setText(num1);
                }
            }else{
                holder.compareIcon1.setVisibility(View.GONE);
                holder.compareText1.setText("--");
                holder.compareText1.setTextColor(context.getResources().getColor(R.color.theme_text_light));
            }
            // The time percentage follows the same rules as the count percentage above.
            if(!TextUtils.isEmpty(bean.getTuan_time_percent())){
                String num1=bean.getTuan_time_percent().replaceAll("%", "");;
                if(num1.equals("0")){
                    holder.compareIcon2.setVisibility(View.GONE);
                    holder.compareText2.setText("--");
                    holder.compareText2.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                }else{
                    holder.compareIcon2.setImageResource(num1.startsWith("-")?R.mipmap.data_down:R.mipmap.data_up);
                    holder.compareIcon2.setVisibility(View.VISIBLE);
                    holder.compareText2.setTextColor(num1.startsWith("-")?context.getResources().getColor(R.color.theme_green_light_more):context.getResources().getColor(R.color.theme_red));
                    num1=num1.startsWith("-")?num1.replaceAll("-",""):num1;
                    holder.compareText2.setText(num1);
                }
            }else{
                holder.compareIcon2.setVisibility(View.GONE);
                holder.compareText2.setText("--");
                holder.compareText2.setTextColor(context.getResources().getColor(R.color.theme_text_light));
            }
            if(!TextUtils.isEmpty(bean.getTuan_conversion_percent())){
                String num1=bean.getTuan_conversion_percent().replaceAll("%", "");;
                if(num1.equals("0")){
                    holder.compareIcon3.setVisibility(View.GONE);
                    holder.compareText3.setText("--");
                    holder.compareText3.setTextColor(context.getResources().getColor(R.color.theme_text_light));
                }else{
                    holder.compareIcon3.setImageResource(num1.startsWith("-")?R.mipmap.data_down:R.mipmap.data_up);
                    holder.compareIcon3.setVisibility(View.VISIBLE);
                    holder.compareText3.setTextColor(num1.startsWith("-")?context.getResources().getColor(R.color.theme_green_light_more):context.getResources().getColor(R.color.theme_red));
                    num1=num1.startsWith("-")?num1.replaceAll("-",""):num1;
                    holder.compareText3.setText(num1+"%");
                }
            }else{
                holder.compareIcon3.setVisibility(View.GONE);
                holder.compareText3.setText("--");
                holder.compareText3.setTextColor(context.getResources().getColor(R.color.theme_text_light));
            }

        }
    }

    /**
     * Java runs these field initializers after super(context, layout) returns. By then the layout
     * is inflated, so each findViewById lookup can find its view.
     */
    public class DataTransactionHolder extends RecyclerHolder {
        ImageView typeImage = (ImageView) findViewById(R.id.iv_typeImg);
        TextView name = (TextView) findViewById(R.id.tv_name);
        TextView price = (TextView) findViewById(R.id.tv_price);
        TextView oldPrice = (TextView) findViewById(R.id.tv_oldPrice);
        TextView rate = (TextView) findViewById(R.id.tv_rate);
        TextView title1 = (TextView) findViewById(R.id.tv_title1);
        TextView title2 = (TextView) findViewById(R.id.tv_title2);
        TextView title3 = (TextView) findViewById(R.id.tv_title3);
        TextView data1 = (TextView) findViewById(R.id.tv_data1);
        TextView data2 = (TextView) findViewById(R.id.tv_data2);
        TextView data3 = (TextView) findViewById(R.id.tv_data3);

        TextView day1 = (TextView) findViewById(R.id.tv_day1);
        TextView day2 = (TextView) findViewById(R.id.tv_day2);
        TextView day3 = (TextView) findViewById(R.id.tv_day3);

        LinearLayout compareLayout1 = (LinearLayout) findViewById(R.id.ll_compare1);
        LinearLayout compareLayout2 = (LinearLayout) findViewById(R.id.ll_compare2);
        LinearLayout compareLayout3 = (LinearLayout) findViewById(R.id.ll_compare3);

        TextView compareText1 = (TextView) findViewById(R.id.tv_compare1);
        TextView compareText2 = (TextView) findViewById(R.id.tv_compare2);
        TextView compareText3 = (TextView) findViewById(R.id.tv_compare3);

        ImageView compareIcon1 = (ImageView) findViewById(R.id.iv_compare1);
        ImageView compareIcon2 = (ImageView) findViewById(R.id.iv_compare2);
        ImageView compareIcon3 = (ImageView) findViewById(R.id.iv_compare3);

        public DataTransactionHolder(Context context, int layout) {
            super(context, layout);
            // The adapter's click listener is attached once, when the holder is created, and not
            // again on each bind.
            ViewTagUtils.setClickListener(itemView, DataTransactionAdapter2.this.getOnClickListener());
        }
    }

}
