package com.selrero.groupbuy.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Photo shrinking before uploads, and pictures from URLs.
 */
public class PhotoUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * Writes a copy of the photo whose longer side is at most 1280 px as a JPEG (quality 80) into
     * the app's cache folder and returns its path.
     */
    public static String revitionImageSize(String path, Context context) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("not an image: " + path);
        File out = new File(context.getCacheDir(), "revition_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream output = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        } finally {
            output.close();
            bitmap.recycle();
        }
        return out.getPath();
    }

    /**
     * The picture at the URL (fetched with the app's OkHttp client); null when it cannot be loaded.
     * Blocks: not for the main thread.
     */
    public static Bitmap urlToBitMap(String url) {
        Response response = null;
        try {
            response = HttpClient.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
        } catch (Exception e) {
            LogUtils.logError(e);
            return null;
        } finally {
            CommonHelper.closeQuietly(response);
        }
    }
}
