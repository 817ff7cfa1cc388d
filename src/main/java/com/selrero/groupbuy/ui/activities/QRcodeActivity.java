/*
 * A barcode and QR scan screen built on BaseCaptureActivity. When a code is decoded, it plays the
 * beep and vibration, returns the text to the caller as the "result" extra with RESULT_OK, and
 * finishes. Tapping the flashlight row switches the torch. It uses the capture camera if that is
 * open, otherwise it opens a camera itself, and onDestroy releases that camera.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.zxing.android.AutoScannerView;
import com.selrero.groupbuy.zxing.android.BaseCaptureActivity;
import com.google.zxing.Result;

public class QRcodeActivity extends BaseCaptureActivity implements View.OnClickListener {

    private SurfaceView surfaceView;
    private AutoScannerView scannerView;
    private LinearLayout flashLayout;
    private ImageView flashIcon;
    private TextView flashText;

    /**
     * True means the next tap turns the torch on; each toggle flips it.
     */
    private boolean flashOn = true;
    private Camera camera;
    /**
     * Set only when turnOnFlash opened the camera itself, so onDestroy releases only that camera
     * and not the one the camera manager owns.
     */
    private boolean cameraOpenedDirectly;
    private Camera.Parameters cameraParams;

    private final int scanRequestCode = 10;

    @Override
    protected int layoutResId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTitle(R.mipmap.app_back, getString(R.string.title_QRcodeActivity), "");
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        scannerView = (AutoScannerView) findViewById(R.id.autoscanner_view);
        flashLayout = (LinearLayout) findViewById(R.id.qr_code_ll_flash_light);
        flashIcon = (ImageView) findViewById(R.id.qr_code_iv_flash_light);
        flashText = (TextView) findViewById(R.id.qr_code_tv_flash_light);
        flashLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reattached on every resume, so the scanner overlay uses the base class's current camera
        // manager.
        scannerView.setCameraManager(cameraManager);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; the flag and field are reset so the release happens
        // once.
        if (cameraOpenedDirectly && camera != null) {
            camera.release();
            camera = null;
            cameraOpenedDirectly = false;
        }
        super.onDestroy();
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Falls back to a fresh lookup if the base class asks before initViews has stored the
        // view.
        return surfaceView == null ? (SurfaceView) findViewById(R.id.preview_view) : surfaceView;
    }

    /**
     * 处理扫码结果
     *
     * @param result 识别结果
     */
    @Override
    public void dealDecode(Result result, Bitmap barcode, float scaleFactor) {
        LogUtils.log("dealDecode ~~~~~ " + result.getText() + " " + barcode + " " + scaleFactor);
        playBeepSoundAndVibrate();
        String resultString = result.getText();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", resultString);
        intent.putExtras(bundle);
        // Callers read the scanned text from the "result" key of the returned extras.
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qr_code_ll_flash_light:
                // The flag picks the action, and each branch updates the icon and the label to
                // match.
                if (flashOn) {
                    turnOnFlash();
                } else {
                    turnOffFlash();
                }
                break;

        }
    }

    private void turnOnFlash() {
        // The camera is fetched once and then reused by later toggles.
        if (camera == null) {
            if (cameraManager.isOpen()) {
                camera = cameraManager.getCamera();
            } else {
                camera = Camera.open();
                cameraOpenedDirectly = true;
            }
        }

        // Changed parameters take effect only when passed back with setParameters; startPreview
        // then keeps the camera running with the torch lit.
        cameraParams = camera.getParameters();
        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(cameraParams);
        camera.startPreview();
        flashOn = false;
        flashText.setText(getString(R.string.qr_code_close_flash_light));
        flashIcon.setBackgroundResource(R.mipmap.flashlight_turn_off);

    }

    private void turnOffFlash() {
        if (camera == null) {
            if (cameraManager.isOpen()) {
                camera = cameraManager.getCamera();
            } else {
                camera = Camera.open();
            }
        }
        // Turning off only changes the flash mode; the preview is not stopped.
        cameraParams = camera.getParameters();
        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(cameraParams);
        flashOn = true;
        flashText.setText(getString(R.string.qr_code_open_flash_light));
        flashIcon.setBackgroundResource(R.mipmap.flashlight_turn_on);
    }
}
