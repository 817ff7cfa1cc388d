/*
 * Feeds a two-level expandable list in which each message group row shows a name, member count and
 * an expand arrow, and its child rows show member nicknames and avatars. Groups and children are
 * two parallel lists: children.get(i) holds the members of groups.get(i), so both must have the
 * same length and order. Group and child ids are plain positions.
 */
package com.selrero.groupbuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.MsgGroupsBean;

import java.util.List;

public class ExpandableGroupAdapter extends BaseExpandableListAdapter
{
	private List<MsgGroupsBean.ListBean> groups;
	/**
	 * Indexed by group position, so it needs one inner list per group, even an empty one.
	 */
	private List<List<MsgGroupsBean.UserBean>> children;
	private Context context;

	public ExpandableGroupAdapter(Context context, List<MsgGroupsBean.ListBean> groups, List<List<MsgGroupsBean.UserBean>> children)
	{
		this.groups = groups;
		this.children = children;
		this.context = context;
	}

	@Override
	public int getGroupCount()
	{
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// Throws if children has fewer entries than groups.
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		// False because ids are positions, which do not stay tied to an item when the lists
		// change.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_group, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.group_icon);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.group_title);
		TextView tvNum = (TextView) convertView.findViewById(R.id.tv_num);
        MsgGroupsBean.ListBean groupsBean = groups.get(groupPosition);
        // isClick is read as the open state and picks the unexpand icon; it is set by code outside
        // this adapter.
        if (groupsBean.isClick)
        {
            imageView.setImageResource(R.mipmap.unexpand);
        }else {
            imageView.setImageResource(R.mipmap.expand);
        }

		tvTitle.setText(groupsBean.name);
		// Concatenated with an empty string so setText receives text rather than an int that would
		// be taken as a resource id.
		tvNum.setText(groupsBean.num + "");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_child, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.group_icon);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.group_title);
		// A null or empty children list leaves the recycled child view as it was.
		if (children!=null&&children.size()>0) {
			MsgGroupsBean.UserBean userBean = children.get(groupPosition).get(childPosition);

			tvTitle.setText(userBean.nickname);
			if (!TextUtils.isEmpty(userBean.headimg)) {
				Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.defult_head).error(R.mipmap.defult_head)).asBitmap().load(userBean.headimg).into(imageView);
			} else {
				// Clearing first cancels any Glide load still pending for a recycled view, so it
				// cannot replace the default head shown next.
				Glide.with(context).clear(imageView);
				imageView.setImageResource(R.mipmap.defult_head);
			}
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
}
