/*
 * Holds a list of dated task entries and an overall day_percent, added to the fields of
 * BaseResponseBean.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class TaskBean extends BaseResponseBean {
    public List<TaskBeanInfo> task;
    public float day_percent;

    public static class TaskBeanInfo {
        public String date;
        public String id;
        /**
         * A String here, while day_percent on the outer bean is a float.
         */
        public String task_percent;
    }

}
