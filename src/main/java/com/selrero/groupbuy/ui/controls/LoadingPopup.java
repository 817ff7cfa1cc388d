/*
 * Loading indicator built on a ProgressDialog whose content is replaced by a rotating image. The
 * constructor sets up the dialog, starts the rotation on the image and installs a key listener
 * that reports the back key to an optional callback. show, isShowing and dismiss all act on that
 * one dialog, and destroy releases it.
 */
package com.selrero.groupbuy.ui.controls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.listener.DialogClickListener;

/**
 * 加载框
 */
public class LoadingPopup {
    private final ImageView view;
    /**
     * destroy sets this to null, after which any other method throws NullPointerException.
     */
    private ProgressDialog waitDialog;
    private DialogClickListener waitDialogBack;


    public LoadingPopup(Context context) {
        waitDialog = new ProgressDialog(context, R.style.MyDialogStyleBottom);
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitDialog.setCanceledOnTouchOutside(false);
        view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        view.startAnimation(loadAnimation);
        loadAnimation.start();
        view.setImageResource(R.mipmap.loading);
        // The listener does not filter by key action, so the callback can fire for both the down
        // and up events of one back press. Returning false keeps the dialog's default back
        // handling.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && waitDialogBack != null) {
                    waitDialogBack.onClick(dialog, keyCode);
                }
                return false;
            }
        });
    }

    public void setWaitDialogBack(DialogClickListener waitDialogBack) {
        this.waitDialogBack = waitDialogBack;
    }


    /**
     * The image is set as content only after show, because the dialog builds its own layout when
     * first shown and would replace a view set earlier. The isShowing check stops a second call
     * from repeating this.
     */
    public void show() {
        if (!waitDialog.isShowing()) {
            waitDialog.show();
            // 设置窗口布局
            waitDialog.setContentView(view);
        }
    }

    public boolean isShowing() {
        return waitDialog.isShowing();
    }

    public void dismiss() {
        if (waitDialog.isShowing())
            waitDialog.dismiss();
    }

    public void destroy() {
        if (waitDialog.isShowing())
            waitDialog.dismiss();
        waitDialog = null;
    }


}
