/*
 * Lists cities with id, name, type, parent PID and area; lng and lat stay strings, such as
 * 116.3683244 and 39.915085 in the sample, and need parsing to be used as numbers.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class CityListBean extends BaseResponseBean {

    /**
     * cityID : 5
     * name : 北京
     * type : 1
     * PID : 1
     * area : 1
     * lng : 116.3683244
     * lat : 39.915085
     */

    public List<ListBean> list;

    public static class ListBean {
        public String cityID;
        public String name;
        public int type;
        public int PID;
        public String area;
        public String lng;
        public String lat;
    }
}
