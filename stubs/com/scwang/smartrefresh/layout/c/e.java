// Stand-in for SmartRefreshLayout 1.0.x listener.OnRefreshLoadmoreListener as the obfuscated callers name it (c.e;
// not served).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface e extends d {
    void onLoadmore(h refreshlayout);
}
