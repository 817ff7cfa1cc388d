// Stand-in for Umeng share's UMImage (share-core is not published): an image from the app's resources, with an
// optional thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
