/*
 * Handles SmartRefreshLayout refresh and load-more gestures by running the bound ItemSelection
 * with the shared selection listener. Refresh clears the selected flag and enables the selection,
 * while load-more disables it and sets the flag, and both then execute it. The references are
 * weak, so once the selection is collected, either gesture does nothing to it.
 */
package com.zenrofen.base.binding;

import com.zenrofen.base.listener.ItemSelection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;

final class RefreshLoadListener implements OnRefreshLoadmoreListener
{
    final WeakReference selectionRef;
    final WeakReference layoutRef;
    final ItemSelection.SelectionListener listener;

    RefreshLoadListener(WeakReference selectionRef, WeakReference layoutRef,
                        ItemSelection.SelectionListener listener)
    {
        this.selectionRef = selectionRef;
        this.layoutRef = layoutRef;
        this.listener = listener;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout)
    {
        ItemSelection thizSelection = (ItemSelection) selectionRef.get();
        SmartRefreshLayout thizLayout = (SmartRefreshLayout) layoutRef.get();

        // delay stays 0 unless the layout still exists and its s() returns true. In that case
        // getMinLoadTime becomes the delay.
        int delay = 0;
        if (thizLayout != null && thizLayout.s())
        {
            thizLayout.setHasMore(true);//强制加载更多
            delay = thizLayout.getMinLoadTime();
        }
        if (thizSelection != null)
        {
            thizSelection.setSelectedFlag(false);
            thizSelection.setEnabled(true);
            // thizLayout is non-null here, because delay is set only when it was. A delay of 300,
            // for example, runs execute 300 ms later through the layout's message queue.
            if (delay > 0)
                thizLayout.postDelayed(LoadRunnable.create(thizSelection, listener), delay);
            else
                thizSelection.execute(listener);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout)
    {
        ItemSelection thizSelection = (ItemSelection) selectionRef.get();
        // Load-more sets the opposite state to refresh, disabled and selected, before executing.
        if (thizSelection != null)
        {
            thizSelection.setEnabled(false);
            thizSelection.setSelectedFlag(true);
            thizSelection.execute(listener);
        }
    }
}
