/*
 * Lets the user pick and crop a shop photo for one of three slots, uploads it to object storage
 * and stores the file, its local path and a presigned URL in a shared ShopInfoViewModel.
 * onPageSelected passes the slot index to the image chooser as the request code. onActivityResult
 * resizes the returned image, builds an object key and hands the file to an OssUploader with this
 * fragment as listener. onSuccess presigns a URL for the same key and sends a message whose what
 * equals the slot, and the handler copies photoFile and imageUrl into that slot. A second
 * selection made before the first upload reports back overwrites the photoType, datePath and
 * photoFile fields these steps share.
 */
package com.selrero.groupbuy.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.listener.UploadListener;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.OssUploader;
import com.selrero.groupbuy.common.utils.PhotoUtils;
import com.selrero.groupbuy.common.utils.ScreenUtils;
import com.selrero.groupbuy.model.bean.UploadImgBean;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2;
import com.selrero.groupbuy.model.viewModel.ShopInfoViewModel;
import com.selrero.groupbuy.model.viewModel.callback.IndexSelectView;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelHolder;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BindingBaseFragment;
import com.zenrazo.imagechooser.EntryActivity;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class AuthenticateShopPhotoFragment extends BindingBaseFragment implements UploadListener, IndexSelectView {
    private AuthenticateShopViewModel2 viewModel;
    /**
     * Paths returned by the chooser; reused and cleared on each result, and only the first entry
     * is uploaded.
     */
    private List<String> selectedImages;

    /**
     * Keeps the ShopInfoViewModel outside this fragment, so a fragment built with the same holder
     * keeps the chosen photos instead of creating a new view model.
     */
    private ViewModelHolder<ShopInfoViewModel> viewModelHolder;

    private OSSClient ossClient;
    private OssUploader uploadTask;

    private String imageUrl;
    /**
     * Slot of the current upload, taken from the request code: 1 first image, 2 environment image,
     * 3 menu image; it is also the object's file name, e.g. 2.png.
     */
    private int photoType;

    private File photoFile;
    /**
     * Target crop size in pixels; openImageChooser scales it down to the screen width when it does
     * not fit, keeping the aspect ratio.
     */
    private final int cropWidth = 1083;
    private final int cropHeight = 508;

    /**
     * Evaluated once, when the fragment is constructed, from the cached user info; a full key
     * looks like tmp/shop/<userId>/<yyyyMMdd>/<millis>/1.png.
     */
    private String ossPathPrefix = "tmp/shop/" + DbCacheManager.getInstance().getUserInfo().getUserId() + "/";

    /**
     * Day and millisecond folder of the latest upload; onActivityResult sets it and onSuccess
     * reuses it so the presigned URL points at the object just written.
     */
    private String datePath;


    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the fragment. Each case reads photoFile and imageUrl as they are when the message
     * is handled, not when it was sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://第一张图片
                    viewModelHolder.getViewModel().setFirstImageFile(photoFile);
                    viewModelHolder.getViewModel().setFirstImageResource(photoFile.getAbsolutePath());
                    viewModelHolder.getViewModel().setFirstImagePath(imageUrl);
                    break;
                case 2://第二张图片
                    viewModelHolder.getViewModel().setEnvironmentImageFile(photoFile);
                    viewModelHolder.getViewModel().setEnvironmentImageResource(photoFile.getAbsolutePath());
                    viewModelHolder.getViewModel().setEnvironmentImagePath(imageUrl);
                    break;
                case 3://第三张图片
                    viewModelHolder.getViewModel().setMenuImageFile(photoFile);
                    viewModelHolder.getViewModel().setMenuImageResource(photoFile.getAbsolutePath());
                    viewModelHolder.getViewModel().setMenuImagePath(imageUrl);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    public AuthenticateShopPhotoFragment(AuthenticateShopViewModel2 viewModel, ViewModelHolder<ShopInfoViewModel> viewModelHolder) {
        this.viewModelHolder = viewModelHolder;
        this.viewModel = viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_authenticate_shop_photo;
    }

    @Override
    protected BaseObservable createViewModel() {
        if (viewModelHolder.getViewModel() == null) {
            // Only the first call creates the shared view model; later calls return the one
            // already in the holder.
            viewModelHolder.setViewModel(new ShopInfoViewModel(viewModel, this, getActivity().getSupportFragmentManager()));
        }
        return viewModelHolder.getViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding, BaseObservable viewModel) {
        viewDataBinding.setVariable(BR.viewModel, viewModel);
    }

    @Override
    public void onPageSelected(int index) {
        this.openImageChooser(index);
    }

    private void openImageChooser(int index) {
        // Without an attached context the chooser cannot be started, so only a message is shown.
        if (getContext() == null) {
            showMessage("图片已经选择");
        } else {
            Intent intent = new Intent(getContext(), EntryActivity.class);
            intent.putExtra("ic_final_is_crop", true);
            intent.putExtra("ic_final_crop_shape", 1);
            int cropedWidth = this.cropWidth;
            int cropedHeight = this.cropHeight;

            // 裁剪尺寸超出屏幕时按屏幕宽度等比缩小
            if (cropedWidth > ScreenUtils.getScreenWidth(this.getContext()) || cropedHeight > ScreenUtils.getScreenHeight(getContext()))

            {
                // Example: on a 720 px wide screen 1083 > 720, so ratio = 720/1083 ≈ 0.665, height
                // = (int)(508 × 0.665 + 0.5) = 338 and width becomes 720; the +0.5 rounds instead
                // of truncating.
                float ratio = (float) ScreenUtils.getScreenWidth(this.getContext()) / cropedWidth;
                cropedHeight = (int) (cropedHeight * ratio + 0.5);
                cropedWidth = ScreenUtils.getScreenWidth(this.getContext());
            }

            intent.putExtra("ic_final_crop_width", cropedWidth);
            intent.putExtra("ic_final_crop_height", cropedHeight);
            // The temporary crop file is named per slot, e.g. ShopImg2.png, so the three slots use
            // separate files.
            intent.putExtra("ic_final_crop_tempe_filename", "ShopImg" + index + ".png");
            AuthenticateShopPhotoFragment.this.startActivityForResult(intent, index);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled chooser leaves every field unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (selectedImages == null) {
                    selectedImages = new LinkedList<>();
                } else {
                    selectedImages.clear();
                }
                selectedImages.addAll(data.getStringArrayListExtra("ic_final_img"));
                photoType = requestCode;
                if (selectedImages != null && selectedImages.size() > 0) {
                    try {
                        // Returns the path of the resized file, which is what gets uploaded; on
                        // IOException nothing is uploaded, loading was not yet switched on, and a
                        // retry message is shown.
                        String filePath = PhotoUtils.revitionImageSize(selectedImages.get(0), getContext());
                        photoFile = new File(filePath);
                        setLoading(true);
                        datePath = FormatUtils.formatTime("yyyyMMdd", System.currentTimeMillis() + "") + "/" + System.currentTimeMillis() + "/";
                        // This key and the one presigned in onSuccess must stay identical; both
                        // join ossPathPrefix, datePath and photoType.
                        uploadTask = new OssUploader(getActivity(), "example-bucket", ossPathPrefix + datePath + photoType + ".png", filePath, this);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showMessage("上传失败,请稍后重试");
                    }
                }
                break;
        }
    }

    /**
     * Upload through the app API instead of the uploader: on success the file, its local path and
     * the first returned image URL go into the slot given by type, and a type outside 1 to 3
     * changes nothing. A failed response shows the server's message.
     */
    public void uploadShopImage(File file1, int type) {
        GroupBuyApi.uploadImagesOss(new File[]{file1}, "tmp/shop/", new BaseRequest<UploadImgBean>() {
                    @Override
                    public void parseJsonObject() {
                        if (isSuccess()) {
                            if (type == 1) {
                                viewModelHolder.getViewModel().setFirstImageFile(file1);
                                viewModelHolder.getViewModel().setFirstImageResource(file1.getAbsolutePath());
                                viewModelHolder.getViewModel().setFirstImagePath(getData().list.get(0).img);
                            } else if (type == 2) {
                                viewModelHolder.getViewModel().setEnvironmentImageFile(file1);
                                viewModelHolder.getViewModel().setEnvironmentImageResource(file1.getAbsolutePath());
                                viewModelHolder.getViewModel().setEnvironmentImagePath(getData().list.get(0).img);
                            } else if (type == 3) {
                                viewModelHolder.getViewModel().setMenuImageFile(file1);
                                viewModelHolder.getViewModel().setMenuImageResource(file1.getAbsolutePath());
                                viewModelHolder.getViewModel().setMenuImagePath(getData().list.get(0).img);
                            }
                        } else {
                            showMessage(getData().getMsg());
                        }
                        // Posted to the main looper so the loading state is cleared on the main
                        // thread after either parse outcome.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                setLoading(false);
                            }
                        });
                    }

                    @Override
                    public void onError(StatusInfo statusInfo) {
                        super.onError(statusInfo);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                setLoading(false);
                                showMessage("上传失败,请稍后重试");
                            }
                        });
                    }
                }
        );
    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        // The uploader's client is read only after the upload; without a client no URL is
        // presigned and the view model is not updated.
        ossClient = uploadTask.getOssClient();
        setLoading(false);
        if (ossClient != null) {
            imageUrl = ossClient.presignPublicObjectURL("example-bucket", ossPathPrefix + datePath + photoType + ".png");
            LogUtils.logError("url: " + imageUrl);
            Message message = new Message();
            // message.what mirrors photoType; a value outside 1 to 3 leaves what at 0, which no
            // handler case matches.
            if (photoType == 1) {
                message.what = 1;
            } else if (photoType == 2) {
                message.what = 2;
            } else if (photoType == 3) {
                message.what = 3;
            }
            handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
        // Posted to the main looper so setLoading and the message run on the main thread whichever
        // thread reports the failure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setLoading(false);
                showMessage("上传失败,请稍后重试");
            }
        });
    }
}
