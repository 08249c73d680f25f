/*
 * Rewrites the display metrics' density fields so dp sizes scale with the screen's shorter pixel
 * side, measured against a 1080 baseline.
 */
package com.norrilor.lecomcompnets.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static float ORIGINAL_DENSITY = -1;


    public static void resetDensity(Context context) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int h = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);

        float realDensity = (float) h / Math.min(1080, 1920);
        // 以 1080x1920 屏幕对角线像素数为基准
        float real = (float) Math.sqrt(1080 * 1080 + 1920 * 1920) / 5 / 160 * realDensity;

        // Caching the first density keeps later calls from reading the value this method already
        // overwrote.
        if (ORIGINAL_DENSITY == -1) {
            ORIGINAL_DENSITY = displayMetrics.density;
        }

        // A 1080-pixel side gives real of about 2.75; over an original 2.0 it becomes 2.0 + 0.75 ×
        // 0.8 = 2.6.
        if (real > ORIGINAL_DENSITY) {
            real = ORIGINAL_DENSITY + (real - ORIGINAL_DENSITY) * 0.8f;
        }

        displayMetrics.density = real;
        displayMetrics.densityDpi = (int) (160 * real);
        displayMetrics.scaledDensity = real;
    }


}
