/*
 * Replaces the process-wide uncaught exception handler and keeps the previous one. On a crash it
 * reports the throwable to Umeng, saves a formatted report in the cache store when
 * external-storage write permission is held, and kills the process; the previous handler is called
 * only for a null throwable.
 */
package com.selrero.groupbuy.app;

import android.Manifest;
import android.app.Application;

import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.CacheStore;
import com.selrero.groupbuy.common.utils.SystemUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 异常捕获类
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final int MAX_CRASH_COUNT = 3;
    public static final String TAG = "CatchExcep";

    Application application;

    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Application application){
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.application = application;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }



    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (!isHandled(e) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(t, e);

        } else {

            // 结束程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

    }

    /**
     * 将异常进行友盟统计处理
     */
    private boolean isHandled(Throwable ex) {
        if (ex == null)
            return false;

        // An OutOfMemoryError is neither reported nor saved, yet the method still returns true, so
        // the process is still killed.
        if (!(ex instanceof OutOfMemoryError)) {
            MobclickAgent.reportError(application, ex);

            saveCrashLog(ex);
        }

        return true;
    }

    /**
     * 保存错误日志
     */
    private void saveCrashLog(Throwable e) {
        String crashReport = FormatUtils.formatThrowable(application, e);
        // The report is built first but dropped without saving unless WRITE_EXTERNAL_STORAGE is
        // granted; otherwise it is stored under the key error_info.
        if (!SystemUtils.hasAllPermissions(application, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}))
            return;
        CacheStore.getInstance()
                .put("error_info", crashReport);
    }

}
