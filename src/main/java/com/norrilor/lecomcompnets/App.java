/*
 * Application that hands itself to Utils at startup and answers IAppConfig with fixed channel
 * values. Only the star count changes: MainActivity writes it on each UpdateStarNum event.
 */
package com.norrilor.lecomcompnets;

import android.app.Application;

import com.norrilor.lecomcompnets.util.Utils;

/**
 * 华为渠道的配置
 */
public class App extends Application implements IAppConfig {

    /**
     * 游戏界面收到的星星数
     */
    int starNum;

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils.getApp and showToast use the stored instance, and WXEntryActivity casts it to
        // IAppConfig, so this must run before any screen uses them.
        Utils.init(this);
    }

    @Override
    public String getAppId() {
        return "4";
    }

    @Override
    public String getPhenixLevel() {
        return "";
    }

    @Override
    public int getStartNum() {
        return starNum;
    }

    /**
     * 本应用可解锁的商品（HuaweiHelper.goodsNameSkuMap 的商品名）
     */
    @Override
    public String[] getAppRelatedGoods() {
        return new String[]{"210", "201"};
    }

    @Override
    public String getWxShareUrl() {
        return "http://share.app.example/le_maincourse10/invite.html?invite_code=";
    }

    @Override
    public String getWxId() {
        return "wx_le_maincourse10";
    }

    @Deprecated
    @Override
    public String getHmsCPId() {
        return "";
    }

    @Deprecated
    @Override
    public String getHmsAppId() {
        return "";
    }
}
