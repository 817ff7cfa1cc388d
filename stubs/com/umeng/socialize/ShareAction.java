// Stand-in for Umeng share's ShareAction (share-core is not published; the share platforms are not rebuilt). share()
// reports onStart for the platform, then on the main thread onResult, or onError when no media was given or the
// platform has no app id in PlatformConfig.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        final Throwable error = target == null ? new IllegalStateException("no platform set")
                : media == null ? new IllegalStateException("nothing to share")
                : TextUtils.isEmpty(PlatformConfig.getAppId(target)) ? new IllegalStateException(target + " has no app id in PlatformConfig")
                : null;
        if (Config.DEBUG)
            Log.d("ShareAction", activity.getClass().getSimpleName() + " shares " + (media == null ? null : media.toUrl()) + " to " + target);
        if (callback == null) return;
        callback.onStart(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) callback.onResult(target);
                else callback.onError(target, error);
            }
        });
    }
}
