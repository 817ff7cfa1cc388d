/*
 * Static helpers used across the app: camera and permission probes, a process name lookup, an
 * SMS-code countdown that restyles a TextView, reflective popup and ListView sizing tweaks, list
 * and sparse-array equality, inserting a leading '全部' option into kind lists, and gzip compression
 * with a quiet close. The helpers keep no state of their own, and the countdowns hold only a weak
 * reference to their TextView.
 */
package com.selrero.groupbuy.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.CountDownTimer;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.KindsBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CommonHelper {

    /**
     * With integer division in onTick, the first label shows 79 and counts down from there.
     */
    public static final int COUNTDOWN_MILLIS = 79999;

    public static boolean isCameraAvailable(){
        boolean ret = false;
        Camera camera = null;
        try {
            // Opening the camera and writing its own parameters back shows it can be used. Any
            // exception counts as unavailable.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
            ret = true;
        } catch (Exception e) {
            ret = false;
        }finally {
            if(camera!=null)
                try {
                    camera.release();
                } catch (Exception e){
                    e.printStackTrace();
                }
        }
        return ret;
    }

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process by pid among the running app processes. An empty string means no
        // match.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        return processName;
    }

    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();
        boolean ret = pm.checkPermission(permission, pkg) == PackageManager.PERMISSION_GRANTED;
        return ret;
    }

    public static void startSmsCountdown(TextView textView) {
        // Clicks stay off until onFinish turns them back on. The WeakReference lets the TextView
        // be collected if its screen goes away, and a tick that finds it gone cancels the timer.
        textView.setClickable(false);
        final WeakReference<TextView> ref = new WeakReference<>(textView);
        // Ticks once a second over COUNTDOWN_MILLIS. Each tick sets the remaining seconds, a gray
        // background and white text.
        new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long l) {
                TextView textView = ref.get();
                if(textView != null) {
                    textView.setText(l / 1000 + "秒后重试");
                    textView.setBackgroundResource(R.drawable.unlogin_shape_gray);
                    textView.setTextColor(Color.WHITE);
                } else
                    cancel();
            }

            @Override
            public void onFinish() {
                TextView textView = ref.get();
                if(textView != null) {
                    // Restores the clickable and enabled state, the request label, the button
                    // background and white text.
                    textView.setClickable(true);
                    textView.setEnabled(true);
                    textView.setText("获取验证码");
                    textView.setBackgroundResource(R.drawable.login_btn_selector);
                    textView.setTextColor(Color.WHITE);
                }
            }
        }.start();
    }

    /**
     * Applies the same text, backgrounds and colours as startSmsCountdown, so a style change has
     * to be made in both.
     */
    public static void startSmsCountdownWithRange(TextView textView,int lowerBound,int upperBound) {
        textView.setClickable(false);
        final WeakReference<TextView> ref = new WeakReference<>(textView);
        new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long l) {
                TextView textView = ref.get();
                if(textView != null) {
                    textView.setText(l / 1000 + "秒后重试");
                    textView.setBackgroundResource(R.drawable.unlogin_shape_gray);
                    textView.setTextColor(Color.WHITE);
                } else
                    cancel();
            }

            @Override
            public void onFinish() {
                TextView textView = ref.get();
                if(textView != null) {
                    textView.setClickable(true);
                    textView.setEnabled(true);
                    textView.setText("获取验证码");
                    textView.setBackgroundResource(R.drawable.login_btn_selector);
                    textView.setTextColor(Color.WHITE);
                }
            }
        }.start();
    }

    public static void setPopupTouchModal(PopupWindow popupWindow, boolean value) {
        if(popupWindow != null) {
            try {
                // setTouchModal is looked up by reflection and forced accessible. If it is absent,
                // the exception is printed and the popup is left as it was.
                Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
                method.setAccessible(true);
                method.invoke(popupWindow, value);
            } catch(Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * Sizes the ListView to show every row without scrolling. Each row is measured unconstrained
     * and the heights are summed, plus one divider between each pair of rows: 3 rows of 40px with
     * 2px dividers give 124px. The layout params must already exist, so call this after the
     * ListView has a parent.
     */
    public static void setListViewHeightToContent(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if(adapter != null) {
            int height = 0;
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // A null convertView makes the adapter build a fresh view for each row.
                View itemView = adapter.getView(i, null, listView);
                itemView.measure(0,0);
                height += itemView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            height += listView.getDividerHeight()*Math.max(0, adapter.getCount() - 1);
            params.height = height;
            listView.setLayoutParams(params);
        }
    }

    /**
     * The lists are equal when both are null, or when they have the same size and equals is true
     * at every index in order. A null element in left throws.
     */
    public static boolean isSameList(List left, List right) {
        boolean result = false;
        if(left == null && right == null)
            result = true;
        else if(left != null && right != null) {
            if(left.isEmpty()) {
                if (right.isEmpty()) {
                    result = true;
                }
            } else if(left.size() == right.size()) {
                for(int idx = 0; idx < left.size(); idx++) {
                    if(!left.get(idx).equals(right.get(idx)))
                        return false;
                }
                result = true;
            }
        }
        return result;
    }

    public static boolean isSameSparseArray(SparseBooleanArray left, SparseBooleanArray right) {
        boolean result = false;
        if(left == null && right == null)
            result = true;
        else if(left != null && right != null) {
            if(left.size() == right.size()) {
                for(int idx = 0; idx < left.size(); idx++) {
                    // Compares keys and values index by index. SparseBooleanArray keeps its keys
                    // sorted, so equal contents line up at the same indices.
                    if (!(left.keyAt(idx) == right.keyAt(idx) && left.valueAt(idx) == right.valueAt(idx)))
                        return false;
                }
                result = true;
            }
        }
        return result;
    }

    public static boolean isCollectionEmpty(Collection collection){
        if(collection==null||collection.isEmpty()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 为分类列表添加全部选项
     */
    public static void addAllOptionToKinds(List<KindsBean.KindsItem> kindsItems, boolean... isFilter) {

        // Walking backwards lets items be removed without shifting the indices still to visit.
        for (int i = kindsItems.size() - 1; i >= 0; i--) {
            // Childless kinds are kept only when the first isFilter flag is true. Otherwise,
            // including when no flag is passed, they are removed.
            if (kindsItems.get(i).kindChildInfos == null || kindsItems.get(i).kindChildInfos.size() <= 0) {
                if (isFilter != null && isFilter.length > 0 && isFilter[0]) {
                } else
                    kindsItems.remove(kindsItems.get(i));
            } else if (!"全部".equals(kindsItems.get(i).kindChildInfos.get(0).kindName)) {
                // The '全部' child carries the parent's kindPId and is inserted first unless one is
                // already first, so calling this again adds no duplicate.
                kindsItems.get(i).kindChildInfos.add(0, new KindsBean.KindChildInfo("全部", kindsItems.get(i).kindPId));
            }
        }

    }

    /**
     * gzip 压缩
     *
     * @param data 需要压缩的数据
     * @return 压缩后的数据
     */
    public static byte[] gzipCompress(byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the GZIP stream writes its trailer, so the bytes must be read after these
            // closes, as the return line does. Closing a ByteArrayOutputStream leaves its bytes
            // readable.
            closeQuietly(gzipOutputStream);
            closeQuietly(byteArrayOutputStream);
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * gzip 解压缩
     *
     * @param data 需要解压缩的数据
     * @return 解压缩后的数据
     */
    public static byte[] gzipDecompress(byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPInputStream gzipInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 4];
            int n = 0;
            // Copies 4 KB at a time until read signals the end with -1.
            while ((n = gzipInputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Invalid gzip or a read error returns null, and the finally block still closes every
            // stream.
            return null;
        } finally {
            closeQuietly(byteArrayOutputStream);
            closeQuietly(gzipInputStream);
            closeQuietly(byteArrayInputStream);
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Null is ignored, and an IOException is printed rather than thrown, so this can run in
     * finally blocks without replacing another result.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
