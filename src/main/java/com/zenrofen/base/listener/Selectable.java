/*
 * Observable contract for an item with checked and enabled states, plus a filter test and an
 * action that both take an untyped argument.
 */
package com.zenrofen.base.listener;

import android.databinding.Bindable;
import android.databinding.Observable;

/**
 * 用作可选择的实体的标准
 *
 */
public interface Selectable extends Observable {
    void setChecked(boolean checked);

    @Bindable
    boolean isChecked();

    void setEnabled(boolean enabled);

    @Bindable
    boolean isEnabled();

    /**
     * SelectableItem answers this through isSelectable.
     */
    boolean filter(Object obj);

    void execute(Object obj);
}
