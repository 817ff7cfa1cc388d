// Stand-in for MPAndroidChart 2.2.x components.Legend (served only by JitPack): the key of colours and labels.
// Obfuscated setters as the callers use them: a(LegendPosition) setPosition, a(LegendForm) setForm.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition {
        BELOW_CHART_LEFT, LEFT_OF_CHART_CENTER
    }

    public enum LegendForm {
        SQUARE
    }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm form = LegendForm.SQUARE;

    public void a(LegendPosition position) {
        this.position = position;
    }

    public void a(LegendForm form) {
        this.form = form;
    }

    public LegendPosition getPosition() {
        return position;
    }
}
