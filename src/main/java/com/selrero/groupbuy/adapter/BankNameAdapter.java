/*
 * Backs an alphabetical bank-name list that shows one letter header above each run of names
 * sharing a first letter. getView compares each row's letter with the row before it, and a row
 * click is forwarded to the OnViewItemClickListener given at construction. The SectionIndexer
 * methods let a letter index bar jump into the list by scanning the same first letters.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.OnViewItemClickListener;
import com.selrero.groupbuy.model.bean.BankNameBean;

import java.util.List;

public class BankNameAdapter extends BaseAdapter implements View.OnClickListener, SectionIndexer{
	/** 展示集合 */
	private List<BankNameBean.ListBean> items;
	/** item监听器 */
	private OnViewItemClickListener itemClickCallback;
	/** 内容 */
	private Context context;

	/**
	 * 构造方法
	 *
	 * @param context 内容
	 * @param callback item监听器
	 */
	public BankNameAdapter(Context context, OnViewItemClickListener callback, List<BankNameBean.ListBean> items) {
		this.context = context;
		itemClickCallback = callback;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	/**
	 * 设置Items
	 *
	 * @param items 列表
	 */
	public void setItems(List<BankNameBean.ListBean> items) {

		this.items = items;
		notifyDataSetChanged();
	}
	/**
	 * 列表获取项目
	 */
	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}
	public List<BankNameBean.ListBean> getItems()
	{
		return items;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BankNameViewHolder holder;
		// A new row inflates the layout once and caches its three views in a holder kept in the
		// row's tag, so recycled rows skip the lookups.
		if (convertView == null) {
			holder = new BankNameViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_card_name, null);
			holder.headerView = (TextView) convertView.findViewById(R.id.header);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			convertView.setTag(holder);

		}
		else {
			holder = (BankNameViewHolder) convertView.getTag();
		}

		BankNameBean.ListBean bean = items.get(position);
		if (bean != null) {
			if (position == 0) {
				holder.headerView.setVisibility(View.VISIBLE);
				holder.headerView.setText(bean.getFirst_letter());
			} else
			{
				// Letters A, A, B give a header "A" at position 0, no header at 1 and a header "B"
				// at 2; getFirst_letter must be non-null for the equals call.
				String lastCatalog = items.get(position - 1).getFirst_letter();

				if (bean.getFirst_letter().equals(lastCatalog)) {
					holder.headerView.setVisibility(View.GONE);
				} else {
					holder.headerView.setVisibility(View.VISIBLE);
					holder.headerView.setText(bean.getFirst_letter());
				}
			}
			holder.nameView.setText(bean.name);

		}

		// The position goes into the tag because onClick passes only the view and a fixed 1, so
		// listeners read the row from the tag.
		holder.itemLayout.setTag(position);
		holder.itemLayout.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.rl_item:
				this.itemClickCallback.myClick(view, 1);
				break;
		}
	}
	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// '!' stands for the top of the list
		if (sectionIndex == '!') {
			return 0;
		} else {
			// Linear scan comparing the upper-cased first character; with letters "a" and "b",
			// section 'B' matches at i = 1 and returns 2, and no match gives -1.
			for (int i = 0; i < getCount(); i++) {

				String sortStr = items.get(i).getFirst_letter();
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == sectionIndex) {
					return i + 1;
				}
			}
			return -1;
		}
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}
	static final class BankNameViewHolder {
		TextView headerView;
		TextView nameView;
		//RelativeLayout 相对布局
		RelativeLayout itemLayout;
	}
}
