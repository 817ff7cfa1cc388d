/*
 * Holds the data for one image folder: a name, a media bucket id, the folder path, a cover image
 * path, an image count and an optional image list. Setting the folder path also sets the name from
 * the path's last segment.
 */
package com.zenrazo.imagechooser.album;

import java.util.ArrayList;

public class Album {
    private String name, bucketId, dirPath, coverPath;
    private int count;
    /**
     * Stays null until setImages is called. The count is set on its own and is never derived from
     * this list.
     */
    private ArrayList<Image> images;

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
        //自动记录相册名和路径
        String str = this.dirPath;
        // The name is everything after the last slash, so "/sdcard/DCIM/Camera" gives "Camera".
        // With no slash, lastIndexOf returns -1 and the whole path becomes the name. The path must
        // not be null.
        int index = str.lastIndexOf("/");
        name = str.substring(index + 1);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
