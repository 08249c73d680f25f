/*
 * Sends web-page shares through the WeChat SDK and reports each outcome to one listener. The SDK
 * gives results to WXEntryActivity, which calls deliver. deliver repackages the result as a local
 * broadcast, and the receiver here turns it into onSuccess, onCancel or onFail. Results reach the
 * listener only between register and unregister, because the receiver is attached to
 * LocalBroadcastManager only in that window. The listener can be set or replaced at any time; the
 * receiver reads the current one when a result arrives.
 */
package com.norrilor.lecomcompnets.sdk.wxfenxiang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：发送网页分享请求；微信把结果交给 WXEntryActivity，再由广播转给这里的监听器
 */
public class WXShare {

    public static final String ACTION_SHARE_RESPONSE = "com.norrilor.lecomcompnets.wxshare.RESPONSE";
    public static final String EXTRA_ERR_CODE = "errCode";
    public static final String EXTRA_ERR_STR = "errStr";

    private final Context context;
    private final String appId;
    private final IWXAPI api;
    private OnResponseListener listener;

    /**
     * With no listener set, a result is dropped. A broadcast without an error code defaults to
     * ERR_COMM and is reported as a failure with whatever errStr it carries.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null) {
                return;
            }
            int errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onSuccess();
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel();
            } else {
                listener.onFail(intent.getStringExtra(EXTRA_ERR_STR));
            }
        }
    };

    public WXShare(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        // The last argument asks the SDK to check the app signature.
        this.api = WXAPIFactory.createWXAPI(context, appId, true);
    }

    public void setListener(OnResponseListener listener) {
        this.listener = listener;
    }

    public void register() {
        api.registerApp(appId);
        // Listens on the local manager, so only broadcasts from this process, such as those sent
        // by deliver, reach the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_SHARE_RESPONSE));
    }

    public void unregister() {
        api.unregisterApp();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * @param scene 0 微信好友，1 朋友圈
     */
    public boolean shareUrl(int scene, Context context, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time stamp makes each transaction string distinct down to the millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 0 goes to the timeline; for example, 2 posts there just as 1 does.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // Returns whether the SDK accepted the request; the share's outcome arrives later through
        // the receiver.
        return api.sendReq(req);
    }

    /**
     * 由 WXEntryActivity 调用，把微信返回的结果转给已注册的 WXShare
     */
    public static void deliver(Context context, BaseResp resp) {
        // errCode and errStr go into extras under the keys the receiver reads them back from.
        Intent intent = new Intent(ACTION_SHARE_RESPONSE)
                .putExtra(EXTRA_ERR_CODE, resp.errCode)
                .putExtra(EXTRA_ERR_STR, resp.errStr);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
