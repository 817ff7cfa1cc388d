// Stand-in for MPAndroidChart 2.2.x data.PieDataSet (served only by JitPack). Obfuscated setters as the callers use
// them: a(float) setSliceSpace (dp), b(float) setSelectionShift (px kept free around the pie).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void a(float space) {
        sliceSpace = Math.max(0f, Math.min(20f, space));
    }

    public void b(float shift) {
        selectionShift = shift;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
