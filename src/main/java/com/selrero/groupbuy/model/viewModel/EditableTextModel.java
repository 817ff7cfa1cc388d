/*
 * Wraps a single bindable text value and notifies observers only when setText receives a value
 * that FormatUtils.isEqual treats as different.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.BR;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.selrero.groupbuy.common.utils.FormatUtils;

public class EditableTextModel extends BaseObservable {
    private String text;

    @Bindable
    public String getText() {
        return text;
    }

    public void setText(String text) {
        if (!FormatUtils.isEqual(this.text, text)) {
            this.text = text;
            notifyPropertyChanged(BR.valitedFailMessage);
        }
    }
}
