/*
 * Shows the images of the current album in a grid and keeps an ordered selection, with numbers
 * starting at 1, that a SelectionRule can veto. When camera mode is on, the first cell is a camera
 * button that asks for the camera permission and then calls the CameraController. onAlbumSelected
 * refills the list that the grid adapter shares, swapping in already-selected Image objects that
 * have the same path so their numbers carry over. setSelectedPaths and setMarkProvider are read
 * once when the view is first built, so they must be called before onCreateView. A SelectionRule
 * must be set before the first tap on an image.
 */
package com.zenrazo.imagechooser.album;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.zenrazo.imagechooser.ChooserConfig;
import com.zenrazo.imagechooser.R;
import com.zenrazo.imagechooser.api.CameraController;
import com.zenrazo.imagechooser.api.ChooserView;
import com.zenrazo.imagechooser.api.SelectionRule;
import com.zenrazo.imagechooser.mark.MarkProvider;
import com.zenrazo.log.WLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AlbumFragment extends Fragment implements ChooserView, AlbumPicker.Listener {

    private ViewGroup root;
    private GridView gridView;
    private ImageAdapter adapter;
    /**
     * The adapter is given this same list instance, so onAlbumSelected changes it in place and
     * then only needs notifyDataSetChanged.
     */
    private ArrayList<Image> images = new ArrayList<>();
    private SelectionRule selectionRule;
    /**
     * Kept in selection order, so the element at index i always has selectedIndex i + 1.
     */
    private Vector<Image> selected;
    private View coverView;
    private MarkProvider markProvider;
    private List<String> selectedPaths;
    private CameraController cameraController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation and set up only once, so the grid, the
        // adapter and the selection survive.
        if (root == null) {
            root = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.image_chooser_fragment_album, container, false);
            initViews();
            initData();
        }
        return root;
    }

    private void initViews() {
        gridView = (GridView) root.findViewById(R.id.mAlbum);
        gridView.setNumColumns(ChooserConfig.gridColumns);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the camera cell is ignored when no CameraController has been set.
                if (adapter.isCameraItem(position)) {
                    if (cameraController != null) {
                        openCamera();
                    }
                } else {
                    Image image = images.get(position);
                    // A selectedIndex above 0 means the image is selected. If onCancel returns
                    // true, the deselection is vetoed and nothing changes.
                    if (image.selectedIndex > 0) {
                        if (!selectionRule.onCancel(selected, image)) {
                            image.selectedIndex = 0;
                            selected.removeElement(image);

                            // Renumbers the remaining items. For example, if A=1, B=2 and C=3 are
                            // selected and B is cancelled, the result is A=1 and C=2.
                            int size = selected.size();
                            for (int i = 0; i < size; i++) {
                                selected.get(i).selectedIndex = i + 1;
                            }
                        }
                    } else {
                        // If onSelect returns true, the selection is blocked. Otherwise the image
                        // is appended with the next number, so with two already selected it gets
                        // 3.
                        if (!selectionRule.onSelect(selected, image)) {
                            image.selectedIndex = selected.size() + 1;
                            selected.add(image);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        coverView = root.findViewById(R.id.mCover);
    }

    /**
     * Returns true when it is given no permissions.
     */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager
                    .PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(getActivity(),
                permissions,
                requestCode);
    }

    private void openCamera() {
        if (hasPermissions(Manifest.permission.CAMERA)) {
            cameraController.takePhoto();
        } else {
            // Request code 51 is matched in onRequestPermissionsResult, which takes the photo once
            // the permission is granted.
            requestPermissions(51, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 51: {
                // grantResults can be empty if the request was interrupted. Only the first entry
                // is checked because only one permission is requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    WLog.d("相机回调");
                    cameraController.takePhoto();
                } else {
                    Toast.makeText(getActivity(), "尚未开通相机权限", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    public void setCameraController(CameraController cameraController) {
        this.cameraController = cameraController;
    }

    /**
     * Must be called before the view is created, because initData reads it only once.
     */
    public void setSelectedPaths(List<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
    }

    private void initData() {
        adapter = new ImageAdapter(this, images, markProvider);
        gridView.setAdapter(adapter);
        selected = new Vector<>();
        //初始化可能包含的已选文件
        if (selectedPaths != null) {
            int size = selectedPaths.size();
            for (int i = 0; i < size; i++) {
                Image image = new Image();
                image.path = selectedPaths.get(i);
                image.selectedIndex = i + 1;
                selected.add(image);
            }
        }
    }

    @Override
    public void setMarkProvider(MarkProvider markProvider) {
        this.markProvider = markProvider;
        // The adapter is null before the view is created. In that case initData passes this
        // provider to the adapter later.
        if (adapter != null) {
            adapter.setSelector(markProvider);
        }
    }

    @Override
    public void onAlbumSelected(Album album) {
        if (images != null) {
            images.clear();
            //mode不为2时，第一项添加相机按钮的占位
            if (ChooserConfig.mode != 2) {
                // This blank Image fills position 0, which ImageAdapter draws as the camera cell
                // under the same mode check. Its path is null, so it is never matched below.
                images.add(new Image());
            }
            if (album != null) {
                if (album.getImages() != null) {
                    images.addAll(album.getImages());
                    //用已选的图片替换列表中路径相同的项
                    int size = images.size();
                    for (Image image : selected) {
                        for (int i = 0; i < size; i++) {
                            Image item = images.get(i);
                            if (item.selectedIndex == 0) {
                                if (item.path != null && item.path.equals(image.path)) {
                                    images.remove(i);
                                    images.add(i, image);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The adapter is null if the album arrives before the view has been created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the globally configured listener when this fragment is destroyed.
        if (ChooserConfig.destroyListener != null) {
            ChooserConfig.destroyListener.onDestroy();
        }
    }

    @Override
    public void setSelectionRule(SelectionRule rule) {
        this.selectionRule = rule;
    }

    @Override
    public List<Image> getSelected() {
        // Returns the live Vector itself, so callers see later changes to the selection.
        return selected;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setCoverColor(int color) {
        // coverView exists only after onCreateView, and the same holds for showCover and
        // hideCover.
        coverView.setBackgroundColor(color);
    }

    @Override
    public void showCover() {
        coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCover() {
        coverView.setVisibility(View.GONE);
    }
}
