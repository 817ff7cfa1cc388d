/*
 * Single-method callback that receives an Album when one is chosen.
 */
package com.zenrazo.imagechooser.album;

public interface AlbumSelectListener {
    void onAlbumSelected(Album album);
}
