/*
 * Lists banks by icon, name, id and abbreviation, and derives letters from each name via
 * PinyinUtils for sorting or grouping.
 */
package com.selrero.groupbuy.model.bean;

import android.text.TextUtils;

import com.selrero.groupbuy.common.utils.PinyinUtils;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class BankNameBean extends BaseResponseBean {

    /**
     * icon :
     * name : 工商银行
     * id : 1
     */

    public List<ListBean> list;

    public static class ListBean {
        public String icon;
        public String name;
        public String id;
        public String abbreviation;
        private String sortLetters;  //显示数据拼音的首字母
        private String first_letter;  //大写字母

        /**
         * Returns first_letter when it is non-empty; if it is null or empty, falls back to
         * getSortLetters.
         */
        public String getFirst_letter() {
            return TextUtils.isEmpty(first_letter) ? getSortLetters() : first_letter;
        }

        /**
         * Recomputes from name on every call and overwrites sortLetters, so the stored field only
         * caches the last result.
         */
        public String getSortLetters() {

            sortLetters = PinyinUtils.toSortLetters(name);
            return sortLetters;
        }

    }
}
