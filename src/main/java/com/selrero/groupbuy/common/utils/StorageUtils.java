/*
 * File-system helpers for external storage and arbitrary files: free-space and size queries,
 * directory creation, and recursive deletion. The asynchronous variants report progress through a
 * DataCallback<Long>. Each walks a directory on a new background thread, posts sizes to the main
 * thread as onSuccess increments, recurses into subdirectories on further threads, and posts
 * onStart as the end signal of each directory. A caller must therefore sum the increments and
 * expect one onStart per directory visited. The delayed variants sleep between steps and stop
 * early once the ToggleState reports enabled.
 */
package com.selrero.groupbuy.common.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.selrero.groupbuy.common.listener.DataCallback;
import com.selrero.groupbuy.common.listener.ToggleState;

import java.io.File;

public class StorageUtils {

    //SD卡的可用空间，无SD卡时返回-1
    public static long getAvailableSpace() {
        long sdAvailSize;
        long blockSize = 0;
        long availableBlocks = 0;

        if (isExternalStorageMounted()) {
            try {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());

                blockSize = sf.getBlockSize();
                availableBlocks = sf.getAvailableBlocks();
                // The result is in KB: -1 when storage is not mounted, 0 if StatFs fails,
                // otherwise free blocks times block size over 1024. For example, 1000 blocks of
                // 4096 bytes give 4000. blockSize is a long, so the product is computed in 64
                // bits.
                sdAvailSize = availableBlocks * blockSize / 1024;  //单位KB
            } catch (Exception e) {
                e.printStackTrace();
                sdAvailSize = 0;
            }
        } else {
            sdAvailSize = -1;
        }
        return sdAvailSize;
    }

    /**
     * 在SD卡上创建目录
     *
     * @param dir 相对SD卡根目录的路径
     */
    public static boolean createDirectory(String dir) {
        boolean sdDirCreated = false;
        // An empty dir returns false without touching the disk, and a null dir throws. dir is
        // appended to the root path as plain text, so it needs its own leading separator, for
        // example "/cache" rather than "cache".
        if (!dir.equals("")) {
            File sdcardDir = Environment.getExternalStorageDirectory();//得到跟目录的文件夹
            File sdDir = new File(sdcardDir.toString() + dir);
            // mkdir creates only one level, so it returns false if the parent is missing or the
            // directory already exists.
            sdDirCreated = sdDir.mkdir();
        }
        return sdDirCreated;
    }

    //是否有SD卡
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    //某文件目录的大小 （byte）.所以需要手动单位转换
    public static long getFileSize(String dirPath) {
        File file = new File(dirPath);
        long size = 0;
        if (file != null && file.exists()) {
            // For a directory, File.length does not give the total of its contents; a missing path
            // yields 0.
            size = file.length();
        }
        return size;
    }

    //获取目录的大小 byte      已经递归了
    public static long getDirSize(File file) {
        long size = 0;
        if (file != null) {
            if (!file.isDirectory()) {
                if (file.exists()) size = file.length();
            } else {
                File[] files = listFilesOrEmpty(file);
                for (File f : files) {
                    if (f.isFile()) {
                        size = size + f.length();
                    } else if (f.isDirectory()) {
                        // A subdirectory adds both its own entry length and, recursively, the size
                        // of its contents.
                        size = size + f.length() + getDirSize(f);
                    }
                }
            }
        }
        return size;
    }

    //获取目录的大小 byte     单纯的文件大小，而文件夹不增加其内部文件大小  没有递归
    public static long getDirFileSize(File file) {
        long size = 0;
        if (file != null) {
            if (!file.isDirectory()) {
                if (file.exists()) size = file.length();
            } else {
                File[] files = listFilesOrEmpty(file);
                for (File f : files) {
                    // Only direct children that are plain files count; subdirectories add nothing.
                    if (f.isFile()) {
                        size = size + f.length();
                    } else if (f.isDirectory()) {
                    }
                }
            }
        }
        return size;
    }

    //删除文件或文件夹           递归删除 耗时。。
    public static boolean deleteFile(File file) {
        boolean flag = false;
        if (file != null) {
            //检验删除文件和文件夹的权限
            SecurityManager checker = new SecurityManager();
            // checkDelete throws SecurityException when deletion is denied, and that exception
            // reaches the caller before anything is removed.
            checker.checkDelete(file.getAbsolutePath());
            if (!file.isDirectory()) {
                //删除文件
                if (file.exists()) flag = file.delete();
            } else {
                File[] files = listFilesOrEmpty(file);
                flag = true;
                for (File f : files) {
                    if (f.isFile()) {
                        // The delete runs before the flag is read, so one failure does not stop
                        // the remaining deletions; the result is true only if every item was
                        // removed.
                        flag = f.delete() && flag;
                    } else if (f.isDirectory()) {
                        flag = deleteFile(f) && flag;
                    }
                }
                // The directory itself is deleted last, because it must be empty first.
                flag = file.delete() && flag;
            }
        }
        return flag;
    }

    private static File[] listFilesOrEmpty(File dir) {
        // listFiles returns null for a non-directory or on an I/O error; an empty array lets the
        // loops simply skip.
        File[] files = dir.listFiles();
        return files != null ? files : new File[0];
    }

    //异步删除文件或文件夹
    public static void deleteFileAsync(final File file) {
        // Starts a fresh thread on each call and discards deleteFile's result, so the caller gets
        // no completion signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StorageUtils.deleteFile(file);
            }
        }).start();
    }


    //异步 计算 文件或文件夹的大小
    public static void calculateFileSize(final File file, final DataCallback<Long> callback) {
        // A null file or a non-directory is handled on the calling thread: a missing file reports
        // only onStart, and an existing one reports its length and then onStart.
        if (file == null) callback.onStart();
        else if (!file.isDirectory()) {
            if (file.exists()) {
                callback.onSuccess(file.length());
                callback.onStart();
            } else
                callback.onStart();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    // Each entry's own length is posted, including subdirectory entries, and
                    // subdirectories then recurse on their own threads. For example, a directory
                    // holding a 10-byte file and a subdirectory with a 5-byte file yields 10, the
                    // subdirectory's entry length, 5, and two onStart calls. Their order across
                    // threads is not fixed.
                    for (final File f : listFilesOrEmpty(file)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(f.length());
                            }
                        });
                        if (f.isDirectory())
                            StorageUtils.calculateFileSize(f, callback);
                    }
                    // Posted after this directory's own loop, so it can run before nested
                    // directories finish.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onStart();
                        }
                    });
                }
            }).start();
        }
    }


    //异步 计算 文件或文件夹的大小   延时异步
    public static void calculateFileSizeWithDelay(final File file, final DataCallback<Long> callback, final long delay, final ToggleState toggle) {
        if (file == null) callback.onStart();
        else if (!file.isDirectory()) {
            if (file.exists()) {
                callback.onSuccess(file.length());
                callback.onStart();
            } else
                callback.onStart();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    try {
                        // listFiles is used directly here; a null result throws inside the try, is
                        // caught, and onStart is still posted.
                        for (final File f : file.listFiles()) {
                            // Once the toggle is enabled the thread returns at once and posts no
                            // onStart for this directory.
                            if (toggle != null && toggle.getEnabled())
                                return;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(f.length());
                                }
                            });
                            if (f.isDirectory())
                                StorageUtils.calculateFileSizeWithDelay(f, callback, delay, toggle);
                        }
                        // One sleep per directory, after all its entries are queued and before its
                        // onStart is posted; an interrupt is caught like any other exception.
                        Thread.sleep(delay);  //不断休眠耗时 异步计算
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onStart();
                        }
                    });
                }
            }).start();
        }
    }

    //异步删除 文件或文件夹，并回调删除的大小
    public static void deleteWithSize(final File file, final DataCallback<Long> callback) {
        if (file == null) callback.onStart();
        else {
            //检验删除文件和文件夹的权限
            SecurityManager checker = new SecurityManager();
            checker.checkDelete(file.getAbsolutePath());
            if (!file.isDirectory()) {
                //删除文件
                if (file.exists()) {
                    // A single file is reported with its length before deletion, and onStart
                    // follows whether or not the delete succeeded.
                    callback.onSuccess(file.length());
                    file.delete();
                    callback.onStart();
                } else
                    callback.onStart();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Handler handler = new Handler(Looper.getMainLooper());
                        for (final File f : listFilesOrEmpty(file)) {
                            if (f.isFile()) {
                                // The length is read before the delete, because a deleted file
                                // reports 0; only files that were actually deleted are reported.
                                final long length = f.length();
                                if (f.delete()) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(length);
                                        }
                                    });
                                }
                            } else if (f.isDirectory()) {
                                // Subdirectories are emptied on their own threads; this method
                                // removes files but does not delete directories.
                                StorageUtils.deleteWithSize(f, callback);
                            }
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onStart();
                            }
                        });
                    }
                }).start();
            }
        }
    }

    //异步删除 文件或文件夹，并回调删除的大小   延时异步
    public static void deleteWithSizeDelay(final File file, final DataCallback<Long> callback, final long delay, final ToggleState toggle) {
        if (file == null) callback.onStart();
        else {
            //检验删除文件和文件夹的权限
            SecurityManager checker = new SecurityManager();
            checker.checkDelete(file.getAbsolutePath());
            if (!file.isDirectory()) {
                //删除文件
                if (file.exists()) {
                    callback.onSuccess(file.length());
                    file.delete();
                    callback.onStart();
                } else
                    callback.onStart();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Handler handler = new Handler(Looper.getMainLooper());

                        for (final File f : listFilesOrEmpty(file)) {
                            // Checked before every entry: an enabled toggle ends this directory
                            // without posting onStart, while nested threads already started keep
                            // running until they check it themselves.
                            if (toggle != null && toggle.getEnabled())
                                return;
                            if (f.isFile()) {
                                final long length = f.length();
                                if (f.delete()) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(length);
                                        }
                                    });
                                    try {
                                        // The delay applies only after a successful file delete,
                                        // so failed deletes and subdirectories add no wait.
                                        Thread.sleep(delay);  //每删除一个文件休眠一次
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (f.isDirectory()) {
                                StorageUtils.deleteWithSizeDelay(f, callback, delay, toggle);
                            }
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onStart();
                            }
                        });
                    }
                }).start();
            }
        }
    }
}
