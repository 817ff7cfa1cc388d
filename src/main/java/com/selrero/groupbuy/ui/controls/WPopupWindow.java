package com.selrero.groupbuy.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A focusable popup with a transparent background, full screen unless a size is given; its layout
 * draws its own shade. Back and outside taps close it.
 */
public class WPopupWindow extends PopupWindow {

    public WPopupWindow(Context context) {
        super(context);
    }

    public WPopupWindow(View contentView) {
        this(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    public WPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /**
     * Dims (filter true) or restores the activity window behind the popup; alpha is the window's
     * alpha while filtered (1 is no dimming).
     */
    public void setWindowFilter(boolean filter, float alpha) {
        Activity activity = getContentView() == null ? null : BasePopup.findActivity(getContentView().getContext());
        if (activity == null) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = filter ? alpha : 1f;
        activity.getWindow().setAttributes(params);
    }
}
