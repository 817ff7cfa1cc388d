/*
 * Holds the checked and enabled states with change notifications, and routes the untyped filter
 * and execute calls to the typed isSelectable and performAction hooks.
 */
package com.zenrofen.base.listener;

import android.databinding.BaseObservable;

public abstract class SelectableItem<T> extends BaseObservable implements Selectable {
    private boolean checked;
    private boolean enabled;

    /**
     * A new item starts checked and not enabled, so the default isSelectable gives true && !false
     * = true.
     */
    public SelectableItem() {
        setChecked(true);
        setEnabled(false);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Notifies only when the value actually changes.
        if (this.checked != checked) {
            this.checked = checked;
            notifyPropertyChanged(50);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyPropertyChanged(117);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public final boolean filter(Object obj) {
        // The cast to T is unchecked, so an argument of the wrong type is not caught here; it
        // fails only where the subclass uses it as T.
        return isSelectable((T) obj);
    }

    @Override
    public final void execute(Object obj) {
        performAction((T) obj);
    }

    /**
     * Selectable only while checked and not enabled; setEnabled(true) makes filter return false.
     */
    public boolean isSelectable(T listener) {
        return checked && !enabled;
    }

    /**
     * 执行动作
     */
    public abstract void performAction(T listener);
}
