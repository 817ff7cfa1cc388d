/*
 * Response for a task screen: string totals grand_all, money and day_k, plus a list of tasks, each
 * with an id, name, image, remark and two int values, is_finish and has_detail.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class AssistanceBean extends BaseResponseBean {

    /**
     * grand_all :
     * money :
     * day_k :
     * task : [{"task_id":"1","name":"每日签到","img":"","remark":"每日登录","is_finish":0,"has_detail":0},{"task_id":"2","name":"邀请好友","img":"","remark":"邀请好友加入公司","is_finish":0,"has_detail":1},{"task_id":"3","name":"发动态","img":"","remark":"发布一条动态","is_finish":0,"has_detail":1},{"task_id":"4","name":"点评动态","img":"","remark":"点评一条动态","is_finish":0,"has_detail":1},{"task_id":"5","name":"分享到线上","img":"","remark":"分享任意商品或团购到线上","is_finish":0,"has_detail":0},{"task_id":"6","name":"分享到线下","img":"","remark":"分享任意商品或团购到线下","is_finish":0,"has_detail":0},{"task_id":"7","name":"分享招代理","img":"","remark":"分享招募代理到线上","is_finish":0,"has_detail":0}]
     */

    public String grand_all;
    public String money;
    public String day_k;
    public List<TaskBean> task;

    /**
     * In the sample all seven tasks have is_finish 0, and has_detail is 1 only for tasks 2, 3 and
     * 4; task_id is a string such as "1".
     */
    public static class TaskBean {
        /**
         * task_id : 1
         * name : 每日签到
         * img :
         * remark : 每日登录
         * is_finish : 0
         * has_detail : 0
         */

        public String task_id;
        public String name;
        public String img;
        public String remark;
        public int is_finish;
        public int has_detail;
    }
}
