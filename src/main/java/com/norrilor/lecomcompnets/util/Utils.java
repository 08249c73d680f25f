/*
 * Static helpers that share one Application set by init. That instance feeds toasts and getApp, so
 * init must run before either is used. Click throttling keeps one time stamp per key in a
 * synchronized map. The request sign is built from the current user id and the request parameters
 * through Sha1Utils. The remaining helpers read connectivity, screen size or the media store from
 * the Context passed in.
 */
package com.norrilor.lecomcompnets.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用工具
 */
public class Utils {

    private static final long FAST_CLICK_MS = 500;
    /**
     * Last accepted click time per key. Entries are never removed, so each distinct key stays in
     * the map.
     */
    private static final Map<String, Long> sLastClicks = new HashMap<>();
    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }

    public static void showToast(String msg) {
        Toast.makeText(sApp, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Every caller of this form shares the empty key, so any two such clicks within 500 ms
     * throttle each other.
     */
    public static boolean isFastClick() {
        return isFastClick("", FAST_CLICK_MS);
    }

    public static boolean isFastClick(String key) {
        return isFastClick(key, FAST_CLICK_MS);
    }

    /**
     * 同一 key 在 ms 毫秒内再次点击时返回 true
     */
    public static synchronized boolean isFastClick(String key, long ms) {
        long now = System.currentTimeMillis();
        Long last = sLastClicks.get(key);
        // Example with ms 500: clicks at 1000 and 1300 give false and then true. The rejected 1300
        // is not stored, so a click at 1600 still counts from 1000 and returns false.
        if (last != null && now - last < ms) {
            return true;
        }
        sLastClicks.put(key, now);
        return false;
    }

    /**
     * 与各页面的 getSign 相同：SHA1(SHA1(user_id) + "_" + Base64(params))
     */
    public static String getSign(String params) {
        // The user id from Config is hashed first, then joined with an underscore to the Base64 of
        // params. getBytes uses the default charset, and Base64.DEFAULT ends the text with a line
        // break, which is hashed too.
        return Sha1Utils.encryptToSHA(Sha1Utils.encryptToSHA(Config.getuser_id()) + "_"
                + Base64.encodeToString(params.getBytes(), Base64.DEFAULT));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isPad(Context context) {
        // Large and extra-large screen sizes count as a pad; normal and small do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean saveBitmap2Gallery(Context context, Bitmap bitmap) {
        String name = "contactus_" + System.currentTimeMillis();
        // insertImage returns null on failure, which becomes false. The title and description both
        // use the time-stamped name.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name) != null;
    }
}
