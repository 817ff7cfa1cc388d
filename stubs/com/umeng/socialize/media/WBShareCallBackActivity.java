// Stand-in for Umeng share's WBShareCallBackActivity (share-core is not published): the activity Weibo returns to after
// a share. No Weibo client runs here, so it has nothing to receive and closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
