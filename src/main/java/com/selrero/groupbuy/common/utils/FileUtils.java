package com.selrero.groupbuy.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Files and saved pictures. The save methods report to the handler: message 1 saved, -1 failed.
 */
public class FileUtils {
    private static final int SAVE_SUCCESS = 1;
    private static final int SAVE_FAILURE = -1;

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    /** The picture stored at the path; null when there is none. */
    public static Bitmap readBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The picture at the URL; null when it cannot be loaded. Blocks: not for the main thread. */
    public static Bitmap downloadBitmap(String url) {
        return PhotoUtils.urlToBitMap(url);
    }

    /** Saves the picture into the folder under a time-stamped name. */
    public static void saveBitmap(Context context, Bitmap bitmap, String folder, Handler handler) {
        saveBitmapWithName(context, bitmap, folder, handler, String.valueOf(System.currentTimeMillis()));
    }

    /** Saves the picture as folder/name.png and lets the gallery know of it. */
    public static void saveBitmapWithName(Context context, Bitmap bitmap, String folder, Handler handler, String name) {
        FileOutputStream output = null;
        try {
            File dir = new File(folder);
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            output = new FileOutputStream(file);
            if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                handler.obtainMessage(SAVE_FAILURE).sendToTarget();
                return;
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            handler.obtainMessage(SAVE_SUCCESS).sendToTarget();
        } catch (Exception e) {
            LogUtils.logError(e);
            handler.obtainMessage(SAVE_FAILURE).sendToTarget();
        } finally {
            CommonHelper.closeQuietly(output);
        }
    }
}
