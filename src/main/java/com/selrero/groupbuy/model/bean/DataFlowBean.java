/*
 * Shop traffic data: list carries today, a shop_flow summary with totals, percentages and its own
 * per-date shop_flow list, and a separate shop_list of per-date rows.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class DataFlowBean extends BaseResponseBean {


    public ListBean list;

    public static class ListBean {
        public int today;
        public ShopFlowBeanX shop_flow;

        public List<ShopListBean> shop_list;

        public static class ShopFlowBeanX {

            public String all_shop_num;

            public String all_shop_time;

            public String all_shop_conversion;

            public String shop_conversion_percent;

            public String shop_num_percent;

            public String shop_time_percent;

            public List<ShopFlowBean> shop_flow;

            public static class ShopFlowBean {
                public String date;
                public String view;
                public String user_view;
                public String shop_conversion;
            }
        }

        /**
         * ShopListBean has the same four fields as ShopFlowBean but is a separate type, so rows
         * from the two lists cannot be mixed without copying.
         */
        public static class ShopListBean {
            public String date;
            public String view;
            public String user_view;
            public String shop_conversion;
        }
    }
}
