/*
 * Lets the user pick a single tax registration photo, reusing the license-photo layout with its
 * own text and images. When the screen is opened with an existing photo reference, it shows that
 * image, and submit simply closes. A new pick from the image chooser clears that reference, so
 * submit uploads the file instead. After a successful upload it posts ResultCode code 3 with the
 * returned image address and finishes. Camera permission is requested with code 3, and a grant
 * opens the chooser.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.PhotoUtils;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.event.ResultCode;
import com.selrero.groupbuy.model.bean.UploadImgBean;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseActivity;
import com.zenrazo.imagechooser.EntryActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 税务登记照
 */
public class TaxPhotoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView photoImageView, examplePhotoView;
    private TextView titleText, contentText;
    private Button submitButton;
    /**
     * Holds the previously uploaded reference passed in by the caller. It is emptied as soon as a
     * new local image is picked.
     */
    private String photoPath;
    /**
     * Local file paths returned by the chooser. Because ic_final_max_pic is 1, at most one entry
     * is expected.
     */
    private List<String> selectedPaths = new ArrayList<>();


    @Override
    protected int layoutResId() {
        return R.layout.activity_license_photo;
    }

    @Override
    protected void initViews() {
        setTitle("税务登记照");
        photoImageView = findCachedView(R.id.ivImage);
        submitButton = findCachedView(R.id.btnSubmit);
        titleText = findCachedView(R.id.tvTitle);
        contentText = findCachedView(R.id.tvContent);
        examplePhotoView = findCachedView(R.id.ivExampleImage);

        photoImageView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        titleText.setVisibility(View.GONE);
        contentText.setText("上传合格税务登记照，清晰可见照片内容。");
        photoImageView.setImageResource(R.mipmap.img_tax_photo);
        examplePhotoView.setImageResource(R.mipmap.img_tax_photo_example);

        photoPath = getIntent().getStringExtra("intent_data");
        if (!TextUtils.isEmpty(photoPath)) {
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.img_loading_default).error(R.mipmap.img_loading_default)).load(photoPath).into(photoImageView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivImage:
                openCamera();
                break;

            case R.id.btnSubmit:
                // A non-empty photoPath means nothing new was picked, so nothing is uploaded or
                // posted and the caller keeps its value.
                if (!TextUtils.isEmpty(photoPath)) {
                    finish();
                } else {
                    // photoPath is always empty in this branch, so only the selection decides.
                    if (CommonHelper.isCollectionEmpty(selectedPaths) && TextUtils.isEmpty(photoPath)) {
                        showMessage("请选择照片");
                        return;
                    } else {
                        uploadPhotos();
                    }
                }
                break;
        }
    }

    private void uploadPhotos() {
        File[] newPaths = new File[selectedPaths.size()];
        int index = 0;
        for (String s : selectedPaths) {
            newPaths[index] = new File(s);
            index++;
        }

        try {
            // Only the first file is checked and possibly resized. If resizing throws an
            // IOException, the original file is uploaded.
            if (FormatUtils.needResize(selectedPaths.get(0))) {
                String newPath = PhotoUtils.revitionImageSize(newPaths[0].getPath(), getCurrentActivity());
                newPaths[0] = new File(newPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The first image address in the response list is posted with code 3, which
        // SupplyShopActivity stores as the tax photo.
        GroupBuyApi.uploadImagesOss(newPaths, "tmp/shop/", new BaseRequest<UploadImgBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    EventBus.getDefault().post(new ResultCode(3, getResponse().list.get(0).img));
                    TaxPhotoActivity.this.finish();
                } else {
                    TaxPhotoActivity.this.showMessage(getResponse().getMsg());
                }
            }
        }.setCheckStatus(true).setToastOnError(true).setShowLoading(true));
    }

    private void openCamera() {
        // The permission is checked first, then whether a camera is available.
        if (hasPermission(Manifest.permission.CAMERA)) {
            if (CommonHelper.isCameraAvailable()) {
                openImageChooser();
            } else {
                showMessage(getString(R.string.cameraPermission));
            }
        } else {
            // Request code 3 must match the case handled in onRequestPermissionsResult.
            requestPermission(3, Manifest.permission.CAMERA);
        }
    }

    private void openImageChooser() {
        Intent intent = new Intent(this, EntryActivity.class);
        intent.putExtra("ic_final_max_pic", 1);
        // The result is handled in onActivityResult, which switches on resultCode only.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                selectedPaths.clear();
                // Replaces any earlier selection instead of adding to it.
                selectedPaths.addAll(data.getStringArrayListExtra("ic_final_img"));
                photoPath = "";
                if (!CommonHelper.isCollectionEmpty(selectedPaths)) {
                    ImageLoader.loadLocalImage(photoImageView, selectedPaths.get(0));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // An interrupted permission request delivers an empty result array
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.logError("相机回调");
                    openImageChooser();
                }
                break;
        }
    }
}
