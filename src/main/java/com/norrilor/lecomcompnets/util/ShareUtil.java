/*
 * Opens another app by package name: if the package manager knows the package, its launcher
 * activity starts, otherwise the app store page for the package is opened. checkApkExist decides
 * between the two paths, and openInAppMarket shows a toast when no store app can take the request.
 */
package com.norrilor.lecomcompnets.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * 功能：  打开其他应用,未安装时在应用市场中打开
 */
public class ShareUtil {

    public static final String TAG = "ShareUtil";


    public static void openAppByBundleId(Context context, String targetPackage) {

        if (checkApkExist(context, targetPackage)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(targetPackage);
            // A package with no launcher activity yields null, and then nothing is opened.
            if (launchIntent != null) {
                // NEW_TASK is required when context is not an Activity, such as the application
                // context.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        } else {
            openInAppMarket(context, targetPackage);
        }
    }


    public static boolean checkApkExist(Context context, String targetPackage) {
        if (StringUtils.isEmpty(targetPackage))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept, so such
            // a package counts as present.
            context.getPackageManager().getApplicationInfo(targetPackage,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            LogUtils.i("存在这个包");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.i("不存在这个包");
        }
        return false;
    }

    /**
     * 在应用市场中打开apk。
     *
     * @param context
     * @param packageName
     */
    public static void openInAppMarket(Context context, String packageName) {

        LogUtils.e(TAG, "openInAppMarket device manufacture = " + DeviceUtils.getManufacturer());


            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            // The empty id only finds the activities that handle market links; the first match is
            // then given the real package below.
            marketIntent.setData(Uri.parse("market://details?id="));
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> marketList = packageManager.queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY);
            LogUtils.e(TAG, "openInMarket  market://details?id=" + packageName);
            try {
                marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("market://details?id=" + packageName));
                // If no store activity matched, get(0) throws and the catch below shows the toast
                // instead of opening anything.
                marketIntent.setPackage(marketList.get(0).activityInfo.packageName);
                context.startActivity(marketIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showToast("没有找到对应的应用市场");
            }


    }
}
