/*
 * Logging helpers over android.util.Log that share a default tag and an on/off flag across all
 * methods. Each level (error, info, warn, debug, verbose, wtf) has one variant that takes an
 * explicit tag and one that uses the stored tag. Most of them pass the message through
 * FormatUtils.formatText before writing it. Until initLogger runs, logging is on and the tag keeps
 * its default; after that, the flag follows AppEnv.isDebuggable().
 */
package com.selrero.groupbuy.common.utils;

import android.util.Log;

import com.lzy.okhttputils.model.HttpParams;

/**
 * 调试信息配置类
 */
public final class LogUtils {

    private static String tag = "wow"; // 打印标签

    private static boolean enabled = true; // 是否启用调试

    /**
     * 重置 TAG
     */
    public static void resetTag() {
        // Passing null keeps the current tag, so this only re-reads the enabled flag from AppEnv.
        initLogger(null);
    }

    /**
     * 初始化调试配置信息
     */
    public static void initLogger(String TAG) {
        enabled = AppEnv.isDebuggable();

        if (TAG != null) {
            tag = TAG;
        }
    }


    /**
     * 打印错误信息
     */
    public static void logError(String TAG, Object... objects) {
        if (enabled) {
            final StringBuilder buff = new StringBuilder();

            // An exception contributes its message and then one stack frame per line; any other
            // object, including null, is turned into text with String.valueOf.
            for (Object object : objects) {
                if (object instanceof java.lang.Exception) {
                    java.lang.Exception exception = ((java.lang.Exception) object);
                    buff.append(exception.getMessage());
                    buff.append("\r\n");
                    final StackTraceElement[] stackArray = exception
                            .getStackTrace();
                    for (StackTraceElement element : stackArray) {
                        buff.append(element.toString());
                        buff.append("\r\n");
                    }
                } else {
                    buff.append(FormatUtils.formatText(String.valueOf(object)));
                }

                Log.e(TAG, buff.toString());
            }
        }
    }

    /** The same as logError. */
    public static void log(Object objs) {
        logError(objs);
    }

    public static void log(String TAG, Object objs) {
        logError(TAG, objs);
    }

    /**
     * A one-argument call, even with a String message, binds here rather than to the varargs
     * overload, so the text is logged under the stored tag and is not taken as a tag.
     */
    public static void logError(Object objs) {
        logError(tag, objs);
    }

    /**
     * 打印消息
     */
    public static void logInfoWithTag(String TAG, Object objs) {
        if (enabled) {
            Log.i(TAG, FormatUtils.formatText(String.valueOf(objs)));
        }
    }

    public static void logInfo(Object objs) {
        logInfoWithTag(tag, objs);

    }

    /**
     * 打印警告
     */
    public static void logWarnWithTag(String TAG, Object objs) {
        if (enabled) {
            Log.w(TAG, FormatUtils.formatText(String.valueOf(objs)));
        }
    }

    public static void logWarn(Object objs) {
        logWarnWithTag(tag, objs);
    }

    /**
     * 打印调试信息
     */
    public static void logDebugWithTag(String TAG, Object objs) {
        if (enabled) {
            Log.d(TAG, FormatUtils.formatText(String.valueOf(objs)));
        }
    }

    public static void logDebug(Object objs) {
        logDebugWithTag(tag, objs);
    }

    /**
     * 打印细节信息
     */
    public static void logVerboseWithTag(String TAG, Object msg) {
        if (enabled) {
            Log.v(TAG, FormatUtils.formatText(String.valueOf(msg)));
        }
    }

    public static void logVerbose(String msg) {
        logVerboseWithTag(tag, msg);
    }

    /**
     * 打印愚蠢的错误
     */
    public static void logWtfWithTag(String TAG, Object msg) {
        if (enabled) {
            Log.wtf(TAG, FormatUtils.formatText(String.valueOf(msg)));
        }
    }

    public static void logWtf(String msg) {
        Log.wtf(tag, msg);
    }

    public static void logRequest(com.lzy.okhttputils.d.b request){
        if(enabled){
            StringBuffer sb = new StringBuffer();
            sb.append(request.f());
            HttpParams params = request.d();
            // Nothing is logged unless the URL parameter map has entries. The line is request.f()
            // followed by key=request.i(key) pairs joined by '&'; for example, keys a and b give
            // ?a=...&b=... once the trailing '&' is removed.
            if(params.urlParamsMap.keySet().size()>0){
                sb.append("?");
                for(String key : params.urlParamsMap.keySet()){
                    sb.append(key).append("=")
                            .append(request.i(key))
                            .append("&");
                }
                sb.deleteCharAt(sb.lastIndexOf("&"));
                logInfo(sb.toString());
            }
        }
    }


}
