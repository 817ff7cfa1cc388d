/*
 * Lazily created singleton that writes each text value as UTF-8 into its own file under the app's
 * cache folder. The file is named after the key's hashCode.
 */
package com.selrero.groupbuy.common.utils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Text values kept as files (one per key) in the app's cache folder.
 */
public class CacheStore {
    private static CacheStore instance;
    private final File folder;

    private CacheStore(File folder) {
        this.folder = folder;
        folder.mkdirs();
    }

    public static synchronized CacheStore getInstance() {
        // Created under the class lock, so concurrent first calls share one instance.
        if (instance == null) instance = new CacheStore(new File(AppEnv.getContext().getCacheDir(), "CacheStore"));
        return instance;
    }

    /** Replaces what the key held. */
    public void put(String key, String value) {
        FileOutputStream output = null;
        try {
            // Two keys with the same hashCode map to the same file.
            output = new FileOutputStream(new File(folder, String.valueOf(key.hashCode())));
            output.write(value.getBytes("UTF-8"));
        } catch (Exception e) {
            // Failures, including a null value, are only logged; the caller gets no signal.
            LogUtils.logError(e);
        } finally {
            // Runs on both success and failure, so the file handle is released.
            CommonHelper.closeQuietly(output);
        }
    }
}
