/*
 * The caller builds a downloader with the URL and path, optionally sets a listener, then calls
 * start. Each call to start spawns a new thread. That thread runs a blocking OkHttp call and
 * streams the body into the file in 8 KB chunks. It posts each progress value, then completion or
 * failure, to a Handler on the main looper.
 */
package com.selrero.groupbuy.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one URL into a file on a background thread (with the app's OkHttp client); the listener
 * is called on the main thread, with onComplete or onFailure at the end.
 */
public class FileDownloader {
    private final String url;
    private final String savePath;
    /**
     * Read only when each posted callback runs, so a listener replaced or cleared after start
     * affects the callbacks still pending.
     */
    private DownloadListener listener;

    public FileDownloader(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    /**
     * Returns this so calls chain, e.g. new FileDownloader(url,
     * path).setListener(l).start(context).
     */
    public FileDownloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(Context context) {
        // Callbacks land on the main thread whichever thread calls start.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream input = null;
                FileOutputStream output = null;
                try {
                    Response response = HttpClient.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    if (!response.isSuccessful()) {
                        // The response is closed before throwing. The catch then sees output still
                        // null, so no file is deleted.
                        response.close();
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // until onComplete.
                    final long total = response.body().contentLength();
                    input = response.body().byteStream();
                    File file = new File(savePath);
                    // Missing parent folders are made first; an existing file is overwritten.
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    output = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                        done += read;
                        // Copied into a final local because done keeps changing before the posted
                        // runnable runs. After a first 8192-byte read of a 20000-byte body,
                        // progress is 0.4096.
                        final float progress = total > 0 ? (float) done / total : 0f;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onProgress(progress);
                            }
                        });
                    }
                    output.flush();
                    // Posted after all the progress posts on the same handler, so the listener
                    // sees onComplete after the last onProgress.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onComplete();
                        }
                    });
                } catch (final Exception e) {
                    LogUtils.logError(e);
                    // A file that was begun is partial, so it is not kept.
                    if (output != null) new File(savePath).delete();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onFailure(e);
                        }
                    });
                } finally {
                    // Closing the body stream also releases the response on the success path.
                    CommonHelper.closeQuietly(input);
                    CommonHelper.closeQuietly(output);
                }
            }
        }).start();
    }

    public interface DownloadListener {
        /** From 0 to 1. */
        void onProgress(float progress);

        /**
         * Called once, after the whole body is written and flushed.
         */
        void onComplete();

        /** The download failed (network, HTTP status or write); no file is kept. */
        void onFailure(Exception e);
    }
}
