package com.selrero.groupbuy.zxing.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.zxing.camera.CameraManager;

/**
 * The overlay of the scanner: a shade around the scan square, its corners, and a line that
 * sweeps down it.
 */
public class AutoScannerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private final int focusColor;
    /**
     * The sweep line's distance below the square's top. It persists between draws so the line
     * keeps moving down.
     */
    private int lineOffset;

    public AutoScannerView(Context context) {
        this(context, null);
    }

    public AutoScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusColor = getResources().getColor(R.color.theme_focus);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) return;
        int width = getWidth();
        int height = getHeight();
        Rect frame = cameraManager.getFramingRect(width, height);
        // Translucent black shade, drawn as four bands around the square: above it, left of it,
        // right of it and below it.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        // Corner arms are a tenth of the square's side and at least 4 px thick; a 600 px square
        // gets 60 px arms that are 10 px thick.
        int corner = frame.width() / 10;
        int thick = Math.max(4, corner / 6);
        paint.setColor(focusColor);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
        // Wraps back to the top at the square's height. For a 600 px square the line returns after
        // 100 draws, about 2 s at 20 ms each.
        lineOffset = (lineOffset + 6) % frame.height();
        canvas.drawRect(frame.left + thick, frame.top + lineOffset, frame.right - thick, frame.top + lineOffset + 3, paint);
        // Only the square is invalidated, so this loop never redraws the shade outside it.
        postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
    }
}
