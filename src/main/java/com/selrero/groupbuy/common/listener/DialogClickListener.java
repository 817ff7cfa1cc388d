/*
 * Single-method callback receiving the clicked dialog and the int identifying which item or
 * button.
 */
package com.selrero.groupbuy.common.listener;

import android.content.DialogInterface;

/**
 * 通用对话框点击回调
 */
public interface DialogClickListener {
    void onClick(DialogInterface dialog, int which);
}
