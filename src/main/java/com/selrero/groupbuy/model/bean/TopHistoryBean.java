/*
 * Holds a year, a week and a date as strings, plus an isClick flag.
 */
package com.selrero.groupbuy.model.bean;

public class TopHistoryBean {

    public String year;
    public String week;
    public boolean isClick;
    public String date;

}
