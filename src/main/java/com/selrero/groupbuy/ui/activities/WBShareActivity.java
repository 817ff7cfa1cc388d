package com.selrero.groupbuy.ui.activities;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 接收新浪微博分享回调的 Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
