package com.selrero.groupbuy.common.utils;

import com.selrero.groupbuy.model.dbdao.entity.ContactEntity;

import java.util.Comparator;

/**
 * 联系人的姓名首字母的拼音排序
 */
public class ContactComparator implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        return compareContacts((ContactEntity) a, (ContactEntity) b);
    }

    // "@"排在最前，"#"排在最后
    public int compareContacts(ContactEntity o1, ContactEntity o2) {
        // A null on either side returns -1; otherwise equal letters give 0, then "@" on the left
        // or "#" on the right is checked. For example, "@" vs "#" gives -1.
        if (o1 != null && o2 != null && o1.getSortLetters().equals(o2.getSortLetters()))
            return 0;
        else if (o1 == null || o2 == null || o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#"))
            return -1;
        else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@"))
            return 1;
        else
            return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
