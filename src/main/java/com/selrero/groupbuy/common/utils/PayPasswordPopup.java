/*
 * Shows a full-screen payment-password popup and a separate bottom number keyboard popup, tracking
 * both in static fields shared by all callers. The constructor only stores the context, so an
 * instance must be created before the static show methods run. Dismissing the pay popup also
 * dismisses the keyboard, and a static flag reports whether the pay popup is open.
 */
package com.selrero.groupbuy.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.ui.activities.ChangePayPwd2Activity;
import com.selrero.groupbuy.ui.controls.GridPasswordView;
import com.selrero.groupbuy.ui.controls.NumKeyView;
import com.selrero.groupbuy.ui.controls.PasswordType;

public class PayPasswordPopup {

    /**
     * Static, so the context of the most recently constructed instance is used for every popup.
     */
    private static Context context;
    private static PopupWindow payPopup;
    private static PopupWindow keyboardPopup;

    private static boolean payPopupShowing = false;

    public PayPasswordPopup(Context context) {
        PayPasswordPopup.context = context;
    }

    /**
     * 显示支付的弹出框
     * 监听输入情况
     */

    public static GridPasswordView showPayPopup(String unitPrice) {
        View view = (View) LayoutInflater.from(context).inflate(R.layout.pop_pay, null);
        // Each call creates a new popup and replaces the static reference; a popup from an earlier
        // call that is still showing is not closed here.
        payPopup = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, false);
        payPopup.setOutsideTouchable(false);
        payPopup.setFocusable(true);
        payPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        GridPasswordView et_password = (GridPasswordView) view.findViewById(R.id.et_password);
        TextView tvUnitPrice = (TextView) view.findViewById(R.id.tvUnitPrice);
        et_password.setPasswordType(PasswordType.NUMBER);
        payPopupShowing = true;

        if (TextUtils.isDigitsOnly(unitPrice)) {
            tvUnitPrice.setText("¥" + FormatUtils.formatMoney(unitPrice, 2));
        } else {
            tvUnitPrice.setText("¥" + FormatUtils.formatMoney(unitPrice, 2));
        }

        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                payPopupShowing = false;
                // keyboardPopup must already exist when the pay popup closes, so showKeyboard has
                // to be called before any dismissal.
                keyboardPopup.dismiss();
            }
        });

        view.findViewById(R.id.rl_detele).setOnClickListener(new ViewTagUtils.OnTagClickListener() {
            @Override
            public void onClick(View v, int position, int id, int iconId) {
                // The dismiss listener also resets payPopupShowing, so every way of closing
                // clears it.
                payPopupShowing = false;
                payPopup.dismiss();
            }
        });
        // Opens the change-password screen, then closes the popup, which also closes the keyboard.
        view.findViewById(R.id.tv_forget).setOnClickListener(new ViewTagUtils.OnTagClickListener() {
            @Override
            public void onClick(View v, int position, int id, int iconId) {
                Intent intent = new Intent(context, ChangePayPwd2Activity.class);
                context.startActivity(intent);
                payPopup.dismiss();
            }
        });
        return et_password;
    }

    /**
     * 显示键盘工具
     */

    public static NumKeyView showKeyboard() {
        View view = LayoutInflater.from(context).inflate(R.layout.keyboard_pop, null);
        // Each call replaces the static reference, so only the latest keyboard is closed along
        // with the pay popup.
        keyboardPopup = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, false);
        keyboardPopup.setAnimationStyle(R.style.PopWindowstyle);
        keyboardPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        NumKeyView keyboardview = (NumKeyView) view.findViewById(R.id.keyboardview);
        return keyboardview;
    }


    /**
     * 关闭弹出框请使用此函数
     */

    public static void dismissPayPopup() {
        // Does nothing if the pay popup was never shown; otherwise the dismiss listener also
        // resets the flag and closes the keyboard.
        if (payPopup != null) {

            payPopup.dismiss();
        }
    }

    /**
     * False until showPayPopup runs, and false again after any dismissal.
     */
    public static boolean isPayPopupShowing() {
        return payPopupShowing;
    }
}
