/*
 * Plain data record for one image: file path, display name, modification time and selection
 * number.
 */
package com.zenrazo.imagechooser.album;

public class Image {
    public String path, displayName;
    public long dateModified;
    //被选择的序号，0表示未选择
    public int selectedIndex = 0;
}
