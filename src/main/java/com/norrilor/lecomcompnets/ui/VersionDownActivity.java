/*
 * Shows a screen of eight related apps in two rows of four and sets up each slot from a status
 * list fetched from the server. onCreate reads this app's id from the IAppConfig application,
 * binds the views and then calls getVersionInfoList. That method parses the reply with fastjson
 * and passes entries 0–3 to setDataLe1 (image row) and entries 4–7 to setDataLe2 (button row).
 * Each slot is hidden if it lists this app, opens or installs its app if its status is "1", and
 * otherwise shows the placeholder dialog from showQiDaiDialog. openInAppMarket chooses the app
 * store by build flavor, and ScreenUtil.resetDensity is applied both at context attach and at
 * window attach.
 */
package com.norrilor.lecomcompnets.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.norrilor.lecomcompnets.BuildConfig;
import com.norrilor.lecomcompnets.IAppConfig;
import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.bean.AppVersionListBean;
import com.norrilor.lecomcompnets.http.HttpHelpImp;
import com.norrilor.lecomcompnets.http.HttpManager;
import com.norrilor.lecomcompnets.http.OkHttpListener;
import com.norrilor.lecomcompnets.ui.view.ContactusDialog;
import com.norrilor.lecomcompnets.util.DeviceUtils;
import com.norrilor.lecomcompnets.util.LogUtils;
import com.norrilor.lecomcompnets.util.ScreenUtil;
import com.norrilor.lecomcompnets.util.StringUtils;
import com.norrilor.lecomcompnets.util.Utils;

import java.util.List;

/**
 * Keeps the views bound in onCreate and the ids read from the application; the asynchronous list
 * callback writes into these fields later, so they must all be set before the request is made.
 */
public class VersionDownActivity extends BaseActivity {
    public static final String TAG = "VersionDownActivity";
    Button btn_back;

    /**
     * Image slots for list entries 0 to 3; the applyId argument n of setDataLe1 selects field
     * le1_n.
     */
    ImageView iv_status_le1_1;
    ImageView iv_status_le1_2;
    ImageView iv_status_le1_3;
    ImageView iv_status_le1_4;

    /**
     * Button slots for list entries 4 to 7; the applyId argument n of setDataLe2 selects field
     * le2_n.
     */
    Button btn_status_le2_1;
    Button btn_status_le2_2;
    Button btn_status_le2_3;
    Button btn_status_le2_4;

    Button btn_zizuyuedu;

    LinearLayout ll_content_list;

    /**
     * Null until showProgressDialog first runs, then reused; setDownLoadDialogDismiss checks for
     * null before using it.
     */
    ProgressDialog progressDialog;

    TextView topAD;

    /**
     * Replaced in onCreate by the application's id and compared with each entry's app_id through
     * Integer.parseInt, so it must hold a decimal integer. A non-numeric value throws
     * NumberFormatException, which the JSONException catch in getVersionInfoList does not catch.
     */
    private String mAppId = "0";
    private String mWxId = "0";

