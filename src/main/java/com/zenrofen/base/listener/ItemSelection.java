/*
 * Selectable item with its own bindable selected flag and a listener interface for selection
 * events. It is always selectable, whatever checked and enabled state SelectableItem holds.
 */
package com.zenrofen.base.listener;

import android.databinding.Bindable;

public abstract class ItemSelection extends SelectableItem<ItemSelection.SelectionListener> {

    private boolean selectedFlag;

    @Bindable
    public boolean isSelectedFlag() {
        return selectedFlag;
    }

    /**
     * Notifies bound views only on an actual change, so setting the same value again fires
     * nothing.
     */
    public void setSelectedFlag(boolean selectedFlag) {
        if (this.selectedFlag != selectedFlag) {
            this.selectedFlag = selectedFlag;
            notifyPropertyChanged(76);
        }
    }

    /**
     * The flag is already false here, so this call changes nothing and fires no notification.
     */
    public ItemSelection() {
        setSelectedFlag(false);
    }

    /**
     * Replaces the checked-and-not-enabled test, so filter returns true for every listener.
     */
    @Override
    public boolean isSelectable(ItemSelection.SelectionListener listener) {
        return true;

    }

    public interface SelectionListener {
        void onSelected();

        void onCheckChanged(boolean selected);

        void onCleared();
    }

    /**
     * Leaves onSelected abstract, so a subclass has to implement only that method.
     */
    public static abstract class EmptySelectionListener implements ItemSelection.SelectionListener {
        @Override
        public void onCleared() {

        }

        @Override
        public void onCheckChanged(boolean selected) {

        }
    }
}
