/*
 * Response for per-item traffic statistics, mapped from nested JSON in which list wraps another
 * list. Each entry is a deal or a voucher, with prices, counts and percentages kept as strings
 * exactly as the server sends them.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

/**
 * 商品流量
 */
public class GoodsFlowBean extends BaseResponseBean {

    /**
     * Wrapper object; the actual entries are one level deeper, in ListBeanX.list.
     */
    private ListBeanX list;

    public ListBeanX getList() {
        return list;
    }

    /**
     * Exists only because the server nests the array inside a second list key.
     */
    public static class ListBeanX {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            /**
             * 1：团购，其他：代金券
             */
            private int type;
            /**
             * Kept as a String and not converted here, so the caller decides how to format or
             * parse it.
             */
            private String price;
            private String tuan_price;
            /**
             * 浏览数/次
             */
            private String view;
            /**
             * 访问数/人
             */
            private String user_view;
            /**
             * 到店销券额占比
             */
            private String percent;
            /**
             * 转换率
             */
            private String tuan_conversion;
            /**
             * These three percentage fields have no setters and are filled only from the response.
             */
            private String tuan_conversion_percent;
            private String tuan_num_percent;
            private String tuan_time_percent;

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getPrice() {
                return price;
            }

            public String getTuan_price() {
                return tuan_price;
            }

            public String getView() {
                return view;
            }

            public String getUser_view() {
                return user_view;
            }

            public String getPercent() {
                return percent;
            }

            public String getTuan_conversion() {
                return tuan_conversion;
            }

            public String getTuan_conversion_percent() {
                return tuan_conversion_percent;
            }

            public String getTuan_num_percent() {
                return tuan_num_percent;
            }

            public String getTuan_time_percent() {
                return tuan_time_percent;
            }
        }
    }
}
