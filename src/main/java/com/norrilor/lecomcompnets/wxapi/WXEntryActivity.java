/*
 * Receives results from WeChat, passes each response to WXShare.deliver and closes. It builds its
 * own SDK handle with the WeChat id from IAppConfig, so the Application must implement that
 * interface and Utils must be initialised.
 */
package com.norrilor.lecomcompnets.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norrilor.lecomcompnets.IAppConfig;
import com.norrilor.lecomcompnets.sdk.wxfenxiang.WXShare;
import com.norrilor.lecomcompnets.util.Utils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页面：收到分享结果后交给 WXShare
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ((IAppConfig) Utils.getApp()).getWxId(), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch when this activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Delivery goes through a local broadcast to WXShare, so this relay screen can finish
        // right after passing the response on.
        WXShare.deliver(this, resp);
        finish();
    }
}
