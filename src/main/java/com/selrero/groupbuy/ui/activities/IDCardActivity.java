/*
 * Collects the front and back photos of an ID card. Tapping either image sets pickedSide (1 for
 * front, 2 for back), checks camera access and opens a picker limited to one photo. The result is
 * processed by PhotoUtils.revitionImageSize and uploaded at once. A successful upload stores the
 * returned url for that side, displays it and posts a ResultCode event. pickedSide is read both
 * when the picker returns and in the upload callback, so it must not change in between. Intent
 * extras can prefill both sides.
 */
package com.selrero.groupbuy.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.PhotoUtils;
import com.selrero.groupbuy.model.bean.UploadImgBean;
import com.selrero.groupbuy.model.event.ResultCode;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseActivity;
import com.zenrazo.imagechooser.EntryActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IDCardActivity extends BaseActivity implements View.OnClickListener {

    private ImageView frontImageView;
    /**
     * exampleImageView displays and picks the back side of the card.
     */
    private ImageView exampleImageView;
    private Button submitButton;

    /**
     * Each list holds the picker's paths for one side; submit needs that list to be non-empty and
     * the matching url to be set.
     */
    private List<String> frontImagePaths = new ArrayList<>();
    private List<String> backImagePaths = new ArrayList<>();

    private String frontImageUrl, backImageUrl, pendingImageUrl;
    private int pickedSide; //正反 1:正面 2:反面

    @Override
    protected int layoutResId() {
        return R.layout.activity_id_card;
    }

    @Override
    protected void initViews() {
        setTitle("身份证信息");

        frontImageView = findCachedView(R.id.ivImage);
        submitButton = findCachedView(R.id.btnSubmit);
        exampleImageView = findCachedView(R.id.ivExampleImage);

        frontImageView.setOnClickListener(this);
        exampleImageView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        frontImageUrl = getIntent().getStringExtra("intent_data");
        backImageUrl = getIntent().getStringExtra("intent_type");

        // Prefill happens only when both extras are present. If only the front is given, nothing
        // is loaded and both lists stay empty.
        if (!TextUtils.isEmpty(frontImageUrl) && !TextUtils.isEmpty(backImageUrl)) {
            frontImagePaths.add(frontImageUrl);
            backImagePaths.add(backImageUrl);

            // The same default image serves as both the placeholder and the error image for
            // prefilled and uploaded photos.
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.img_loading_default).error(R.mipmap.img_loading_default)).load(frontImageUrl).into(frontImageView);
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.img_loading_default).error(R.mipmap.img_loading_default)).load(backImageUrl).into(exampleImageView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivImage:
                pickedSide = 1;
                checkCameraAndPick();
                break;
            case R.id.ivExampleImage:
                pickedSide = 2;
                checkCameraAndPick();
                break;
            case R.id.btnSubmit:
                // Submit only checks that both sides have a path and an uploaded url, then finishes.
                // The uploaded urls were already handed on when each upload succeeded.
                if (CommonHelper.isCollectionEmpty(frontImagePaths) || TextUtils.isEmpty(frontImageUrl)) {
                    showMessage("请上传身份证正面照片");
                } else if (CommonHelper.isCollectionEmpty(backImagePaths) || TextUtils.isEmpty(backImageUrl)) {
                    showMessage("请上传身份证反面照片");
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 上传身份证图片
     */
    private void uploadImages(File[] files) {
        // Files go under the "tmp/shop/" prefix. onFinish clears the loading state that
        // onActivityResult turned on.
        GroupBuyApi.uploadImagesOss(files, "tmp/shop/", new BaseRequest<UploadImgBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {

                    // The event code is 4 for the front and 5 for the back, carrying the first
                    // returned image url.
                    EventBus.getDefault().post(new ResultCode(pickedSide == 1 ? 4 : 5, getResult().list.get(0).img));

                    if (pickedSide == 1) {
                        frontImageUrl = getResult().list.get(0).img;
                        Glide.with(getCurrentActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.img_loading_default).error(R.mipmap.img_loading_default)).load(frontImageUrl).into(frontImageView);
                    } else {
                        backImageUrl = getResult().list.get(0).img;
                        Glide.with(getCurrentActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.img_loading_default).error(R.mipmap.img_loading_default)).load(backImageUrl).into(exampleImageView);
                    }
                } else {
                    // On failure the server's message is shown and the side's url is left
                    // unchanged.
                    showMessage(getResult().getMsg());
                }
            }
        }.setCheckStatus(true).setToastOnError(true).setShowLoading(true));
    }

    /**
     * 检查相机权限后进行选照片
     */
    private void checkCameraAndPick() {
        // Without the camera permission, request 3 is made and onRequestPermissionsResult resumes
        // from there. With the permission but no usable camera, a message is shown instead.
        if (hasPermission(Manifest.permission.CAMERA)) {
            if (CommonHelper.isCameraAvailable()) {
                startImagePicker();
            } else {
                showMessage(getString(R.string.cameraPermission));
            }
        } else {
            requestPermission(3, Manifest.permission.CAMERA);
        }
    }

    /**
     * 启动图片选择器
     */
    private void startImagePicker() {
        Intent i = new Intent(this, EntryActivity.class);
        // The picker is limited to a single photo, which matches the one-slot array used for the
        // upload.
        i.putExtra("ic_final_max_pic", 1);
        startActivityForResult(i, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any RESULT_OK starts an upload. A cancelled pick
        // does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                File[] selectedImages = new File[1];
                try {
                    if (pickedSide == 1) {
                        frontImagePaths.clear();
                        frontImagePaths.addAll(data.getStringArrayListExtra("ic_final_img"));
                        if (!CommonHelper.isCollectionEmpty(frontImagePaths)) {
                            // The first picked path is processed, and the path returned becomes
                            // the file to upload.
                            String revitionImageSize = PhotoUtils.revitionImageSize(new File(frontImagePaths.get(0)).getPath(), getCurrentActivity());
                            File file = new File(revitionImageSize);
                            selectedImages[0] = file;
                        }
                    } else {
                        backImagePaths.clear();
                        backImagePaths.addAll(data.getStringArrayListExtra("ic_final_img"));
                        if (!CommonHelper.isCollectionEmpty(backImagePaths)) {
                            String revitionImageSize = PhotoUtils.revitionImageSize(new File(backImagePaths.get(0)).getPath(), getCurrentActivity());
                            File file = new File(revitionImageSize);
                            selectedImages[0] = file;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showMessage(R.string.tip_imageError);
                    if (pickedSide == 1) {
                        frontImagePaths.clear();
                    } else {
                        backImagePaths.clear();
                    }
                    break;
                }
                // The loading state turns on before the request, and the upload's onFinish turns
                // it off.
                setLoading(true);
                uploadImages(selectedImages); //无论正面还是反面都直接上传
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // 请求被中断时结果数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once the permission is granted the picker opens directly, without the camera
                    // availability check made in checkCameraAndPick.
                    LogUtils.logError("相机回调");
                    startImagePicker();
                }
                break;
        }
    }
}
