package com.selrero.groupbuy.ui.activities;

import com.selrero.groupbuy.model.bean.GroupBuyBean;

import io.reactivex.functions.Predicate;

/**
 * Stateless, so one shared instance is reused. Whether an item passes is decided as in PublishGroupBuyActivity:
 * a GroupBuyBean.ImgBean with a local file.
 */
final class PublishGroupBuyObjectPredicate implements Predicate {

    private final static PublishGroupBuyObjectPredicate INSTANCE = new PublishGroupBuyObjectPredicate();

    private PublishGroupBuyObjectPredicate() {

    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object item) throws Exception {
        return item instanceof GroupBuyBean.ImgBean && ((GroupBuyBean.ImgBean) item).getFile() != null;
    }

}
