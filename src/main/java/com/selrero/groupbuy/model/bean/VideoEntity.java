/*
 * Describes one video with an int id, title, file path, duration and size.
 */
package com.selrero.groupbuy.model.bean;

public class VideoEntity {

    public int ID;
    public String title;
    public String filePath;
    public int duration;
    public int size;
}
