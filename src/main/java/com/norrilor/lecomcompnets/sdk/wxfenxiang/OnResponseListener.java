/*
 * Outcomes of a share; WXShare's receiver calls exactly one of them per result broadcast.
 */
package com.norrilor.lecomcompnets.sdk.wxfenxiang;

/**
 * 微信分享结果回调
 */
public interface OnResponseListener {
    void onSuccess();

    void onFail(String reason);

    void onCancel();
}
