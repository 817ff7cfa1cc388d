package com.zenrazo.imagechooser.api;

import android.support.v4.app.Fragment;

import com.zenrazo.imagechooser.album.Image;
import com.zenrazo.imagechooser.mark.MarkProvider;

import java.util.List;

/**
 * The screen that shows the images and keeps the selection, in the order it was made.
 */
public interface ChooserView {
    void setMarkProvider(MarkProvider markProvider);

    void setSelectionRule(SelectionRule rule);

    List<Image> getSelected();

    Fragment getFragment();

    void setCoverColor(int color);

    void showCover();

    void hideCover();
}