    /**
     * Returns false at once for an empty name; otherwise it asks PackageManager for the
     * application info and maps NameNotFoundException to false. GET_UNINSTALLED_PACKAGES also
     * matches packages removed but with data kept, so true does not guarantee a launch intent,
     * which is why callers check it for null.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (StringUtils.isEmpty(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            LogUtils.i("存在这个包");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.i("不存在这个包");
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_versiondown);

        // The application object must implement IAppConfig; if it does not, the RuntimeException
        // stops the activity before any view is bound. The ids are read first because the list
        // callback compares against mAppId.
        if (Utils.getApp() instanceof IAppConfig) {
            IAppConfig appConfig = (IAppConfig) Utils.getApp();
            mAppId = appConfig.getAppId();
            mWxId = appConfig.getWxId();
        } else {
            throw new RuntimeException(getResources().getString(R.string.IAppConfig_get_failled));
        }

        iv_status_le1_1 = findViewById(R.id.iv_status_le1_1);
        iv_status_le1_2 = findViewById(R.id.iv_status_le1_2);
        iv_status_le1_3 = findViewById(R.id.iv_status_le1_3);
        iv_status_le1_4 = findViewById(R.id.iv_status_le1_4);

        btn_status_le2_1 = findViewById(R.id.btn_status_le2_1);
        btn_status_le2_2 = findViewById(R.id.btn_status_le2_2);
        btn_status_le2_3 = findViewById(R.id.btn_status_le2_3);
        btn_status_le2_4 = findViewById(R.id.btn_status_le2_4);

        btn_zizuyuedu = findViewById(R.id.btn_zizuyuedu);

        topAD = findViewById(R.id.topAd);
        topAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goMiniProgram();
            }
        });

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_zizuyuedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQiDaiDialog();
            }
        });

        // Called last so every slot field and listener is in place before the response can arrive
        // and write into them.
        getVersionInfoList();

    }


    /**
     * Builds a GET query whose parameter string is signed with Utils.getSign and appended as sign.
     * The app_id in the query is fixed at 4 and does not come from mAppId. The screen changes only
     * when meta.code is 200 and the list has exactly eight entries.
     */
    public void getVersionInfoList() {

        String param = "&app_id=4&os=android";
        String url = "http://api.example/le_maincourse10/index.php/Home/app/categorystatus?" + param + "&sign=" + Utils.getSign(param);
        HttpHelpImp httpHelp = new HttpHelpImp(url);
        LogUtils.e(TAG, "getVersionInfoList: request url=" + url);

        HttpManager.httpGet(httpHelp, this, new OkHttpListener() {
            @Override
            public void onSuccess(int statusCode, String jsonStr) {
                // A JSONException from parsing is caught with no log or message, so malformed JSON
                // leaves every slot as the layout defined it.
                try {

                    LogUtils.e("version" + jsonStr);
                    AppVersionListBean bean = JSON.parseObject(jsonStr,
                            AppVersionListBean.class);

                    if (bean.meta.code == 200) {
                        // Requires exactly eight entries. For example, seven or nine entries
                        // return here and no slot is updated, because the fixed indexes below
                        // assume both rows are full.
                        if (bean.data == null || bean.data.size() != 8) {
                            return;
                        }

                        // List index k goes to image slot k+1 and index 4+k goes to button slot
                        // k+1; e.g. data.get(5) configures btn_status_le2_2.
                        setDataLe1(bean.data.get(0), 1);
                        setDataLe1(bean.data.get(1), 2);
                        setDataLe1(bean.data.get(2), 3);
                        setDataLe1(bean.data.get(3), 4);

                        setDataLe2(bean.data.get(4), 1);
                        setDataLe2(bean.data.get(5), 2);
                        setDataLe2(bean.data.get(6), 3);
                        setDataLe2(bean.data.get(7), 4);
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void onFail(int what, String exception) {
                // Logs the failure code and message, then hands off to OkHttpListener's default
                // handling; no slot is changed.
                LogUtils.e("getVersionInfoList failed", what + "\n" + exception);
                super.onFail(what, exception);
            }
        });

    }


    /**
     * 关闭下载进度对话框。
     */
    public void setDownLoadDialogDismiss() {

        // Checks for null because the dialog does not exist until showProgressDialog has run, and
        // checks isShowing so a dialog already closed is left alone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }



    /**
     * Opens a new ContactusDialog each time the top banner is tapped; touching outside it closes
     * it.
     */
    public void goMiniProgram() {
        ContactusDialog dialog = new ContactusDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Builds a new dialog on each call with one negative button that only dismisses it. It is used
     * by btn_zizuyuedu and by every slot whose status is not "1".
     */
    public void showQiDaiDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("暂未上线,敬请期待");
        builder1.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });

        AlertDialog dialog = builder1.create();
        dialog.show();
    }

    /**
     * Configures image slot applyId (1–4) from one list entry; other applyId values match no case
     * and change nothing. Status is compared as the string "1", so null, "0" or any other value
     * takes the placeholder branch. Example: mAppId "5", entry app_id 5 and status "1" hides the
     * slot; entry app_id 7 and status "1" shows level_btn_open and wires the launch listener.
     */
    public void setDataLe1(final AppVersionListBean.Data bean, int applyId) {
        if ("1".equals(bean.app_status)) {

            //如果当前的appid和列表中的appid相等的话，隐藏掉
            if (Integer.parseInt(mAppId) == bean.app_id) {
                // INVISIBLE rather than GONE keeps the slot's space, so the other three images do
                // not shift when this app's own entry is hidden.
                switch (applyId) {
                    case 1:
                        iv_status_le1_1.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        iv_status_le1_2.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        iv_status_le1_3.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        iv_status_le1_4.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                //这里已经上线可以拉起的话
                switch (applyId) {
                    case 1:
                        // Swaps in the open image, then wires the click. The listener captures the
                        // final bean, so each slot keeps using the entry it was built from.
                        iv_status_le1_1.setImageResource(R.drawable.level_btn_open);
                        iv_status_le1_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If the package is present, its launch intent gets the extra
                                // "type"="110" and FLAG_ACTIVITY_NEW_TASK. If there is no launch
                                // intent, the tap does nothing. If the package is absent, the app
                                // store page is opened.
                                if (checkApkExist(VersionDownActivity.this, bean.app_bundle_id)) {
                                    PackageManager m = getPackageManager();
                                    Intent i = m.getLaunchIntentForPackage(bean.app_bundle_id);
                                    LogUtils.i("已安装去跳转");
                                    if (i != null) {
                                        i.putExtra("type", "110");
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                } else {
                                    LogUtils.i("打开应用市场");
                                    openInAppMarket(bean.app_bundle_id);
                                }
                            }
                        });
                        break;
                    case 2:
                        // Same open image and launch-or-store listener as slot 1, bound to the
                        // second entry.
                        iv_status_le1_2.setImageResource(R.drawable.level_btn_open);
                        iv_status_le1_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkApkExist(VersionDownActivity.this, bean.app_bundle_id)) {
                                    PackageManager m = getPackageManager();
                                    Intent i = m.getLaunchIntentForPackage(bean.app_bundle_id);
                                    LogUtils.i("已安装去跳转");
                                    if (i != null) {
                                        i.putExtra("type", "110");
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                } else {
                                    LogUtils.i("打开应用市场");
                                    openInAppMarket(bean.app_bundle_id);
                                }
                            }
                        });
                        break;
                    case 3:
                        // Same open image and launch-or-store listener as slot 1, bound to the
                        // third entry.
                        iv_status_le1_3.setImageResource(R.drawable.level_btn_open);
                        iv_status_le1_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkApkExist(VersionDownActivity.this, bean.app_bundle_id)) {
                                    PackageManager m = getPackageManager();
                                    Intent i = m.getLaunchIntentForPackage(bean.app_bundle_id);
                                    LogUtils.i("已安装去跳转");
                                    if (i != null) {
                                        i.putExtra("type", "110");
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                } else {
                                    LogUtils.i("打开应用市场");
                                    openInAppMarket(bean.app_bundle_id);
                                }
                            }
                        });
                        break;
                    case 4:
                        // Same open image and launch-or-store listener as slot 1, bound to the
                        // fourth entry.
                        iv_status_le1_4.setImageResource(R.drawable.level_btn_open);
                        iv_status_le1_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkApkExist(VersionDownActivity.this, bean.app_bundle_id)) {
                                    PackageManager m = getPackageManager();
                                    Intent i = m.getLaunchIntentForPackage(bean.app_bundle_id);
                                    LogUtils.i("已安装去跳转");
                                    if (i != null) {
                                        i.putExtra("type", "110");
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                } else {
                                    LogUtils.i("打开应用市场");
                                    openInAppMarket(bean.app_bundle_id);
                                }
                            }
                        });
                        break;
                }
            }

        } else {

            //未上线，点击时显示敬请期待
            switch (applyId) {
                // The placeholder branch replaces only the click listener; the slot's image and
                // visibility stay as they were.
                case 1:

                    iv_status_le1_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showQiDaiDialog();
                        }
                    });
                    break;
                case 2:
                    iv_status_le1_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showQiDaiDialog();
                        }
                    });
                    break;
                case 3:
                    iv_status_le1_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showQiDaiDialog();
                        }
                    });
                    break;
                case 4:
                    iv_status_le1_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showQiDaiDialog();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Applies the same three outcomes as setDataLe1 (hide, launch-or-store, placeholder) to the
     * button row, logging each entry's name and status first. Where setDataLe1 sets an image, this
     * sets a background per slot: slots 1 and 4 share level_btn_1_n, slot 2 uses level_btn_2_n and
     * slot 3 uses level_btn_sightwords.
     */
    public void setDataLe2(final AppVersionListBean.Data bean, int applyId) {
        Log.d(TAG, "name " + bean.app_name + "status " + bean.app_status);
        if ("1".equals(bean.app_status)) {

            // A matching id hides the button with INVISIBLE, keeping the row's layout fixed.
            if (Integer.parseInt(mAppId) == bean.app_id) {
                switch (applyId) {
                    case 1:
                        btn_status_le2_1.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        btn_status_le2_2.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        btn_status_le2_3.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        btn_status_le2_4.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                switch (applyId) {
                    case 1:
                        btn_status_le2_1.setBackgroundResource(R.drawable.level_btn_1_n);
                        btn_status_le2_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Same launch logic as the image row: a launch intent with the
                                // extra and the new-task flag if installed, nothing if there is no
                                // launch intent, and the store page if not installed.
                                if (checkApkExist(VersionDownActivity.this, bean.app_bundle_id)) {
                                    PackageManager m = getPackageManager();
                                    Intent i = m.getLaunchIntentForPackage(bean.app_bundle_id);
                                    LogUtils.i("已安装去跳转");
                                    if (i != null) {
                                        i.putExtra("type", "110");
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                } else {
                                    LogUtils.i("打开应用市场");
                                    openInAppMarket(bean.app_bundle_id);
                                }
                            }
                        });
                        break;
                    case 2:

                        // Slot 2 gets its own background, then the same launch-or-store listener
                        // bound to the sixth entry.
                        btn_status_le2_2.setBackgroundResource(R.drawable.level_btn_2_n);
                        btn_status_le2_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (checkApkExist(VersionDownActivity.this, bean.app_bundle_id)) {
                                    PackageManager m = getPackageManager();
                                    Intent i = m.getLaunchIntentForPackage(bean.app_bundle_id);
                                    LogUtils.i("已安装去跳转");
                                    if (i != null) {
                                        i.putExtra("type", "110");
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                } else {
                                    LogUtils.i("打开应用市场");
                                    openInAppMarket(bean.app_bundle_id);
                                }
                            }
                        });
                        break;
                    case 3:
                        // Slot 3 gets its own background, then the same listener bound to the
                        // seventh entry.
                        btn_status_le2_3.setBackgroundResource(R.drawable.level_btn_sightwords);
                        btn_status_le2_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (checkApkExist(VersionDownActivity.this, bean.app_bundle_id)) {
                                    PackageManager m = getPackageManager();
                                    Intent i = m.getLaunchIntentForPackage(bean.app_bundle_id);
                                    LogUtils.i("已安装去跳转");
                                    if (i != null) {
                                        i.putExtra("type", "110");
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                } else {
                                    LogUtils.i("打开应用市场");
                                    openInAppMarket(bean.app_bundle_id);
                                }
                            }
                        });
                        break;
                    case 4:
                        // Slot 4 reuses slot 1's background, with the listener bound to the eighth
                        // entry.
                        btn_status_le2_4.setBackgroundResource(R.drawable.level_btn_1_n);
                        btn_status_le2_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (checkApkExist(VersionDownActivity.this, bean.app_bundle_id)) {
                                    PackageManager m = getPackageManager();
                                    Intent i = m.getLaunchIntentForPackage(bean.app_bundle_id);
                                    LogUtils.i("已安装去跳转");
                                    if (i != null) {
                                        i.putExtra("type", "110");
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                } else {
                                    LogUtils.i("打开应用市场");
                                    openInAppMarket(bean.app_bundle_id);
                                }
                            }
                        });
                        break;
                }
            }
        } else {
            // As in the image row, only the listener changes here, so the button keeps its layout
            // background.
            switch (applyId) {
                case 1:
                    btn_status_le2_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showQiDaiDialog();
                        }
                    });
                    break;
                case 2:
                    btn_status_le2_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showQiDaiDialog();
                        }
                    });
                    break;
                case 3:
                    btn_status_le2_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showQiDaiDialog();
                        }
                    });
                    break;
                case 4:
                    btn_status_le2_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showQiDaiDialog();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Creates the dialog once and sets its message once; later calls just show the same instance
     * again.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("下载中...");
        }
        progressDialog.show();
    }


    private void openInAppMarket(String appBundleId) {

        String deviceManufacture = DeviceUtils.getManufacturer();

        LogUtils.e(TAG, "openInAppMarket device manufacture = " + deviceManufacture + "build config=" + BuildConfig.FLAVOR + "bundle id" + appBundleId);
        // 渠道固定为 huawei，始终走华为应用市场
        if ("huawei".equals(BuildConfig.FLAVOR)) {
            // If the fixed store package is not installed, startActivity throws; the exception is
            // caught and a toast is shown instead.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("market://details?id=" + appBundleId);
                intent.setData(uri);
                intent.setPackage("com.huawei.appmarket");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showToast("没有找到对应的应用市场");
            }
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("market://details?id=");
        intent.setData(uri);
        List<ResolveInfo> resolveInfoList = VersionDownActivity.this.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        LogUtils.e(TAG, "openInMarket  market://details?id=" + appBundleId);
        try {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            Uri uri1 = Uri.parse("market://details?id=" + appBundleId);
            intent1.setData(uri1);
            // Uses the first entry in the returned list. If no store is installed, get(0) throws
            // IndexOutOfBoundsException, and the catch below shows the same toast.
            intent1.setPackage(resolveInfoList.get(0).activityInfo.packageName);
            startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast("没有找到对应的应用市场");
        }
    }

    /**
     * Sends a custom-action intent to the same store package as the huawei-flavor branch, passing
     * the package name under the extra key "pkaName". Any failure is caught and a toast is shown.
     */
    private void openInHuaweiAppstore(String packageName) {
        try {
            Intent intent = new Intent("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid");
            intent.setPackage("com.huawei.appmarket");
            intent.putExtra("pkaName", packageName);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast("没有找到华为应用市场");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Called after super because the activity has no base context until
        // super.attachBaseContext returns.
        super.attachBaseContext(base);

        ScreenUtil.resetDensity(this);
    }

    @Override
    public void onAttachedToWindow() {
        // Calls resetDensity again once the window is attached, this time on the application
        // context, not the activity.
        super.onAttachedToWindow();

        ScreenUtil.resetDensity(this.getApplicationContext());
    }
}
