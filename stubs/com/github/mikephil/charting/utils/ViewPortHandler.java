// Stand-in for MPAndroidChart 2.2.x utils.ViewPortHandler (served only by JitPack); the charts hand it to formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler extends com.github.mikephil.charting.h.j {
}
