/*
 * Installs a process-wide uncaught exception handler at most once through install. On a crash it
 * reports any throwable except OutOfMemoryError to Umeng and kills the process, passing only a
 * null throwable to the previously installed handler. Unlike CrashHandler it saves no crash log.
 */
package com.selrero.groupbuy.app;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

/**
 * 异常捕获类
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    public static final int MAX_CRASH_COUNT = 3;

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Application application;

    /**
     * Static guard so repeated install calls create no second reporter; the constructor is
     * private, so install is the only way in.
     */
    private static boolean handlerInstalled = false;


    private CrashReporter(Application application) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.application = application;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 创建监听
     */
    public static void install(Application application) {
        if (!handlerInstalled) {
            new CrashReporter(application);
            handlerInstalled = true;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!isHandled(ex) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);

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

        if (!(ex instanceof OutOfMemoryError))
            MobclickAgent.reportError(application, ex);

        return true;
    }
}
