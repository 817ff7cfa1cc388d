/*
 * Bindable face-value tag whose selected flag drives the item's background.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.selrero.groupbuy.BR;

/**
 * 面值标签：数字标题为固定面值，其他标题为自定义面值
 */
public class FaceValueViewModel extends BaseObservable {
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The bound value is the title itself; setTitle sends no change notice, so a title set after
     * binding does not reach the view.
     */
    @Bindable
    public String getValue() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // Notifies only on a real change, so setting the current state again redraws nothing.
        if (this.selected != selected) {
            this.selected = selected;
            // item_face_value 的绑定按此 id 刷新选中背景
            notifyPropertyChanged(BR.checked);
        }
    }
}
