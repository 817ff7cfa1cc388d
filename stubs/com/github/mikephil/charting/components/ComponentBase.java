// Stand-in for MPAndroidChart 2.2.x components.ComponentBase (served only by JitPack): a part of a chart that can be
// turned off and has a text colour. Obfuscated setters as the callers use them: e(boolean) setEnabled, c(int)
// setTextColor.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = Color.BLACK;

    public void e(boolean enabled) {
        this.enabled = enabled;
    }

    public void c(int color) {
        textColor = color;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTextColor() {
        return textColor;
    }
}
