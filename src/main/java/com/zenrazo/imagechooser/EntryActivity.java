/*
 * Builds its screen in code: a bar holding the album button and the done button sits above a
 * container with one AlbumFragment. The fragment shows the grid and calls back into this activity,
 * as SelectionRule and CameraController, to ask whether a tap may select and to take photos.
 * AlbumLoader reports through onAlbumsLoaded, which stores the list for the album button, and
 * onAlbumUpdated, which shows an album in the grid. Loading starts only once reading storage is
 * granted. Both the done button and a returned photo end in finishWith, which crops when asked and
 * sets the result.
 */
package com.zenrazo.imagechooser;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenrazo.imagechooser.album.Album;
import com.zenrazo.imagechooser.album.AlbumFragment;
import com.zenrazo.imagechooser.album.AlbumLoader;
import com.zenrazo.imagechooser.album.AlbumPicker;
import com.zenrazo.imagechooser.album.Image;
import com.zenrazo.imagechooser.api.CameraController;
import com.zenrazo.imagechooser.api.SelectionRule;
import com.zenrazo.imagechooser.mark.MarkProvider;
import com.zenrazo.log.WLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The image chooser, started for a result. Extras: ic_final_max_pic (how many images may be chosen, 1 when absent),
 * ic_final_exist_data (paths chosen before, shown as selected), ic_final_is_crop with ic_final_crop_width,
 * ic_final_crop_height and ic_final_crop_tempe_filename (the first chosen image is cut to that size, centred, into a
 * file of that name). The chosen paths come back in ic_final_img. A photo taken through the grid's camera cell comes
 * back alone.
 */
