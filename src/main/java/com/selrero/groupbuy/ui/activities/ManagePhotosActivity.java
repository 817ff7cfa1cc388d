/*
 * Manages a shop's photos: a three-column grid of items from ShopPhotoManageViewModel, a carousel
 * of photos that opens a large-image viewer, and fragments on the back stack for an album,
 * renaming and adding an album. The title bar's right button toggles edit mode: at the root it
 * flips the main view model's editMode, and with ShopPhotoAlbumFragment on top it flips the album
 * view model's edit mode. Callbacks on editMode, on the item list and on the album view model keep
 * the button's text and visibility in step. Album callbacks are attached when the album fragment
 * comes to the top and removed by releaseAlbumViewModel. EventBus delivers new albums, which are
 * appended to the items.
 */
package com.selrero.groupbuy.ui.activities;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.ActivityManagePhotosBinding;
import com.selrero.groupbuy.model.bean.ShopPhotoAlbumItemBean;
import com.selrero.groupbuy.model.bean.ShopPhotosItemBean;
import com.selrero.groupbuy.model.viewModel.ItemLayoutViewModel;
import com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel;
import com.selrero.groupbuy.model.viewModel.ShopPhotoManageViewModel;
import com.selrero.groupbuy.model.viewModel.callback.PlainViewModel;
import com.selrero.groupbuy.ui.controls.CarouselView;
import com.selrero.groupbuy.ui.fragments.ManageShopPhotoAlbumFragment;
import com.selrero.groupbuy.ui.fragments.ShopPhotoAlbumFragment;
import com.selrero.groupbuy.ui.fragments.ShopPhotoNameFragment;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.ui.BindingBaseLoadDataActivity;
import com.zenrofen.base.ui.controls.largeImage.LargeImageThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ManagePhotosActivity extends BindingBaseLoadDataActivity implements PlainViewModel {

    /**
     * Runs on every editMode change and sets the label to save while editing and to edit
     * otherwise. It does not recompute visibility; the list callbacks and onBackStackChanged do
     * that.
     */
    private android.databinding.Observable.OnPropertyChangedCallback editModeCallback = new android.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {

            titleBar.setRightText(getString(((ShopPhotoManageViewModel) getViewModel()).editMode.get() ?
                    R.string.txt_save :
                    R.string.txt_edit));
        }
    };

    /**
     * Only insertions and removals react. Changes and moves leave the title bar as it is because
     * they do not alter the item count.
     */
    private android.databinding.ObservableList.OnListChangedCallback photoListCallback = new android.databinding.ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(android.databinding.ObservableList sender) {

        }

        @Override
        public void onItemRangeChanged(android.databinding.ObservableList sender, int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeInserted(android.databinding.ObservableList sender, int positionStart, int itemCount) {
            // The label follows editMode; visibility uses the same threshold as removals: any
            // item in edit mode, more than one otherwise.
            titleBar.setRightText(getString(((ShopPhotoManageViewModel) getViewModel()).editMode.get() ?
                    R.string.txt_save :
                    R.string.txt_edit));
            titleBar.setRightVisibility(((ShopPhotoManageViewModel) getViewModel()).getItems().size() > (((ShopPhotoManageViewModel) getViewModel()).editMode.get() ? 0 : 1) ?
                    View.VISIBLE :
                    View.GONE);
        }

        @Override
        public void onItemRangeMoved(android.databinding.ObservableList sender, int fromPosition, int toPosition, int itemCount) {


        }

        @Override
        public void onItemRangeRemoved(android.databinding.ObservableList sender, int positionStart, int itemCount) {
            // Same threshold as on insert. Removing items down to one outside edit mode hides the
            // button, and an empty list hides it in either mode.
            titleBar.setRightVisibility(((ShopPhotoManageViewModel) getViewModel()).getItems().size() > (((ShopPhotoManageViewModel) getViewModel()).editMode.get() ? 0 : 1) ?
                    View.VISIBLE :
                    View.GONE);
        }
    };

    /**
     * Read from the "intent_data" extra in bindViewModel and handed to the album view model as its
     * upload prefix each time album edit mode is toggled.
     */
    private String intentData;

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseViewModel viewModel) {
        bindViewModel((ActivityManagePhotosBinding) binding, (ShopPhotoManageViewModel) viewModel);
    }

    @Override
    protected BaseViewModel createViewModel() {
        return createViewModel4();
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_manage_photos;
    }

    protected ShopPhotoManageViewModel createViewModel4() {
        // The view model gets the support fragment manager and this activity as its
        // PlainViewModel.
        return new ShopPhotoManageViewModel(getSupportFragmentManager(), this);
    }

    @Override
    protected int getBackStackLimit() {
        return 0;
    }

    protected void bindViewModel(ActivityManagePhotosBinding binding, ShopPhotoManageViewModel viewModel) {

        setTitle(getString(R.string.title_ManagePhotosActivity));
        ImageLoader.setActivity((Activity)null);
        binding.setVariable(BR.viewModel, viewModel);

        intentData = getIntent().getStringExtra("intent_data");

        // Three columns, scrolling vertically, not reversed.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        binding.carouselView.setCarouselPlan(new CarouselView.CarouselPlan() {
            @Override
            public void onBindViewHolder(View view, Object item) {
                ImageView iv = (ImageView) view.findViewById(R.id.image);
                ImageLoader.displayImage(iv, ((ShopPhotoAlbumItemBean) item).getImgUrl());
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<LargeImageThumbViewInfo> list = new ArrayList<>();
                        // The viewer list is rebuilt from all photos, in order, on each tap, and
                        // it opens at the tapped item's index in that list.
                        for (Object photo : ((ShopPhotoManageViewModel) getViewModel()).getPhotos()) {
                            list.add(new LargeImageThumbViewInfo(((ShopPhotoAlbumItemBean) photo).getImgUrl()));
                        }
                        openLargeImages(list, ((ShopPhotoManageViewModel) getViewModel()).getPhotos().indexOf(item));
                    }
                });
            }

            @Override
            public void onStateChange(int state) {

            }
        });
        binding.carouselView.startPlay();


        // Set before the callbacks are attached, so this initial value does not fire
        // editModeCallback. The title bar is brought in step later by the list and back-stack
        // callbacks.
        viewModel.editMode.set(false);
        viewModel.getItems().addOnListChangedCallback(photoListCallback);
        viewModel.editMode.addOnPropertyChangedCallback(editModeCallback);

        // Registration here pairs with the unregister in onDestroy; without it
        // onAddPhotoAlbumMessageEvent would never be called.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * Non-null only while ShopPhotoAlbumFragment is on top. onFragmentBackStackChanged sets it,
     * and releaseAlbumViewModel clears it after detaching both album callbacks.
     */
    private ShopPhotosViewModel albumViewModel;

    private android.databinding.Observable.OnPropertyChangedCallback albumPropertyCallback = new android.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
            // Reacts only to property id 45 and ignores every other notification from the album
            // view model.
            if (propertyId == 45) {
                titleBar.setRightText(getString(albumViewModel.isEditMode() ?
                        R.string.txt_save :
                        R.string.txt_edit));
            }
        }
    };

    private android.databinding.ObservableList.OnListChangedCallback albumListCallback = new android.databinding.ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(android.databinding.ObservableList sender) {

        }

        @Override
        public void onItemRangeChanged(android.databinding.ObservableList sender, int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeInserted(android.databinding.ObservableList sender, int positionStart, int itemCount) {
            // Same threshold as the main list, applied to the album's photo items: more than 0 in
            // edit mode and more than 1 otherwise.
            titleBar.setRightVisibility(albumViewModel.getPhotoItems().size() > (albumViewModel.isEditMode() ? 0 : 1) ?
                    View.VISIBLE :
                    View.GONE);
        }

        @Override
        public void onItemRangeMoved(android.databinding.ObservableList sender, int fromPosition, int toPosition, int itemCount) {

        }

        @Override
        public void onItemRangeRemoved(android.databinding.ObservableList sender, int positionStart, int itemCount) {
            titleBar.setRightVisibility(albumViewModel.getPhotoItems().size() > (albumViewModel.isEditMode() ? 0 : 1) ?
                    View.VISIBLE :
                    View.GONE);
        }
    };

    @Override
    protected boolean shouldInterceptBack() {
        // With the album fragment on top, back is consumed here. Otherwise the decision is left to
        // the base class.
        boolean shouldInterceptBack = false;
        String title = getTopBackStackName();
        if (ShopPhotoAlbumFragment.class.getName().equals(title)) {
            shouldInterceptBack = true;
            // Runs only when the album now has more photo items than are saved. Entries that are
            // ItemLayoutViewModel are left out, and the rest replace the saved list. For example,
            // 4 items of which 1 is an ItemLayoutViewModel leave 3 saved.
            if (albumViewModel.getPhotoItems().size() > albumViewModel.getSavedPhotoItems().size()) {
                List list = new ArrayList<>();
                for (int i = 0, len = albumViewModel.getPhotoItems().size(); i < len; i++) {
                    if (!(albumViewModel.getPhotoItems().get(i) instanceof ItemLayoutViewModel)) {
                        list.add(albumViewModel.getPhotoItems().get(i));
                    }
                }

                albumViewModel.getSavedPhotoItems().clear();
                albumViewModel.getSavedPhotoItems().addAll(list);
            }
            //清空返回栈
            for (int i = getSupportFragmentManager().getBackStackEntryCount() - 1; i >= 0; i--) {
                // Pops every entry at once so that back returns to the root. Each pop notifies
                // shopPhotos, so a stack of 3 entries gives 3 pops and 3 notifications.
                getSupportFragmentManager().popBackStackImmediate();

                ((ShopPhotoManageViewModel) getViewModel()).notifyPropertyChanged(BR.shopPhotos);
            }
        } else {
            shouldInterceptBack = super.shouldInterceptBack();
        }
        return shouldInterceptBack;
    }

    @Override
    public void onRightClick(View v) {
        // An empty top name means no fragment is on the stack, so the root grid's editMode is
        // toggled.
        if (TextUtils.isEmpty(getTopBackStackName())) {
            ((ShopPhotoManageViewModel) getViewModel()).editMode.set(!((ShopPhotoManageViewModel) getViewModel()).editMode.get());
        } else if (getTopBackStackName().equals(ShopPhotoAlbumFragment.class.getName())) {
            albumViewModel.setEditMode(!albumViewModel.isEditMode());
            // The prefix is set on every toggle, both into and out of edit mode.
            albumViewModel.setUploadPrefix(intentData);
        }
    }

    @Override
    public void onBackStackChanged() {
        String topName = getTopBackStackName();
        // Back at the root, the album listeners are dropped and the title, label and visibility
        // are rebuilt from the main view model.
        if (TextUtils.isEmpty(topName)) {
            releaseAlbumViewModel();
            titleBar.setTitleText(R.string.title_ManagePhotosActivity);

            titleBar.setRightText(getString(((ShopPhotoManageViewModel) getViewModel()).editMode.get() ?
                    R.string.txt_save :
                    R.string.txt_edit));

            titleBar.setRightVisibility(((ShopPhotoManageViewModel) getViewModel()).getItems().size() > (((ShopPhotoManageViewModel) getViewModel()).editMode.get() ? 0 : 1) ?
                    View.VISIBLE :
                    View.GONE);
        } else {
            onFragmentBackStackChanged(topName);
        }
    }

    @Override
    protected void onFragmentBackStackChanged(String topName) {

        // The fragment list is scanned from last to first, and the first ShopPhotoAlbumFragment
        // found supplies the view model through loadOnVisible. A null list returns without
        // changing the title bar.
        if (topName.equals(ShopPhotoAlbumFragment.class.getName())) {
            if (getSupportFragmentManager().getFragments() == null) {
                return;
            }

            for (int i = getSupportFragmentManager().getFragments().size() - 1; i >= 0; i--) {
                if (getSupportFragmentManager().getFragments().get(i) instanceof ShopPhotoAlbumFragment) {
                    albumViewModel = ((ShopPhotoAlbumFragment) getSupportFragmentManager().getFragments().get(i)).loadOnVisible();
                    titleBar.setTitleText(albumViewModel.getAlbumName());

                    // The label is reset to edit here, while visibility uses the album's current
                    // edit mode.
                    titleBar.setRightText(getString(R.string.txt_edit));
                    titleBar.setRightVisibility(albumViewModel.getPhotoItems().size() > (albumViewModel.isEditMode() ? 0 : 1) ?
                            View.VISIBLE :
                            View.GONE);

                    albumViewModel.addOnPropertyChangedCallback(albumPropertyCallback);
                    albumViewModel.getPhotoItems().addOnListChangedCallback(albumListCallback);
                    break;
                }
            }
        } else {

            // Any other fragment detaches the album and blanks the right text. Only the rename and
            // add-album fragments set a title; any other name keeps the current one.
            releaseAlbumViewModel();
            titleBar.setRightText("");
            if (topName.equals(ShopPhotoNameFragment.class.getName())) {
                titleBar.setTitleText(R.string.title_modifyShopPhotosName);
            } else if (topName.equals(ManageShopPhotoAlbumFragment.class.getName())) {
                titleBar.setTitleText(R.string.title_shopAddPhotoAlbum);
            }
        }
    }

    /** Stops listening to the open album's view model, if any. */
    private void releaseAlbumViewModel() {
        if (albumViewModel != null) {
            albumViewModel.removeOnPropertyChangedCallback(albumPropertyCallback);
            albumViewModel.getPhotoItems().removeOnListChangedCallback(albumListCallback);
            albumViewModel = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and removes every listener that this activity added before the
        // base class tears down.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        releaseAlbumViewModel();
        ((ShopPhotoManageViewModel) getViewModel()).getItems().removeOnListChangedCallback(photoListCallback);
        ((ShopPhotoManageViewModel) getViewModel()).editMode.removeOnPropertyChangedCallback(editModeCallback);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Adding the posted ShopPhotosItemBean fires
     * photoListCallback.onItemRangeInserted, which refreshes the right button.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPhotoAlbumMessageEvent(final ShopPhotosItemBean item) {
        ((ShopPhotoManageViewModel) getViewModel()).getItems().add(item);
    }
}
