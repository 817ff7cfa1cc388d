/*
 * Handles editor actions on TuanGouManagerActivity's search field. The search action hides the
 * keyboard and refreshes the fragment of the page now shown.
 */
package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.ui.fragments.TuanListFragment;

import android.view.inputmethod.EditorInfo;

import android.view.KeyEvent;
import android.widget.TextView;

final class TuanGouManagerEditorActionListener implements TextView.OnEditorActionListener {

    private final TuanGouManagerActivity activity;

    private TuanGouManagerEditorActionListener(TuanGouManagerActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(TuanGouManagerActivity activity) {
        return new TuanGouManagerEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The et_search editor listener in TuanGouManagerActivity.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideSoftKeyboard();
            // A negative current item is clamped to 0, so the lookup never uses a negative index.
            // The fragment at that index must be a TuanListFragment, or the cast throws.
            int index = activity.viewPager.getCurrentItem();
            if (index < 0) {
                index = 0;
            }
            ((TuanListFragment) activity.fragments.get(index)).startRefresh();
            // Returning true marks the search action as consumed.
            return true;
        }
        // Any other action id is not consumed, so the framework applies its default handling.
        return false;
    }

}
