/*
 * Holds two parallel pieces of state: tabs, whose order matches each Tab's index because tabs are
 * only removed from the end, and cities, the items of whichever level is open. A list tap runs
 * onCityPicked, which trims and extends the tabs, selects the newest one and reports the pick. A
 * tab tap only moves currentTab and reports it, so the listener must load that level's items with
 * setCities. The list is never cleared on a pick.
 */
package com.selrero.groupbuy.ui.controls.citySelector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a region level by level: a row of tabs (one per level, the open one reads "请选择") over
 * the list of the current level. Picking an item names its tab, opens the next tab and tells the
 * OnItemClickListener, which then sets the next level's items with setCities. A tapped tab is
 * reported to the OnTabSelectedListener.
 */
public class AddressSelector extends LinearLayout {
    private static final String PLEASE_SELECT = "请选择";
    private final int selectedColor;
    private final int normalColor;
    private final LinearLayout tabLayout;
    private final ListView listView;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<CityInterface> cities = new ArrayList<>();
    /**
     * The default depth is three levels; once this many tabs exist, a pick adds no new tab.
     */
    private int tabAmount = 3;
    /**
     * This is the index into tabs of the highlighted level, the one that a list pick names.
     */
    private int currentTab;
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedColor = getResources().getColor(R.color.theme_focus);
        normalColor = getResources().getColor(R.color.theme_text);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabScroll.addView(tabLayout);
        addView(tabScroll, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(getContext(), 44)));
        View line = new View(context);
        line.setBackgroundColor(getResources().getColor(R.color.theme_line));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        listView = new ListView(context);
        // adapter is a field initializer, so it is already built here, because field initializers
        // run right after the super constructor and before this body.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCityPicked(position);
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The selector starts with a single "请选择" tab, which addTab also selects.
        addTab();
    }

    /** The most levels (tabs) there can be. */
    public void setTabAmount(int tabAmount) {
        // This is only read when a pick decides whether to add a tab; tabs already shown stay even
        // if they exceed the new amount.
        this.tabAmount = tabAmount;
    }

    /** Shows these items (they must be CityInterface) in the list of the open tab. */
    public void setCities(ArrayList<?> cities) {
        this.cities.clear();
        // Each element is cast, so an item that is not a CityInterface throws ClassCastException
        // before the list is refreshed.
        for (Object city : cities) this.cities.add((CityInterface) city);
        adapter.notifyDataSetChanged();
        // Scrolling back to the first item stops a new level from opening at the old level's
        // scroll position.
        listView.setSelection(0);
    }

    public void setListPosition(int position) {
        listView.setSelection(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    private void onCityPicked(int position) {
        CityInterface city = cities.get(position);
        // The picked level is saved before the tabs change, because selectTab below moves
        // currentTab and the listener must hear which level was picked.
        int tabPosition = currentTab;
        tabs.get(tabPosition).setText(city.getName());
        while (tabs.size() > tabPosition + 1) tabLayout.removeView(tabs.remove(tabs.size() - 1).view);
        // With tabAmount 3, a pick in tab 0 keeps tab 0 and adds a new, selected tab 1. A pick in
        // tab 2 adds nothing, and tab 2 stays selected.
        if (tabs.size() < tabAmount) addTab();
        selectTab(tabs.size() - 1);
        if (onItemClickListener != null) onItemClickListener.itemClick(this, city, tabPosition, position);
    }

    private void addTab() {
        // The new tab's index is the current count, which keeps each index equal to its place in
        // tabs.
        final Tab tab = new Tab(tabs.size());
        tabs.add(tab);
        tabLayout.addView(tab.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison uses currentTab at tap time, so the same tab reports selected or
                // reselected depending on which tab is open.
                if (tab.index == currentTab) {
                    if (onTabSelectedListener != null) onTabSelectedListener.onTabReselected(AddressSelector.this, tab);
                } else {
                    selectTab(tab.index);
                    if (onTabSelectedListener != null) onTabSelectedListener.onTabSelected(AddressSelector.this, tab);
                }
            }
        });
        selectTab(tab.index);
    }

    private void selectTab(int index) {
        currentTab = index;
        // Only the text colour marks the open tab.
        for (Tab tab : tabs) tab.view.setTextColor(tab.index == index ? selectedColor : normalColor);
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text;
            // A recycled row is reused as it is; only new rows get their padding, size and colour
            // set.
            if (convertView instanceof TextView) {
                text = (TextView) convertView;
            } else {
                text = new TextView(getContext());
                text.setPadding(ScreenUtils.dpToPx(getContext(), 16), ScreenUtils.dpToPx(getContext(), 12), ScreenUtils.dpToPx(getContext(), 16), ScreenUtils.dpToPx(getContext(), 12));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setTextColor(normalColor);
            }
            text.setText(cities.get(position).getName());
            return text;
        }
    };

    /** One level's tab. */
    public class Tab {
        private final int index;
        private final TextView view;

        Tab(int index) {
            this.index = index;
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(ScreenUtils.dpToPx(getContext(), 12), 0, ScreenUtils.dpToPx(getContext(), 12), 0);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setText(PLEASE_SELECT);
        }

        void setText(String text) {
            view.setText(text);
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector selector, Tab tab);

        void onTabReselected(AddressSelector selector, Tab tab);
    }
}
