/*
 * Holds allowance rate tiers: a last_time string, an is_permit int and a list of tiers, each
 * pairing an id and rate with a label and a selected int.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class AllowanceRateBean extends BaseResponseBean {

    /**
     * last_time :
     * list : [{"remittal_id":"1","remittal":"0.03","standard":"一代","selected":0},{"remittal_id":"2","remittal":"0.015","standard":"二代","selected":0},{"remittal_id":"3","remittal":"0.015","standard":"三代","selected":0},{"remittal_id":"4","remittal":"0.01","standard":"四代","selected":0},{"remittal_id":"5","remittal":"0.005","standard":"五代","selected":0}]
     * is_permit : 0
     */

    public String last_time;
    public int is_permit;
    public List<ListBean> list;

    /**
     * Rates arrive as strings: the sample's first tier pairs remittal_id "1" with remittal "0.03",
     * which must be parsed before any arithmetic.
     */
    public static class ListBean {
        /**
         * remittal_id : 1
         * remittal : 0.03
         * standard : 一代
         * selected : 0
         */

        public String remittal_id;
        public String remittal;
        public String standard;
        public int selected;
    }
}
