// Stand-in for SmartRefreshLayout 1.0.x listener.OnRefreshListener as the obfuscated callers name it (c.d; not served).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface d {
    void onRefresh(h refreshlayout);
}
