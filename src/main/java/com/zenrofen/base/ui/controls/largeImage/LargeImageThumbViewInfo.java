package com.zenrofen.base.ui.controls.largeImage;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the large-image viewer: its address and, when known, the on-screen bounds of the
 * thumbnail it was opened from (the viewer grows the image out of them).
 */
public class LargeImageThumbViewInfo implements Parcelable {
    private String url;
    private Rect bounds;

    public LargeImageThumbViewInfo(String url) {
        this.url = url;
    }

    protected LargeImageThumbViewInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public String getUrl() {
        return url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    public static final Creator<LargeImageThumbViewInfo> CREATOR = new Creator<LargeImageThumbViewInfo>() {
        @Override
        public LargeImageThumbViewInfo createFromParcel(Parcel in) {
            return new LargeImageThumbViewInfo(in);
        }

        @Override
        public LargeImageThumbViewInfo[] newArray(int size) {
            return new LargeImageThumbViewInfo[size];
        }
    };
}
