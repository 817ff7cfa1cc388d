package com.zenrofen.base.cache.images;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selrero.groupbuy.R;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Static image loading through Glide. While an activity is set (BaseActivity sets itself on
 * resume), requests follow that activity's lifecycle; otherwise they follow the view's context.
 */
public class ImageLoader {
    private static WeakReference<Activity> activity;

    private ImageLoader() {
    }

    public static void setActivity(Activity current) {
        activity = current == null ? null : new WeakReference<>(current);
    }

    public static void resume(Activity current) {
        setActivity(current);
        Glide.with(current).resumeRequests();
    }

    private static RequestManager with(ImageView view) {
        Activity current = activity == null ? null : activity.get();
        if (current != null && !current.isFinishing() && !current.isDestroyed()) {
            return Glide.with(current);
        }
        return Glide.with(view.getContext());
    }

    /** Network or file image with the given placeholder and error images. */
    public static void load(ImageView view, String url, int placeholderRes, int errorRes) {
        with(view).load(url).apply(new RequestOptions().placeholder(placeholderRes).error(errorRes)).into(view);
    }

    public static void load(ImageView view, String url) {
        load(view, url, R.mipmap.img_loading_default, R.mipmap.defult_fail);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url);
    }

    public static void loadImage(ImageView view, String url, int placeholderRes, int errorRes) {
        load(view, url, placeholderRes, errorRes);
    }

    public static void displayImage(ImageView view, String url) {
        load(view, url);
    }

    public static void displayImage(ImageView view, String url, int placeholderRes, int errorRes) {
        load(view, url, placeholderRes, errorRes);
    }

    public static void loadWithPlaceholder(ImageView view, String url, int placeholderRes, int errorRes) {
        load(view, url, placeholderRes, errorRes);
    }

    public static void loadImageWithPlaceholder(ImageView view, String url, int placeholderRes, int errorRes) {
        load(view, url, placeholderRes, errorRes);
    }

    public static void loadWithDefault(ImageView view, String url, int placeholderRes, int errorRes) {
        load(view, url, placeholderRes, errorRes);
    }

    /** A user's head image; the default head stands in while loading and on failure. */
    public static void loadAvatar(ImageView view, String url) {
        load(view, url, R.mipmap.defult_head, R.mipmap.defult_head);
    }

    public static void loadHeadImage(ImageView view, String url) {
        loadAvatar(view, url);
    }

    /** A picture file on this device (e.g. just taken or chosen); it is not put in the caches. */
    public static void loadLocalImage(ImageView view, String path) {
        with(view).load(new File(path))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .placeholder(R.mipmap.img_loading_default).error(R.mipmap.defult_fail))
                .into(view);
    }
}
