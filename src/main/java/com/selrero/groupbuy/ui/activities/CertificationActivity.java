/*
 * Shows the user's real-name verification state, lets them enter a name and ID number, and lets
 * them attach ID photos. loadData fetches the status, and filldata switches the form between
 * editable and read-only according to the autonym code. The confirm button either sends the name
 * and ID through submit, or, when autonym is 3, uploads the chosen photos to OSS through
 * uploadImages. In that second case, submitCertifyInfo sends the name, the ID and the two
 * resulting URLs once onSuccess has counted both uploads. Photo paths arrive as an UploadRequest
 * event on the main thread, and back presses are routed by the intent_type extra in
 * shouldInterceptBack.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.listener.UploadListener;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.OssUploader;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.bean.AccountAuthenticateBean;
import com.selrero.groupbuy.model.bean.CertifyStatusBean;
import com.selrero.groupbuy.model.bean.UploadFielBean;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.model.event.UploadRequest;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实名认证
 */
public class CertificationActivity extends BaseLoadDataActivity implements View.OnClickListener, UploadListener {
    /**
     * canBack and intentType are filled from the launching intent each time shouldInterceptBack
     * runs; both default to 1.
     */
    int canBack = 1;
    int intentType;
    /**
     * handerImgs sets this when photos arrive while autonym is not 3; with intent_type 1004 it
     * makes back open AuthenticateShopActivity.
     */
    boolean imagesUploaded;
    UploadFielBean.UploadEntity uploadEntity;
    private ImageView statusImage;
    private TextView certifyInfoText;
    private TextView confirmButton;
    private TextView statusText;
    private TextView idStatusText;
    private TextView checkRightsText;
    private EditText realNameInput;
    private EditText idNumberInput;
    private RelativeLayout uploadLayout;
    /**
     * Null until loadData succeeds; the upload and confirm click branches and handerImgs read it,
     * so they rely on that response having arrived.
     */
    private CertifyStatusBean certifyStatus;
    private BaseTipPopup tipPopup;
    /**
     * imagePaths holds the local photo paths from the last UploadRequest; uploadedUrls collects
     * signed URLs in upload completion order, and submitCertifyInfo reads its first two entries.
     */
    private List<String> imagePaths;
    private List<String> uploadedUrls;
    private OSSClient ossClient;
    private OssUploader uploader;
    /**
     * One generated key segment per photo, at the same index as imagePaths; onSuccess rebuilds
     * each object name from it to sign the URL.
     */
    private String[] objectKeys;
    /**
     * Evaluated when the activity object is constructed, so the cached user info must already hold
     * a user id; objects are stored under 0/user/<id>/.
     */
    private String uploadPathPrefix = "0/user/" + DbCacheManager.getInstance().getUserInfo().getUserId() + "/";
    /**
     * Counts finished uploads: 0 before any, 1 after the first; the second callback, finding it at
     * 1, triggers submission.
     */
    private int uploadIndex = 0;

