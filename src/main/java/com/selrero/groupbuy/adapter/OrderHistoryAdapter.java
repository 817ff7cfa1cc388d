/*
 * Shows order history rows with a code, deal title, amount paid, verified amount and use time.
 * Each row has a details view that carries the click listener. The wording of both amounts depends
 * on tuan_type, which selects cash, points, or cash plus points.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.OrderHistoryBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.ArrayList;

public class OrderHistoryAdapter extends RecyclerAdapter<OrderHistoryBean.ListBean.ResultBean, OrderHistoryAdapter.OrderHistoryHolder> {


    public OrderHistoryAdapter(Context context, ArrayList<OrderHistoryBean.ListBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public OrderHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new OrderHistoryHolder(context, R.layout.item_orderhistory);
    }

    @Override
    public void onBindViewHolder(OrderHistoryHolder holder, int position) {
        // The position is tagged on the details view, the view the constructor wires to the click
        // listener, not on the whole item.
        ViewTagUtils.setGroupPosition(holder.details, position);
        OrderHistoryBean.ListBean.ResultBean resultBean = data.get(position);
        if (resultBean != null) {
            holder.num.setText(resultBean.code);
            holder.name.setText("团购名称：" + resultBean.title);
            //1现金  2积分 3现金+积分
            if (resultBean.tuan_type == 1) {
                // tuan_type picks the format: 1 shows the formatted price only, 2 shows
                // real_integral points only, and 3 shows both, so real_integral 50 adds " + 50 积分"
                // after the price.
                holder.price.setText("消费金额：\u00A5" + FormatUtils.formatPrice(resultBean.price));
            } else if (resultBean.tuan_type == 2) {
                holder.price.setText("消费金额：" + resultBean.real_integral + " 积分");
            } else if (resultBean.tuan_type == 3) {
                holder.price.setText("消费金额：\u00A5" + FormatUtils.formatPrice(resultBean.price)+" + "+resultBean.real_integral+" 积分");
            }

            // The verified amount takes its cash part from tuan_price, while its points part
            // repeats real_integral from the line above.
            if (resultBean.tuan_type == 1) {
                holder.realMoney.setText("验券金额：\u00A5" + FormatUtils.formatPrice(resultBean.tuan_price));
            } else if (resultBean.tuan_type == 2) {
                holder.realMoney.setText("验券金额：" + resultBean.real_integral+ " 积分");
            } else if (resultBean.tuan_type == 3) {
                holder.realMoney.setText("验券金额：\u00A5" + FormatUtils.formatPrice(resultBean.tuan_price)+ " + "+resultBean.real_integral+" 积分");
            }
            holder.time.setText(FormatUtils.formatTime(resultBean.used_time));
        }

    }


    public class OrderHistoryHolder extends RecyclerHolder {
        TextView time;
        TextView num;
        TextView name;
        TextView price;
        TextView realMoney;
        TextView details;

        public OrderHistoryHolder(Context context, int resId) {
            super(context, resId);

            // These are looked up once in the constructor, after super() has run; details goes
            // through the holder's own findViewById, while the others go through itemView.
            time = itemView.findViewById(R.id.tv_time);
            num = itemView.findViewById(R.id.tv_num);
            price = itemView.findViewById(R.id.tv_price);
            realMoney = itemView.findViewById(R.id.tv_real_money);
            name = itemView.findViewById(R.id.tv_name);
            details = findViewById(R.id.tv_details);
            ViewTagUtils.setClickListener(details, OrderHistoryAdapter.this.getOnClickListener());
        }

    }
}
