/*
 * Two listeners link the views in both directions, and the round trip stops because each side
 * ignores the page it already shows. A tab tap reaches viewPager.setCurrentItem. The resulting
 * onPageSelected calls indicatorView.setCurrentItem, which returns early for its current item.
 * IndicatorFragmentPagerAdapter feeds both sides from one count: tab views for the indicator, and
 * fragments through a wrapped FragmentPagerAdapter.
 */
package com.selrero.groupbuy.ui.controls.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a ScrollIndicatorView and a ViewPager on the same page: a selected tab turns the pager,
 * a swiped page selects the tab.
 */
public class IndicatorViewPager {
    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;

    public IndicatorViewPager(final ScrollIndicatorView indicatorView, final ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        indicatorView.setOnItemSelectedListener(new ScrollIndicatorView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int item, boolean smooth) {
                // This check skips the pager call when a swipe, rather than a tap, caused the
                // selection.
                if (viewPager.getCurrentItem() != item) viewPager.setCurrentItem(item, smooth);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position, true);
            }
        });
    }

    public void setAdapter(final IndicatorFragmentPagerAdapter adapter) {
        // The pager gets its adapter before the tabs are built, because setTabs selects tab 0 and
        // that selection is forwarded to the pager.
        viewPager.setAdapter(adapter.pagerAdapter);
        View[] tabs = new View[adapter.getCount()];
        // Tab views are always built fresh, so convertView is always null.
        for (int i = 0; i < tabs.length; i++) tabs[i] = adapter.getViewForTab(i, null, indicatorView);
        indicatorView.setTabs(tabs);
    }

    public void setCurrentItem(int item, boolean smooth) {
        // The indicator goes first. If it already shows this item it does nothing, and the pager
        // call below still moves the page.
        indicatorView.setCurrentItem(item, smooth);
        viewPager.setCurrentItem(item, smooth);
    }

    /** Gives the tab views and the fragments of the pages. */
    public static abstract class IndicatorFragmentPagerAdapter {
        private final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // Fragment creation and the page count are delegated to the abstract methods, so
            // subclasses never handle the pager adapter directly.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);
    }
}
