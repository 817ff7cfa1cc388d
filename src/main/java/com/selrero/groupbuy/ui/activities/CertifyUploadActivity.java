/*
 * Lets the user pick photos of the front and back of an ID card, shows them, and sends them on for
 * real-name certification. initViews reads the intent extras and fills in any images passed in,
 * and loadData asks the server for the certification status to decide whether the images and the
 * upload button can be used. Tapping an image sets imageSide, checks the camera permission and
 * opens the picker. onActivityResult compresses the chosen photo and, unless intentType is 3, puts
 * it to OSS; onSuccess then stores a presigned URL in imageUrls and posts to imageHandler to
 * redraw it. uploadFile either posts both paths over EventBus (intentType 3) or sends both URLs to
 * the server.
 */
package com.selrero.groupbuy.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.OssUploader;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.PhotoUtils;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.bean.CertifyStatusBean;
import com.selrero.groupbuy.model.bean.UploadFielBean;
import com.selrero.groupbuy.model.bean.UploadImgBean;
import com.selrero.groupbuy.model.event.UploadRequest;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.zenrazo.imagechooser.EntryActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 界面功能  实名认证上传界面
 * @detail:详细功能描述： ①上传图片到oss ②将上传好的图片的url上传到后台
 */

public class CertifyUploadActivity extends BaseLoadDataActivity implements View.OnClickListener,UploadListener {
    private ImageView frontImage;
    private ImageView backImage;
    private Button uploadButton;
    private TextView tipView;
    private TextView protocolView;
    /**
     * Folder under the disk cache where saveFile writes front_id.jpg and back_id.jpg, and where
     * initViews looks for them.
     */
    private String cacheDir;
    private String realName;
    /**
     * 从界面传入的数据
     */
    private int intentType;
    /**
     * Images passed in through "intent_data". When not empty it must hold at least two entries:
     * index 0 is the front and index 1 is the back.
     */
    private List<String> imagePaths;

    /**
     * Filled from the picker result, which is limited to one photo, so only index 0 is read.
     */
    private List<String> selectedImages = new ArrayList<>();//从相机选中的图片  默认只有一张
    /**
     * Set in onClick before the picker opens. onActivityResult, onSuccess and uploadImages read it
     * later to pick the slot and the object key, so a second tap before an upload ends moves the
     * result to the other side.
     */
    private int imageSide = 1;//图片的位置 1为正面 2为反面
    private OSSClient ossClient ;
    private OssUploader ossUploader;
    private String uploadPath;

    /**
     * Has a single slot, and both sides write index 0, so it holds only the most recent pick.
     */
    File[] imageFiles = new File[1];
    /**
     * Index 0 is the front and index 1 is the back, and null means that side is not chosen yet,
     * which uploadFile checks. With intentType 3 these are local file paths; otherwise they are
     * the passed-in values, presigned OSS URLs or the server's returned URLs.
     */
    String[] imageUrls = new String[2];

    private UploadFielBean uploadResult;
    private CertifyStatusBean statusBean;

    /**
     * Built when the activity object is created, so the cached user info must already exist by
     * then. For example, user id 42 gives "0/user/42/".
     */
    private String userPathPrefix = "0/user/" + DbCacheManager.getInstance().getUserInfo().getUserId() + "/";


    @Override
    protected int layoutResId() {
        return R.layout.activity_certify_upload;
    }

