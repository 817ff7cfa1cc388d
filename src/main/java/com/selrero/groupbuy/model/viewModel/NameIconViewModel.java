/*
 * Plain holder that pairs a display name with a drawable; the name is read through getName2, and
 * neither setter notifies bound views.
 */
package com.selrero.groupbuy.model.viewModel;

import android.graphics.drawable.Drawable;

import com.zenrofen.base.model.viewModel.BaseViewModel2;

public class NameIconViewModel extends BaseViewModel2 {
    private String name;
    private Drawable icon;

    public NameIconViewModel(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName2() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
