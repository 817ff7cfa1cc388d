package com.selrero.groupbuy.ui.activities;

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

    /**
     * The handler's result is returned unchanged. True tells the TextView the action was consumed,
     * and false lets its default handling run.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return TuanGouManagerActivity.handleEditorAction(activity, view, actionId, event);
    }

}
