/*
 * Shows the signed-in user's phone, nickname, sex and avatar from the local DB cache, and lets the
 * user change the name, sex and avatar. Taps go through onClick: the name row opens
 * ChangeNameActivity for a result, the sex row opens a popup whose choice is sent with
 * GroupBuyApi.changeSex, and the avatar checks the camera permission before opening the image
 * chooser. The picked path comes back in onActivityResult, is resized and uploaded with
 * changeHeadImg, and on success the cached UserInfoExEntity is updated and saved. imagePaths is
 * shared between onActivityResult and the upload callback, which reads its first entry to show the
 * new avatar.
 */
package com.selrero.groupbuy.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.listener.UploadListener;
import com.selrero.groupbuy.common.utils.PhotoUtils;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.OssUploader;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.bean.ChangeHeadImgBean;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseActivity;
import com.zenrazo.imagechooser.EntryActivity;
import com.selrero.groupbuy.common.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ManagePersonalInfoActivity extends BaseActivity implements View.OnClickListener, UploadListener {
    private RelativeLayout nameLayout, sexLayout;
    private ImageView headImage;
    private TextView sexText, nameText, phoneText;
    private List<String> imagePaths;
    private String sex, nickname, headImgUrl, phone, note;
    /**
     * Built when the field is initialised, before initViews, so DbCacheManager must already hold
     * user info when the activity is created; a user id of 42 gives "demo_user/42.png".
     */
    private String avatarObjectKey = "demo_user" + "/" + DbCacheManager.getInstance().getUserInfo().getUserId() + ".png";// 头像
    private OssUploader ossManager;
    private OSSClient ossClient;

    @Override
    protected int layoutResId() {
        return R.layout.activity_manage_personal_info;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "个人信息", "");
        bindViews();
    }

    /**
     * 描述：绑定控件和监听器
     */
    private void bindViews() {
        // Created here so that onActivityResult can clear and refill one list, keeping only the
        // most recent pick.
        imagePaths = new ArrayList<>();
        nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
        sexLayout = (RelativeLayout) findViewById(R.id.rl_sex);
        headImage = (ImageView) findViewById(R.id.iv_head);
        sexText = (TextView) findViewById(R.id.tv_sex);
        nameText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        sexLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        findViewById(R.id.rlQrCode).setOnClickListener(this);
    }

    /**
     * 描述：数据初始化
     */
    @Override
    protected void initData() {
        //基本信息
        sex = DbCacheManager.getInstance().getUserInfoEx().getSex();
        nickname = DbCacheManager.getInstance().getUserInfoEx().getNickname();
        headImgUrl = DbCacheManager.getInstance().getUserInfoEx().getHeadimg();
        phone = DbCacheManager.getInstance().getUserInfo().getPhone();
        note = getIntent().getStringExtra("note");
        //信息设置
        if (!TextUtils.isEmpty(phone)) {
            phoneText.setText(FormatUtils.formatPhone(phone));
        }
        // The default head drawable is passed for both the placeholder and the error image.
        ImageLoader.loadImage(headImage, headImgUrl, R.mipmap.defult_head, R.mipmap.defult_head);
        if (!TextUtils.isEmpty(nickname)) {
            nameText.setText(nickname);
        }
        // Sex codes are strings: "2" shows 女, "1" shows 男, and any other value shows 保密, as does
        // an empty one; for example "0" gives 保密. updateSex sends the same codes 1 and 2.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("2")) {
                sexText.setText("女");
            } else if (sex.equals("1")) {
                sexText.setText("男");
            } else {
                sexText.setText("保密");
            }
        } else {
            sexText.setText("保密");
        }
    }

    /**
     * 重写onClick()
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_name:
                String name = nameText.getText().toString().trim();
                Intent intent = new Intent(this, ChangeNameActivity.class);
                // The current name is passed only when the label is non-empty, so
                // ChangeNameActivity may start without a "name" extra. Request code 2 is used for
                // this screen.
                if (!TextUtils.isEmpty(name)) {
                    intent.putExtra("name", name);
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_head:
                checkCameraAndOpen();
                break;
            case R.id.rl_sex:
                showSexPopup();
                break;
            case R.id.rlQrCode:
                openActivity(PersonalQRActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 选择性别
     */
    private void showSexPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_sax, null);
        ImageView ivBoy = (ImageView) view.findViewById(R.id.iv_boy_gou);
        ImageView ivGirl = (ImageView) view.findViewById(R.id.iv_girl_gou);
        // The check marks follow the displayed label, not the cached value, so 保密 shows neither
        // mark.
        if (sexText.getText().toString().trim().equals("男")) {
            ivBoy.setVisibility(View.VISIBLE);
        } else if (sexText.getText().toString().trim().equals("女")) {
            ivGirl.setVisibility(View.VISIBLE);
        }
        // The click listeners are set after the popup is shown; they are attached to the same
        // inflated view, so they apply to this popup.
        WPopupWindow pop = new WPopupWindow(view);
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        view.findViewById(R.id.ll_boy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 1 for male and 2 for female, matching the codes that initData decodes.
                updateSex(1, pop);
            }
        });
        view.findViewById(R.id.ll_girl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSex(2, pop);
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    /**
     * 性别修改
     */
    private void updateSex(final int i, final WPopupWindow pop) {
        // Loading stays on until onFinish, which runs after the request ends, whether it succeeded
        // or failed.
        setLoading(true);
        GroupBuyApi.changeSex(i, new BaseRequest<BaseResponseBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                // On success the popup is closed, the sex is stored in the cache entity as the
                // string "1" or "2" and persisted through the DAO, then the label is updated. On a
                // server failure the popup stays open and the server message is shown.
                if (isSuccess()) {
                    pop.dismiss();
                    showMessage(getResult().getMsg());
                    UserInfoExEntity entity = DbCacheManager.getInstance().getUserInfoEx();
                    entity.setSex(i + "");
                    getDaoSession().getUserInfoExEntityDao().update(entity);
                    if (i == 1) {
                        sexText.setText("男");
                    } else {
                        sexText.setText("女");
                    }
                } else {
                    showMessage(getResult().getMsg());
                }
            }

            @Override
            public void onError(StatusInfo e) {
                super.onError(e);
                // On a request error a generic message is shown and the popup is left open so the
                // user can try again.
                showMessage(getString(R.string.tip_requestError));
            }
        });
    }

    /**
     * 上传
     */
    private void uploadHeadImg(final File imgFile) {
        GroupBuyApi.changeHeadImg(imgFile, new BaseRequest<ChangeHeadImgBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    showMessage(getResult().getMsg());
                    // When the response has no list, the cached avatar URL keeps its old value,
                    // but the new image is still displayed below.
                    if (getResult().list != null) {
                        UserInfoExEntity entity = DbCacheManager.getInstance().getUserInfoEx();
                        entity.setHeadimg(getResult().list.headimg);
                        getDaoSession().getUserInfoExEntityDao().update(entity);
                    }
                    // Displays the local picked file from imagePaths, not the server URL, so it
                    // relies on imagePaths still holding the pick from onActivityResult. Glide
                    // center-crops it and uses the default head as placeholder.
                    Glide.with(ManagePersonalInfoActivity.this).applyDefaultRequestOptions(new RequestOptions().centerCrop().placeholder(R.mipmap.defult_head)).asBitmap().load(imagePaths.get(0)).into(headImage);
                } else {
                    showMessage(getResult().getMsg());
                }
            }

            @Override
            public void onError(StatusInfo e) {
                super.onError(e);
                showMessage(getString(R.string.tip_requestError));
            }
        });
    }

    private void openImageChooser() {
        Intent intent = new Intent(this, EntryActivity.class);
        // Limits the chooser to one picture; request code 1 is used for the pick.
        intent.putExtra("ic_final_max_pic", 1);
        startActivityForResult(intent, 1);
    }

    /**
     *   检查相机权限并尝试打开
     */
    private void checkCameraAndOpen() {
        // 判断相机权限是否开启
        if (hasPermission(Manifest.permission.CAMERA)) {
            //相机可用
            if (CommonHelper.isCameraAvailable()) {
                // Permission is held and CommonHelper reports the camera usable, so the chooser
                // opens at once.
                openImageChooser();
            }
            //相机不可用
            else {
                showMessage(getString(R.string.cameraPermission));
            }

        }
        //相机权限没有开启
        else {
            // Request code 3 is the one that onRequestPermissionsResult matches before opening the
            // chooser.
            requestPermission(3, Manifest.permission.CAMERA);
        }
    }

    /**
     * 权限请求完成的回调<br/>
     *
     * @param requestCode  权限请求码<br/>
     * @param permissions  请求的权限列表<br/>
     * @param grantResults 请求权限的结果列表<br/>
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // Only the first result is read because a single permission, CAMERA, was
                // requested.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.logDebug("相机回调");
                    openImageChooser();
                } else {
                    ToastUtil.show(this, "尚未开通相机权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is picked by resultCode alone, not requestCode. Any RESULT_OK result is
        // treated as an image pick and read from the "ic_final_img" extra.
        switch (resultCode) {
            case RESULT_OK:
                // Clearing first keeps only this pick, so imagePaths.get(0) in the upload callback
                // refers to it.
                imagePaths.clear();
                imagePaths.addAll(data.getStringArrayListExtra("ic_final_img"));
                File file = null;
                if (imagePaths != null && imagePaths.size() > 0) {
                    file = new File(imagePaths.get(0));
                }
                try {
                    // A resized copy is uploaded, not the original. On IOException nothing is
                    // uploaded and the image error message is shown.
                    String path = PhotoUtils.revitionImageSize(file.getPath(), this);
                    uploadHeadImg(new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                    showMessage(R.string.tip_imageError);
                }
                break;
            case 2:
                if (data != null) {
                    // A result code of 2 carries the new name in the "name" extra; an empty name
                    // leaves the label as it was.
                    nickname = data.getStringExtra("name");
                    if (!TextUtils.isEmpty(nickname)) {
                        nameText.setText(nickname);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The client is read from ossManager on each success. It then presigns a public URL for
        // the avatar key in the named bucket.
        ossClient = ossManager.getOssClient();
        if (ossClient != null) {
            ossClient.presignPublicObjectURL("51tuanli", avatarObjectKey);
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException error) {
        // A failed OSS put shows the same image error message used when resizing fails.
        showMessage(R.string.tip_imageError);
    }
}
