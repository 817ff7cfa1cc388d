/*
 * Hosts the shop photo grid for a ShopPhotosViewModel, hands picks to an external image chooser
 * and uploads what comes back. selectedPaths carries the local paths between picks. It is sent to
 * the chooser as existing data and replaced wholesale by each OK result after every path has been
 * passed through PhotoUtils.revitionImageSize. It is also rebuilt from the remaining local items
 * whenever the view model's photo list loses items. The list callback is attached in bindViewModel
 * and detached in onDestroy.
 */
package com.selrero.groupbuy.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableList;
import android.support.v7.widget.GridLayoutManager;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.FragmentModifyShopPhotoAlbumBinding;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.PhotoUtils;
import com.selrero.groupbuy.model.bean.ShopPhotoAlbumItemBean;
import com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel;
import com.selrero.groupbuy.model.viewModel.callback.IntView;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.zenrofen.base.ui.ViewModelHolderFragment;
import com.zenrazo.imagechooser.EntryActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShopPhotoAlbumFragment extends ViewModelHolderFragment<ShopPhotosViewModel,
        FragmentModifyShopPhotoAlbumBinding> implements IntView {

    private ShopPhotosViewModel viewModel;
    private ArrayList<String> selectedPaths;
    /**
     * Only removals matter here; every other kind of list change is ignored.
     */
    private ObservableList.OnListChangedCallback listChangedCallback = new ObservableList.OnListChangedCallback() {
        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            // Nothing to sync before the first pick.
            if (CommonHelper.isCollectionEmpty(selectedPaths)) return;
            List<String> tempList = new ArrayList<>();
            // Only ShopPhotoAlbumItemBean items that report isLocalUrl count. For example, a list
            // of [remote, local a, local b] gives [a, b].
            for (Object o : sender) {
                if (o instanceof ShopPhotoAlbumItemBean) {
                    if (((ShopPhotoAlbumItemBean) o).isLocalUrl()) {
                        tempList.add(((ShopPhotoAlbumItemBean) o).getImgUrl());
                    }
                }
            }
            // selectedPaths is replaced by the local photos that remain, which may be none.
            selectedPaths.clear();
            selectedPaths.addAll(tempList);
        }

        @Override
        public void onChanged(ObservableList sender) {

        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {

        }
    };

    public ShopPhotoAlbumFragment(ViewModelOwner<ShopPhotosViewModel> viewModelOwner) {
        super(viewModelOwner);
    }

    public ShopPhotoAlbumFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_modify_shop_photo_album;
    }

    @Override
    protected void bindViewModel(FragmentModifyShopPhotoAlbumBinding binding, ShopPhotosViewModel viewModel) {
        // A null view model pops the back stack instead of binding, so nothing below runs.
        if (viewModel == null) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            viewModel.setImagePicker(this);
            this.viewModel = viewModel;
            binding.setVariable(BR.viewModel, viewModel);
            // A vertical grid with three columns.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
            this.viewModel.getPhotoItems().addOnListChangedCallback(listChangedCallback);
        }
    }

    /**
     * Returns the field set in bindViewModel, which is null before binding.
     */
    public ShopPhotosViewModel loadOnVisible() {
        return viewModel;
    }

    @Override
    public void onPageSelected(int position) {
        if (selectedPaths == null) {
            // Created lazily with getMaxPhotoCount as its initial capacity. The removal callback
            // works on this same list instance.
            selectedPaths = new ArrayList<>(viewModel.getMaxPhotoCount());
        }
        Intent intent = new Intent(getActivity(), EntryActivity.class);
        // The int received through onPageSelected becomes ic_final_max_pic, and the current paths
        // go as ic_final_exist_data. Results are handled by result code alone, not by the request
        // code 1.
        intent.putExtra("ic_final_max_pic", position);
        intent.putStringArrayListExtra("ic_final_exist_data", selectedPaths);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results, or a recreated fragment without a view model, return before
        // touching selectedPaths. selectedPaths is created here if the fragment was recreated.
        if (data == null || viewModel == null) return;
        if (selectedPaths == null) selectedPaths = new ArrayList<>();
        switch (resultCode) {
            case Activity.RESULT_OK:
                // An OK result replaces the previous selection entirely with the chooser's
                // "ic_final_img" list.
                selectedPaths.clear();
                selectedPaths.addAll(data.getStringArrayListExtra("ic_final_img"));
                int temLength = selectedPaths.size();
                for (int i = 0; i < temLength; i++) {
                    try {
                        // Each path is replaced in place by the returned path. On IOException the
                        // original path stays at that index.
                        selectedPaths.set(i, PhotoUtils.revitionImageSize(selectedPaths.get(i), getContext()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                viewModel.uploadPhotos(selectedPaths);
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            // Detaches the callback so the view model's list no longer refers to this fragment.
            viewModel.getPhotoItems().removeOnListChangedCallback(listChangedCallback);
        }
        super.onDestroy();
    }
}
