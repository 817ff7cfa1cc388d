// Stand-in for MPAndroidChart 2.2.x components.XAxis (served only by JitPack): a(position) is setPosition.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void a(XAxisPosition position) {
        setPosition(position);
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
