/*
 * Defers one ItemSelection.execute call with a given listener so it can be posted with a delay.
 * RefreshLoadListener posts it on the layout when a minimum load time applies.
 */
package com.zenrofen.base.binding;

import com.zenrofen.base.listener.ItemSelection;

final class LoadRunnable implements Runnable
{
    private final ItemSelection target;
    private final ItemSelection.SelectionListener callback;

    private LoadRunnable(ItemSelection target,  ItemSelection.SelectionListener callback)
    {
        this.target = target;
        this.callback = callback;
    }

    public static Runnable create(ItemSelection target,  ItemSelection.SelectionListener callback)
    {
        return new LoadRunnable(target, callback);
    }

    @Override
    public void run() {
        target.execute(callback);
    }
}
