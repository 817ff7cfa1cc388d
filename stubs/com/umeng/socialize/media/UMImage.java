// Stand-in for Umeng share's UMImage (share-core is not published): an image from the app's resources, with an
// optional thumbnail; with no share platform to show them, neither the image nor the thumbnail is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public void setThumb(UMImage thumb) {
    }
}
