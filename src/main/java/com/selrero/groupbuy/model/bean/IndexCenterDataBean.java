/*
 * Response model for the home screen: the shop's status, today's income, order and review counts,
 * articles and scrolling headlines. All of it sits in one object under the JSON key "list", and
 * the articles reuse the local database entity type.
 */
package com.selrero.groupbuy.model.bean;

import com.google.gson.annotations.SerializedName;
import com.selrero.groupbuy.model.dbdao.entity.BEAcademyItemEntity;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

/**
 * 首页数据
 */
public class IndexCenterDataBean extends BaseResponseBean {

    /**
     * Maps JSON key "list" to a field named data; renaming the annotation would leave this null.
     */
    @SerializedName("list")
    private IndexCenterData data;

    public IndexCenterData getData() {
        return data;
    }

    public static class IndexCenterData {
        private String shop_id;
        private String shop_name;
        private String name;
        /**
         * These status fields are raw server codes and are not interpreted here.
         */
        private int shop_status;
        private int yun_shop_status;
        private int is_show;
        private String create_time;
        /**
         * Float percentage, the same kind of value GroupBuyBean reads from the cached shop.
         */
        private float rate;
        /**
         * Kept as a String, unlike the int status fields above.
         */
        private String is_integral;
        private String agency_code;
        /**
         * 未读消息数
         */
        private int is_read;
        /**
         * 今日收入
         */
        private String total_num;
        /**
         * 今日订单数
         */
        private String total_count;
        /**
         * 今日评价数
         */
        private String total_dianping;
        /**
         * 首页商学院文章
         */
        private List<BEAcademyItemEntity> news;
        /**
         * 滚动头条
         */
        private List<NewHotData> new_hot;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getName() {
            return name;
        }

        public int getShop_status() {
            return shop_status;
        }

        public int getYun_shop_status() {
            return yun_shop_status;
        }

        public int getIs_show() {
            return is_show;
        }

        public String getCreate_time() {
            return create_time;
        }

        public float getRate() {
            return rate;
        }

        public String getIs_integral() {
            return is_integral;
        }

        public String getAgency_code() {
            return agency_code;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getTotal_count() {
            return total_count;
        }

        public String getTotal_dianping() {
            return total_dianping;
        }

        public List<BEAcademyItemEntity> getNews() {
            return news;
        }

        public List<NewHotData> getNew_hot() {
            return new_hot;
        }
    }

    /**
     * One headline entry with only an id and a title.
     */
    public static class NewHotData {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
