/*
 * Shows one row per day of statistics: the date, the ticket count, the check count and the total
 * money formatted by FormatUtils.formatMoney.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.EveryDayBean;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerAdapter;
import com.selrero.groupbuy.ui.controls.v7widget.recycler.RecyclerHolder;

import java.util.List;

public class EveryDayAdapter extends RecyclerAdapter<EveryDayBean.ListBean, EveryDayAdapter.EveryDayHolder>
{
	public EveryDayAdapter(Context context, List<EveryDayBean.ListBean> data)
	{
		super(context, data);
	}

	@Override
	public EveryDayHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new EveryDayHolder(context, R.layout.item_everyday);
	}

	@Override
	public void onBindViewHolder(EveryDayHolder holder, int position)
	{
		EveryDayBean.ListBean bean = data.get(position);
		// A null bean leaves the row's text views untouched.
		if (bean != null)
		{
			holder.dateView.setText(bean.date);
			holder.couponsView.setText(bean.ticket_num);
			holder.buyCountView.setText(bean.check_num);
			holder.moneyView.setText(FormatUtils.formatMoney(bean.total_money));
		}
	}

	/**
	 * Holds the four text views found in the item_everyday layout.
	 */
	public class EveryDayHolder extends RecyclerHolder
	{
		TextView dateView = itemView.findViewById(R.id.tv_time);

		TextView couponsView = itemView.findViewById(R.id.tv_coupons_num);

		TextView buyCountView = itemView.findViewById(R.id.tv_buy_num);

		TextView moneyView = itemView.findViewById(R.id.tv_money);

		public EveryDayHolder(Context context, int layoutId)
		{
			super(context, layoutId);
		}
	}
}
