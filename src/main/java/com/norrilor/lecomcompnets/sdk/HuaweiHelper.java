/*
 * Drives the app's HMS services: initialization, the app update check, and in-app purchase with
 * its follow-up checks. initService has to run first, because it stores the Application that the
 * update check and the request cache read, creates the IAP client, and fills allowedGoods from an
 * IAppConfig application. A purchase goes from confirmBuyIap through checkCurProductCanUnlock,
 * which may show a notice first, to buyIap. buyIap caches the generated request id and the product
 * in SharedPreferences, then launches the payment screen under IAP_PAY_INTENT. checkBuy and
 * checkProductOwned query owned purchases and post an UnlockInfo event on EventBus when a matching
 * item is found.
 */
package com.norrilor.lecomcompnets.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.ProductDetailRequest;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.norrilor.lecomcompnets.IAppConfig;
import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.event.UnlockInfo;
import com.norrilor.lecomcompnets.util.LogUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * 华为服务助手类
 */
public final class HuaweiHelper {

    /**
     * Set by initService. checkUpdate, checkUpdatePop and every cache method dereference it, so
     * calling them before initService fails with a null reference.
     */
    public static Application sApplication;
    private HuaweiHelper() {
        throw new AssertionError("HuaweiHelper" + "can not be instantiated");
    }

    private static final String TAG = "HuaweiHelper";
    /**
     * Request code given to startResolutionForResult; the activity that started the purchase gets
     * the payment result under this code in onActivityResult.
     */
    public static final int IAP_PAY_INTENT = 6666;

    /**
     * Created in initService and used for the environment checks. The purchase and ownership
     * queries get a fresh client from their activity instead.
     */
    private static IapClient mClient;
    private static String sHWAppId;
    private static String sHWCPId;


    /**
     * key： goodsName
     * value: skuName
     */
    public static final Map<String, String> goodsNameSkuMap = new HashMap<String, String>() {{
        // The two maps invert each other entry by entry. A new product has to go into both, or
        // checkBuy and checkCurProductCanUnlock will disagree about it.
        put("210", "lp1234vip");
        put("211", "lp234vip");
        put("201", "lp1_vip");
        put("202", "lp2_vip");
        put("203", "lp3_vip");
        put("204", "lp4_vip");
        put("302", "lp2exvipnorm");
        put("303", "lp3exvipnorm");
    }};

    /**
     * key： skuName
     * value: goodsName
     */
    public static final Map<String, String> skuGoodsNameMap = new HashMap<String, String>() {{
        put("lp1234vip", "210");
        put("lp234vip", "211");
        put("lp1_vip", "201");
        put("lp2_vip", "202");
        put("lp3_vip", "203");
        put("lp4_vip", "204");
        put("lp2exvipnorm", "302");
        put("lp3exvipnorm", "303");
    }};

    /**
     * Holds goods-name keys of goodsNameSkuMap, not SKU values. checkBuy maps each entry through
     * goodsNameSkuMap, and checkCurProductCanUnlock tests goods names from skuGoodsNameMap against
     * it. It stays empty until initService runs with an IAppConfig application.
     */
    public static Set<String> allowedGoods = new HashSet<>();

    public static void initService(Activity activity) {
        if (!"huawei".equals("huawei")) {
            LogUtils.e("非华为版本，无需启用华为服务");
            return;
        }
        // Stored before checkUpdate runs, because checkUpdate reads it.
        sApplication = activity.getApplication();
        LogUtils.e(TAG, "初始化服务 app=" + sApplication);

        //1.获取JosAppsClient
        //2.调用init接口完成初始化操作
        JosApps.getJosAppsClient(activity).init();
        Log.i(TAG, "init success");

        /* 核对更新应用 */
        LogUtils.e(TAG, "检查app更新");
        checkUpdate();

        /* 初始化Iap客户端对象，检查当前设备环境是否支持IAP(内购服务） */
        mClient = Iap.getIapClient(activity);
        // The environment check completes asynchronously. On success, owned purchases are checked
        // only if the userAgreement preferences record consent. A failure is ignored.
        IapRequestHelper.isEnvReady(mClient, new IapApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // 业务开展实际上依赖于用户隐私协议，先判断是否同意协议
                SharedPreferences userPref = activity.getSharedPreferences("userAgreement", 0);
                boolean isAgreed = userPref.getBoolean("isAgreed", false);
                // 如果未同意用户隐私协议，不检查已有交易
                LogUtils.e(TAG, "xxxx isAgreed" + isAgreed);
                if (isAgreed) {
                    /* 检查是否通过内购购买的appId */
                    checkBuy(activity);
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });

        if (sApplication instanceof IAppConfig) {
            IAppConfig app = (IAppConfig) sApplication;
            // Replaces the set instead of adding to it, so a repeated initService keeps only the
            // latest list.
            allowedGoods = new HashSet<String>(Arrays.asList(app.getAppRelatedGoods()));
        }
        if (allowedGoods.size() < 1) {
            new RuntimeException("没有可解锁的商品");
        }
    }

