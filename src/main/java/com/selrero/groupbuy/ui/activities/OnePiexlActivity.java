/*
 * Shrinks its own window to one pixel at the top-left corner and keeps it open until a broadcast
 * with the action "finish" arrives. The receiver is registered in onCreate and removed in
 * onDestroy, so it lives exactly as long as the activity.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * One-pixel window that MainActivity's OnePixelReceiver starts when the screen turns off. It
 * finishes itself on the "finish" broadcast the receiver sends when the screen turns on.
 */
public class OnePiexlActivity extends AppCompatActivity {
    private BroadcastReceiver finishReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 左上角一个像素大小的窗口
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // A width and height of 1 leave the window almost no area, and x and y of 0 put it at the
        // corner set by the gravity.
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);

        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // The filter matches on the action string alone, so any broadcast with action "finish"
        // closes this window.
        registerReceiver(finishReceiver, new IntentFilter("finish"));
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate; a receiver left registered
        // would outlive the destroyed activity.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
