package com.selrero.groupbuy.ui.activities;

import android.view.View;

/**
 * Click adapter for TuanGouManagerActivity. The captured activity and the clicked view go
 * unchanged to its static handleClick.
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
        TuanGouManagerActivity.handleClick(activity, view);
    }

}
