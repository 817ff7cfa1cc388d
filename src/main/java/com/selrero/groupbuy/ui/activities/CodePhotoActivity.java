/*
 * Lets the user pick one certificate photo, uploads it, and reports the uploaded address through
 * EventBus. The screen reuses the license photo layout with its title hidden and shows any
 * existing image path carried by the intent; submitting with that path still in place simply
 * closes. Tapping the photo checks camera permission, requesting it when absent, then opens an
 * image chooser limited to one picture. A chosen picture replaces the existing path, and submit
 * then resizes and uploads it and posts ResultCode with code 2 and the returned image address.
 */
package com.selrero.groupbuy.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.ui.BaseActivity;
import com.zenrazo.imagechooser.EntryActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CodePhotoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView photoView, exampleView;
    private Button submitButton;
    private TextView titleView, contentView;

    /**
     * Non-empty only for an image handed in by the caller; it is cleared once the user picks a new
     * one, which is what makes submit upload.
     */
    private String imagePath;
    /**
     * Paths returned by the chooser, replaced on each successful pick.
     */
    private List<String> selectedPaths = new ArrayList<>();

    @Override
    protected int layoutResId() {
        return R.layout.activity_license_photo;
    }

    @Override
    protected void initViews() {
        setTitle("组织机构代码证");

        photoView = (ImageView) findCachedView(R.id.ivImage);
        submitButton = (Button) findCachedView(R.id.btnSubmit);
        titleView = (TextView) findCachedView(R.id.tvTitle);
        contentView = (TextView) findCachedView(R.id.tvContent);
        exampleView = (ImageView) findCachedView(R.id.ivExampleImage);

        photoView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        titleView.setVisibility(View.GONE);
        contentView.setText("上传合格组织机构代码证，清晰可见照片内容。");
        photoView.setImageResource(R.mipmap.img_code_photo);
        exampleView.setImageResource(R.mipmap.img_code_photo_example);

        imagePath = getIntent().getStringExtra("intent_data");
        if (!TextUtils.isEmpty(imagePath)) {
            // The placeholder and the error image are the same loading drawable.
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.
                    img_loading_default).error(R.mipmap.img_loading_default)).load(imagePath).into(photoView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivImage:
                choosePhoto();
                break;
            case R.id.btnSubmit:
                // An image that came from the caller needs no upload, so submit just closes.
                if (!TextUtils.isEmpty(imagePath)) {
                    finish();
                } else {
                    // In this branch imagePath is already empty, so the upload is reached only
                    // with at least one chosen path, and files[0] therefore exists.
                    if (CommonHelper.isCollectionEmpty(selectedPaths) && TextUtils.isEmpty(imagePath)) {
                        showMessage("请选择照片");
                    } else {
                        uploadPhoto();
                    }
                }
                break;
        }
    }

    private void uploadPhoto() {
        // Every chosen path is converted, though the chooser is limited to one picture.
        File[] files = new File[selectedPaths.size()];
        int i = 0;
        for (String path : selectedPaths) {
            files[i] = new File(path);
            i++;
        }
        try {
            // Only the first file is resized; if resizing throws, the original file stays in
            // files[0] and is uploaded unchanged.
            String path = PhotoUtils.revitionImageSize(files[0].getPath(), getCurrentActivity());
            files[0] = new File(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        GroupBuyApi.uploadImagesOss(files, "tmp/shop/",
                new BaseRequest<UploadImgBean>() {
                    @Override
                    public void parseJsonObject() {
                        if (isSuccess()) {
                            // Only the first returned image address is posted, with code 2, to
                            // whichever subscriber handles ResultCode.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ResultCode(2, getResponse().list.get(0).img));
                            finish();
                        } else showMessage(getResponse().getMsg());
                    }
                }.setCheckStatus(true).setToastOnError(true).setShowLoading(true));
    }

    private void choosePhoto() {
        if (hasPermission(android.Manifest.permission.CAMERA)) {
            // With permission granted but no usable camera, a message is shown instead of the
            // chooser.
            if (CommonHelper.isCameraAvailable()) openImageChooser();
            else showMessage(getString(R.string.cameraPermission));
        } else requestPermission(3, android.Manifest.permission.CAMERA);
    }

    private void openImageChooser() {
        Intent config = new Intent(CodePhotoActivity.this, EntryActivity.class);
        // Limits the chooser to one picture; request code 1.
        config.putExtra("ic_final_max_pic", 1);
        startActivityForResult(config, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code alone, so any RESULT_OK is read as chooser output carrying
        // the "ic_final_img" list.
        switch (resultCode) {
            case Activity.RESULT_OK:
                selectedPaths.clear();
                selectedPaths.addAll(data.getStringArrayListExtra("ic_final_img"));

                // Clearing imagePath makes the next submit upload the new pick instead of just
                // closing.
                imagePath = "";
                if (!CommonHelper.isCollectionEmpty(selectedPaths)) {
                    ImageLoader.loadImage(photoView, selectedPaths.get(0));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions,
            @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // On grant, the chooser opens directly without the camera availability check used
                // in choosePhoto; a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.logError("相机回调");
                    openImageChooser();
                }
                break;
        }
    }
}
