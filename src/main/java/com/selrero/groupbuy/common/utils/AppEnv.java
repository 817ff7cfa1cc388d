/*
 * Keeps one application Context in a static field and answers app-wide questions from it: debug
 * flag, version name, resource ids parsed from strings, manifest meta-data, dimension values,
 * screen size and an encoded device code. init stores the first non-null Context it is given.
 * Every method but isPackageInstalled reads that stored Context, so init has to run before any of
 * them.
 */
package com.selrero.groupbuy.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

public class AppEnv {
    /**
     * Whatever Context init receives stays reachable through this field for the life of the
     * process.
     */
    private static Context appContext;
    private static TypedValue typedValueCache;

    public static void init(Context context) {
        if(appContext == null)
            appContext = context;
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isDebuggable() {
        boolean result = false;
        try {
            int flags = appContext.getApplicationInfo().flags;
            // Any exception here, including a null appContext before init, leaves the result
            // false.
            result = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch(Exception ignored) { }
        return result;
    }

    public static String getVersionName(){
        PackageManager packageManager = appContext.getPackageManager();
        // This fallback gives the return line an object to read if the lookup fails; its
        // versionName is null.
        PackageInfo packageInfo = new PackageInfo();
        try {
            packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    public static boolean isPackageInstalled(Context context, String appName) {
        // appName is matched against package names, not app labels; a null list gives false.
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        List<String>pNames = new ArrayList<>();
        if ( packageInfoList != null){
            for(int i = 0; i < packageInfoList.size(); i++){
                String pName = packageInfoList.get(i).packageName;
                pNames.add(pName);
            }
        }
        return pNames.contains(appName);
    }

    public static int getResourceId(String name) {
        int ret = -1;
        if(!TextUtils.isEmpty(name)) {
            // Handles the '@type/name' form: '@drawable/icon' gives id 'icon' and type 'drawable'.
            // A name with no '/' makes the second substring throw.
            if(name.startsWith("@")) {
                String id = name.substring(name.lastIndexOf("/") + 1);
                String type = name.substring(1, name.indexOf("/"));
                ret = appContext.getResources().getIdentifier(id, type, appContext.getPackageName());
            } else if(name.toUpperCase().startsWith("R.")) {
                String[] array = name.split("\\.");
                if(array.length >= 2) {
                    // The dot found by searching from index 2 is the one after the type, so
                    // 'R.string.app_name' gives field 'app_name' and type array[1] 'string'.
                    String field = name.substring(name.indexOf(".", 2) + 1);
                    ret = appContext.getResources().getIdentifier(field, array[1], appContext.getPackageName());
                }
            }
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    @android.support.annotation.Nullable
    public static <T> T getMetaData(String name) {
        Object ret = null;
        try {
            // metaData is null when the manifest declares none, so get throws and the result is
            // null. The cast is unchecked, so a wrong T fails only where the caller uses the
            // value.
            ret = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return (T) ret;
    }

    @android.support.annotation.Nullable
    public static Bundle getMetaDataBundle() {
        Bundle bundle = null;
        try {
            bundle = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static Resources getResources() {
        return appContext.getResources();
    }

    public static int getDimensionValue(int id) {
        if(typedValueCache == null) {
            synchronized (AppEnv.class) {
                if(typedValueCache == null)
                    typedValueCache = new TypedValue();
            }
        }
        // Locking the shared TypedValue stops another thread from overwriting its data between
        // getValue and complexToFloat.
        synchronized (typedValueCache) {
            TypedValue value = typedValueCache;
            appContext.getResources().getValue(id, value, true);
            // complexToFloat keeps the number but not its unit, and the cast truncates it, so a
            // dimen of 16.5dp yields 16, not a pixel count.
            return (int) TypedValue.complexToFloat(value.data);
        }
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth(appContext);
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight(appContext);
    }

    public static String getDeviceCode(){
        String deviceCode;
        String tmDevice = "";
        if(ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
            final TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            // String concatenation turns a null device id into the text 'null'. Without the
            // permission this part stays empty.
            tmDevice = "" + tm.getDeviceId();
        }
        deviceCode = tmDevice;
        // The left side is a String, so each + appends rather than adds. After '35' comes the last
        // digit of the length of each of 13 Build fields, giving 15 characters in all; a 7-letter
        // BRAND adds '7'.
        deviceCode += "35"
                + Build.BOARD.length()%10 + Build.BRAND.length()%10 +
                Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +
                Build.DISPLAY.length()%10 + Build.HOST.length()%10 +
                Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +
                Build.MODEL.length()%10 + Build.PRODUCT.length()%10 +
                Build.TAGS.length()%10 + Build.TYPE.length()%10 +
                Build.USER.length()%10;
        String encrypt = FormatUtils.encode(deviceCode);
        return encrypt;
    }

}
