// Stand-in for MPAndroidChart 2.2.x components.Legend (served only by JitPack): the key of colours and labels.
// Obfuscated setters as the callers use them: a(LegendPosition) setPosition, a(LegendForm) setForm (entries are always
// drawn as squares, so the form is not kept).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition {
        BELOW_CHART_LEFT, LEFT_OF_CHART_CENTER
    }

    public enum LegendForm {
        SQUARE
    }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;

    public void a(LegendPosition position) {
        this.position = position;
    }

    public void a(LegendForm form) {
    }

    public LegendPosition getPosition() {
        return position;
    }
}
