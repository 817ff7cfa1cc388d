// Stand-in for MPAndroidChart 2.2.x components.YAxis (served only by JitPack): the left or right value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
