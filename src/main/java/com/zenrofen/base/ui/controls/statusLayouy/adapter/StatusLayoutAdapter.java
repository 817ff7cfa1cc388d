package com.zenrofen.base.ui.controls.statusLayouy.adapter;

import android.view.View;

/**
 * Hears each status change of a StatusLayoutController's view.
 */
public interface StatusLayoutAdapter {
    /**
     * @param status     one of StatusLayoutController's STATUS_ constants
     * @param statusView the loading/empty/error view now shown, or null when the content shows
     */
    void onStatusChanged(int status, View statusView);
}