public class EntryActivity extends FragmentActivity implements AlbumLoader.Callback, SelectionRule,
        CameraController {

    /**
     * Request codes that onRequestPermissionsResult and onActivityResult tell apart. Any other
     * permission code is passed on to the album screen.
     */
    private static final int REQUEST_STORAGE = 52;
    private static final int REQUEST_CAMERA = 53;

    private AlbumFragment albumFragment;
    private AlbumLoader albumLoader;
    private ArrayList<Album> albums;
    private Button albumButton;
    /**
     * Read once in onCreate; onSelect refuses taps once this many images are selected.
     */
    private int maxPic;
    /**
     * The file the camera app writes into. It is saved in the instance state so it survives the
     * activity being recreated while the camera is open.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the photo target after recreation, so onActivityResult can still find the file.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photo_file");
        }
        maxPic = getIntent().getIntExtra("ic_final_max_pic", 1);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        albumButton = new Button(this);
        albumButton.setText(ChooserConfig.allAlbumName);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Folder albums are listed without their images; the loader fills the one picked.
                if (albums != null) {
                    AlbumPicker.show(EntryActivity.this, albums, new AlbumPicker.Listener() {
                        @Override
                        public void onAlbumSelected(Album album) {
                            albumLoader.refreshAlbumAsync(album);
                        }
                    });
                }
            }
        });
        // Zero width with weight 1 lets the album button take all the bar width the done button
        // leaves.
        bar.addView(albumButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Image> selected = albumFragment.getSelected();
                // An empty selection keeps the screen open with a hint instead of returning an
                // empty list.
                if (selected.isEmpty()) {
                    Toast.makeText(EntryActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<String> paths = new ArrayList<>();
                for (Image image : selected) {
                    paths.add(image.path);
                }
                finishWith(paths);
            }
        });
        bar.addView(done);
        root.addView(bar);
        FrameLayout container = new FrameLayout(this);
        // The container needs a fixed id so the fragment manager can find the fragment it restores
        // after recreation.
        container.setId(R.id.layoutFragmentContainer);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // After recreation the fragment manager has already restored the fragment, so only a fresh
        // start creates one and hands it the earlier paths. The listeners below are set in both
        // cases, so the fragment talks to the current activity.
        albumFragment = (AlbumFragment) getSupportFragmentManager().findFragmentById(R.id.layoutFragmentContainer);
        if (albumFragment == null) {
            albumFragment = new AlbumFragment();
            albumFragment.setSelectedPaths(getIntent().getStringArrayListExtra("ic_final_exist_data"));
            getSupportFragmentManager().beginTransaction().add(R.id.layoutFragmentContainer, albumFragment).commit();
        }
        albumFragment.setCameraController(this);
        albumFragment.setSelectionRule(this);
        albumFragment.setMarkProvider(new MarkProvider() {
            @Override
            public Drawable getMark(int index) {
                // A filled dot on a selected image, a white ring on the others.
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                // Any index above 0 counts as selected; 0 or less gets the ring.
                if (index > 0) {
                    mark.setColor(ContextCompat.getColor(EntryActivity.this, R.color.theme_focus));
                } else {
                    mark.setStroke(3, Color.WHITE);
                }
                return mark;
            }
        });

        albumLoader = new AlbumLoader(this);
        albumLoader.setListener(this);
        // Albums load at once when reading storage is already granted; otherwise loading waits for
        // the answer in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            albumLoader.loadAlbums();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_STORAGE);
        }
    }

    @Override
    public void onAlbumUpdated(Album album) {
        // The button's title follows the album shown in the grid.
        albumButton.setText(album.getName());
        albumFragment.onAlbumSelected(album);
    }

    @Override
    public void onAlbumsLoaded(ArrayList<Album> albums) {
        this.albums = albums;
    }

    @Override
    public boolean onSelect(Vector<Image> selected, Image image) {
        // A full selection refuses the tap.
        if (selected.size() >= maxPic) {
            // With maxPic 3, a tap while three images are selected is refused here; with two
            // selected it passes.
            Toast.makeText(this, "最多选择" + maxPic + "张图片", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public boolean onCancel(Vector<Image> selected, Image image) {
        // Deselecting is never refused.
        return false;
    }

    @Override
    public void takePhoto() {
        // Named by the current time in milliseconds, in the app's own pictures folder.
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app writes the full-size photo to this file instead of
        // returning it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photo_file", photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or any other result, leaves the chooser open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photoFile.getPath());
            finishWith(paths);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            // An empty grantResults, as when the request is interrupted, counts as a refusal and
            // closes the chooser.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                albumLoader.loadAlbums();
            } else {
                Toast.makeText(this, "尚未开通存储权限", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            // The album screen asks for the camera through this activity, so the answer is passed on.
            albumFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        // Only the first path is cropped and the rest are dropped, so the result then holds just
        // the cropped file.
        if (getIntent().getBooleanExtra("ic_final_is_crop", false)) {
            try {
                String cropped = crop(paths.get(0));
                paths.clear();
                paths.add(cropped);
            } catch (IOException e) {
                WLog.d("crop failed: " + e);
                Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("ic_final_img", paths));
        finish();
    }

    /**
     * Cuts the largest centred part with the crop's aspect ratio out of the image, scales it to the crop size and
     * writes it as PNG. For example a 4000x3000 photo cropped to 1080x560 keeps 4000x2074 from y 463.
     */
    private String crop(String path) throws IOException {
        int width = getIntent().getIntExtra("ic_final_crop_width", 0);
        int height = getIntent().getIntExtra("ic_final_crop_height", 0);
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("cannot decode " + path);
        }
        // The part keeps the full source width unless the source is too short for it. A 3000x4000
        // portrait cropped to 1080x560 gives min(3000, 4000*1080/560 = 7714) = 3000 wide,
        // 3000*560/1080 = 1555 high, taken from y (4000-1555)/2 = 1222.
        int partWidth = Math.min(source.getWidth(), source.getHeight() * width / height);
        int partHeight = partWidth * height / width;
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - partWidth) / 2,
                (source.getHeight() - partHeight) / 2, partWidth, partHeight);
        // The centred part is scaled to exactly the requested size; the filter flag smooths the
        // scaling.
        Bitmap cropped = Bitmap.createScaledBitmap(part, width, height, true);
        // The caller gives a fixed name, so a later crop with the same name overwrites the earlier
        // file.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                getIntent().getStringExtra("ic_final_crop_tempe_filename"));
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closed in finally so a failed write still releases the file; the exception still
            // reaches finishWith.
            out.close();
        }
        return file.getPath();
    }
}