    // 更新检测，如果存在可更新版本，通过弹窗提醒
    public static void checkUpdate() {
        // The answer arrives in UpdateCallBack.onUpdateInfo, which opens the dialog through
        // checkUpdatePop when an upgrade is offered.
        JosApps.getAppUpdateClient(sApplication).checkAppUpdate(sApplication, new UpdateCallBack(sApplication));
    }

    /**
     * 由检测更新回调函数。发现新版本的时候，触发弹窗交互
     */
    public static void checkUpdatePop(ApkUpgradeInfo appUpgradeInfo, boolean isCheckUpdate) {
        // isCheckUpdate is passed through unchanged; UpdateCallBack, the caller in this class,
        // passes true.
        JosApps.getAppUpdateClient(sApplication).showUpdateDialog(sApplication, appUpgradeInfo, isCheckUpdate);

        Log.i(TAG, "checkUpdatePop success");
    }

    /**
     * 环境检测判断是否支持内购，本代码不进行结果校验
     *
     * @param activity android.app.Activity
     */
    private static void isEnvReady(Activity activity) {
        // Same chain as the check in initService, but without the agreement check: success runs
        // checkBuy directly, and a failure is only logged.
        try {
            mClient.isEnvReady().addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
                @Override
                public void onSuccess(IsEnvReadyResult result) {
                    Log.e(TAG, "isEnvReady, success");
                    checkBuy(activity);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e(TAG, "isEnvReady, fail");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建内购请求对象
     *
     * @param productNo        商品id
     * @param extraRequestInfo 前缀
     * @return 内购请求
     */
    private static PurchaseIntentReq createPurchaseIntentReq(String productNo, String extraRequestInfo) {
        // hh gives the hour on a 12-hour clock with no AM/PM marker, so the timestamp part is
        // always 17 digits.
        final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS", Locale.getDefault());
        final SecureRandom random = new SecureRandom();
        // nextInt spans the whole int range, so the remainder lies in -99999..99999, and the sign
        // flip maps it into 0..99999. For example, -1234567 % 100000 is -34567, which becomes
        // 34567.
        int iRandom = random.nextInt() % 100000;
        if (iRandom < 0) {
            iRandom = -iRandom;
        }
        // The request id is the prefix, then the 17-digit timestamp, then the random number padded
        // to five digits; a random value of 42 gives the suffix 00042.
        final String payWaterDx =
                String.format("%s%05d", extraRequestInfo + dateFormat.format(new java.util.Date()), iRandom);


        PurchaseIntentReq req = new PurchaseIntentReq();
        // checkBuy and checkProductOwned query with the same price type value, 1, so their lookups
        // cover the kind of product bought here.
        req.setPriceType(1);
        req.setProductId(productNo);
        // 将发起请求时生成的requestId保存在developerPayload里面
        req.setDeveloperPayload(payWaterDx);
        LogUtils.e(TAG, "purchase requestId" + payWaterDx);
        return req;
    }

    /**
     * 查询商品详情ProductDetailRequest
     *
     * @param productNos       商品id
     * @param extraRequestInfo 前缀
     * @return 商品详情查询
     */
    private static ProductDetailRequest createProductDetailReq(String productNos, String extraRequestInfo) {
        final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS", Locale.getDefault());
        final SecureRandom random = new SecureRandom();
        // Builds its request id exactly as createPurchaseIntentReq does, with the same range and
        // padding.
        int iRandom = random.nextInt() % 100000;
        if (iRandom < 0) {
            iRandom = -iRandom;
        }
        final String payWaterDx =
                String.format("%s%05d", extraRequestInfo + dateFormat.format(new java.util.Date()), iRandom);

        ProductDetailRequest reqDetail = new ProductDetailRequest();
        // The merchant and application ids are copied from the static fields sHWCPId and sHWAppId
        // at the time of the call.
        reqDetail.merchantId = sHWCPId;
        reqDetail.applicationID = sHWAppId;
        // 待查询的商品id
        reqDetail.productNos = productNos;
        // 查询请求id
        reqDetail.requestId = payWaterDx;

        LogUtils.e(TAG,
                String.format("cpId=%s, appId=%s, pNo=%s, reqId=%s,", sHWCPId, sHWAppId, productNos, payWaterDx));
        return reqDetail;
    }

    /**
     * 在调用内购接口前，检查商品购买信息。
     */
    public static void checkBuy(Activity activity) {
        // On success a result dialog always appears, saying either unlocked or not found. A failed
        // query only prints its stack trace.
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(1);

        Iap.getIapClient(activity).obtainOwnedPurchases(req)
                .addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                List<String> itemList = result.getItemList();

                // 只过滤出相关的商品信息
                itemList.retainAll(allowedGoods.stream().map(s -> goodsNameSkuMap.get(s)).collect(Collectors.toList()));

                LogUtils.e(TAG, "useful list" + JSON.toJSONString(itemList));

                // One owned item from the allowed set is enough to show the success dialog and
                // post UnlockInfo.
                if (itemList.size() > 0) {
                    remindPaymentResult("购买成功，对应的App已解锁。如需帮助，点击设置页客服。", activity);
                    EventBus.getDefault().post(new UnlockInfo());
                } else {
                    remindPaymentResult("未检测到购买appId。如需帮助，点击设置页客服。", activity);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Looks up productNo's goods name through skuGoodsNameMap. If allowedGoods holds it, returns
     * true so the caller buys right away. Otherwise it shows a notice and returns false, and the
     * purchase starts only when the user taps the button, so both paths can end in buyIap. An
     * unknown productNo looks up null and takes the notice path, unless allowedGoods has a null
     * entry.
     */
    private static boolean checkCurProductCanUnlock(String productNo, String extraRequestInfo, Activity activity) {
        String curSku = skuGoodsNameMap.get(productNo);
        LogUtils.e(TAG, String.format("productNo=%s sku=%s is not contain in allowedGoods=%s",
                productNo, curSku, allowedGoods));
        if (!allowedGoods.contains(curSku)) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("当前浏览的产品，是本系列的其他产品，可以下载对应产品解锁VIP使用。如只需解锁当前产品，请按照提示购买指定产品。如需帮助，点击设置页客服。")
                    .setNeutralButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            buyIap(productNo, extraRequestInfo, activity);
                        }
                    })
                    .create();
            alertDialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 确认购买
     *
     * @param productNo        商品id
     * @param extraRequestInfo 前缀
     */
    public static void confirmBuyIap(String productNo, String extraRequestInfo, Activity activity) {
        // true means buy now. false means the notice is showing and its button will start the
        // purchase.
        boolean ifBatchBuy = checkCurProductCanUnlock(productNo, extraRequestInfo, activity);
        if (ifBatchBuy) {
            buyIap(productNo, extraRequestInfo, activity);
        }
    }

    /**
     * 进行购买
     */
    private static void buyIap(String productNo, String extraRequestInfo, Activity activity) {

        PurchaseIntentReq req = createPurchaseIntentReq(productNo, extraRequestInfo);

        // The developer payload and product are cached before the purchase intent is requested, so
        // they are stored even if the payment screen never opens.
        cacheRequestInfo(req.getDeveloperPayload(), productNo);

        Iap.getIapClient(activity).createPurchaseIntent(req)
                .addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // obtain the pending intent for payment, which can be used to launch the payment UI of IAP SDK.
                Status status = result.getStatus();
                // Without a resolution nothing is launched, and no dialog or event follows.
                if (status.hasResolution()) {
                    try {
                        // 6666 is the request code for payment.While invoking the startResolutionForResult method,
                        // you need to use onActivityResult of activity to get the result.
                        status.startResolutionForResult(activity, IAP_PAY_INTENT);
                    } catch (IntentSender.SendIntentException exp) {}
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * 缓存重要的请求信息，用于异步结果校验
     */
    private static void cacheRequestInfo(String reqId, String sku) {
        Log.d(TAG, "cache request info=" + reqId + "sku=" + sku);
        // Both values go to one preferences file named by a string resource. apply writes to disk
        // asynchronously, but the in-memory values change at once, so getRequestId and
        // getRequestSku see them immediately.
        sApplication.getSharedPreferences(sApplication.getResources().getString(R.string.hms_info_sharedpreference), 0).edit()
                .putString("payReqId", reqId)
                .putString("sku", sku)
                .apply();
    }

    /**
     * Returns an empty string when nothing is cached.
     */
    public static String getRequestId() {
        return sApplication.getSharedPreferences(sApplication.getResources().getString(R.string.hms_info_sharedpreference),
                0).getString("payReqId", "");
    }

    public static String getRequestSku() {
        return sApplication.getSharedPreferences(sApplication.getResources().getString(R.string.hms_info_sharedpreference),
                0).getString("sku", "");
    }

    public static void uncacheRequestInfo() {
        Log.d(TAG, "clear cache request info");
        // clear removes every key in that preferences file, not only payReqId and sku.
        sApplication.getSharedPreferences(sApplication.getResources().getString(R.string.hms_info_sharedpreference),
                0).edit().clear().apply();
    }

    public static boolean checkRequestInfoExist() {
        LogUtils.e("application = "+sApplication);
        // Only payReqId is tested. cacheRequestInfo writes sku together with it, and
        // uncacheRequestInfo removes both.
        return sApplication.getSharedPreferences(sApplication.getResources().getString(R.string.hms_info_sharedpreference),
                0).contains("payReqId");
    }

    public static void checkProductOwned(String productNo, Activity activity) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(1);
        // Uses the purchase-record query rather than checkBuy's obtainOwnedPurchases, and needs an
        // exact productNo match. Nothing is shown when the product is absent or the query fails.
        Iap.getIapClient(activity).obtainOwnedPurchaseRecord(req)
                .addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result.getItemList().contains(productNo)) {
                    remindPaymentResult("已购买，解锁成功", activity);
                    EventBus.getDefault().post(new UnlockInfo());
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }


    public static void remindPaymentResult(String msg, Activity activity) {
        // Builds the dialog on the given activity and shows it at once, so this has to be called
        // on the main thread with a live activity.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setNeutralButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    // 检测更新回调
    private static class UpdateCallBack implements CheckUpdateCallBack {
        /**
         * Weak, so the pending update check does not keep the Application reachable. The reference
         * only decides whether to log.
         */
        private WeakReference<Application> weakApplication;

        private UpdateCallBack(Application application) {
            this.weakApplication = new WeakReference<>(application);
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
        }

        @Override
        public void onMarketStoreError(int responseCode) {
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                Application application = null;
                if (weakApplication != null && weakApplication.get() != null) {
                    application = weakApplication.get();
                }

                // Missing extras fall back to these defaults, which are used only for logging.
                int status = intent.getIntExtra("status", 301);
                int rtnCode = intent.getIntExtra("failcause", 404);
                String rtnMessage = intent.getStringExtra("failreason");

                // An ApkUpgradeInfo extra means an upgrade is available. Any other value, null
                // included, skips the dialog.
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                /* 有可用版本更新 */
                if (info instanceof ApkUpgradeInfo) {
                    checkUpdatePop((ApkUpgradeInfo) info, true);
                    if (application != null) {
                        LogUtils.e("There is a new update");
                    }
                }
                if (application != null) {
                    LogUtils.e("onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
        }
    }

}
