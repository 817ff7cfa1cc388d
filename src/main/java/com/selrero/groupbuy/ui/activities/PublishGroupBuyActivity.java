/*
 * Hosts the screen for publishing a new group buy or editing an existing one. The screen is a
 * stack of fragments that all share one GroupBuyEditViewModel through getViewModel. If the
 * "intent_id" extra is empty, the screen starts on step 1 with an empty bean; otherwise loadData
 * fetches the record and then shows the detail fragment. The title bar's right button acts
 * according to the fragment on top of the back stack. Picked images go to OSS either through
 * OssUploader, whose results come back through the UploadListener callbacks, or through
 * GroupBuyApi. Event-bus events write category and text changes into the view model.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import com.selrero.groupbuy.common.utils.PhotoUtils;
import com.selrero.groupbuy.model.bean.EditGroupBuyBean;
import com.selrero.groupbuy.model.bean.GroupBuyBean;
import com.selrero.groupbuy.model.bean.GroupBuyDetailsBean;
import com.selrero.groupbuy.model.bean.UploadImgBean;
import com.selrero.groupbuy.model.dbdao.entity.SignEntity;
import com.selrero.groupbuy.model.event.DescriptionChangedEvent;
import com.selrero.groupbuy.model.viewModel.GroupBuyEditViewModel;
import com.selrero.groupbuy.model.viewModel.callback.GroupBuyEventListener;
import com.selrero.groupbuy.ui.fragments.DateSettingFragment;
import com.selrero.groupbuy.ui.fragments.GroupBuyDetailFragment;
import com.selrero.groupbuy.ui.fragments.GroupBuyKindFragment;
import com.selrero.groupbuy.ui.fragments.GroupBuyPhotosFragment;
import com.selrero.groupbuy.ui.fragments.PublishGbStep1Fragment;
import com.selrero.groupbuy.ui.fragments.PublishGbStep3Fragment;
import com.selrero.groupbuy.ui.fragments.TuanTypeFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.RequestCallback2;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.zenrofen.base.ui.controls.statusLayouy.StatusLayoutController;
import com.zenrazo.imagechooser.EntryActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishGroupBuyActivity extends BaseLoadDataActivity implements UploadListener, GroupBuyEventListener {

    /**
     * Publish mode creates this in initData; edit mode creates it only after loadData succeeds.
     * Until then it is null, so the event handlers and onRightClick need it to be set first.
     */
    GroupBuyEditViewModel viewModel;


    /**
     * Fragments call this to read and write the shared group-buy state.
     */
    public GroupBuyEditViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public StatusLayoutController.StatusLayoutConfig getLoadDataControllerConfig() {
        // Loading and error states are drawn over the fragment container, so they replace the
        // fragments while data loads.
        return new StatusLayoutController.StatusLayoutConfig() {
            @Override
            public int getContainerId() {
                return R.id.layoutFragmentContainer;
            }
        };
    }

    /**
     * Upload state for one batch: objectKeys holds one slot per expected upload, and onSuccess
     * treats the batch as done when uploadedCount reaches its length.
     */
    private OssUploader uploader;
    private String[] objectKeys;
    private OSSClient ossClient;
    private String ossPathPrefix;//将图片上传到tmp目录 + userId + 年月日 +时间+图片名称

    @Override
    protected int layoutResId() {
        return R.layout.activity_publish_group_buy;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Holds the request code that started the current upload, so onSuccess can tell whether to set
     * the main photo or to update the image list.
     */
    private int uploadType;
    /**
     * Crop size in pixels, passed to the image chooser for both the main photo and the detail
     * images.
     */
    private final int cropWidth = 1080;
    private final int cropHeight = 560;
    private final int mainPhotoRequestCode = 100;
    private final int imagesRequestCode = 101;
    /**
     * Null or empty means a new group buy is being published; anything else is the id of a record
     * to edit.
     */
    private String groupBuyId = null;
    private String pageTitle = null;

    @Override
    public void initData() {
        // Registered first so the @Subscribe handlers receive events from fragments added later.
        registerEventBus();
        groupBuyId = getIntent().getStringExtra("intent_id");
        // Only publish mode adds a fragment here; in edit mode the first fragment is added in
        // loadData after the record arrives.
        if (TextUtils.isEmpty(groupBuyId)) {
            GroupBuyBean bean = new GroupBuyBean();
            viewModel = new GroupBuyEditViewModel(this, bean);
            // commitAllowingStateLoss lets the transaction commit even if the activity state was
            // already saved, and it does not throw in that case.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.layoutFragmentContainer, new PublishGbStep1Fragment())
                    .addToBackStack(PublishGbStep1Fragment.class.getName())
                    .commitAllowingStateLoss();
            pageTitle = getString(R.string.title_PublishGroupBuyActivity);
        } else {
            pageTitle = getString(R.string.title_EditGroupBuyActivity);
        }
        setTitle(pageTitle);
        super.initData();
    }

    @Override
    public void onRightClick(View v) {
        // Fragments are pushed with their class name as the back-stack name, so that name
        // identifies the current page.
        String fragmentName = getTopBackStackName();
        if (TuanTypeFragment.class.getName().equals(fragmentName)) {//选择团购类型

            // A tuan_type of 0 is treated as "no type chosen", so the page stays open and the user
            // is told to pick one.
            if (viewModel.getGroupBuy().getTuan_type() == 0) {
                showMessage("请选择团购类型后再试");
            } else {
                // Pops synchronously, so the previous fragment is already showing when the view is
                // disabled below.
                getSupportFragmentManager().popBackStackImmediate();
                View view = getContentView();
                if (view != null) {
                    view.setEnabled(false);//避免连点两次多次pop
                    // After 500 ms the consumer receives the disabled view on the main thread.
                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PublishGroupBuyCountViewConsumer.create(view));
                }
            }
        } else if (DateSettingFragment.class.getName().equals(fragmentName)) {//选择时间
            if (viewModel.getGroupBuy().getDateCustom() != null) {//有设置自定义时间：判断是否设置了节假日，周末，自定义时间
                // If a custom date object exists but none of holiday, weekend or custom date is
                // set, the object is dropped so an empty custom setting is not saved.
                if (!viewModel.getGroupBuy().isCustomHoliday() && !viewModel.getGroupBuy().isCustomWeekend() && !viewModel.getGroupBuy().isCustomDate()) {
                    viewModel.getGroupBuy().setDateCustom(null);
                }
            }
            getSupportFragmentManager().popBackStackImmediate();
            View view = getContentView();
            if (view != null) {
                view.setEnabled(false);//避免连点两次多次pop
                Observable.timer(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PublishGroupBuyHideConsumer.create(view));
            }
        } else if (GroupBuyPhotosFragment.class.getName().equals(fragmentName)) {//选择图片
            //上传图片到oss
            selectedImages = (List) Observable.fromIterable(viewModel.getImageList())
                    .filter(PublishGroupBuyObjectPredicate.getInstance())
                    .toList()
                    .blockingGet();
            if (!CommonHelper.isCollectionEmpty(selectedImages)) {
                // Each selected ImgBean is mapped to the File objects to upload.
                List<File> images = (List<File>) Observable.fromIterable(selectedImages).flatMap(PublishGroupBuyImgMapper.getInstance()).toList().blockingGet();
                // Uses the group buy's own OSS path when one is set, otherwise "tmp/tuan/". Unlike
                // ossPathPrefix, this fallback has no user id segment.
                String path = viewModel != null ? TextUtils.isEmpty(viewModel.getGroupBuy().getOss_path()) ? "tmp/tuan/" : viewModel.getGroupBuy().getOss_path() : "tmp/tuan/";
                BaseRequest<UploadImgBean> request = new BaseRequest<UploadImgBean>() {
                    @Override
                    public void parseJsonObject() {
                        // On a response, the entries that were uploaded are removed and replaced
                        // by the server's list, mapped back to image beans. If that list is empty,
                        // the image list is left unchanged, but the page is still popped.
                        if (!CommonHelper.isCollectionEmpty(getData().list)) {
                            if (viewModel != null) {
                                viewModel.getImageList().removeAll(selectedImages);
                                viewModel.getImageList().addAll((List) Observable.fromIterable(getData().list).flatMap(PublishGroupBuyUploadMapper.getInstance()).toList().blockingGet());
                            }
                        }
                        getSupportFragmentManager().popBackStackImmediate();
                        View view = getContentView();
                        if (view != null) {
                            view.setEnabled(false);//避免连点两次多次pop
                            Observable.timer(500L, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(PublishGroupBuyCountConsumer.create(view));
                        }
                    }
                }.setShowLoading(true)
                        .setCheckStatus(true)
                        .setToastOnError(true);
                // The array is presized to the list length, so toArray fills it in place.
                GroupBuyApi.uploadImagesOss(images.toArray(new File[images.size()]), path, request);
            } else {
                // Nothing needs uploading, so the page just closes.
                getSupportFragmentManager().popBackStackImmediate();
                View view = getContentView();
                if (view != null) {

                    view.setEnabled(false);//避免连点两次多次pop
                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PublishGroupBuyLongViewConsumer.create(view));
                }
            }
        }
    }

    @Override
    public void onBackStackChanged() {
        String fragmentName = getTopBackStackName();
        // An empty name means the back stack has been emptied: the right button is cleared and the
        // page title restored.
        if (TextUtils.isEmpty(fragmentName)) {
            titleBar.setRightText("");//清空右侧按钮
        }

        if (TextUtils.isEmpty(fragmentName)) {
            titleBar.setTitleText(pageTitle);
        } else {
            onFragmentBackStackChanged(fragmentName);
        }
    }

    @Override
    public void onFragmentBackStackChanged(String fragmentName) {
        // Clears the right text first, so only the type, date and photo pages show a Save button.
        titleBar.setRightText("");
        if (GroupBuyDetailFragment.class.getName().equals(fragmentName)) {
            titleBar.setTitleText(pageTitle);
        } else if (PublishGbStep3Fragment.class.getName().equals(fragmentName)) {//编辑和发布页面
            titleBar.setTitleText(pageTitle);//设置文字
        } else if (PublishGbStep1Fragment.class.getName().equals(fragmentName)) {//编辑和发布页面
            titleBar.setTitleText(pageTitle);//设置文字
        } else if (GroupBuyKindFragment.class.getName().equals(fragmentName)) {
            titleBar.setTitleText(pageTitle);//设置文字
        } else if (TuanTypeFragment.class.getName().equals(fragmentName)) {//选择团购类型
            titleBar.setTitleText(pageTitle);
            titleBar.setRightText(getString(R.string.txt_save));
        } else if (DateSettingFragment.class.getName().equals(fragmentName)) {//选择时间
            titleBar.setTitleText(pageTitle);
            titleBar.setRightText(getString(R.string.txt_save));
        } else if (GroupBuyPhotosFragment.class.getName().equals(fragmentName)) {//选择图片
            // The photo page is the only one that uses a title other than pageTitle.
            titleBar.setTitleText(R.string.title_ProductDetailsActivity);
            titleBar.setRightText(getString(R.string.txt_save));
        }
    }

    @Override
    public void loadData() {
        if (!TextUtils.isEmpty(groupBuyId)) {
            // Runs only in edit mode; publish mode has nothing to fetch.
            GroupBuyApi.getTuanInfo(groupBuyId, (RequestCallback2) new BaseRequest<EditGroupBuyBean>() {
                @Override
                public void parseJsonObject() {
                    if (isSuccess()) {
                        GroupBuyDetailsBean detailsBean = getData().getList();
                        // Both prices are reformatted before the view model is built, so every
                        // fragment sees the formatted values.
                        detailsBean.setPrice(FormatUtils.formatPrice(detailsBean.getPrice(), 1));
                        detailsBean.setTuan_price(FormatUtils.formatPrice(detailsBean.getTuan_price(), 1));
                        // The view model is replaced only on success. loadCompleted clears the
                        // loading state before the detail fragment is added.
                        viewModel = new GroupBuyEditViewModel(PublishGroupBuyActivity.this, detailsBean);
                        loadCompleted();
                        GroupBuyDetailFragment fragment = new GroupBuyDetailFragment();
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.layoutFragmentContainer, fragment)
                                .addToBackStack(fragment.getClass().getName())
                                .commitAllowingStateLoss();

                    } else {
                        // The server's message is shown in the status layout instead of a
                        // fragment.
                        loadError(new StatusInfo().setMessage(getData().getMsg()));
                    }
                }
            }
                    .setToastOnError(true));
        } else {
            loadCompleted();
        }
    }

    @Override
    public void onChooseMainPhoto() {
        // Asks the chooser for one picture, cropped to cropWidth×cropHeight, with a temporary file
        // named after the current time in milliseconds. The result arrives in onActivityResult
        // under mainPhotoRequestCode.
        Intent intent = new Intent(this, EntryActivity.class);
        intent.putExtra("ic_final_crop_shape", 1);
        intent.putExtra("ic_final_is_crop", true);
        intent.putExtra("ic_final_crop_width", cropWidth);
        intent.putExtra("ic_final_crop_height", cropHeight);
        intent.putExtra("ic_final_max_pic", 1);
        intent.putExtra("ic_final_crop_tempe_filename", System.currentTimeMillis() + ".png");
        startActivityForResult(intent, mainPhotoRequestCode);

    }

    /**
     * The image entries being replaced by the current upload; they are removed from the view
     * model's list once the new URLs or beans arrive.
     */
    List<GroupBuyBean.ImgBean> selectedImages;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {

            switch (requestCode) {
                case mainPhotoRequestCode: {
                    final ArrayList<String> mSelectPath = data.getStringArrayListExtra("ic_final_img");
                    if (!CommonHelper.isCollectionEmpty(mSelectPath)) {
                        // One key slot per returned path. The chooser is limited to one picture,
                        // and only the first path is uploaded.
                        objectKeys = new String[mSelectPath.size()];
                        uploadType = mainPhotoRequestCode;
                        try {
                            File file = new File(mSelectPath.get(0));
                            // The returned path of the resized image replaces the chosen file and
                            // is the file that gets uploaded.
                            String revition = PhotoUtils.revitionImageSize(file.getPath(), getCurrentActivity());
                            file = new File(revition);
                            // Resets the counter so onSuccess counts only this batch.
                            uploadedCount = 0;
                            // The prefix is the group buy's OSS path if set, else
                            // "tmp/tuan/<userId>/". onSuccess recomputes it the same way to
                            // rebuild the object key.
                            ossPathPrefix = viewModel != null ? TextUtils.isEmpty(viewModel.getGroupBuy().getOss_path()) ? "tmp/tuan/" + DbCacheManager.getInstance().getUserInfo().getUserId() + "/" : viewModel.getGroupBuy().getOss_path() : "tmp/tuan/" + DbCacheManager.getInstance().getUserInfo().getUserId() + "/";
                            // Key segment is "<yyyyMMdd>/<millis>/", so the full object name is
                            // prefix + segment + "0.png".
                            objectKeys[0] = FormatUtils.formatDate("yyyyMMdd", System.currentTimeMillis() + "") + "/" + System.currentTimeMillis() + "/";
                            // This activity is passed as the UploadListener, so the outcome comes
                            // back through onSuccess or onFailure.
                            uploader = new OssUploader(getCurrentActivity(), "example-bucket", ossPathPrefix + objectKeys[0] + "0.png", revition, PublishGroupBuyActivity.this);

                        } catch (IOException e) {
                            LogUtils.log(e);
                            showMessage("发生错误");
                        }
                    }
                    break;
                }
                case imagesRequestCode: {
                    final ArrayList<String> mSelectPath = data.getStringArrayListExtra("ic_final_img");
                    uploadType = imagesRequestCode;
                    if (!CommonHelper.isCollectionEmpty(mSelectPath)) {
                        // Each selected path is handed to a consumer bound to this activity.
                        Observable.fromIterable(mSelectPath).forEach(PublishGroupBuyStringConsumer.create(this));
                    }
                    break;
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKindSelectedMessageEvent(SignEntity entity) {
        // The category id is stored as a string.
        viewModel.getGroupBuy().setKindId(entity.getCate_id() + "");
        viewModel.getGroupBuy().setKindName(entity.getCate_name());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDescriptionChanged(DescriptionChangedEvent descriptionChangedEvent) {
        // Id 1 sets assembly, 2 sets attr and 3 sets description; other ids are ignored.
        switch (descriptionChangedEvent.getId()) {
            case 1:
                viewModel.getGroupBuy().setAssembly(descriptionChangedEvent.getDescription());
                break;
            case 2:
                viewModel.getGroupBuy().setAttr(descriptionChangedEvent.getDescription());
                break;
            case 3:
                viewModel.getGroupBuy().setDescription(descriptionChangedEvent.getDescription());
                break;
        }
    }

    /**
     * Number of uploads in the current batch that have succeeded so far.
     */
    private int uploadedCount = 0;

    @Override
    public void onChoiceImage(int maxCount) {
        // Uses the same chooser settings as the main photo, but under imagesRequestCode, so the
        // result goes to the image-list branch.
        Intent intent = new Intent(this, EntryActivity.class);
        intent.putExtra("ic_final_max_pic", 1);
        intent.putExtra("ic_final_crop_shape", 1);
        intent.putExtra("ic_final_is_crop", true);
        intent.putExtra("ic_final_crop_width", cropWidth);
        intent.putExtra("ic_final_crop_height", cropHeight);
        intent.putExtra("ic_final_crop_tempe_filename", System.currentTimeMillis() + ".png");
        startActivityForResult(intent, imagesRequestCode);
    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        // Each successful object upload counts once; the code below runs only when the whole batch
        // is done.
        uploadedCount += 1;
        ossClient = uploader.getOssClient();

        // Rebuilt with the same rule as in onActivityResult, so the URL is built for the same
        // object name that was uploaded.
        ossPathPrefix = viewModel != null ? TextUtils.isEmpty(viewModel.getGroupBuy().getOss_path()) ? "tmp/tuan/" + DbCacheManager.getInstance().getUserInfo().getUserId() + "/" : viewModel.getGroupBuy().getOss_path() : "tmp/tuan/" + DbCacheManager.getInstance().getUserInfo().getUserId() + "/";
        if (ossClient != null && uploadedCount == objectKeys.length) {
            //都已经上传成功
            setLoading(false);
            if (uploadType == mainPhotoRequestCode) {
                // A public URL for the uploaded main photo is stored as the group buy's photo. The
                // current page stays open.
                String path = ossClient.presignPublicObjectURL("example-bucket", ossPathPrefix + objectKeys[0] + "0.png");
                LogUtils.log("url: " + path);
                if (viewModel != null) {
                    if (viewModel.getGroupBuy() != null)
                        viewModel.getGroupBuy().setPhoto(path);
                }
            } else if (uploadType == imagesRequestCode) {
                List<String> list = new ArrayList<>();
                for (int index = 0; index < objectKeys.length; index++) {
                    // For index i the object name is prefix + objectKeys[i] + i + ".png"; for
                    // example, index 0 gives ".../0.png", the same form as the main photo.
                    String path = ossClient.presignPublicObjectURL("example-bucket", ossPathPrefix + objectKeys[index] + index + ".png");
                    list.add(path);
                }
                if (!CommonHelper.isCollectionEmpty(list)) {
                    if (viewModel != null) {
                        // The old entries are swapped for beans built from the new URLs, then the
                        // photo page is popped.
                        viewModel.getImageList().removeAll(selectedImages);
                        viewModel.getImageList().addAll((List) Observable.fromIterable(list).flatMap(PublishGroupBuyStringMapper.getInstance()).toList().blockingGet());
                    }
                }
                getSupportFragmentManager().popBackStackImmediate();
                View view = getContentView();
                if (view != null) {
                    view.setEnabled(false);//避免连点两次多次pop
                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PublishGroupBuyShowConsumer.create(view));
                }
            }

        }
    }

    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
        // Any failed upload ends the loading state and shows the image error tip.
        setLoading(false);
        showMessage(R.string.tip_imageError);
    }
}