    @Override
    protected int layoutResId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initViews() {
        // Registration must happen before handerImgs can receive UploadRequest events.
        EventBus.getDefault().register(this);
        setTitleIcon(R.mipmap.app_back, "实名认证", "");
        statusImage = (ImageView) findViewById(R.id.pic);
        certifyInfoText = (TextView) findViewById(R.id.certify_info);
        confirmButton = (TextView) findViewById(R.id.confirm);
        realNameInput = (EditText) findViewById(R.id.et_real_name);
        idNumberInput = (EditText) findViewById(R.id.et_id);
        uploadLayout = (RelativeLayout) findViewById(R.id.upload);
        statusText = (TextView) findViewById(R.id.status);
        idStatusText = (TextView) findViewById(R.id.id_status);
        checkRightsText = (TextView) findViewById(R.id.check_rights);
        checkRightsText.setOnClickListener(this);
        // The photo row and the confirm button start hidden; filldata reveals them once the status
        // is known.
        uploadLayout.setVisibility(View.GONE);
        uploadLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmButton.setVisibility(View.INVISIBLE);
        imagePaths = new ArrayList<>();
        uploadedUrls = new ArrayList<>();
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Returning true consumes the back press; returning false leaves the default back
        // handling.
        boolean intercept = false;
        canBack = getIntent().getByteExtra("CanBack", (byte) 1);
        intentType = getIntent().getIntExtra("intent_type", 1);
        // With intent_type 1001, an already-certified user is finished off, and otherwise a popup
        // offers to log out. With 1004 the result depends on imagesUploaded, and every other type
        // returns false.
        if (intentType == 1001) {
            final UserInfoExEntity userInfo = DbCacheManager.getInstance().getUserInfoEx();
            if (FormatUtils.isCertified(userInfo.getAttestation())) {//已认证，直接finish
                // When CanBack is anything but 1, MainActivity is started with the task cleared
                // and intent_data -911 before this screen finishes.
                if (getIntent().getByteExtra("CanBack", (byte) 1) != 1) {
                    Intent intent = new Intent();
                    intent.setClass(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("intent_data", -911);
                    startActivity(intent);
                }
                finish();
                intercept = true;
            } else {//否则
                // CanBack 2 skips both the status refresh and the popup and lets back behave
                // normally.
                if (getIntent().getByteExtra("CanBack", (byte) 1) == 2) {
                    return intercept;
                }
                // The refresh is not awaited before the popup shows. If the server's attestation
                // is non-empty and differs from the cached one, the cached row is updated in the
                // database.
                GroupBuyApi.getCertificationStatus(new BaseRequest<AccountAuthenticateBean>() {
                    @Override
                    public void parseJsonObject() {
                        if (isSuccess() && !TextUtils.isEmpty(getResponse().getData().getAttestation())
                                && !String.valueOf(getResponse().getData().getAttestation()).equals(userInfo.getAttestation())) {
                            userInfo.setAttestation(String.valueOf(getResponse().getData().getAttestation()));
                            CertificationActivity.this.getDaoSession().getUserInfoExEntityDao().update(userInfo);
                        }
                    }
                }.setCheckStatus(false));
                // The popup is built once and reused; its first button logs out and opens
                // LoginBeforeActivity, and the second has no listener.
                if (tipPopup == null) {
                    tipPopup = new CommonUnforcedInteractivePopup(getCurrentActivity());
                    BasePopup.OnClickListener[] listeners = new BasePopup.OnClickListener[]{
                            new BasePopup.OnClickListener() {
                                @Override
                                public void onClick() {
                                    DbCacheManager.getInstance().logout2(getContext());
                                    Intent intent = new Intent(getCurrentActivity(), LoginBeforeActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, null};
                    tipPopup.setHasTitle(true).setContent(R.string.popup_textExitAuthenticateAccount)
                            .setButtons(0, getResources().getStringArray(R.array.popup_ExitAuthenticateShop), listeners);
                }
                tipPopup.showWithAnimator();
                intercept = true;
            }
        } else if (intentType == 1004) {
            if (imagesUploaded) {
                startActivity(new Intent(getContext(), AuthenticateShopActivity.class));
                intercept = true;
            }
        }
        return intercept;
    }

    @Override
    public void loadData() {
        // The third argument, 1, is passed to the status API as it stands; the response is kept in
        // certifyStatus for later clicks.
        GroupBuyApi.getCertifyStatus(DbCacheManager.getInstance().getUserInfo().getUserId(), DbCacheManager.getInstance().getUserInfo().getToken(), 1, new BaseRequest<CertifyStatusBean>() {
            @Override
            public void parseJsonObject() {
                loadCompleted();
                if (isSuccess()) {
                    CertificationActivity.this.certifyStatus = getResponse();
                    CertificationActivity.this.filldata(certifyStatus);
                } else {
                    showMessage(getResponse().getMsg());
                }
                setLoading(false);
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                setLoading(false);
                loadError();
                showMessage(getString(R.string.tip_requestError));
            }
        });
    }


    /**
     * Maps autonym to the UI: 0 and 3 leave name and ID editable with confirm shown, and every
     * other value locks them. For example, autonym 3 gives status text 重新上传, a visible note and
     * the certify_fail image, while autonym 2 gives 已上传, hides the note and shows 正在审核中... A null
     * list leaves the view unchanged.
     */
    public void filldata(CertifyStatusBean bean) {
        if (null == bean.getList()) {
            return;
        }
        // Name and ID are filled in, and the photo row shown, only when both are present in the
        // response.
        if (!TextUtils.isEmpty(bean.getList().getName()) && !TextUtils.isEmpty(bean.getList().getIndentity_card())) {
            realNameInput.setText(bean.getList().getName());
            idNumberInput.setText(bean.getList().getIndentity_card());
            uploadLayout.setVisibility(View.VISIBLE);
            certifyInfoText.setText(bean.getList().getNote());
        }
        if (bean.getList().autonym == 3 || bean.getList().autonym == 0) {
            realNameInput.setFocusable(true);
            realNameInput.setFocusableInTouchMode(true);
            idNumberInput.setFocusableInTouchMode(true);
            idNumberInput.setFocusable(true);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            realNameInput.setFocusable(false);
            realNameInput.setFocusableInTouchMode(false);
            idNumberInput.setFocusableInTouchMode(false);
            idNumberInput.setFocusable(false);
            confirmButton.setVisibility(View.INVISIBLE);
        }
        if (bean.getList().autonym == 2 || bean.getList().autonym == 4) {
            statusText.setText("已上传");
        } else if (bean.getList().autonym == 3) {
            statusText.setText("重新上传");
        } else if (bean.getList().autonym == 1) {
            statusText.setText("点击上传");
        }
        if (bean.getList().autonym == 2) {
            certifyInfoText.setVisibility(View.GONE);
        } else {
            certifyInfoText.setVisibility(View.VISIBLE);
        }
        // The note is set again here whether or not name and ID were present.
        certifyInfoText.setText(bean.getList().getNote());
        if (bean.getList().autonym != 4) {
            statusImage.setImageResource(R.mipmap.uncertifycate);
        } else {
            statusImage.setImageResource(R.mipmap.certifycated);
        }
        switch (bean.getList().autonym) {
            case 0:
                idStatusText.setText("未填写实名认证资料");
                break;
            case 1:
                idStatusText.setText("未上传身份证照片");
                break;
            case 2:
                idStatusText.setText("正在审核中..");
                break;
            case 3:
                idStatusText.setText("实名认证未通过");
                // Replaces the uncertified image chosen above.
                statusImage.setImageResource(R.mipmap.certify_fail);
                break;
            case 4:
                idStatusText.setText("实名认证通过");
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_rights:
                startActivity(new Intent(this, CertifyRightActivity.class));
                break;
            case R.id.upload:
                Intent intent = new Intent(this, CertifyUploadActivity.class);
                // Previously chosen photos are passed on only for autonym 3; the upload screen
                // also gets the current autonym and the trimmed name.
                if (certifyStatus.getList().autonym == 3) {
                    intent.putExtra("intent_data", (Serializable) imagePaths);
                }
                intent.putExtra("intent_type", certifyStatus.getList().autonym);
                intent.putExtra("real_name", realNameInput.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.confirm:
                if (checkInfo()) {
                    // autonym 3 needs photos before anything is sent; those photos go up first and
                    // name and ID are sent with their URLs. For other codes only name and ID are
                    // submitted.
                    if (certifyStatus.getList().autonym == 3 && CommonHelper.isCollectionEmpty(imagePaths)) {
                        showMessage("请上传身份证照片");
                    } else {
                        if (certifyStatus.getList().autonym == 3) {
                            uploadImages();
                        } else {
                            submit();
                        }
                    }
                } else {
                    ToastUtil.show(this, "请输入正确的中文名和身份证号");
                }
                break;
        }
    }

    private void submitCertifyInfo() {
        // Requires uploadedUrls to hold at least two entries, which onSuccess has added before
        // calling; loading is cleared here and again in onFinish.
        setLoading(false);
        GroupBuyApi.updateCertification(realNameInput.getText().toString().trim(), idNumberInput.getEditableText().toString().trim(),
                uploadedUrls.get(0), uploadedUrls.get(1), new BaseRequest<BaseResponseBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        setLoading(false);
                    }

                    @Override
                    public void parseJsonObject() {
                        if (isSuccess()) {
                            showMessage("上传成功");
                            // On success the user is sent to MainActivity and this screen closes.
                            openActivity(MainActivity.class);
                            finish();
                        } else {
                            showMessage(getResponse().getMsg());
                        }
                    }
                }.setToastOnError(true));
    }

    private void uploadImages() {
        // The counter and the URL list are reset so that a retry after a failure starts again from
        // index 0.
        setLoading(true);
        uploadIndex = 0;
        uploadedUrls.clear();
        objectKeys = new String[imagePaths.size()];
        for (int i = 0; i < imagePaths.size(); i++) {
            // Each key is a yyyyMMdd folder plus the current millisecond time. The object name
            // appends the index, for example prefix + key + "1.png" for the second photo, which
            // matches the name onSuccess signs.
            objectKeys[i] = FormatUtils.formatDate("yyyyMMdd", "" + System.currentTimeMillis()) + "/" + System.currentTimeMillis() + "/";
            // Every OssUploader gets this activity as its listener; the field keeps only the last
            // one, whose client onSuccess uses for signing.
            uploader = new OssUploader(getCurrentActivity(), "example-bucket", uploadPathPrefix + objectKeys[i] + i + ".png", imagePaths.get(i), this);
        }
    }

    public void submit() {
        // Confirm is disabled while the request is in flight and re-enabled on each failing path
        // below.
        confirmButton.setClickable(false);
        setLoading(true);
        GroupBuyApi.certify(DbCacheManager.getInstance().getUserInfo().getUserId(), DbCacheManager.getInstance().getUserInfo().getToken(),
                realNameInput.getText().toString().trim(), idNumberInput.getEditableText().toString().trim(), new BaseRequest<BaseResponseBean>() {
                    @Override
                    public void parseJsonObject() {
                        setLoading(false);
                        if (isSuccess()) {
                            // status "1" means the data was accepted. The form locks and the photo
                            // row appears. The cached extended user info is given attestation "7"
                            // and written back to the database.
                            if ("1".equals(getResponse().getStatus())) {
                                ToastUtil.show(CertificationActivity.this, "提交成功");
                                uploadLayout.setVisibility(View.VISIBLE);
                                confirmButton.setVisibility(View.INVISIBLE);
                                certifyInfoText.setText("未上传身份证照片");
                                realNameInput.setFocusable(false);
                                realNameInput.setFocusableInTouchMode(false);
                                idNumberInput.setFocusableInTouchMode(false);
                                idNumberInput.setFocusable(false);
                                DbCacheManager.getInstance().getUserInfoEx().setAttestation("7");
                                DbCacheManager.getInstance().insertOrReplace2(DbCacheManager.getInstance().getDaoSession().getUserInfoExEntityDao(), DbCacheManager.getInstance().getUserInfoEx());
                            } else {
                                showMessage(getResponse().getMsg());
                                realNameInput.setFocusable(true);
                                realNameInput.setFocusableInTouchMode(true);
                                idNumberInput.setFocusableInTouchMode(true);
                                idNumberInput.setFocusable(true);
                                confirmButton.setClickable(true);
                            }
                        } else {
                            ToastUtil.show(CertificationActivity.this, getResponse().getMsg());
                            confirmButton.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(StatusInfo statusInfo) {
                        super.onError(statusInfo);
                        setLoading(false);
                        confirmButton.setClickable(true);
                        // Confirm is shown again after a network error so the user can resend.
                        confirmButton.setVisibility(View.VISIBLE);
                        showMessage(getString(R.string.tip_requestError));
                    }
                });
    }

    /**
     * True only for a non-empty name made entirely of accepted characters and an ID number
     * accepted by FormatUtils.isIdCardNumber; a ParseException from that check counts as false.
     */
    public boolean checkInfo() {
        boolean flag = false;
        try {
            if (realNameInput.getText().toString().trim().length() > 0 && isChinese(realNameInput.getText().toString().trim()) && FormatUtils.isIdCardNumber(idNumberInput.getText().toString().trim()))
                flag = true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Accepts characters from U+4E00 up to but not including U+9FA5; an empty string returns true,
     * which is why checkInfo tests the length first.
     */
    public boolean isChinese(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            if ('一' > ch || ch >= '龥')
                return false;
        }
        return true;
    }

    /**
     * Replaces the stored photo paths with those in the event. For autonym other than 3 it also
     * marks the photos as uploaded and shows the review state; for autonym 3 the paths wait for
     * confirm to upload them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handerImgs(UploadRequest uploadRequest) {
        uploadEntity = uploadRequest.entity;
        imagePaths.clear();
        imagePaths.addAll(uploadRequest.paths);
        statusText.setText("已上传");
        if (certifyStatus.getList().autonym != 3) {
            certifyInfoText.setText("已上传身份证照片");
            imagesUploaded = true;
            idStatusText.setText("正在审核中..");
        }
    }

    /**
     * Synchronized so that concurrent callbacks update uploadIndex and uploadedUrls one at a time.
     * The URL is built from the counter, not from request. The first callback signs key 0 and
     * bumps the index, and the second signs key 1 and submits. A null client adds nothing.
     */
    @Override
    public synchronized void onSuccess(PutObjectRequest request, PutObjectResult result) {
        ossClient = uploader.getOssClient();
        if (null != ossClient && uploadIndex < 2) {
            String url = ossClient.presignPublicObjectURL("example-bucket", uploadPathPrefix + objectKeys[uploadIndex] + uploadIndex + ".png");
            uploadedUrls.add(url);
            LogUtils.logError("url: " + url);
            // 两张身份证照片都上传完成后提交
            if (uploadIndex == 1) {
                submitCertifyInfo();
            } else {
                uploadIndex++;
            }
        }
    }

    /**
     * Only stops loading and shows an error; URLs already collected stay in uploadedUrls until the
     * next uploadImages clears them.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        setLoading(false);
        showMessage(R.string.tip_imageError);
    }

}
