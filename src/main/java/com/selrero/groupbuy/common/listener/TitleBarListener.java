package com.selrero.groupbuy.common.listener;

import android.view.View;

/**
 * Implementers must handle all three title bar areas.
 */
public interface TitleBarListener {
    
    /**
     * 点击左侧按钮
     * @param view 左侧按钮
     */
    void onLeftClick(View view);
    
    /**
     * 点击标题
     * @param view 标题
     */
    void onCenterClick(View view);
    
    /**
     * 点击右侧按钮
     * @param view 右侧按钮
     */
    void onRightClick(View view);
}
