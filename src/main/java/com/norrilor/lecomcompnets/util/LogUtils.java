/*
 * Wraps android.util.Log with a fixed default tag and one compile-time switch; every method logs
 * only when DEBUGE is true, and with it set to false each call does nothing.
 */
package com.norrilor.lecomcompnets.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "WANG";

    /**
     * A compile-time constant, so javac drops every block it guards from the compiled class.
     */
    private static final boolean DEBUGE = false;


    //只在error
    public static void eonly(String msg) {
        if (DEBUGE) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (DEBUGE) {
            // Appending "" turns a null msg into the text "null" before Log receives it.
            Log.v(TAG, msg + "");
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUGE) {
            Log.v(tag, msg + "");
        }
    }

    public static void i(String msg) {
        if (DEBUGE) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUGE) {
            Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUGE) {
            Log.e(TAG, msg + "");
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUGE) {
            Log.e(tag, msg + "");
        }
    }

    public static void ee(String msg) {
        if (DEBUGE) {

            Exception ex = new Exception();

            String traceMsg = ex.getStackTrace().toString();
            traceMsg += "\n" + msg;
            Log.e(TAG, traceMsg);
        }

    }


}
