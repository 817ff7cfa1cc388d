/*
 * Holds a label and a checked flag for a toggle row. setChecked notifies BR.hasBEAcademyData on
 * every call, even when the value is unchanged, while setText does not notify at all.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.BR;
import android.databinding.Bindable;

import com.zenrofen.base.model.viewModel.BaseViewModel2;

public class TextToggleViewModel extends BaseViewModel2 {
    private String text;
    private boolean checked;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
        }
        notifyPropertyChanged(BR.hasBEAcademyData);
    }
}
