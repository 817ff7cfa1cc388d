package com.zenrazo.imagechooser.mark;

import android.graphics.drawable.Drawable;

/**
 * The mark shown on an image of the grid.
 */
public interface MarkProvider {
    /** index is the image's 1-based place in the selection, 0 when it is not selected. */
    Drawable getMark(int index);
}
