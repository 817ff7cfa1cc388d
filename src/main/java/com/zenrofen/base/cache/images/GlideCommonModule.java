package com.zenrofen.base.cache.images;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.selrero.groupbuy.common.utils.AppEnv;

import java.io.File;

/**
 * The app's Glide module: images are cached on disk in the app's internal cache folder, under
 * Glide's usual folder name, which the settings screen measures and clears.
 */
@GlideModule
public class GlideCommonModule extends AppGlideModule {
    private static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR, DISK_CACHE_SIZE));
    }

    /**
     * The image disk cache folder, or null when there is no context or no cache folder.
     */
    public static String getCachePath() {
        File dir = AppEnv.getContext() == null ? null : Glide.getPhotoCacheDir(AppEnv.getContext());
        return dir == null ? null : dir.getAbsolutePath();
    }
}
