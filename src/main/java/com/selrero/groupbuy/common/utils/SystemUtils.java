/*
 * Static queries about device and app state (running tasks, permissions, system bar sizes, screen
 * power), plus builders for the HttpParams attached to requests. getCommonHttpParams describes the
 * device: OS, screen, model and an encoded device code built the same way as in
 * AppEnv.getDeviceCode. getAppHttpParams describes the app: version, signing certificate, package
 * and a channel value from manifest meta-data. The bar helpers read resources through AppEnv, so
 * AppEnv.init must have run first.
 */
package com.selrero.groupbuy.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lzy.okhttputils.model.HttpParams;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;

public class SystemUtils {

    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks the base activity of up to 100 running tasks and returns true at the first
        // package match. The answer is logged either way.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        if(list.size() > 0) {
            Iterator<ActivityManager.RunningTaskInfo> iterator = list.iterator();
            while(iterator.hasNext()) {
                ComponentName name = iterator.next().baseActivity;
                if(name.getPackageName().equals(packageName)) {
                    LogUtils.logInfo("isAppRunning: " + true);
                    return true;
                }
            }
        }
        LogUtils.logInfo("isAppRunning: " + false);
        return false;
    }

    public static final boolean hasAllPermissions(Context context, String... permissions) {
        // Every permission must be granted; an empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public static boolean hasNavigationBar() {
        // check framework resource config
        Resources res = AppEnv.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // Starts from the framework's config_showNavigationBar flag, which counts as false when
        // the resource is missing.
        boolean hasNav = id > 0 ? res.getBoolean(id) : false;
        // system property may override the resource value
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getMethod("get", String.class);
            // The hidden SystemProperties.get is reached by reflection. It is static, so the
            // receiver passed to invoke is ignored. '1' clears the flag and '0' sets it; any other
            // value, or a failure, keeps the resource answer.
            String value = (String) get.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(value))
                hasNav = false;
            else if ("0".equals(value))
                hasNav = true;
        } catch (Exception e) { }
        return hasNav;

    }

    public static int getStatusBarHeight() {
        Resources res = AppEnv.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the framework dimen is missing.
        return id > 0 ? AppEnv.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id;
        Resources res;
        int dimension = 0;
        // The assignments sit inside the condition, so the dimen is looked up only when
        // hasNavigationBar is true. Otherwise the height is 0 even if the dimen exists.
        if (hasNavigationBar() && (id = (res = context.getResources()).getIdentifier("navigation_bar_height", "dimen", "android")) > 0) {
            dimension = res.getDimensionPixelSize(id);
        }
        return dimension;
    }

    public static boolean isTopActivity(Context context, String activityName) {
        boolean result = false;
        if (!TextUtils.isEmpty(activityName)) {
            ActivityManager manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(1);
            if (runningTaskInfoList != null && runningTaskInfoList.size() > 0) {
                ComponentName componentName = runningTaskInfoList.get(0).topActivity;
                // Compares against the fully qualified class name of the first running task's top
                // activity. An empty name returns false.
                if (activityName.equals(componentName.getClassName())) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static final boolean isScreenOff(Context ctx) {
        PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        boolean result = !powerManager.isScreenOn();
        return result;
    }

    public static boolean isTopActivityStartsWith(Context context, String packageStart) {
        String topActivityName = getTopActivityName(context);
        // Returns false when either the prefix or the top activity name is null.
        boolean result = packageStart != null && topActivityName != null && topActivityName.startsWith(packageStart);
        return result;
    }

    /**
     * Null when the app has no running task (e.g. a push received with no screen of the app open).
     */
    public static String getTopActivityName(Context context) {
        String result = null;
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(1);
        if(runningTaskInfoList != null && !runningTaskInfoList.isEmpty()){
            result = runningTaskInfoList.get(0).topActivity.getClassName();
        }
        return result;
    }

    public static HttpParams getCommonHttpParams(Context context){
        String deviceCode;

        HttpParams params = new HttpParams();
        params.put("OS_Version", android.os.Build.VERSION.RELEASE);
        params.put("SDK_Version",android.os.Build.VERSION.SDK_INT);

        DisplayMetrics dm2 = context.getResources().getDisplayMetrics();
        int screenWidth = dm2.widthPixels;
        int screenHeight = dm2.heightPixels;
        // The diagonal in inches is the pixel diagonal over densityDpi: 1080x1920 at 480 dpi gives
        // about 2202.9 / 480 ≈ 4.59.
        double screenSize = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2))/dm2.densityDpi;

        // Formatted as MANUFACTURER:MODEL,<dpi>dpi_<abi>.
        params.put("productName",Build.MANUFACTURER+":"+Build.MODEL+","+dm2.densityDpi+"dpi_"+Build.CPU_ABI);
        params.put("W",screenWidth);
        params.put("H",screenHeight);
        params.put("C",screenSize);

        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice;
        String id;
        // Without the phone permission getDeviceId throws SecurityException. id then becomes null,
        // and the prefix becomes the text 'null'.
        try {
            id = tm.getDeviceId();
        } catch (SecurityException e) {
            id = null;
        }
        tmDevice = "" + id;

        deviceCode = tmDevice;
        // The suffix matches AppEnv.getDeviceCode, so with the permission granted both produce the
        // same deviceId value.
        deviceCode += "35"
                + Build.BOARD.length()%10 + Build.BRAND.length()%10 +
                Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +
                Build.DISPLAY.length()%10 + Build.HOST.length()%10 +
                Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +
                Build.MODEL.length()%10 + Build.PRODUCT.length()%10 +
                Build.TAGS.length()%10 + Build.TYPE.length()%10 +
                Build.USER.length()%10;
        params.put("deviceId", FormatUtils.encode(deviceCode));

        return params;
    }

    public static HttpParams getAppHttpParams(Context context){
        String versionName = "";
        String singInfo;
        String pubKey, signNumber;
        HttpParams params = new HttpParams();
        try {
            // versionName and versionCode are joined with '_', as in '1.2.0_15'. The value is left
            // empty if the package lookup fails.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName+"_"+packageInfo.versionCode;
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                // Only the first signature is read. Its X.509 public key and serial number go in
                // as their toString text, joined with a fixed API base address as key=value pairs.
                // A certificate error is logged and App_SingInfo is left out.
                X509Certificate x509Certificate = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(packageInfo.signatures[0].toByteArray()));
                pubKey = x509Certificate.getPublicKey().toString();
                signNumber = x509Certificate.getSerialNumber().toString();
                singInfo = "pubKey="+pubKey+","+"signNumber="+signNumber+","+"http="+"https://api.shop.example/sapiv100/";
                params.put("App_SingInfo",singInfo);
            } catch (CertificateException e) {
                LogUtils.logError(e);
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        params.put("App_Version",versionName);
        params.put("App_Package",context.getPackageName());
        // The cast expects a String meta-data value. AppEnv.getMetaData returns null when the
        // entry is missing or unreadable.
        params.put("CID",(String) AppEnv.getMetaData("UMENG_CHANNEL"));
        return params;
    }
}
