package com.selrero.groupbuy.zxing.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.zxing.camera.CameraManager;
import com.zenrofen.base.ui.BaseActivity;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * A scanning screen: while it is resumed the camera previews on getSurfaceView(), each preview
 * frame is decoded on a background thread (QR codes and the common barcodes), and the first
 * decoded code goes to dealDecode on the main thread. Scanning stops there; the subclass decides
 * what follows.
 */
public abstract class BaseCaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
    protected CameraManager cameraManager;
    private boolean hasSurface;
    private boolean decoded;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();

    /** The surface the preview is shown on. */
    public abstract SurfaceView getSurfaceView();

    /** Receives the decoded code, a picture of the decoded frame and that picture's scale. */
    public abstract void dealDecode(Result result, Bitmap barcode, float scaleFactor);

    @Override
    protected void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.EAN_13, BarcodeFormat.CODE_39, BarcodeFormat.ITF));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        // The manager exists before the subclass's onResume hands it to its views.
        cameraManager = new CameraManager();
        decoded = false;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        super.onResume();
        SurfaceHolder holder = getSurfaceView().getHolder();
        if (hasSurface) initCamera(holder);
        else holder.addCallback(this);
    }

    @Override
    protected void onPause() {
        cameraManager.closeDriver();
        decodeThread.quit();
        if (!hasSurface) getSurfaceView().getHolder().removeCallback(this);
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        if (cameraManager.isOpen()) return;
        try {
            cameraManager.openDriver(holder);
            cameraManager.startPreview();
            cameraManager.requestPreviewFrame(previewCallback);
        } catch (Exception e) {
            // No camera, or it is held elsewhere: the screen stays open without a preview.
            LogUtils.logError(e);
        }
    }

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            final Camera.Size size = cameraManager.getPreviewSize();
            if (data == null || size == null) return;
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    decodeFrame(data, size.width, size.height);
                }
            });
        }
    };

    /**
     * Decodes one NV21 frame of the camera (landscape, as the sensor gives it); the frame is
     * turned upright first, since the screen is portrait. Undecodable frames ask for the next one.
     */
    protected void decodeFrame(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) rotated[x * height + height - y - 1] = data[y * width + x];
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException ignored) {
        } finally {
            reader.reset();
        }
        if (result == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!decoded && cameraManager.isOpen()) cameraManager.requestPreviewFrame(previewCallback);
                }
            });
            return;
        }
        int[] thumbnail = source.renderThumbnail();
        final Bitmap barcode = Bitmap.createBitmap(thumbnail, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        final float scaleFactor = (float) source.getThumbnailWidth() / source.getWidth();
        final Result decodedResult = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (decoded || isFinishing()) return;
                decoded = true;
                dealDecode(decodedResult, barcode, scaleFactor);
            }
        });
    }

    /** A short beep and vibration to tell a code was read. */
    public void playBeepSoundAndVibrate() {
        final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tone.release();
            }
        }, 150);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(200L);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
