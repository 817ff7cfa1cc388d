// Stand-in for SmartRefreshLayout 1.0.x api.RefreshLayout (not served); SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smartrefresh.layout.a.h {
}
