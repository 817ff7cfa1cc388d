/*
 * Business-data screen with three tabbed fragment pages in a ViewPager, plus a day-range picker
 * opened from the title bar's right button. The activity registers with EventBus in initViews. Its
 * subscriber switches both the indicator and the pager to the page index in an incoming
 * ChangeFragmentEvent. Picking "昨天", "近七天" or "近三十天" in the popup posts a DateChangeEvent with
 * code 1, 2 or 3, updates the right title text and closes the popup. The popup, its options list
 * and the shared popupWindow field are rebuilt on each right-button click.
 */
package com.selrero.groupbuy.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.PayMoneyAdapter;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.ScreenUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.event.ChangeFragmentEvent;
import com.selrero.groupbuy.model.event.DateChangeEvent;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.ui.controls.indicator.ColorBar;
import com.selrero.groupbuy.ui.controls.indicator.IndicatorViewPager;
import com.selrero.groupbuy.ui.controls.indicator.OnTransitionTextListener;
import com.selrero.groupbuy.ui.controls.indicator.ScrollIndicatorView;
import com.selrero.groupbuy.ui.fragments.OperatingDataFragment;
import com.selrero.groupbuy.ui.fragments.OperatingDataFragment1;
import com.selrero.groupbuy.ui.fragments.OperatingDataFragment2;
import com.zenrofen.base.ui.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:经营数据
 */
public class OperatingDataActivity extends BaseActivity {

    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> dayOptions;
    private WPopupWindow popupWindow;

    @Override
    protected int layoutResId() {
        return R.layout.activity_operating_data;
    }

    @Override
    protected void initViews() {
        // Registration has to happen before any ChangeFragmentEvent arrives, or
        // getChangeFragmentEvent is never called.
        registerEventBus();
        setTitleIcon(R.mipmap.app_back, "经营数据", "近七天");
        indicatorView = findCachedView(R.id.indicatorView);
        viewPager = findCachedView(R.id.viewPager);
        // With three pages, a limit of 2 keeps every page retained while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        setupTabs();
    }

    @Override
    public void onRightClick(View rightView) {
        super.onRightClick(rightView);
        showDayPopup();
    }

    private void showDayPopup() {
        // The popup is shown at offset 0,0 with no gravity, before its list is populated.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_choose_day, null);
        popupWindow = new WPopupWindow(popView);
        popupWindow.showAtLocation(popView, Gravity.NO_GRAVITY, 0, 0);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Option order defines the click mapping below: position 0, 1 and 2 give date codes 1, 2
        // and 3.
        dayOptions = new ArrayList<>();
        dayOptions.add("昨天");
        dayOptions.add("近七天");
        dayOptions.add("近三十天");
        PayMoneyAdapter paymoneyAdapter = new PayMoneyAdapter(this, dayOptions);
        recyclerView.setAdapter(paymoneyAdapter);
        paymoneyAdapter.setOnClickListener(onClickListener);
    }

    private void setupTabs() {
        fragments = new ArrayList<>();
        fragments.add(new OperatingDataFragment1());
        fragments.add(new OperatingDataFragment2());
        fragments.add(new OperatingDataFragment());

        // getCount comes from this array while pages come from the three-item fragments list. The
        // array therefore must not have more entries than there are fragments.
        final String[] tabTitles = getResources().getStringArray(R.array.txt_operatingDataTabs);
        float unSelectSize = AppEnv.getDimensionValue(R.dimen.theme_text);
        // The selected tab text is 1.2 times the base size. For example, 14 becomes 16.8.
        float selectSize = unSelectSize * 1.2f;
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.theme_focus), getResources().getColor(R.color.theme_pop)).setSize(selectSize, unSelectSize));
        indicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.theme_focus), ScreenUtils.convertDimension(getContext(), AppEnv.getDimensionValue(R.dimen.theme_indicatorTabLineHeight))));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // Recycled tab views are reused, and the cast below requires the item layout's
                // root to be a TextView.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_indicator_tab, container, false);
                }
                TextView textView = (TextView) convertView;
                textView.setText(tabTitles[position]);
                return textView;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                return fragments.get(position);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeFragmentEvent(ChangeFragmentEvent event) {
        // Sets both the indicator and the pager so the tab highlight and the page stay in step.
        indicatorView.setCurrentItem(event.getFragmentIndex(), true);
        viewPager.setCurrentItem(event.getFragmentIndex(), true);
    }

    public ViewTagUtils.OnTagClickListener onClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View view, int tagType, int groupPosition, int childPosition) {
            switch (groupPosition) {
                case 0:
                    EventBus.getDefault().post(new DateChangeEvent(1));
                    break;
                case 1:
                    EventBus.getDefault().post(new DateChangeEvent(2));
                    break;
                case 2:
                    EventBus.getDefault().post(new DateChangeEvent(3));
                    break;
                default:
                    break;
            }
            // Reads dayOptions, which is filled only by showDayPopup. This listener therefore
            // relies on the popup having been opened first.
            String txt = dayOptions.get(groupPosition);
            // Only sets the right title text when it differs from the current text.
            if (!titleBar.getRightTitleTxt().equals(txt)) {
                titleBar.setRightText(txt);
            }
            popupWindow.dismiss();
        }
    };
}
