// Stand-in for MPAndroidChart 2.2.x formatter.ValueFormatter as obfuscated callers name it (b.i; served only by
// JitPack): the text drawn for a value.
package com.github.mikephil.charting.b;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.h.j;

public interface i {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, j viewPortHandler);
}