    @Override
    protected void initViews() {
        // Back icon, the title "实名认证" and no right-side text.
        setTitleIcon(R.mipmap.app_back,"实名认证","");
        realName = getIntent().getStringExtra("real_name");
        intentType = getIntent().getIntExtra("intent_type",0);
        // An ArrayList of strings; when it is absent the list is null, which isCollectionEmpty is
        // used to test.
        imagePaths = getIntent().getStringArrayListExtra("intent_data");
        String tip = "请上传"+realName+"身份证正反面照片";
        frontImage = (ImageView) findViewById(R.id.iv_front);
        backImage = (ImageView) findViewById(R.id.iv_back);
        uploadButton = (Button) findViewById(R.id.upload);
        tipView = (TextView) findViewById(R.id.tv);
        // Stays hidden until loadData has the certification status and decides whether uploading
        // is allowed.
        uploadButton.setVisibility(View.INVISIBLE);
        // The same path that saveFile rebuilds, so files it writes are found here on the next
        // launch.
        cacheDir = getDiskCacheDir(this)+"/identify/";


        protocolView = (TextView) findViewById(R.id.tv_one);
        protocolView.setOnClickListener(this);

        //取本地数据
        if (getDiskBitmap(cacheDir+"front_id.jpg")!=null&&getDiskBitmap(cacheDir+"back_id.jpg")!=null){
        }
        //取上个界面传过来的图片
        if (!CommonHelper.isCollectionEmpty(imagePaths)){
            // Passed-in images count as already chosen, so uploadFile can go on without a new
            // pick.
            imageUrls[0] = imagePaths.get(0);
            imageUrls[1] = imagePaths.get(1);
            Glide.with(getCurrentActivity())
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.defult_head))
                    .load(imageUrls[0]).into(frontImage);
            Glide.with(getCurrentActivity())
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.defult_head))
                    .load(imageUrls[1]).into(backImage);
        }
        // With no "real_name" extra a plain prompt is shown, because the span below needs the
        // name's position in the text.
        if (realName==null){
            tipView.setText("请上传身份证正反面照片");
        }else {
            SpannableStringBuilder builder = new SpannableStringBuilder(tip);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // Colours only the name red. For example, with realName "张三" the tip is
            // "请上传张三身份证正反面照片", indexOf gives 3 and the end is 5, so characters 3 and 4 are red.
            builder.setSpan(redSpan, tip.indexOf(realName), tip.indexOf(realName) + realName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.setText(builder);
        }



        frontImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }

    //获取album缓存路径
    public String getDiskCacheDir(Context context) {
        // Uses the app's external cache when external storage is mounted or is built in, and the
        // internal cache otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return context.getExternalCacheDir().getPath();
        } else {
            return context.getCacheDir().getPath();
        }
    }

    /**
     * Asks for the status with type 2 and the cached user id and token. The reply can overwrite
     * the images set in initViews and sets whether the images and the button take clicks.
     */
    @Override
    public void loadData() {
        //获取照片上传状态
        GroupBuyApi.getCertifyStatus(
                DbCacheManager.getInstance().getUserInfo().getUserId(),
                DbCacheManager.getInstance().getUserInfo().getToken(),
                2,
                new BaseRequest<CertifyStatusBean>() {
            @Override
            public void parseJsonObject() {
                // Called before the result is checked, so the loading state ends on both success
                // and business failure.
                loadCompleted();
                if (isSuccess()){
                  statusBean = getData();
                    // For autonym values other than 3 and 0, the images already on the server are
                    // shown. If hand_card is empty, the front and back cards fill both slots;
                    // otherwise the hand card goes in the front slot and the back slot is hidden.
                    if (statusBean.getList().getAutonym()!=3&&statusBean.getList().getAutonym()!=0){
                        if (TextUtils.isEmpty(statusBean.getList().getHand_card())){
                            Glide.with(CertifyUploadActivity.this)
                                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.certify_front))
                                    .load(statusBean.getList().getFront_card()).into(frontImage);
                            Glide.with(CertifyUploadActivity.this)
                                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.certify_back))
                                    .load(statusBean.getList().getBack_card()).into(backImage);
                            backImage.setVisibility(View.VISIBLE);
                        }else {
                            Glide.with(CertifyUploadActivity.this)
                                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.certify_front))
                                    .load(statusBean.getList().getHand_card()).into(frontImage);
                            backImage.setVisibility(View.INVISIBLE);
                        }
                    }
                    // For autonym 2 or 4, the button and both images stop taking clicks. For any
                    // other value, the button becomes visible and everything can be tapped again.
                    if (statusBean.getList().getAutonym()==2||statusBean.getList().getAutonym()==4){
                        uploadButton.setVisibility(View.INVISIBLE);
                        uploadButton.setClickable(false);
                        uploadButton.setBackgroundResource(R.drawable.upload_button_checked);
                        backImage.setClickable(false);
                        frontImage.setClickable(false);
                    }else {
                        uploadButton.setVisibility(View.VISIBLE);
                        uploadButton.setClickable(true);
                        uploadButton.setBackgroundResource(R.drawable.upload_button_uncheckd);
                        backImage.setClickable(true);
                        frontImage.setClickable(true);
                    }

                }else {
                    // On a failed reply the message comes from the same data object that getData
                    // returns.
                    ToastUtil.show(CertifyUploadActivity.this,getData().getMsg());

                }
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                // Tells the base class that the load failed, then shows a generic request-error
                // message.
                loadError();
                showMessage(getString(R.string.tip_requestError));
            }
        });
    }

    //读取album缓存路径 返回bitmap
    public Bitmap getDiskBitmap(String pathString)
    {
        // Returns null when the file is missing or cannot be decoded. Any exception is caught and
        // printed, so callers only need to test for null.
        Bitmap bitmap = null;
        try
        {
            File file = new File(pathString);
            if(file.exists())
            {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.upload:
                uploadFile();
                break;
            case R.id.iv_front:
                // The side must be recorded before the picker opens, because the result arrives
                // later in onActivityResult without saying which image was tapped.
                imageSide = 1;
                chooseImage();
                break;
            case R.id.iv_back:
                imageSide = 2;
                chooseImage();
                break;

            //跳转网页
            case R.id.tv_one:
                // Opens the web page screen with intent_type 9.
                Intent i = new Intent(this, WebActivity.class);
                i.putExtra("intent_type", 9);
                startActivity(i);
                break;
        }
    }

    public void chooseImage(){
        // Every pick goes through the camera permission check first.
        checkPermission();

    }

    public void checkPermission() {
        // With permission, the picker opens only if a camera is present. Without it, permission is
        // requested with code 3, and the answer comes back in onRequestPermissionsResult.
        if (hasPermission(Manifest.permission.CAMERA)) {
            if (CommonHelper.isCameraAvailable()) addPhoto();
            else showMessage(getString(R.string.cameraPermission));
        } else {
            requestPermission(3, Manifest.permission.CAMERA);
        }
    }

    public void addPhoto() {
        Intent intent = new Intent(this,  EntryActivity.class);
        // Limits the picker to one photo and uses request code 1.
        intent.putExtra("ic_final_max_pic", 1);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // Only the first grant result is read, since the request is made for the camera
                // alone.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.logError("相机回调");
                    addPhoto();
                } else {
                    ToastUtil.show(this, "尚未开通相机权限");
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so any result that comes back with RESULT_OK is
        // handled as a picker result.
        switch (resultCode) {
            case RESULT_OK:
                // Cleared first so that the earlier pick does not stay at index 0.
                selectedImages.clear();//先清空数组
                selectedImages.addAll(data.getStringArrayListExtra("ic_final_img"));
                File file = null;
                if (selectedImages != null && selectedImages.size() > 0) {
                    file = new File(selectedImages.get(0));
                }
                try {

//                    顺便压缩图片上传
                    String revitionBitmapPath = PhotoUtils.revitionImageSize(file.getPath(),this);
                    File revitionImageFile = new File(revitionBitmapPath);
                    if (imageSide==1){
                        imageFiles[0] = revitionImageFile;
//                      直接加载已有图片url
                        if(intentType==3){
                            imageUrls[0] = revitionBitmapPath;
                            Glide.with(getCurrentActivity())
                                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.defult_head))
                                    .load(imageUrls[0]).into(frontImage);
                        }
                    }else {
                        imageFiles[0] = revitionImageFile;
                        if(intentType==3){
                            imageUrls[1] = revitionBitmapPath;
                            Glide.with(getCurrentActivity())
                                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.defult_head))
                                    .load(imageUrls[1]).into(backImage);
                        }
                    }
                    //调用oss 上传代码
                    if (intentType!=3){
                        setLoading(true);
                        // Builds a folder name from the yyyyMMdd date, then the current
                        // millisecond count, then a slash, so each pick gets its own key.
                        uploadPath=  FormatUtils.formatDate("yyyyMMdd", System.currentTimeMillis() + "") + "/" + System.currentTimeMillis() + "/";
                        // The key is userPathPrefix, then uploadPath, then "1.png" for the front
                        // or "2.png" for the back. onSuccess rebuilds this same key from the same
                        // fields, so uploadPath and imageSide must not change before it runs. This
                        // activity is the listener that gets onSuccess or onFailure.
                        ossUploader = new OssUploader(this,
                                "51tuanli",
                                imageSide==1?userPathPrefix+uploadPath+"1.png":userPathPrefix+uploadPath+"2.png",
                                revitionBitmapPath,
                                this);
                    }
                } catch (
                IOException e
                )

                {
                    e.printStackTrace();
                    setLoading(false);
                    showMessage(R.string.tip_imageError);
                }
                break;
        }
    }

    /**
     * 上传图片并显示返回的图片
     * @param imageFiles
     */
    private void uploadImages(File[] imageFiles) {
        // Sends the files to the user's own folder. On success, the first returned image URL goes
        // into the slot chosen by imageSide and is shown. onFinish clears the loading state
        // whatever the outcome.
        setLoading(true);

        GroupBuyApi.uploadImagesOss(imageFiles,
                "0/user/" + DbCacheManager.getInstance().getUserInfo().getUserId() + "/"
                ,
                new BaseRequest<UploadImgBean>() {

            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()){
                    if (imageSide==1){
                        imageUrls[0] = getData().list.get(0).img;
                        Glide.with(getCurrentActivity())
                                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.defult_head))
                                .load(imageUrls[0]).into(frontImage);
                    }else {
                        imageUrls[1] = getData().list.get(0).img;
                        Glide.with(getCurrentActivity())
                                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.defult_head))
                                .load(imageUrls[1]).into(backImage);
                    }

                }
                // Runs on both success and failure, so the server's message is always shown.
                showMessage(getData().getMsg());
            }
        });
    }


    public void uploadFile(){
        // For intentType 3 the front is checked before the back, so a missing front is reported
        // first.
        if (intentType==3){
            if (imageUrls[0]==null){
                showMessage("请上传身份证正面照片");
            }else if (imageUrls[1]==null){
                showMessage("请上传身份证反面照片");
            }else {
                // Arrays.asList returns a fixed-size list view backed by imageUrls, not a separate
                // copy.
                List<String> imageUrlList = Arrays.asList(imageUrls);
                EventBus.getDefault().post(new UploadRequest(
                        new UploadFielBean.UploadEntity(),
                        imageUrlList
                ));
                // The screen closes straight after posting; whatever listens for UploadRequest
                // takes the paths from there.
                finish();
            }
        }else {
            // Both URLs are required before the certification request is sent.
            if (imageUrls[0]==null||imageUrls[1]==null){
                showMessage("请选择身份证照片");
            }else {
                setLoading(true);
                GroupBuyApi.uploadCertificationImages(DbCacheManager.getInstance().getUserInfo().getUserId(),
                        DbCacheManager.getInstance().getUserInfo().getToken(),
                        imageUrls[0],
                        imageUrls[1],
                        new BaseRequest<UploadFielBean>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                setLoading(false);
                            }

                            @Override
                            public void parseJsonObject(){
                                if (isSuccess()){
                                    uploadResult = getData();
                                    // A status of "0" counts as failure even when the request
                                    // itself succeeded.
                                    if ("0".equals(uploadResult.getStatus())){
                                        showMessage("图片上传失败");
                                    }else {
                                        showMessage("图片上传成功");
                                        uploadButton.setClickable(false);
                                        uploadButton.setBackgroundResource(R.drawable.upload_button_checked);
                                        uploadButton.setVisibility(View.INVISIBLE);
                                        // On success the main screen is opened and this one is
                                        // closed.
                                        startActivity(new Intent(getContext(),MainActivity.class));
                                        finish();
                                        // Runs only on success, after finish().
                                        // It replaces imageUrls with the URLs the server returned.
                                        handlerBean(uploadResult);
                                    }

                                }else {
                                    showMessage(getData().getMsg());
                                }
                            }

                            @Override
                            public void onError(StatusInfo error) {
                                super.onError(error);
                                showMessage(getString(R.string.tip_requestError));
                            }
                        });
            }
        }

    }

    /**
     * 本地图片保存
     * @param bitmaps
     */
    public void saveFile(Bitmap[] bitmaps){
//        确保文件夹的存在
        cacheDir = getDiskCacheDir(this)+"/identify/";
        // Creates the folder, including parent folders, when it is missing, so the file streams
        // can be opened.
        File catchDirFile = new File(cacheDir);
        if (!catchDirFile.exists()){
            catchDirFile.mkdirs();
        }

        File frontFile = new File(cacheDir+"front_id.jpg");
        File backFile = new File(cacheDir+"back_id.jpg");
        BufferedOutputStream bos1 = null;
        BufferedOutputStream bos2 = null;
        try {
            bos1 = new BufferedOutputStream(new FileOutputStream(frontFile));
            bos2 = new BufferedOutputStream(new FileOutputStream(backFile));
            // Writes each bitmap as JPEG at quality 80. The array needs at least two entries:
            // front at index 0, back at index 1.
            bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 80, bos1);
            bitmaps[1].compress(Bitmap.CompressFormat.JPEG, 80, bos2);
            bos1.close();
            bos2.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理上传结果并发送图片地址
     * @param fielBean
     */
    public void handlerBean(UploadFielBean fielBean){
        // Replaces both local values with the front and back URLs the server returned. The list
        // passed to the event is a view of the same array.
        imageUrls[0] = fielBean.getList().getFront();
        imageUrls[1] = fielBean.getList().getBack();
        List<String> imageUrlList = Arrays.asList(imageUrls);
        EventBus.getDefault().post(new UploadRequest(
                fielBean.getList(),
                imageUrlList
        ));
    }


    /**
     * oss监听的成功回调
     * @param request
     * @param result
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Takes the client from the uploader so it can build the public URL of the object just
        // uploaded.
        ossClient = ossUploader.getOssClient();
        setLoading(false);
        if (ossClient!=null){
            //1的url为正面照
//            获取到上传完毕的url
            String url = ossClient.presignPublicObjectURL("51tuanli",imageSide==1?userPathPrefix+uploadPath+"1.png":userPathPrefix+uploadPath+"2.png");
            LogUtils.logError("url: "+url);
            Message msg = new Message();
            if (imageSide==1){
                imageUrls[0] = url;
                msg.what = 1;
            }else {
                imageUrls[1] = url;
                msg.what = 2;
            }
            // The image load is passed to imageHandler, so it runs on the thread that created the
            // handler, which is the thread that built the activity.
            imageHandler.sendMessage(msg);
        }
    }

    /**
     * oss监听的失败回调
     * @param request
     * @param clientException
     * @param serviceException
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // imageUrls is left as it was, so that side stays empty or keeps its earlier image.
        setLoading(false);
        showMessage(R.string.tip_imageError);
    }

    /**
     * handler处理上传完照片后的照片显示
     */
    Handler imageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    Glide.with(getCurrentActivity())
                            .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.defult_head))
                            .load(imageUrls[0]).into(frontImage);
                    break;
                case 2:
                    Glide.with(getCurrentActivity())
                            .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.defult_head))
                            .load(imageUrls[1]).into(backImage);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
