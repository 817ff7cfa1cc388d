/*
 * Two RecyclerView layout helpers. One lets a caller-supplied SpanSizeProvider decide each
 * position's span in a GridLayoutManager, handing it the lookup that was installed before so it
 * can fall back to it. The other stretches an item across all columns of a staggered grid.
 */
package com.selrero.groupbuy.common.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class GridSpanUtils {

    public interface SpanSizeProvider {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position);
    }

    public static void attachAdapterWithSpanLookup(RecyclerView.Adapter adapter,
                                                   RecyclerView recyclerView,
                                                   final SpanSizeProvider provider) {
        // The previous lookup is captured before it is replaced, so the provider can delegate to
        // it. Nothing changes unless the layout manager is a GridLayoutManager.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return provider.getSpanSize(gridLayoutManager, spanSizeLookup, i);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * 设置瀑布流的ItemView占满整行
     *
     * @param viewHolder
     */
    public static void setFullSpanForItem(RecyclerView.ViewHolder viewHolder) {
        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
        // Only staggered-grid params are changed. lp is null until the view has layout params, and
        // views in other layouts are left alone.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
            //设置该item是否占满所有列,false 表示单格收集宽度，TRUE 表示占满整行
            params.setFullSpan(true);
        }
    }

}
