/*
 * Holds a list of places, each with a name, an address, a Baidu LatLng position and a checked
 * flag.
 */
package com.selrero.groupbuy.model.bean;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapSearchBean {


    public List<ListBean> list;

    public static class ListBean {

        public String name;
        public String address;
        public LatLng latLng;
        public boolean isChecked;

    }
}
