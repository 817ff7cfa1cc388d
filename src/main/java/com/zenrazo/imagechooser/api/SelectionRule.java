package com.zenrazo.imagechooser.api;

import com.zenrazo.imagechooser.album.Image;

import java.util.Vector;

/**
 * Decides on a tap on an image; selected is the current selection in order.
 */
public interface SelectionRule {
    /** true refuses to select image. */
    boolean onSelect(Vector<Image> selected, Image image);

    /** true keeps image selected. */
    boolean onCancel(Vector<Image> selected, Image image);
}
