package com.selrero.groupbuy.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-screen popup over the activity of its content view. It takes no key focus, so the back
 * key reaches the activity, which closes the top popup of PopupManager unless
 * setBackKeyDismiss(false) tagged its content view.
 */
public abstract class BasePopup extends PopupWindow {
    private OnDismissListener managerListener;
    private OnDismissListener dismissListener;
    private OnDismissedCallback dismissedCallback;

    public BasePopup() {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (managerListener != null) managerListener.onDismiss();
                managerListener = null;
                if (dismissListener != null) dismissListener.onDismiss();
                if (dismissedCallback != null) dismissedCallback.onDismissed(BasePopup.this);
            }
        });
    }

    /** Runs the show animation of the content view. */
    protected abstract void showAnimator();

    /** Runs the dismiss animation of the content view, and dismisses at its end. */
    protected abstract void dismissAnimator();

    public boolean isEnableAnimator() {
        return true;
    }

    /** Shows the popup over the whole window of the content view's activity. */
    public void show() {
        if (isShowing()) return;
        Activity activity = findActivity(getContentView().getContext());
        if (activity == null || activity.isFinishing()) return;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        PopupManager.getInstance().registerPopup(this);
    }

    /** Shows the popup, animated when enabled. */
    public void showWithAnimator() {
        if (isShowing()) return;
        show();
        if (isShowing() && isEnableAnimator()) showAnimator();
    }

    public void dismissWithAnimator() {
        if (!isShowing()) return;
        if (isEnableAnimator()) dismissAnimator();
        else dismiss();
    }

    /** With false the back key leaves the popup open. */
    public void setBackKeyDismiss(boolean dismiss) {
        getContentView().setTag(!dismiss);
    }

    /** PopupManager's listener is kept apart, so that registering does not replace the caller's. */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        if (listener instanceof PopupManager) managerListener = listener;
        else dismissListener = listener;
    }

    public BasePopup setOnDismissedCallback(OnDismissedCallback callback) {
        this.dismissedCallback = callback;
        return this;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        return (Activity) (context instanceof Activity ? context : null);
    }

    public interface OnClickListener {
        void onClick();
    }

    public interface OnDismissedCallback {
        void onDismissed(BasePopup popup);
    }
}
