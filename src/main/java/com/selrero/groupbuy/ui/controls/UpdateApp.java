/*
 * Shows an app-update popup when the given version is newer, downloads the APK on a worker thread
 * and installs it after checking who signed the download. getInstance reuses one shared object and
 * overwrites its context, version, URL, notes and force flag on every call, so update() works with
 * the values from the latest getInstance call. Download progress goes from the worker thread to
 * the UI through mHandler messages. The finish message dismisses the popup, clears the shared
 * instance and calls installApk. Showing and dismissing the popup are posted on the EventBus as a
 * FlagBean set to true, then false.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.event.FlagBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class UpdateApp {

    /**
     * Message codes for mHandler. ON_DOWNLOADING refreshes the progress bar and the percentage
     * label; DOWNLOAD_FINISH starts the dismiss-and-install sequence.
     */
    private static final int DOWNLOAD_FINISH = 2;
    private static final int ON_DOWNLOADING = 1;
    ProgressBar       mProgress;
    BasePopup    popupWindow;
    TextView          tv_size;

    private String apkUrl;
    private String apkVersion;
    private String content;
    /**
     * A value of 2 hides the popup's close button; any other value leaves it visible.
     */
    private int    force;

    private RelativeLayout rl_bg;
    private TextView       tv_update;
    private TextView       tv_content;
    private TextView       tv_version;
    private FrameLayout    rlDelete;

    private boolean interceptFlag   = false;
    /**
     * Download percentage, written by the worker thread and read on the main thread. A value above
     * zero when the popup is rebuilt makes it show the progress views instead of the update
     * button.
     */
    int             progress       = 0;

    private Context mContext;

    static UpdateApp sInstance;

    private UpdateApp() {

    }

    /**
     * The fields below are overwritten on every call, including when the instance already existed.
     */
    public static UpdateApp getInstance(Context context, String version, String url, String content, int force) {
        if (sInstance == null) {
            synchronized (UpdateApp.class) {
                if (sInstance == null) {
                    sInstance = new UpdateApp();
                }
            }
        }
        sInstance.mContext = context;
        sInstance.apkVersion = version;
        sInstance.apkUrl = url;
        sInstance.content = content;
        sInstance.force = force;
        return sInstance;
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ON_DOWNLOADING:
                    mProgress.setProgress(progress);
                    tv_size.setText("(" + progress + "%)");
                    break;
                case DOWNLOAD_FINISH:
                    // After a 500 ms delay on the main thread, the popup is dismissed, which fires
                    // its dismiss listener and posts the false flag. sInstance is then cleared so
                    // the next getInstance builds a fresh object.
                    Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
                        popupWindow.dismiss();
                        popupWindow=null;
                        sInstance = null;
                        installApk();
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns true when FormatUtils.isNewVersion reports apkVersion as newer. showPopWindow does
     * nothing if a popup is already showing, so a true result does not guarantee a new popup.
     */
    public boolean update() {
        boolean isShowPopup = false;
        /**
         * 升级弹出框展示
         */
        if (FormatUtils.isNewVersion(apkVersion)) {
            showPopWindow();
            isShowPopup = true;
        }
        return isShowPopup;
    }

    private void showPopWindow() {
        // This guard stops a second popup from stacking while one is visible; a dismissed popup is
        // rebuilt from a freshly inflated layout.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_update_app, null);
            popupWindow = new BasePopup() {
                @Override
                protected void showAnimator() {

                }

                @Override
                public boolean isEnableAnimator() {
                    return false;
                }

                @Override
                protected void dismissAnimator() {

                }
            };
            // The same FlagBean object is posted twice: with true now, and with false when the
            // popup is dismissed.
            final FlagBean showUpdateEvent = new FlagBean();
            popupWindow.setContentView(view);
            // The back key and outside touches cannot close the popup, so it closes only through
            // the close button or a finished download.
            popupWindow.setBackKeyDismiss(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    showUpdateEvent.setFlag(false);
                    EventBus.getDefault().post(showUpdateEvent);
                }
            });
            showUpdateEvent.setFlag(true);
            EventBus.getDefault().post(showUpdateEvent);

            rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            tv_update = (TextView) view.findViewById(R.id.tv_update);
            tv_size = (TextView) view.findViewById(R.id.tv_size);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_version = (TextView) view.findViewById(R.id.tv_version);
            mProgress = (ProgressBar) view.findViewById(R.id.progress);
            rlDelete = (FrameLayout) view.findViewById(R.id.rl_detele);

            if (force == 2) {
                rlDelete.setVisibility(View.GONE);
            }

            // Null or empty notes fall back to a fixed default message.
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
            } else {
                tv_content.setText("修复了部分bug");
            }

            tv_version.setText(apkVersion);
            // A download that has already started shows its progress when the popup reopens,
            // instead of offering the update button again.
            if (progress > 0) {
                mProgress.setVisibility(View.VISIBLE);
                tv_size.setVisibility(View.VISIBLE);
                tv_update.setVisibility(View.GONE);
            } else {
                tv_update.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        mProgress.setVisibility(View.VISIBLE);
                        tv_size.setVisibility(View.VISIBLE);
                        tv_update.setVisibility(View.GONE);
                        downloadApk();
                    }
                });
            }

            view.findViewById(R.id.rl_detele).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow.show();
        }
    }

    /**
     * Each call starts a new worker thread. The update button hides itself before calling this, so
     * each popup normally starts one download.
     */
    private void downloadApk() {
        interceptFlag = true;
        downLoadThread = new Thread(mdownApkRunnable);
        interceptFlag = false;
        downLoadThread.start();
    }

    private Thread   downLoadThread;
    private String   saveFileName;
    private String   savePath;

    /**
     * savePath and saveFileName are set only when external storage is mounted; otherwise the
     * download fails as below and the update button is shown again.
     */
    private Runnable mdownApkRunnable = new Runnable() {
        public void run() {
            HttpURLConnection conn = null;
            InputStream ins = null;
            FileOutputStream fos = null;
            try {
                // Without mounted external storage the IOException goes to the catch below, which
                // restores the update button.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    savePath = Environment.getExternalStorageDirectory() + "/download";
                    saveFileName = savePath + "/tuanli.apk";
                } else {
                    throw new IOException("external storage not mounted");
                }

                LogUtils.log("tag", "path--->"+savePath);

                URL url = new URL(apkUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // getContentLength returns -1 when the length is unknown. Example: with length
                // 2048, after two 1024-byte reads count is 2048 and progress is 100.
                int length = conn.getContentLength();
                ins = conn.getInputStream();

                File file = new File(savePath);
                if (!file.exists()) {
                    // If the directory cannot be created, the FileOutputStream below throws an
                    // IOException that the catch handles.
                    file.mkdir();
                }

                File apkFile = new File(saveFileName);
                fos = new FileOutputStream(apkFile);
                int count = 0;
                byte[] buf = new byte[1024];

                // read returns -1 at end of stream, which ends the loop and posts DOWNLOAD_FINISH.
                // A progress message is posted before that check on every pass, including the last
                // one.
                while (true) {
                    int numread = ins.read(buf);
                    count += numread;
                    progress = (int) (((float) count / length) * 100);
                    mHandler.sendEmptyMessage(ON_DOWNLOADING);
                    if (numread <= 0) {
                        mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                        break;
                    }
                    fos.write(buf, 0, numread);
                    // Ends the loop early without posting DOWNLOAD_FINISH, so no install follows.
                    if (interceptFlag) {
                        break;
                    }
                }
                fos.close();
                ins.close();
            } catch (IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.setVisibility(View.GONE);
                        tv_size.setVisibility(View.GONE);
                        tv_update.setVisibility(View.VISIBLE);
                        ToastUtil.show(mContext, "下载失败");

                    }
                });
            } finally {
                // Runs on both the normal and the failure path, so the streams and the connection
                // are released even after an exception.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    final void installApk() {
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        if (!isSignedLikeThisApp(apkfile)) {
            apkfile.delete();
            ToastUtil.show(mContext, "下载失败");
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }

    /**
     * Accepts the archive only when it declares this app's package name and its set of signatures
     * equals the installed app's set. Comparing as HashSets ignores order and duplicates. Missing
     * signature data or a failed package lookup returns false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return mContext.getPackageName().equals(archive.packageName)
                    && installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
