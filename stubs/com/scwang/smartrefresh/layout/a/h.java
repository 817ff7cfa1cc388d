// Stand-in for SmartRefreshLayout 1.0.x api.RefreshLayout as the obfuscated callers name it (a.h; the library is not
// served). The real-named api.RefreshLayout extends it, so SmartRefreshLayout is both.
package com.scwang.smartrefresh.layout.a;

public interface h {
    /** The app's own name for !setLoadmoreFinished: whether load-more may still start. */
    void setHasMore(boolean hasMore);
}
