package com.selrero.groupbuy.ui.activities;

import io.reactivex.functions.Consumer;

final class ShopChooseBooleanConsumer implements Consumer {

    private final ShopChooseActivity$1 owner;

    private ShopChooseBooleanConsumer(ShopChooseActivity$1 owner) {
        this.owner = owner;
    }

    public static Consumer create(ShopChooseActivity$1 owner) {
        return new ShopChooseBooleanConsumer(owner);
    }

    /**
     * Emissions are cast to Boolean and passed with the captured owner to
     * ShopChooseActivity$1.updateSelected.
     */
    @Override
    public void accept(Object selected) throws Exception {
        ShopChooseActivity$1.updateSelected(owner, (Boolean) selected);
    }

}
