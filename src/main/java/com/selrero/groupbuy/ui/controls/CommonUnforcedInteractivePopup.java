package com.selrero.groupbuy.ui.controls;

import android.content.Context;

/**
 * The usual tip popup: the back key closes it.
 */
public class CommonUnforcedInteractivePopup extends BaseTipPopup {

    public CommonUnforcedInteractivePopup(Context context) {
        super(context);
    }
}
