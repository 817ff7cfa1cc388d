/*
 * Orders BankNameBean.ListBean items by their first-letter string: '@' sorts before every other
 * letter, '#' sorts after them, and the rest follow String order.
 */
package com.selrero.groupbuy.common.utils;

import com.selrero.groupbuy.model.bean.BankNameBean;

import java.util.Comparator;

public class
BankNameComparator implements Comparator{

    @Override
    public int compare(Object o, Object t1) {
        return compareByFirstLetter((BankNameBean.ListBean)o,(BankNameBean.ListBean)t1);
    }

    /**
     * Equal letters return 0 before the special cases are checked, so two '@' items tie. A null on
     * either side returns -1.
     */
    public int compareByFirstLetter(BankNameBean.ListBean lb1,BankNameBean.ListBean lb2){
        if (lb1 == null || lb2 == null) {
            return -1;
        } else if (lb1.getFirst_letter().equals(lb2.getFirst_letter())) {
            return 0;
        } else if (lb1.getFirst_letter().equals("@") || lb2.getFirst_letter().equals("#")) {
            return -1;
        } else if (lb1.getFirst_letter().equals("#") || lb2.getFirst_letter().equals("@")) {
            return 1;
        } else {
            return lb1.getFirst_letter().compareTo(lb2.getFirst_letter());
        }
    }
}
