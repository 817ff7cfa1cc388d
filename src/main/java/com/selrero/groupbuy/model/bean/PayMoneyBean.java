/*
 * Response model for payment statistics, using private fields with accessors. ListBean holds a
 * ShopBean with name and address, a discounts string, a today int and a DataBeanX summary.
 * DataBeanX carries totals, maxima, averages, minima and percentages for both pay amount and pay
 * money, plus a per-date DataBean series. Some getters do not return the raw field: money passes
 * through FormatUtils, and empty percentages read as "0". A setter followed by its getter can
 * therefore yield different text.
 */
package com.selrero.groupbuy.model.bean;

import android.text.TextUtils;

import com.selrero.groupbuy.common.utils.FormatUtils;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class PayMoneyBean extends BaseResponseBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        private ShopBean shop;
        private String discounts;
        private int today;
        private DataBeanX data;

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public String getDiscounts() {
            return discounts;
        }

        public void setDiscounts(String discounts) {
            this.discounts = discounts;
        }

        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        public static class ShopBean {

            private String shop_name;
            private String addr;

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }
        }

        /**
         * Serializable, as is DataBean, while ShopBean, ListBean and the outer bean are not, so
         * only this summary subtree supports Java serialization.
         */
        public static class DataBeanX implements Serializable {

            /**
             * Both the pay_amount figures and the pay_money figures arrive as strings. Of the
             * totals and extremes, only all_pay_money is formatted on read.
             */
            private String all_pay_amount;
            private String pay_amount_max;
            private String pay_amount_avg;
            private String pay_amount_min;
            private String all_pay_money;
            private String pay_money_max;
            private String pay_money_avg;
            private String pay_money_min;
            private String pay_amount_percent;
            private String pay_money_percent;
            private List<DataBean> data;

            public String getAll_pay_amount() {
                return all_pay_amount;
            }

            public void setAll_pay_amount(String all_pay_amount) {
                this.all_pay_amount = all_pay_amount;
            }

            /**
             * Returns FormatUtils.formatMoney of the stored text. The field itself keeps the
             * server's raw form.
             */
            public String getAll_pay_money() {
                return FormatUtils.formatMoney(all_pay_money);
            }

            public void setAll_pay_money(String all_pay_money) {
                this.all_pay_money = all_pay_money;
            }

            /**
             * Substitutes "0" when the field is null or empty. For example, a null field reads "0"
             * while "12.5" reads unchanged. Whitespace-only text is not empty by TextUtils.isEmpty
             * and passes through as is.
             */
            public String getPay_amount_percent() {

                return TextUtils.isEmpty(pay_amount_percent) ? "0" : pay_amount_percent;
            }

            public void setPay_amount_percent(String pay_amount_percent) {

                this.pay_amount_percent = pay_amount_percent;
            }

            /**
             * Applies the same "0" fallback for null or empty text as getPay_amount_percent.
             */
            public String getPay_money_percent() {
                return TextUtils.isEmpty(pay_money_percent) ? "0" : pay_money_percent;
            }

            public void setPay_money_percent(String pay_money_percent) {
                this.pay_money_percent = pay_money_percent;
            }

            /**
             * Returned raw, unlike getAll_pay_money, so any display formatting falls to the
             * caller; the same holds for the other max, min and avg getters.
             */
            public String getPay_money_max() {
                return pay_money_max;
            }

            public void setPay_money_max(String pay_money_max) {
                this.pay_money_max = pay_money_max;
            }

            public String getPay_money_min() {
                return pay_money_min;
            }

            public void setPay_money_min(String pay_money_min) {
                this.pay_money_min = pay_money_min;
            }

            public String getPay_money_avg() {
                return pay_money_avg;
            }

            public void setPay_money_avg(String pay_money_avg) {
                this.pay_money_avg = pay_money_avg;
            }

            public String getPay_amount_max() {
                return pay_amount_max;
            }

            public void setPay_amount_max(String pay_amount_max) {
                this.pay_amount_max = pay_amount_max;
            }

            public String getPay_amount_min() {
                return pay_amount_min;
            }

            public void setPay_amount_min(String pay_amount_min) {
                this.pay_amount_min = pay_amount_min;
            }

            public String getPay_amount_avg() {
                return pay_amount_avg;
            }

            public void setPay_amount_avg(String pay_amount_avg) {
                this.pay_amount_avg = pay_amount_avg;
            }

            /**
             * Returns the held list itself, not a copy, and it is null until set or deserialized.
             */
            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * One point of the per-date series: a date string, an int pay_amount and a pay_money
             * string.
             */
            public static class DataBean implements Serializable {

                private String pay_money;
                private int pay_amount;
                private String date;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public int getPay_amount() {
                    return pay_amount;
                }

                public void setPay_amount(int pay_amount) {
                    this.pay_amount = pay_amount;
                }

                /**
                 * Formats through FormatUtils.formatPrice, whereas getAll_pay_money uses
                 * formatMoney, so the daily and total money values go through different helpers.
                 */
                public String getPay_money() {
                    return FormatUtils.formatPrice(pay_money);
                }

                public void setPay_money(String pay_money) {
                    this.pay_money = pay_money;
                }


            }
        }
    }
}
