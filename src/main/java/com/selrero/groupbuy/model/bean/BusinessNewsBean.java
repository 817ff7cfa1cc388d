package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

/**
 * Response listing news items with title, image, type, category, read state, sort order and like
 * and comment counters, plus a nested newstype holding the type's name and image.
 */
public class BusinessNewsBean extends BaseResponseBean {


    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String title;
        public int type_id;
        public String img;
        public int category;
        public int isread;
        public int sort;

        public NewstypeBean newstype;
        public int is_dianzan;
        public int dianping_count;
        public int dianzan_count;

        public static class NewstypeBean {
            public String type_name;
            public String type_img;
        }
    }
}
