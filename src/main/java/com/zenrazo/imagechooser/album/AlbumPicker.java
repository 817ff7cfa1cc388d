/*
 * Turns each album into a label and shows the labels as a tappable list in a platform AlertDialog.
 * The tapped position maps straight back into the same album list.
 */
package com.zenrazo.imagechooser.album;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * A dialog listing the albums with their image counts. The album tapped goes to the listener.
 */
public class AlbumPicker {

    public static void show(Context context, final List<Album> albums, final Listener listener) {
        String[] names = new String[albums.size()];
        for (int i = 0; i < names.length; i++) {
            // A label is the name followed by the count in parentheses, e.g. an album "Camera"
            // with 12 images reads "Camera (12)".
            names[i] = albums.get(i).getName() + " (" + albums.get(i).getCount() + ")";
        }
        new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes names and albums alike because the labels were built in list
                // order, so the list must not change while the dialog is open.
                listener.onAlbumSelected(albums.get(which));
            }
        }).show();
    }

    public interface Listener extends AlbumSelectListener {
    }
}
