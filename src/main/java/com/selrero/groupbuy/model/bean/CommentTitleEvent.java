/*
 * Plain event object, not a server response, carrying a comment title, time and count that the
 * constructor fills.
 */
package com.selrero.groupbuy.model.bean;

public class CommentTitleEvent {

    public String title;

    public String time;

    public String count;

    public CommentTitleEvent(String title, String time, String count){

        this.title = title;
        this.time = time;
        this.count = count;

    }

}
