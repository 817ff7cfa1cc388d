/*
 * Lets the user view or replace a business-licence photo. An existing image URL from the
 * "intent_data" extra is shown with Glide. Tapping the image asks for camera permission if needed
 * and opens the image chooser limited to one picture. A new pick clears the existing URL, so
 * submit then uploads the picked file to "tmp/shop/" and posts a ResultCode event with the
 * uploaded image address before closing. If the existing URL is still set, submit just closes.
 */
package com.selrero.groupbuy.ui.activities;

import android.Manifest;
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
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.PhotoUtils;
import com.selrero.groupbuy.model.bean.UploadImgBean;
import com.selrero.groupbuy.model.event.ResultCode;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.ui.BaseActivity;
import com.zenrazo.imagechooser.EntryActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LicensePhotoActivity extends BaseActivity implements View.OnClickListener {
    private Button submitButton;
    private ImageView photoView;

    /**
     * Paths returned by the image chooser, replaced on each successful pick.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * URL of the image already on record. It is emptied after a new pick, which is what routes
     * submit to the upload branch.
     */
    private String photoPath;

    @Override
    protected int layoutResId() {
        return R.layout.activity_license_photo;
    }

    @Override
    protected void initViews() {
        setTitle("营业执照");
        photoView = (ImageView) findCachedView(R.id.ivImage);
        submitButton = (Button) findCachedView(R.id.btnSubmit);
        photoView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        photoPath = getIntent().getStringExtra("intent_data");
        if (!TextUtils.isEmpty(photoPath)) {
            LogUtils.logError("imgUrl: " + photoPath);
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.img_loading_default).error(R.mipmap.img_loading_default))
                    .load(photoPath).into(photoView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivImage:
                pickPhoto();
                break;
            case R.id.btnSubmit:
                // An unchanged existing photo needs no upload, so the screen simply closes.
                if (!TextUtils.isEmpty(photoPath)) {
                    finish();
                } else if (CommonHelper.isCollectionEmpty(selectedPaths) && TextUtils.isEmpty(photoPath)) {
                    showMessage("请选择照片");
                } else {
                    uploadPhotos();
                }
                break;
        }
    }

    private void uploadPhotos() {
        // Every selected path becomes a file, but only the first is compressed and only the first
        // uploaded image's address is posted.
        final File[] files = new File[selectedPaths.size()];
        int index = 0;
        for (String selectedPath : selectedPaths) {
            files[index] = new File(selectedPath);
            ++index;
        }
        try {
            // Only image paths are compressed. If compression throws IOException, the original
            // file is uploaded as is.
            if (FormatUtils.isImagePath(selectedPaths.get(0))) {//如果是照片 先进行压缩
                String path = PhotoUtils.revitionImageSize(files[0].getPath(), getCurrentActivity());
                files[0] = new File(path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        GroupBuyApi.uploadImagesOss(files, "tmp/shop/", new BaseRequest<UploadImgBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // Other screens learn the new address through an EventBus ResultCode with code
                    // 1 and the first returned image URL, not through an activity result.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ResultCode(1, getResponseBean().list.get(0).img));
                    finish();
                } else {
                    showMessage(getResponseBean().getMsg());
                }
            }
        }.setCheckStatus(true).setToastOnError(true).setShowLoading(true));
    }

    private void pickPhoto() {
        // With permission already granted, the camera must also be available before the chooser
        // opens; otherwise a message is shown.
        if (hasPermission(Manifest.permission.CAMERA)) {
            if (CommonHelper.isCameraAvailable()) {
                launchImageChooser();
            } else {

                showMessage(getString(R.string.cameraPermission));
            }
        } else {
            // Request code 3 is matched in onRequestPermissionsResult, which opens the chooser
            // once access is granted.
            requestPermission(3, Manifest.permission.CAMERA);
        }
    }

    private void launchImageChooser() {
        Intent intent = new Intent(this, EntryActivity.class);
        // Limits the chooser to a single picture.
        intent.putExtra("ic_final_max_pic", 1);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code 1, so any RESULT_OK return is read
        // as a chooser result.
        switch (resultCode) {
            case RESULT_OK:
                selectedPaths.clear();
                selectedPaths.addAll(data.getStringArrayListExtra("ic_final_img"));
                // Clearing the existing URL makes the next submit upload the new pick instead of
                // just closing.
                photoPath = "";
                if (!CommonHelper.isCollectionEmpty(selectedPaths)) {
                    ImageLoader.displayImage(photoView, selectedPaths.get(0));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.log("相机回调");
                    launchImageChooser();
                }
                break;
        }
    }
}
