/*
 * Glide bitmap transformation that turns any image into a circle. transform hands the decoded
 * bitmap to circleCrop, which cuts out the centered square, takes a reusable ARGB_8888 bitmap of
 * that side from Glide's pool or allocates a new one, and paints onto it a filled circle textured
 * with the square. The requested output size is ignored: the result's side is always the shorter
 * source edge.
 */
package com.selrero.groupbuy.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆形头像工具
 */
public class CircleCropTransformation extends BitmapTransformation {
    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The square side is the shorter edge and the offsets center it; for example, a 400x300
        // source gives size 300, x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        // 从原始图像中截取一个正方形图像
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        //从Glide的图片池中拿出可以复用的图片，由它直接创建一个圆形图片，这样可以大大减少图片对象的创建，提升性能
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);//在画布上画圆
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Center and radius are both half the side, so the circle touches all four edges of the
        // square.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public String getCacheIdentifier() {
        return getClass().getName();
    }
}
