/*
 * Shows the device's JPEG and PNG images from MediaStore in a grid with a bottom bar, lets the
 * user tick up to a set number of them, and offers a popup list of folders to switch between.
 * Construction runs init, which reads the screen size from the hosting Activity, builds the grid,
 * the bar and the popup list, and starts a background scan. The scan and each folder load run on
 * threads of their own and post their results to a weak-reference Handler, which fills the shared
 * data and albums lists on the UI thread. Selected paths live in one list that the grid adapter,
 * click handling and getSelectedImgs all share.
 */
package com.selrero.groupbuy.ui.controls;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own listener for the bar's two text views and for item clicks in both the album list
 * and the grid; onItemClick tells the two apart by comparing the parent.
 */
public class LocalImageShower extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Message codes that the worker threads send to the handler; handleMessage switches on them.
     */
    public static final int MESSAGE_NEWEST_FINISH = 4;
    public static final int MESSAGE_ALL_FINISH = 8;
    public static final int MESSAGE_ALBUM = 16;
    public static final int MAX = -1;
    /**
     * 底部信息栏高度，单位：dp
     */
    private int infoHeight = 45;
    /**
     * 底部信息栏的背景色
     */
    private int infoBgColor = 0xcc000000;
    /**
     * 底部信息内容的左右边距
     */
    private int infoPaddingLeft = 10, infoPaddingRight = 10;
    /**
     * 底部信息栏中文件夹名字的字体大小，单位：sp
     */
    private int infoNameTextSize = 16;
    /**
     * 底部信息栏中文件夹名字的字体颜色
     */
    private int infoNameTextColor = 0xffffffff;
    /**
     * 底部信息栏中被选中照片的数量显示的字体大小，单位：sp
     */
    private int infoTextSize = 14;
    /**
     * GridView的列数
     */
    private int columns = 3;
    /**
     * 最新图片的菜单栏名称
     */
    private String newestNickName = "最新图片";
    /**
     * 最新图片栏展示的图片数量,小于0时为全部图片。
     */
    private int newestSize = 100;
    /**
     * 最大的选中数
     */
    private int maxSelectedSize = 9;
    /**
     * 背景色
     */
    private int bgColor = 0xffdddddd;
    /**
     * GridView中Item底色
     */
    private int itemBgColor = 0xffffffff;
    /**
     * GridView中Item间隔
     */
    private int space = 3;
    /**
     * 屏幕高度
     */
    private int screenHeight;
    /**
     * Must be an Activity, because initDefaultData, switchAlbumWindow, onClick, onItemClick and
     * the popup's dismiss listener cast it to reach its window manager or window attributes.
     */
    private Context context;
    private DisplayMetrics metrics;
    /**
     * 底部信息栏
     */
    private RelativeLayout infoContainer;
    private Bitmap imageChecked, imageNoChecked;
    private ListView albumsListView;
    private AlbumListAdapter albumAdapter;
    /**
     * GridView展示所有图片
     */
    private GridView gView;
    private int imageSize;
    private int flagImageSize;
    /**
     * Null until the first MESSAGE_ALBUM arrives, which onItemClick checks before indexing it.
     */
    private List<String> data;
    /**
     * Index 0 is the newest-images entry and later entries are one per MediaStore bucket, in the
     * order the grouped query returns them; the album adapter wraps this same list, so a list
     * position indexes it directly.
     */
    private List<ImageFolder> albums;
    private ImageAdapter imageAdapter;
    private List<String> newestImg;
    /**
     * 左下角图片类型文字
     */
    private TextView nowAlbumsTv;
    /**
     * 右下角图片选中数显示文字
     */
    private TextView infoTv;
    /**
     * 图片种类选择界面
     */
    private AlbumListWindow albumListWindow;
    private ImageFolder imageFolder;
    /**
     * Paths of the ticked images; its size compared with maxSelectedSize decides whether another
     * tick is allowed.
     */
    private ArrayList<String> selectedImgs;

    public LocalImageShower(Context context) {
        this(context, null);
    }

    public LocalImageShower(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalImageShower(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LocalImageShower(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Order matters: initDefaultData must run before initView because the popup height uses
     * screenHeight, and the views must exist before initEvent attaches listeners and before
     * getAlbums posts results that the handler writes into them. The handler field is already set
     * here, because instance field initializers run right after the super constructor and before
     * this body.
     */
    public void init() {
        context = getContext();
        setBackgroundColor(0xffdddddd);
        //初始化数据
        initDefaultData();
        //创建下属控件
        initView();
        //添加事件
        initEvent();
        getAlbums();
    }

    /**
     * A context that is not an Activity fails here with a ClassCastException.
     */
    public void initDefaultData() {
        metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;

        albums = new ArrayList<>();
        selectedImgs = new ArrayList<>();
    }

    public void initView() {
        //图片种类展示
        createAlbumListView();
        //底部栏
        createInfoView();
        //图片展示
        createImageGridView();

        // The popup spans the full width and 60% of the screen height, e.g. a 1920 px tall screen
        // gives 1152 px.
        albumListWindow = new AlbumListWindow(albumsListView, WindowManager.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.6f));
        // The grid is added first so the bottom bar, added second, is drawn over it.
        addView(gView);
        addView(infoContainer);
    }

    public void initEvent() {
        albumsListView.setOnItemClickListener(this);
        gView.setOnItemClickListener(this);
    }

    /**
     * Keeps the caller's list itself, not a copy, so ticks made in the grid change that list; it
     * must be non-null, since its size and contents are read on every click and every cell bind.
     */
    public void setSelectedImages(ArrayList<String> images) {
        this.selectedImgs = images;
    }

    /**
     * Read at each tick and each label update; a value of 0 blocks every selection.
     */
    public void setMaxSelectedSize(int maxSelectedSize) {
        this.maxSelectedSize = maxSelectedSize;
    }

    /**
     * The first album entry takes this name when the scan thread started from the constructor
     * reads it.
     */
    public void setNewestNickName(String name) {
        this.newestNickName = name;
    }

    /**
     * Also applied to the grid if it already exists, which is the case once construction is done.
     */
    public void setColumns(int columns) {
        this.columns = columns;
        if (gView != null)
            gView.setNumColumns(columns);

    }

    /**
     * 获取选中图片数据
     */
    public ArrayList<String> getSelectedImgs() {
        return selectedImgs;
    }

    /**
     * Loads the paths of one folder on a new thread and posts them as MESSAGE_ALBUM. A null
     * folder, or one whose dir is null or empty such as the newest-images entry, loads the newest
     * images instead.
     */
    private void setAlbum(final ImageFolder folder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Results are collected in a list of their own and copied into data on the UI
                // thread. data is refilled rather than replaced because ImageAdapter keeps a
                // reference to this same list. A new list would never reach an adapter that
                // already exists.
                final List<String> result = new ArrayList<>();
                imageFolder = folder;
                Cursor cursor;
                ContentResolver resolver = context.getContentResolver();
                // The newest query appends " limit N" to the sort order, so newestSize 100 gives
                // at most 100 rows, while a negative newestSize leaves the limit out.
                if (folder == null || folder.getDir() == null || folder.getDir().length() == 0) {
                    //取最新图片
                    cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED}, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png", "image/jpg"}, MediaStore.Images.Media.DATE_MODIFIED + " desc" + (newestSize < 0 ? "" : " limit " + newestSize));
                } else {
                    // Filters by bucket id plus the same three MIME types, newest first, with no
                    // limit.
                    cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED}, MediaStore.Images.Media.BUCKET_ID + "=? and (" + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?) ", new String[]{folder.getId(), "image/jpeg", "image/png", "image/jpg"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");

                }
                // When the query returns no cursor, no message is posted and the grid keeps its
                // previous contents.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        result.add(cursor.getString(0));
                    }
                    cursor.close();
                    handler.obtainMessage(MESSAGE_ALBUM, result).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Called only after the full scan, so the album list has no adapter, and shows no rows, until
     * both queries finish.
     */
    private void refreshAlbumListView() {
        albumAdapter = new AlbumListAdapter(albums);
        albumsListView.setAdapter(albumAdapter);
    }

    /**
     * Returns false and shows a toast once the selection has reached the limit, e.g. with the
     * default of 9 and 9 already picked; it is checked before adding, never before removing.
     */
    public boolean checkImageChoose() {
        if (selectedImgs.size() >= maxSelectedSize) {
            Toast.makeText(context, "最多只能选" + maxSelectedSize + "张", Toast.LENGTH_SHORT).show();
            return false;
        } else return true;
    }

    /**
     * The grid fills asynchronously while both labels change at once, e.g. "Camera(42)>" and
     * "已选:2/9".
     */
    private void refreshImageShower(ImageFolder folder) {
        setAlbum(folder);
        nowAlbumsTv.setText(folder.getName() + "(" + folder.getCount() + ")>");
        infoTv.setText("已选:" + selectedImgs.size() + "/" + maxSelectedSize);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
     * 0.5 = 28 px.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //扫描图片
    private void getAlbums() {
        if (albums == null) {
            albums = new ArrayList<>();
        }
        // Both scans run on one worker thread: first the newest-images entry, posted as
        // MESSAGE_NEWEST_FINISH so the grid fills early, then the per-folder rows, posted as
        // MESSAGE_ALL_FINISH.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The albums list is cleared and refilled on this thread, and entry 0 is added
                // before MESSAGE_NEWEST_FINISH makes the handler read it.
                albums.clear();
                newestImg = getNewestPhotos(newestSize);
                ImageFolder nFolder = new ImageFolder();
                nFolder.setName(newestNickName);
                // getNewestPhotos returns null when the query gives no cursor, so the entry still
                // appears, with a count of 0 and no cover.
                if (newestImg == null) newestImg = new ArrayList<>();
                nFolder.setCount(newestImg.size());
                if (newestImg.size() > 0)
                    nFolder.setFirstImagePath(newestImg.get(0));
                albums.add(nFolder);

                handler.sendEmptyMessage(MESSAGE_NEWEST_FINISH);

                ContentResolver resolver = context.getContentResolver();
                // The selection closes a parenthesis and opens another, so once the provider wraps
                // the selection in its own parentheses it ends in a GROUP BY on BUCKET_ID, giving
                // one row per folder; that row's DATA path supplies the folder's cover and
                // directory.
                Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_MODIFIED, "count(*) as count"}, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?) group by (" + MediaStore.Images.Media.BUCKET_ID, new String[]{"image/jpeg", "image/png", "image/jpg"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            File file = new File(cursor.getString(0));
                            ImageFolder imageFolder = new ImageFolder();
                            imageFolder.setDir(file.getParent());
                            imageFolder.setId(cursor.getString(1));
                            imageFolder.setFirstImagePath(cursor.getString(0));
                            // The count comes from listing the folder on disk and matching names
                            // by suffix, case-sensitively, so it counts files rather than
                            // MediaStore rows.
                            String[] names = file.getParentFile().list(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String name) {
                                    return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith("jpeg");
                                }
                            });
                            imageFolder.setCount(names == null ? 0 : names.length);

                            albums.add(imageFolder);
                        }
                    } finally {
                        cursor.close();
                    }
                    // Posted only when the grouped query returned a cursor; otherwise the album
                    // list never gets an adapter.
                    handler.sendEmptyMessage(MESSAGE_ALL_FINISH);
                }
            }
        }).start();
    }

    /**
     * Returns image paths newest first, at most num of them unless num is negative, or null when
     * the query returns no cursor.
     */
    public ArrayList<String> getNewestPhotos(int num) {
        ArrayList<String> res = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED}, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png", "image/jpg"}, MediaStore.Images.Media.DATE_MODIFIED + " desc" + (num < 0 ? "" : " limit " + num));
        if (cursor == null) {
            res = null;
        } else
            while (cursor.moveToNext()) {
                res.add(cursor.getString(0));
            }
        if (cursor != null) {
            cursor.close();
        }
        return res;
    }

    /**
     * Toggles the popup; showing it dims the Activity window to alpha 0.5, and the popup's dismiss
     * listener sets it back to 1.
     */
    public void switchAlbumWindow() {
        if (albumListWindow.isShowing()) {
            albumListWindow.dismiss();
        } else {
            albumListWindow.showAsDropDown(infoContainer, 0, 0);
            WindowManager.LayoutParams params = ((Activity) LocalImageShower.this.context).getWindow().getAttributes();
            params.alpha = 0.5f;
            ((Activity) LocalImageShower.this.context).getWindow().setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the folder name opens the popup and dims the window the same way
        // switchAlbumWindow does.
        if (v.equals(nowAlbumsTv)) {
            albumListWindow.showAsDropDown(infoContainer, 0, 0);
            WindowManager.LayoutParams params = ((Activity) LocalImageShower.this.context).getWindow().getAttributes();
            params.alpha = 0.5f;
            ((Activity) LocalImageShower.this.context).getWindow().setAttributes(params);
        } else if (v.equals(infoTv)) {
        }
    }

    /**
     * Created by a field initializer during construction, so it uses the looper of the
     * constructing thread, and handleMessage runs on that thread.
     */
    private LocalImageShowerHandler handler = new LocalImageShowerHandler(this);

    private static class LocalImageShowerHandler extends Handler {
        /**
         * Held weakly so queued messages don't keep the view alive; a message that arrives after
         * the view is gone is dropped.
         */
        WeakReference<LocalImageShower> shower;

        public LocalImageShowerHandler(LocalImageShower shower) {
            this.shower = new WeakReference<LocalImageShower>(shower);
        }

        @Override
        public void handleMessage(Message msg) {
            LocalImageShower localImageShower = shower.get();
            if (localImageShower == null) return;
            switch (msg.what) {
                case MESSAGE_NEWEST_FINISH: {//最新图片
                    // Loads the newest-images entry, which the scan thread put at index 0 before
                    // posting this message.
                    localImageShower.refreshImageShower(localImageShower.albums.get(0));
                    break;
                }
                case MESSAGE_ALBUM: {
                    // The first message creates data and the adapter and attaches the adapter to
                    // the grid; later messages reuse both.
                    if (localImageShower.data == null) localImageShower.data = new ArrayList<>();
                    else localImageShower.data.clear();
                    localImageShower.data.addAll((List<String>) msg.obj);
                    if (localImageShower.imageAdapter == null) {
                        localImageShower.imageAdapter = Objects.requireNonNull(localImageShower).new ImageAdapter(localImageShower.data);
                        localImageShower.gView.setAdapter(localImageShower.imageAdapter);
                    }
                    localImageShower.imageAdapter.notifyDataSetChanged();
                    break;
                }
                case MESSAGE_ALL_FINISH: {//所有选项
                    localImageShower.refreshAlbumListView();
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight to albums because the album adapter wraps that list; the
        // alpha is reset here as well as in the dismiss listener.
        if (parent == albumsListView) {
            albumListWindow.dismiss();
            WindowManager.LayoutParams params = ((Activity) LocalImageShower.this.context).getWindow().getAttributes();
            params.alpha = 1f;
            ((Activity) LocalImageShower.this.context).getWindow().setAttributes(params);
            refreshImageShower(albums.get(position));
        } else if (parent == gView) {
            // The bounds check guards against clicks that arrive while data is still null or holds
            // fewer entries.
            if (data != null && position >= 0 && position < data.size()) {
                // Removing is always allowed, while adding passes checkImageChoose first. The
                // cell's state and the list change together, so when the limit blocks an add,
                // neither changes.
                if (selectedImgs.contains(data.get(position))) {
                    selectedImgs.remove(data.get(position));
                    ((SquareImageView) view).selectedReverse();
                } else {
                    if (checkImageChoose()) {
                        ((SquareImageView) view).selectedReverse();
                        selectedImgs.add(data.get(position));
                    }
                }
                // Updated after every grid click, even a blocked one, e.g. "已选:9/9".
                infoTv.setText("已选:" + selectedImgs.size() + "/" + maxSelectedSize);

            }
        }
    }

    private void createInfoView() {
        //底部框
        infoContainer = new RelativeLayout(context);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,
                dip2px(context, infoHeight));
        // Pinned to the bottom of this layout, over the grid.
        param.addRule(ALIGN_PARENT_BOTTOM);
        infoContainer.setLayoutParams(param);
        infoContainer.setBackgroundColor(infoBgColor);
        infoContainer.setPadding(dip2px(context, infoPaddingLeft), 0,
                dip2px(context, infoPaddingRight), 0);
        // Clickable, so touches on the bar are consumed there instead of reaching the grid
        // underneath.
        infoContainer.setClickable(true);
        //左下角文字
        nowAlbumsTv = new TextView(context);
        LayoutParams param1 = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        param1.addRule(CENTER_VERTICAL);
        nowAlbumsTv.setLayoutParams(param1);
        nowAlbumsTv.setTextSize(infoNameTextSize);
        nowAlbumsTv.setTextColor(infoNameTextColor);
        nowAlbumsTv.setOnClickListener(this);
        // At least 120 dp wide, so a short folder name still gives a wide tap area for opening the
        // popup.
        nowAlbumsTv.setMinimumWidth(dip2px(context, 120));
        infoContainer.addView(nowAlbumsTv);
        //右下角文字
        infoTv = new TextView(context);
        LayoutParams param2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        param2.addRule(CENTER_VERTICAL);
        // Right-aligned, so the count sits opposite the folder name.
        param2.addRule(ALIGN_PARENT_RIGHT);
        infoTv.setLayoutParams(param2);
        infoTv.setTextSize(infoTextSize);
        infoTv.setTextColor(infoNameTextColor);
        infoTv.setOnClickListener(this);
        infoContainer.addView(infoTv);

    }

    /**
     * 导入图片种类
     */
    public void createAlbumListView() {
        // Becomes the popup's content and is never added to this layout.
        albumsListView = new ListView(context);
        albumsListView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        albumsListView.setBackgroundColor(0xffffffff);
        albumsListView.setPadding(0, dip2px(context, 10), 0, dip2px(context, 10));
    }

    /**
     * 显示图片
     */
    public void createImageGridView() {
        gView = new GridView(context);
        gView.setNumColumns(columns);
        gView.setBackgroundColor(bgColor);
        gView.setHorizontalSpacing(space);
        gView.setVerticalSpacing(space);
        gView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Popup that holds the folder list; it closes on an outside touch, on choosing a folder, or
     * through switchAlbumWindow.
     */
    private class AlbumListWindow extends PopupWindow {

        public AlbumListWindow(View contentView, int width, int height) {
            super(contentView, width, height);
            init();
        }

        private void init() {
            // 设置弹框外背景透明效果
            setBackgroundDrawable(new ColorDrawable(0));
            setTouchable(true);
            setOutsideTouchable(true);
            // Focusable, so it takes key input, including back, while shown.
            setFocusable(true);
            this.setTouchInterceptor(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Outside touches dismiss the popup and are consumed.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
            // Restores full window alpha however the popup closes, undoing the dimming applied
            // when it was shown.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = ((Activity) LocalImageShower.this.context).getWindow().getAttributes();
                    params.alpha = 1f;
                    ((Activity) LocalImageShower.this.context).getWindow().setAttributes(params);
                }
            });
            setAnimationStyle(android.R.style.Animation_InputMethod);

        }


    }

    /**
     * Binds grid cells to the shared data list that the handler refills.
     */
    private class ImageAdapter extends BaseAdapter {
        private List<String> iData;

        public ImageAdapter(List<String> data) {
            iData = data;
        }

        @Override
        public int getCount() {
            return iData == null ? 0 : iData.size();
        }

        @Override
        public Object getItem(int position) {
            return iData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SquareImageView iv;
            // Cells are recycled, so the selection state is set from selectedImgs on every bind,
            // not only when a cell is created.
            if (convertView == null) {
                iv = new SquareImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                iv.setBackgroundColor(itemBgColor);
            } else {
                iv = (SquareImageView) convertView;
            }
            String path = iData.get(position);
            if (selectedImgs.contains(path)) {
                iv.selected(true);
            } else iv.selected(false);
            if (iv != null && path != null) {
                // Glide loads the image from the file path into the cell.
                Glide.with(context).load(path).into(iv);
            }
            return iv;
        }
    }

    /**
     * Binds each ImageFolder to a row holding a 60 dp cover and "name(count)" text.
     */
    private class AlbumListAdapter extends BaseAdapter {
        private List<ImageFolder> data;

        public AlbumListAdapter(List<ImageFolder> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageFolder folder = data.get(position);
            if (convertView == null) {
                RelativeLayout rl = new RelativeLayout(context);
                rl.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, dip2px(context, 80)));
                rl.setPadding(dip2px(context, 10), 0, dip2px(context, 10), 0);
                //图片展示view
                ImageView iv = new ImageView(context);
                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(dip2px(context, 60), dip2px(context, 60));
                rlParams.addRule(CENTER_VERTICAL);
                iv.setLayoutParams(rlParams);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The id only has to be set so the text can be laid out to the right of the
                // thumbnail within the row.
                iv.setId(0x05624521);
                rl.addView(iv);
                //文字展示view
                TextView tv = new TextView(context);
                RelativeLayout.LayoutParams returnParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                returnParams.addRule(CENTER_VERTICAL);
                returnParams.addRule(RIGHT_OF, iv.getId());
                tv.setLayoutParams(returnParams);
                tv.setTextSize(16);
                tv.setTextColor(0xff2b2b2b);
                tv.setPadding(dip2px(context, 10), 0, dip2px(context, 10), 0);

                rl.addView(tv);

                convertView = rl;
                // The holder stored in the tag lets recycled rows reuse their child views without
                // looking them up.
                ViewHolder holder = new ViewHolder();
                holder.tv = tv;
                holder.iv = iv;
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            Glide.with(getContext()).load(folder.getFirstImagePath()).into(holder.iv);
            holder.tv.setText(folder.getName() + "(" + folder.getCount() + ")");
            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
            public ImageView iv;

        }
    }

    /**
     * One entry in the album list; the newest-images entry has only a name, a count and a cover,
     * with no dir or id.
     */
    public static class ImageFolder {
        private String dir;
        private String firstImagePath;
        private String name;
        private String id;
        private int count;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getDir() {
            return dir;
        }

        /**
         * Also sets name to the last path segment, e.g. "/storage/emulated/0/DCIM/Camera" gives
         * "Camera"; a path with no slash becomes its own name, and a later setName overrides it.
         */
        public void setDir(String dir) {
            this.dir = dir;
            int lastIndexOf = this.dir.lastIndexOf("/");
            this.name = this.dir.substring(lastIndexOf + 1);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFirstImagePath() {
            return firstImagePath;
        }

        public void setFirstImagePath(String firstImagePath) {
            this.firstImagePath = firstImagePath;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }


    }
}
