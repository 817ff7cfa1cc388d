package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.ui.fragments.TuanListFragment;

import android.view.View;

/**
 * Click adapter for TuanGouManagerActivity. A click makes the current tab of the captured
 * activity search.
 */
final class TuanGouManagerClickListener implements View.OnClickListener {

    private final TuanGouManagerActivity activity;

    private TuanGouManagerClickListener(TuanGouManagerActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TuanGouManagerActivity activity) {
        return new TuanGouManagerClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The tv_search listener in TuanGouManagerActivity: the current tab searches.
        int index = activity.viewPager.getCurrentItem();
        // Falls back to the first tab if the pager reports a negative position.
        if (index < 0) {
            index = 0;
        }
        ((TuanListFragment) activity.fragments.get(index)).startRefresh();
    }

}
