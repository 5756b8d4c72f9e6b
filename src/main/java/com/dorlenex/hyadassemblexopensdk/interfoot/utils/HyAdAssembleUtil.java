/*
 * Static helpers for the ad SDK. They convert between dp and px, read the app label, and decide
 * whether to run work on a pool. The main helper fires GET requests at tracking URLs without
 * blocking the UI thread. Every helper that touches Android resources takes its Context from
 * HyAdAssembleXOpenSdk.getContext(), so that must be ready first.
 */
package com.dorlenex.hyadassemblexopensdk.interfoot.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.dorlenex.hyadassemblexopensdk.HyAdAssembleXOpenSdk;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public class HyAdAssembleUtil {
    /**
     * Adds 0.5 before the int cast to round. For example, 100 dp at density 2.75 gives 275.5,
     * which becomes 275 px.
     */
    public static int dip2px(float dpValue) {
        final float scale = HyAdAssembleXOpenSdk.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding the other way. For example, 300 px at density 2.75 gives 109.09 + 0.5, which
     * becomes 109 dp.
     */
    public static int px2dip(float pxValue) {
        final float scale = HyAdAssembleXOpenSdk.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static void showToast(String msg) {
        Toast.makeText(HyAdAssembleXOpenSdk.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 读取AndroidManifest.xml中application对应的android:label的值
     */
    public static String getAppName() {
        // Returns null when the package lookup fails. Only a label given as a string resource can
        // be read; a literal label gives null too.
        PackageManager packageManager = HyAdAssembleXOpenSdk.getContext().getPackageManager();
        PackageInfo packageInfo = null;
        int labelRes = 0;
        try {
            packageInfo = packageManager.getPackageInfo(HyAdAssembleXOpenSdk.getContext().getPackageName(), 0);
            labelRes = packageInfo.applicationInfo.labelRes;
            return HyAdAssembleXOpenSdk.getContext().getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建线程工厂，新建线程的同时给该线程命名
     */
    public static ThreadFactory ThreadFactory(final String name) {
        // Every thread from this factory gets the same name, so threads cannot be told apart by
        // name.
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, name);
            }
        };
    }
    public static boolean IsUIThread() {
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    /**
     * A ScheduledThreadPoolExecutor keeps this core size of 17 as its thread limit. Tasks beyond
     * 17 busy threads wait in its queue.
     */
    private static final ScheduledThreadPoolExecutor backgroundPool = new ScheduledThreadPoolExecutor(17,
            HyAdAssembleUtil.ThreadFactory("Background Tasks"));
    /**
     * Only calls from the main thread go to the pool. From any other thread the task runs inline,
     * so the caller blocks until it finishes.
     */
    public static void RunBackgroundIfNotBackground(Runnable r) {
        if (IsUIThread()) {
            backgroundPool.submit(r);
        } else {
            r.run();
        }
    }

    //上报函数
    public static boolean report(final ArrayList<String> pingUrls) {
        // A null list means there is nothing to send. The method returns true here and on every
        // other path, so the result carries no outcome.
        if (pingUrls == null) {
            return true;
        } else {
            RunBackgroundIfNotBackground(new Runnable() {
                @Override
                public void run() {
                    // URLs are hit one after another, and a failing one is caught and logged so
                    // the rest still go out.
                    for(int i = 0; i < pingUrls.size(); i++) {
                        try {
                            //使用httpUrlConnection请求连接广告上报链接
                            HttpURLConnection urlConnection = (HttpURLConnection) new URL(pingUrls.get(i)).openConnection();
                            urlConnection.setRequestMethod("GET");
                            // Only the connect timeout is set. The response code is read only for
                            // logging, and the body is never read.
                            urlConnection.setConnectTimeout(5000);
                            int responseCode = urlConnection.getResponseCode();
                            Log.i("tan", "AdUtil.pingHttp: status=" + responseCode);
                            urlConnection.disconnect();
                        } catch (Exception e) {
                            Log.i("tan", "AdUtil.pingHttp: exception"+e);
                        }
                    }
                }
            });
        }

        return true;
    }
}
