/*
 * Persists small app and user values in SharedPreferences through static get/set pairs, each
 * reaching storage through Utils.getApp(), so the app object must be available before any call.
 * Most values live in their own private preferences file whose name equals the key; isCommented
 * shares a file named "config", the cookie sits under "cookie" in "AppCookie" and the pay request
 * id under "requestId" in its own file. Getters fall back to an empty string or false when nothing
 * was stored, so an unset value and a cleared one read alike. Most writes use apply(), which
 * updates memory at once and saves to disk in the background, while the commit() calls block until
 * the write is done.
 */
package com.norrilor.lecomcompnets.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 功能:保持本地保存的数据,用sp进行
 */

public class Config {

    /**
     * Throwing here stops even reflective construction; the class is used only through its static
     * methods.
     */
    private Config() {
        throw new AssertionError("Config 不可实例化");
    }

    /**
     * Tag for the log line in delGender.
     */
    public static final String TAG = "CONFIG";


    /**
     * Returns the stored cookie string, or "" when setAppCookie has never run.
     */
    public static String getAppCookie() {
        SharedPreferences setting = Utils.getApp().getSharedPreferences("AppCookie", Context.MODE_PRIVATE);
        return setting.getString("cookie", "");
    }

    /**
     * Passing null to putString removes the key, so the next getAppCookie reads "".
     */
    public static void setAppCookie(String cookie) {
        SharedPreferences sharedPreferences_ = Utils.getApp().getSharedPreferences("AppCookie", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences_.edit();
        editor.putString("cookie", cookie);
        editor.apply();

    }



    //sp来存id
    public static void setuser_id(String user_id) {
        SharedPreferences sharedPreferences_ = Utils.getApp().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences_.edit();
        editor.putString("user_id", user_id);
        editor.apply();
    }


    /**
     * Returns "" both before any id was stored and after clearUserInfo, so callers cannot tell
     * those cases apart.
     */
    public static String getuser_id() {
        SharedPreferences setting = Utils.getApp().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        return setting.getString("user_id", "");
    }

    /**
     * 判定是否有性别
     */
    public static Boolean hasGender() {
        // contains is needed because getIsMan returns false both for a stored false and for no
        // entry; this tells them apart.
        SharedPreferences sharedPreferences = Utils.getApp().
                getSharedPreferences("isMan", Context.MODE_PRIVATE);
        return sharedPreferences.contains("isMan");

    }

    /**
     * 删除性别
     */
    public static void delGender() {
        SharedPreferences manpre = Utils.getApp().
                getSharedPreferences("isMan", Context.MODE_PRIVATE);
        // apply() updates the in-memory map at once, so the contains check logged below already
        // reports false.
        manpre.edit().remove("isMan").apply();
        Log.d(TAG, "isMan sp exists " + manpre.contains("isMan"));
    }


    //sp获取是不是男
    public static Boolean getIsMan() {
        SharedPreferences setting = Utils.getApp().getSharedPreferences("isMan", Context.MODE_PRIVATE);
        // A missing entry reads as false; call hasGender first to tell "not set" from "set to
        // false".
        return setting.getBoolean("isMan", false);
    }

    //sp写入isman
    public static void setIsMan(boolean isMan) {
        SharedPreferences preferences_ = Utils.getApp().getSharedPreferences("isMan", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences_.edit();
        editor.putBoolean("isMan", isMan);
        editor.apply();

    }

    //sp写入手机号
    public static void setmobile(String mobile) {
        SharedPreferences preferences_ = Utils.getApp().getSharedPreferences("mobile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences_.edit();
        editor.putString("mobile", mobile);
        editor.apply();

    }

    //sp获取手机号
    public static String getmobile() {
        SharedPreferences setting = Utils.getApp().getSharedPreferences("mobile", Context.MODE_PRIVATE);
        return setting.getString("mobile", "");
    }

    //sp写入邀请码
    public static void setinvite_code(String invite_code) {
        SharedPreferences preferences_ = Utils.getApp().getSharedPreferences("invite_code", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences_.edit();
        editor.putString("invite_code", invite_code);
        editor.apply();
    }


    public static String getinvite_code() {
        SharedPreferences setting = Utils.getApp().getSharedPreferences("invite_code", Context.MODE_PRIVATE);
        return setting.getString("invite_code", "");
    }

    //sp写入isnew

    public static void setis_new(String is_new) {
        SharedPreferences preferences_ = Utils.getApp().getSharedPreferences("is_new", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences_.edit();
        editor.putString("is_new", is_new);
        editor.apply();
    }

    public static String getis_new() {
        SharedPreferences setting = Utils.getApp().getSharedPreferences("is_new", Context.MODE_PRIVATE);
        return setting.getString("is_new", "");
    }

    //sp写入用户名

    public static void setUserName(String userName) {
        SharedPreferences perferences_ = Utils.getApp().getSharedPreferences("user_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perferences_.edit();
        editor.putString("user_name", userName);
        editor.apply();
    }

    public static String getUserName() {
        SharedPreferences setting = Utils.getApp().getSharedPreferences("user_name", Context.MODE_PRIVATE);
        return setting.getString("user_name", "");
    }

    //写入是否是 vip

    public static void setis_vip(String is_vip) {
        SharedPreferences preferences_ = Utils.getApp().getSharedPreferences("is_vip", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences_.edit();
        editor.putString("is_vip", is_vip);
        editor.apply();
    }

    public static String getis_vip() {
        // Mode 0 is the value of MODE_PRIVATE, so this opens the same file that setis_vip writes.
        SharedPreferences setting = Utils.getApp().getSharedPreferences("is_vip", 0);
        String is_vip = setting.getString("is_vip", "");
        return is_vip;
    }

    //写入 sp canUnlock

    public static void setcanUnlock(String canUnlock) {
        SharedPreferences preferences_ = Utils.getApp().getSharedPreferences("canUnlock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences_.edit();
        editor.putString("canUnlock", canUnlock);
        editor.apply();
    }

    public static String getcanUnlock() {
        SharedPreferences setting = Utils.getApp().getSharedPreferences("canUnlock", 0);
        String canUnlock = setting.getString("canUnlock", "");
        return canUnlock;
    }

    /**
     * clear() empties the whole canUnlock file, and commit() blocks until it is written, unlike
     * the apply() used by setcanUnlock.
     */
    public static void clearCanUnlock() {
        SharedPreferences setting = Utils.getApp().getSharedPreferences("canUnlock", 0);
        setting.edit().clear().commit();
    }

    //sp读写 hasFenXiang
    public static Boolean getHasFenXiang() {
        SharedPreferences setting = Utils.getApp().getSharedPreferences("hasFenXiang", Context.MODE_PRIVATE);
        return setting.getBoolean("hasFenXiang", false);
    }

    /**
     * Auto-unboxing hasfenXiang for putBoolean throws NullPointerException when null is passed.
     */
    public static void setHasFenXiang(Boolean hasfenXiang) {
        SharedPreferences preferences_ = Utils.getApp().getSharedPreferences("hasFenXiang", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences_.edit();
        editor.putBoolean("hasFenXiang", hasfenXiang);
        editor.apply();
    }


    //sp写入 needinfo
    public static void setneedInfo(String needinfo) {
        SharedPreferences preferences_ = Utils.getApp().getSharedPreferences("needinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences_.edit();
        editor.putString("needinfo", needinfo);
        editor.apply();
    }

    //sp get needinfo
    public static String getneedinfo() {
        SharedPreferences setting = Utils.getApp().getSharedPreferences("needinfo", Context.MODE_PRIVATE);
        return setting.getString("needinfo", "");
    }

    //顶部广告
    public static void settopAD(String topAD) {
        SharedPreferences preferences_ = Utils.getApp().getSharedPreferences("topAD", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences_.edit();
        editor.putString("topAD", topAD);
        editor.apply();
    }

    public static String gettopAD() {
        SharedPreferences setting = Utils.getApp().getSharedPreferences("topAD", Context.MODE_PRIVATE);
        return setting.getString("topAD", "");
    }

    //是否被评论过
    public static boolean isCommented() {
        // This flag lives in the shared "config" file rather than a file of its own, so clearing
        // another file leaves it in place.
        return Utils.getApp().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean("isCommented", false);
    }

    public static void setIsCommented(boolean isCommented) {
        // commit() writes synchronously on the calling thread; its success result is dropped.
        Utils.getApp().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putBoolean("isCommented", isCommented).commit();
    }

    public static String getHuaweiPayRequestId() {
        return Utils.getApp().getSharedPreferences("HuaweiPay", Context.MODE_PRIVATE)
                .getString("requestId", "");
    }

    /**
     * Stored with commit(), so the id is on disk before this method returns.
     */
    public static void setHuaweiPayRequestId(String requestId) {
        Utils.getApp().getSharedPreferences("HuaweiPay", Context.MODE_PRIVATE)
                .edit().putString("requestId", requestId).commit();
    }

    /**
     * 清除保存的用户信息
     */
    public static void clearUserInfo() {

        // Writes "" rather than removing the keys, so the getters return the same "" as on a fresh
        // install; the cookie, gender and other flags are left as they were.
        setmobile("");
        setUserName("");
        setuser_id("");
    }
}
