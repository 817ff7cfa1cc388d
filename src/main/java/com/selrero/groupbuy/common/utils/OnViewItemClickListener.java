package com.selrero.groupbuy.common.utils;

import android.view.View;

/**
 * Click callback for a view inside a list item, with the item's position.
 */
public interface OnViewItemClickListener {
    /**
     * 处理 item 中 view的 监听
     * @param view 点击的view
     * @param position 位置
     */
    void myClick(View view,int position);
}
