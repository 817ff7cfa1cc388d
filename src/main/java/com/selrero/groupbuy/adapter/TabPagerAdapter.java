/*
 * Pages a fixed list of fragments, in list order, for a ViewPager-style container.
 */
package com.selrero.groupbuy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // The caller's list is kept as it is, not copied. It must not be null, because getCount
        // calls size on it.
        fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
