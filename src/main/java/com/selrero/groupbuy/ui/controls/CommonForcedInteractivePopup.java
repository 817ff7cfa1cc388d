package com.selrero.groupbuy.ui.controls;

import android.content.Context;

/**
 * A tip popup that only its buttons close: the back key leaves it open.
 */
public class CommonForcedInteractivePopup extends BaseTipPopup {

    public CommonForcedInteractivePopup(Context context) {
        super(context);
        setBackKeyDismiss(false);
    }
}
