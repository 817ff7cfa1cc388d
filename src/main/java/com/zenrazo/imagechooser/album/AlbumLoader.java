/*
 * Reads JPEG and PNG images from MediaStore on a new background thread for each call and posts the
 * results to a main-thread Handler, which passes them to the Callback. loadAlbums first builds and
 * posts the all-images album, then posts a list with that album followed by one album per folder.
 * refreshAlbumAsync fills in a folder album's image list when it is needed. Messages that arrive
 * while no listener is set are dropped.
 */
package com.zenrazo.imagechooser.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.zenrazo.imagechooser.ChooserConfig;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class AlbumLoader {
    private final int MSG_ALBUM_UPDATE = 1;
    private final int MSG_ALBUM_LIST = 2;

    private Context context;
    private Handler handler;
    private Callback listener;

    public AlbumLoader(Context context) {
        this.context = context;
        // Bound to the main looper, so the Callback methods run on the UI thread whichever worker
        // thread posted the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (listener != null) {
                    switch (msg.what) {
                        case MSG_ALBUM_UPDATE:
                            listener.onAlbumUpdated((Album) msg.obj);
                            break;
                        case MSG_ALBUM_LIST:
                            listener.onAlbumsLoaded((ArrayList<Album>) msg.obj);
                            break;
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void loadAlbums() {
        // Starts a new thread on each call, and nothing stops a scan that is already running.
        new Thread(new Runnable() {
            @Override
            public void run() {
                scanAlbums(context);
            }
        }).start();
    }

    public void refreshAlbumAsync(final Album album) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                refreshAlbum(context, album);
            }
        }).start();
    }

    private ArrayList<Album> scanAlbums(Context context) {
        ArrayList<Album> list = new ArrayList<>();
        // Building the all-images album also posts it as MSG_ALBUM_UPDATE, before the list message
        // is sent.
        list.add(loadAllImagesAlbum(context));
        ContentResolver resolver = context.getContentResolver();
        // The selection closes the provider's surrounding parenthesis and adds a group by
        // bucket_id, so each row is one folder. That row's _data serves as the folder's cover.
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        "_data",
                        "bucket_id",
                        "date_modified",
                        "count(*) as count"
                },
                "mime_type=? or mime_type=? or mime_type=?) group by (bucket_id",
                new String[]{
                        "image/jpeg",
                        "image/png",
                        "image/jpg"
                },
                "date_modified desc"
        );
        if (cursor != null) {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                Album album = new Album();
                album.setDirPath(file.getParent());//记录相册的路径
                album.setBucketId(cursor.getString(1));
                album.setCoverPath(cursor.getString(0));//记录相册的封面路径
                // The folder's count comes from listing its directory for names ending in the
                // image suffixes, ignoring case. A folder whose listing is null or empty is left
                // out.
                String[] paths = file.getParentFile().list(new FilenameFilter() {
                    private boolean hasSuffix(String name, String suffix) {
                        return name.toLowerCase().endsWith(suffix);
                    }

                    @Override
                    public boolean accept(File dir, String name) {
                        return hasSuffix(name, ".png") || hasSuffix(name, ".jpg")
                                || hasSuffix(name, "jpeg");
                    }
                });
                if (paths != null && paths.length > 0) {
                    album.setCount(paths.length);
                    list.add(album);
                }
            }
            cursor.close();
        }
        // Posted even if the cursor was null. In that case the list holds only the all-images
        // album.
        sendMessage(MSG_ALBUM_LIST, list);
        return list;
    }

    /**
     * Rows come newest first. When allAlbumLimit is 0 or more, a limit is appended to the sort
     * order, so 100 gives "date_modified desc limit 100". A negative value means no limit.
     */
    private Album loadAllImagesAlbum(Context context) {
        Album album = new Album();
        album.setName(ChooserConfig.allAlbumName);
        ArrayList<Image> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        "_data",
                        "_display_name",
                        "date_modified"
                },
                "mime_type=? or mime_type=? or mime_type=?",
                new String[]{
                        "image/jpeg",
                        "image/png",
                        "image/jpg"
                },
                "date_modified desc" + (ChooserConfig.allAlbumLimit < 0 ? "" : " limit " + ChooserConfig.allAlbumLimit)
        );
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Image image = new Image();
                image.path = cursor.getString(0);
                image.displayName = cursor.getString(1);
                image.dateModified = cursor.getLong(2);
                list.add(image);
            }
            cursor.close();
            // The newest image becomes the cover. If there are no rows, the images stay null and
            // the count stays 0.
            if (list != null && list.size() > 0) {
                album.setCoverPath(list.get(0).path);
                album.setImages(list);
                album.setCount(list.size());
            }
        }
        // Posted even when the album is empty, which is why this method can also serve as a
        // refresh.
        sendMessage(MSG_ALBUM_UPDATE, album);
        return album;
    }

    /**
     * If the album already has images, it is only posted again. If the album or its bucket id is
     * null, the all-images album is rebuilt, and that rebuild posts itself. Otherwise the bucket
     * is queried, newest first.
     */
    private Album refreshAlbum(Context context, Album album) {
        ContentResolver resolver = context.getContentResolver();
        if (album == null || album.getImages() == null || album.getImages().size() <= 0) {
            if (album == null || album.getBucketId() == null) {
                album = loadAllImagesAlbum(context);
            } else {
                Cursor cursor = resolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                "_data",
                                "_display_name",
                                "date_modified"
                        },
                        "bucket_id=? and (mime_type=? or mime_type=? or mime_type=?) ",
                        new String[]{
                                album.getBucketId(),
                                "image/jpeg",
                                "image/png",
                                "image/jpg"
                        },
                        "date_modified desc"
                );
                ArrayList<Image> list = new ArrayList<>();
                // The list is attached before it is filled, so the album holds this same instance
                // while rows are added.
                album.setImages(list);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Image image = new Image();
                        image.path = cursor.getString(0);
                        image.displayName = cursor.getString(1);
                        image.dateModified = cursor.getLong(2);
                        list.add(image);
                    }
                    cursor.close();
                }
                album.setCount(list.size());

                sendMessage(MSG_ALBUM_UPDATE, album);
            }
        } else {
            sendMessage(MSG_ALBUM_UPDATE, album);
        }
        return album;
    }

    private void sendMessage(int what, Object data) {
        Message message = new Message();
        message.what = what;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * Both methods are called on the main thread through the handler.
     */
    public interface Callback {
        void onAlbumUpdated(Album album);

        void onAlbumsLoaded(ArrayList<Album> albums);
    }


}
