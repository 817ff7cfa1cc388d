/*
 * Drives the editing screen of one shop photo album. photoItems holds the album's photo beans plus
 * an add placeholder, which the list callback keeps at the end while the album has room; edit mode
 * removes the placeholder and turns taps into selection toggles. Commands rename or create the
 * album through GroupBuyApi and delete the selected photos. uploadPhotos, onSuccess and
 * savePhotoUrls form the upload chain: they share objectKeys, uploadDir and uploadedCount and
 * build object names the same way, and the ids returned for the posted URLs become new beans in
 * both the shown and the saved list.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.listener.UploadListener;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.JsonUtils;
import com.selrero.groupbuy.common.utils.OssUploader;
import com.selrero.groupbuy.model.bean.PhotoBean;
import com.selrero.groupbuy.model.bean.ShopPhotoAlbumItemBean;
import com.selrero.groupbuy.model.bean.ShopPhotosItemBean;
import com.selrero.groupbuy.model.viewModel.callback.IntView;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.selrero.groupbuy.ui.fragments.ShopPhotoAlbumFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.RequestCallback2;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.adapter3.MultiItemBinder;
import com.zenrofen.base.adapter3.NonNullItemBinder;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel2;
import com.zenrofen.base.ui.controls.largeImage.LargeImageThumbViewInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopPhotosViewModel extends BaseViewModel2 implements UploadListener,ViewModelOwner {

    private boolean editMode;
    private boolean deleting;
    /**
     * Successful uploads of the current batch; uploadPhotos resets it and onSuccess compares it
     * with objectKeys.length.
     */
    private int uploadedCount = 0;
    private ItemLayoutViewModel addItem;

    private OSSClient ossClient;
    private OssUploader uploader;
    private String uploadDir;
    /**
     * Per-file key segment of the current batch, indexed like the paths given to uploadPhotos.
     */
    private String[] objectKeys;
    private IntView imagePicker;

    /**
     * Reacts to changes of photoItems. The sender.add and sender.remove calls made here notify it
     * again, so the placeholder settles over nested calls.
     */
    private ObservableList.OnListChangedCallback listChangedListener = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            if (!editMode) {
                syncAddItem(sender, sender.size());
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            // In edit mode the placeholder stays out, and edit mode is left once the last photo is
            // gone, which puts the placeholder back. For example, entering edit mode with only the
            // placeholder removes it, the list empties, and edit mode is left again at once.
            if (editMode) {
                if (sender.size() <= 0) {
                    setEditMode(false);
                }
            } else {
                syncAddItem(sender, sender.size());
            }
        }

        // Keeps a single add item at the end of the list while there is room for more photos
        private void syncAddItem(ObservableList sender, int size) {
            // An empty list is left as it is.
            if (size > 0) {
                // The placeholder is already last, so only duplicates of it are cleaned up.
                if (sender.get(size - 1) instanceof ItemLayoutViewModel) {
                    int index = sender.indexOf(addItem);
                    int lastIndex = sender.lastIndexOf(addItem);
                    if (index != lastIndex) {
                        List list = new ArrayList<>();
                        // Collects, from the end down to index 1, every element that directly
                        // follows an ItemLayoutViewModel and removes them together.
                        for (int i = sender.size() - 1; i > 0; i--) {
                            if (i > 0) {
                                if (sender.get(i - 1) instanceof ItemLayoutViewModel) {
                                    list.add(sender.get(i));
                                }
                            }
                        }
                        if (list.size() > 0) {
                            sender.removeAll(list);
                        }
                    }
                } else {
                    // The last element is a photo, so the placeholder is either missing or sits
                    // before newly added photos.
                    if (addItem != null) {
                        int index = sender.indexOf(addItem);
                        if (index < 0) {
                            // Appended only while the list is below getMaxCount, e.g. 3 photos
                            // with a maximum of 9 give 4 items.
                            if (sender.size() < photosItem.getMaxCount()) {
                                sender.add(addItem);
                            }
                        } else {

                            // A placeholder left in the middle is removed, and that removal
                            // re-enters this method, which appends it again if there is room. With
                            // [p1, p2, add, n1] and a maximum of 9 the list ends as [p1, p2, n1,
                            // add]; with a maximum of 3 it ends as [p1, p2, n1].
                            if (sender.size() - 1 < photosItem.getMaxCount()) {
                                if (index != size - 1) {
                                    sender.remove(index);
                                }
                            } else {
                                sender.remove(index);
                            }

                        }
                    } else {
                        // Reached when photos arrive before any placeholder exists, as when the
                        // constructor copies saved photos.
                        if (sender.size() < photosItem.getMaxCount()) {
                            ensureAddItem();
                            sender.add(addItem);
                        }
                    }
                }
            }
        }
    };

    /**
     * The album bean, package-visible for the delete command; its shop photo list is the saved
     * list, kept apart from photoItems, which also holds the placeholder.
     */
    ShopPhotosItemBean photosItem;
    private FragmentManager fragmentManager;
    private String albumName = null;

    public ShopPhotosViewModel(FragmentManager fragmentManager, ShopPhotosItemBean photosItem) {
        this.fragmentManager = fragmentManager;
        this.photosItem = photosItem;
        setAlbumName(photosItem.getPhotosName());
        photoItems = new ObservableArrayList<>();
        // Registered before the first addAll, so copying saved photos already appends the
        // placeholder when there is room.
        photoItems.addOnListChangedCallback(listChangedListener);
        if (this.photosItem.getShopPhotoItems().size() <= 0) {
            ensureAddItem();
            photoItems.add(addItem);
        } else {
            photoItems.addAll(this.photosItem.getShopPhotoItems());
        }
    }

    public void setImagePicker(IntView imagePicker) {
        this.imagePicker = imagePicker;
    }

    public int getMaxPhotoCount() {
        return photosItem.getMaxCount();
    }

    /**
     * Creates the placeholder once; later calls keep the same instance so that indexOf, contains
     * and remove find it.
     */
    private void ensureAddItem() {
        if (addItem == null) {
            addItem = new ItemLayoutViewModel();
            addItem.setHeight(AppEnv.getResources().getDimensionPixelSize(R.dimen.theme_manageShopPhotosSize));
            addItem.setMargins(AppEnv.getResources().getDimensionPixelSize(R.dimen.theme_manageShopPhotosMargin), 0);
            addItem.setBackgroundColor(AppEnv.getResources().getColor(R.color.background_unable_gray));
        }
    }

    @Bindable
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 是否显示删除按钮
     */
    public void setEditMode(boolean editMode) {
        // Entering edit mode removes the placeholder, and leaving it appends the placeholder if
        // the list is below getMaxCount. editMode is updated before the list changes, so the list
        // callback already sees the new mode.
        if (this.editMode != editMode) {
            this.editMode = editMode;
            notifyPropertyChanged(BR.editMode);
            if (editMode) {
                if (addItem != null && photoItems.contains(addItem))
                    photoItems.remove(addItem);
            } else {
                if (photoItems.size() < photosItem.getMaxCount()) {
                    if (addItem == null) {
                        ensureAddItem();
                    }
                    photoItems.add(addItem);
                }
            }
        }
    }


    @Bindable
    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String name) {
        // An invalid name keeps the previous value, and a null value becomes empty so that the
        // length checks below can run.
        if (!FormatUtils.isEqual(albumName, name)) {
            if (FormatUtils.isValid(name)) {
                albumName = name;
            }
            if (albumName == null) {
                albumName = "";
            }
            notifyPropertyChanged(BR.photosName);
            // True only for a name of 2 to 10 characters that differs from the saved one; a
            // 1-character name or the unchanged saved name gives false.
            setDeleting(albumName.length() >= 2 && albumName.length() <= 10 && !FormatUtils.isEqual(albumName, photosItem.getPhotosName()));
        }
    }

    /**
     * Shown list of album beans plus the placeholder, package-visible for
     * DeleteSelectedPhotosCommand and its callback.
     */
    ObservableArrayList photoItems;

    public ObservableArrayList getPhotoItems() {
        return photoItems;
    }

    public ObservableArrayList getSavedPhotoItems() {
        return photosItem.getShopPhotoItems();
    }

    /**
     * 当修改相册名称的时候，是否显示重命名的按钮
     */
    @Bindable
    public boolean isDeleting() {
        return deleting;
    }


    public void setDeleting(boolean deleting) {
        if (this.deleting != deleting) {
            this.deleting = deleting;
            notifyPropertyChanged(BR.validPhotosName);
        }
    }


    private Selectable renameCommand;

    public Selectable getRenameCommand() {
        if (renameCommand == null) {
            renameCommand = new SelectableItem() {
                @Override
                public void performAction(Object position) {
                    // Sends the current albumName for the existing ac_id; on a parsed response the
                    // name is stored on the bean and the back stack is popped immediately.
                    GroupBuyApi.saveAlbum(photosItem.getAc_id(), albumName, (RequestCallback2) new BaseRequest<BaseResponseBean>() {
                        @Override
                        public void parseJsonObject() {
                            photosItem.setPhotosName(albumName);
                            fragmentManager.popBackStackImmediate();
                        }
                    }.setShowLoading(true).setShowLoading(true).setToastOnError(true));
                }
            };
        }
        return renameCommand;
    }


    public Selectable createAlbumCommand;

    public Selectable getCreateAlbumCommand() {
        if (createAlbumCommand == null) {
            createAlbumCommand = new SelectableItem() {
                @Override
                public void performAction(Object position) {
                    // A null id saves albumName as a new album. The response's ac_id is stored on
                    // the bean, the bean is posted on the default EventBus, and an album fragment
                    // sharing this view model replaces the container.
                    GroupBuyApi.saveAlbum((String) null, albumName, (RequestCallback2) new BaseRequest<BaseResponseBean>() {
                        @Override
                        public void parseJsonObject() {
                            photosItem.setPhotosName(albumName);
                            photosItem.setAc_id((String) getValue("ac_id"));
                            //创建成功，通知一下相册信息
                            EventBus.getDefault().post(photosItem);
                            ShopPhotoAlbumFragment albumFragment = new ShopPhotoAlbumFragment(ShopPhotosViewModel.this);
                            // commitAllowingStateLoss lets the transaction run even after the
                            // activity state was saved, and that change may then be lost on
                            // restore.
                            fragmentManager.beginTransaction()
                                    .setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, R.anim.fragment_close_enter, R.anim.fragment_close_exit)
                                    .replace(R.id.layoutFragmentContainer, albumFragment)
                                    .addToBackStack(albumFragment.getClass().getName())
                                    .commitAllowingStateLoss();
                        }

                    }.setShowLoading(true).setShowLoading(true).setToastOnError(true));
                }
            };
        }
        return createAlbumCommand;
    }

    private Selectable deleteCommand;

    public Selectable getDeleteCommand() {
        if (deleteCommand == null) {
            // Created once; it reaches photoItems and photosItem through its viewModel field.
            deleteCommand = new DeleteSelectedPhotosCommand(this);
        }
        return deleteCommand;
    }

    private Selectable itemClickCommand;

    public Selectable getItemClickCommand() {
        if (itemClickCommand == null) {
            itemClickCommand = new SelectableItem() {
                @Override
                public void performAction(Object position) {
                    if (position instanceof ItemLayoutViewModel) {
                        // size counts the placeholder, so the +1 puts it back: a maximum of 9 with
                        // 4 photos plus the placeholder asks for 9 - 5 + 1 = 5. imagePicker must
                        // be set before this tap.
                        imagePicker.onPageSelected(photosItem.getMaxCount() - photoItems.size() + 1);
                    } else {
                        // In edit mode a photo tap only flips its selection flag, which
                        // DeleteSelectedPhotosCommand reads.
                        if (editMode) {
                            ShopPhotoAlbumItemBean selectModel = (ShopPhotoAlbumItemBean) position;
                            selectModel.isSelected.set(!selectModel.isSelected.get());
                        } else {
                            List thumbViewInfoList = new ArrayList();
                            for (Object item : photoItems) {
                                if (item instanceof ShopPhotoAlbumItemBean) {
                                    thumbViewInfoList.add(new LargeImageThumbViewInfo(((ShopPhotoAlbumItemBean) item).getImgUrl()));
                                } else {
                                    continue;
                                }
                            }
                            // The viewer list holds only beans while the start index comes from
                            // photoItems; they agree because the placeholder is kept last.
                            showLargeImage(thumbViewInfoList, photoItems.indexOf(position));
                        }
                    }
                }
            };
        }
        return itemClickCommand;
    }


    private String uploadPrefix;

    public String getUploadPrefix() {
        return uploadPrefix;
    }

    public void setUploadPrefix(String uploadPrefix) {
        this.uploadPrefix = uploadPrefix;
    }

    public ShopPhotosViewModel getSelf() {
        return this;
    }

    /**
     * Lets ViewModelOwner callers reach this view model.
     */
    @Override
    public android.databinding.BaseObservable getViewModel() {
        return getSelf();
    }

    /**
     * Photo beans bind to the photo row with the viewModel variable also set to this instance, and
     * the placeholder binds to the add layout.
     */
    public ItemBinder itemBinding = new MultiItemBinder<>(
            new NonNullItemBinder(BR.itemViewModel, R.layout.item_modify_photo_album) {
                @Override
                public boolean matches(Object item) {
                    return item instanceof ShopPhotoAlbumItemBean;
                }

                @Override
                public void bind(ViewDataBinding binding, Object item) {
                    binding.setVariable(BR.viewModel, ShopPhotosViewModel.this);
                }
            },
            new NonNullItemBinder(BR.itemViewModel, R.layout.item_add_layout) {
                @Override
                public boolean matches(Object item) {
                    return item instanceof ItemLayoutViewModel;
                }
            }
    );

    /**
     * Creates one OssUploader per path with this as listener and records each file's key segment
     * in objectKeys. Object names are uploadDir + key + index + .png, and onSuccess rebuilds them
     * the same way, so both places must keep that format. The index suffix keeps names distinct
     * even when two keys fall in the same millisecond.
     */
    public void uploadPhotos(ArrayList<String> uploadPaths) {
        setLoading(true);
        File[] photos = new File[uploadPaths.size()];
        objectKeys = new String[uploadPaths.size()];
        uploadedCount = 0;
        // Without a prefix the files go under tmp/shop/; otherwise under the prefix, then the user
        // id and a slash.
        uploadDir = TextUtils.isEmpty(uploadPrefix) ? "tmp/shop/" : uploadPrefix + DbCacheManager.getInstance().getUserInfo().getUserId() + "/";
        int i = 0;
        for (String path : uploadPaths) {
            photos[i] = new File(path);
            i++;
        }
        for (int j = 0; j < uploadPaths.size(); j++) {
            objectKeys[j] = FormatUtils.formatDate("yyyyMMdd", (System.currentTimeMillis() + "")) + "/" + System.currentTimeMillis() + "/";
            // uploader is overwritten on each pass, so onSuccess takes the OSS client from the
            // last one created.
            uploader = new OssUploader(imagePicker.getContext(), "51tuanli", uploadDir + objectKeys[j] + j + ".png", uploadPaths.get(j), this);
        }
        // Empties the caller's list once the uploaders are created.
        uploadPaths.clear();
    }

    private void savePhotoUrls(StringBuilder imgUrl, List<String> imgUris) {
        // Posts the comma-joined URLs to the album. The response must carry at least one ap_id per
        // URL, and the i-th id is paired with the i-th URL.
        GroupBuyApi.addAlbumPic(photosItem.getAc_id(), imgUrl.toString(), (RequestCallback2) new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                PhotoBean photoBean = JsonUtils.fromJson(getJsonStr(), PhotoBean.class);
                List ids = new ArrayList();
                if (photoBean != null) {
                    ids.addAll(photoBean.ap_id);
                }
                if (CommonHelper.isCollectionEmpty(ids)) {
                    showMessage(R.string.tip_responseError);
                } else {
                    int idCount = ids.size();
                    // Fewer ids than URLs counts as a bad answer; extra ids are ignored.
                    if (idCount < imgUris.size()) {
                        showMessage(R.string.tip_responseError);
                    } else {
                        List<ShopPhotoAlbumItemBean> infos = new ArrayList<>();
                        ShopPhotoAlbumItemBean info = null;
                        for (int i = 0; i < imgUris.size(); i++) {
                            info = new ShopPhotoAlbumItemBean();
                            info.setImgUrl(imgUris.get(i));
                            info.setAp_id((String) ids.get(i));
                            infos.add(info);
                        }
                        // Appending to photoItems fires the list callback, which moves the
                        // placeholder behind the new photos or drops it at the limit.
                        photoItems.addAll(infos);
                        photosItem.getShopPhotoItems().addAll(infos);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the loading state when the request finishes.
                setLoading(false);
            }
        }.setCheckStatus(true).setShowLoading(true).setToastOnError(true));
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Counts finished files; URLs are built only when the count equals the batch size, so one
        // failed file stops the save for that batch.
        uploadedCount++;
        ossClient = uploader.getOssClient();
        // Recomputed with the same rule as in uploadPhotos, so the names presigned below match the
        // uploaded ones.
        uploadDir = TextUtils.isEmpty(uploadPrefix) ? "tmp/shop/" : uploadPrefix + DbCacheManager.getInstance().getUserInfo().getUserId() + "/";
        if (ossClient != null && uploadedCount == objectKeys.length) {
            setLoading(false);
            List<String> imgUris = new ArrayList<>();
            StringBuilder imgUrl = new StringBuilder();
            for (int i = 0; i < objectKeys.length; i++) {
                // Builds a public URL from bucket and key in objectKeys order, which follows the
                // order of the input paths.
                String tempImgUrl = ossClient.presignPublicObjectURL("51tuanli", uploadDir + objectKeys[i] + i + ".png");
                imgUris.add(tempImgUrl);
                imgUrl.append(tempImgUrl);
                imgUrl.append(",");
            }
            if (imgUrl.length() > 0) {
                // Removes the trailing comma before saving.
                imgUrl.deleteCharAt(imgUrl.lastIndexOf(","));
                savePhotoUrls(imgUrl, imgUris);
            }
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExceptionError, ServiceException serviceException) {
        // Any failed file hides the loading state and shows the image error; uploadedCount then
        // stays short of the batch size until the next uploadPhotos resets it.
        setLoading(false);
        showMessage(R.string.tip_imageError);
    }

    // Names the album layouts bind to.
    public ItemBinder albumItemBinder = itemBinding;

    /**
     * Returns the same list instance, so changes made through either name are shared.
     */
    public ObservableArrayList getAlbum() {
        return getPhotoItems();
    }

    public boolean isEditModeChange() {
        return isEditMode();
    }
}
