/*
 * Wraps the IAP client's environment check. The task's success or failure listener becomes the
 * matching call on IapApiCallback.
 */
package com.norrilor.lecomcompnets.sdk;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;

/**
 * 华为内购请求封装
 */
public class IapRequestHelper {

    /**
     * 检查当前设备环境是否支持内购
     */
    public static void isEnvReady(IapClient mClient, final IapApiCallback callback) {
        // Only one of the two listeners fires for the task, and the callback receives the result
        // or exception unchanged.
        mClient.isEnvReady().addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }
}
