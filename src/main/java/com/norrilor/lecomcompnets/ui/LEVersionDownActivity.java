/*
 * Shows three buttons for sibling app levels and, when one is tapped, either launches that app if
 * it is installed or opens an app store page for it. onCreate reads the app id from the
 * application object, wires the click handlers and starts the status request. A successful parse
 * fills versionBean and sets networkSuccess, and every click except back is ignored until then.
 * clickLVBtn maps button index 0–2 onto versionBean.data and picks between launching and opening a
 * store.
 */
package com.norrilor.lecomcompnets.ui;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.norrilor.lecomcompnets.BuildConfig;
import com.norrilor.lecomcompnets.IAppConfig;
import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.bean.LEVersionBean;
import com.norrilor.lecomcompnets.http.HttpHelpImp;
import com.norrilor.lecomcompnets.http.HttpManager;
import com.norrilor.lecomcompnets.http.OkHttpListener;
import com.norrilor.lecomcompnets.ui.view.ContactusDialog;
import com.norrilor.lecomcompnets.util.Config;
import com.norrilor.lecomcompnets.util.DeviceUtils;
import com.norrilor.lecomcompnets.util.LogUtils;
import com.norrilor.lecomcompnets.util.ScreenUtil;
import com.norrilor.lecomcompnets.util.Sha1Utils;
import com.norrilor.lecomcompnets.util.StringUtils;
import com.norrilor.lecomcompnets.util.Utils;

import java.util.List;

public class LEVersionDownActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LEVersionDownActivity";

    TextView topAD;
    LEVersionBean versionBean;
    ProgressDialog progressDialog;
    boolean networkSuccess = false;
    Button btn_status_le2_1,btn_status_le2_2,btn_status_le2_3,btn_back;

    /**
     * Both ids are replaced in onCreate. An application that does not implement IAppConfig makes
     * onCreate throw instead.
     */
    private String mAppId="0";
    private String mWxId="0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_versiondown_le);
        
        if (Utils.getApp() instanceof IAppConfig){
            IAppConfig application = (IAppConfig) Utils.getApp();
            mAppId = application.getAppId();
            mWxId = application.getWxId();
        }else {
            throw new RuntimeException(getResources().getString(R.string.IAppConfig_get_failled));
        }
        
        topAD=findViewById( R.id.topAd );
        topAD.setOnClickListener( this );
        btn_status_le2_1=findViewById( R.id.lv1 );
        btn_status_le2_2=findViewById( R.id.lv2 );
        btn_status_le2_3=findViewById( R.id.lv3 );

        btn_status_le2_1.setOnClickListener(this);
        btn_status_le2_2.setOnClickListener(this);
        btn_status_le2_3.setOnClickListener(this);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(!StringUtils.isEmpty(Config.gettopAD())){
            topAD.setText(Config.gettopAD());
        }

       // Runs asynchronously. Taps made before the response arrives are dropped by onClick.
       getVersionInfoList();
    }

    /**
     * Hashes the user id, appends "_" and the Base64 of params, then hashes that string again.
     * Base64.DEFAULT ends the encoding with a newline, which becomes part of the hashed text.
     */
    public String getSign(String params){
        return Sha1Utils.encryptToSHA(Sha1Utils.encryptToSHA(Config.getuser_id())+"_"+
                Base64.encodeToString(params.getBytes(), Base64.DEFAULT));
    }
    //获取各版本应用的状态信息
    public void getVersionInfoList(){
        // params begins with "&", so the URL reads "...categorystatus?&app_id=...". The identical
        // string is signed, so any change to it also changes the sign.
        String params="&app_id="+mAppId+"&os=android";
        String url="http://api.example/le_maincourse10/index.php/Home/app/categorystatus?"+params+"&sign="+getSign(params);
        HttpManager.httpGet(new HttpHelpImp(url),this,new OkHttpListener(){
            @Override
            public void onSuccess(int statusCode,String response){
                LogUtils.i(""+response);
                try{
                    versionBean= JSON.parseObject(response, LEVersionBean.class);
                    // Set only after versionBean is assigned, so onClick can rely on versionBean
                    // being filled. A JSON error leaves the flag false, and taps on the level
                    // buttons and the top banner stay inert.
                    networkSuccess=true;
                }catch (JSONException exception){

                }
            }
            @Override
            public void onFail(int statusCode,String errorMsg){
                super.onFail(statusCode,errorMsg);
            }

        });
    }


    /**
     * Guards against a dialog that was never created or is already hidden.
     */
    public void setDownLoadDialogDismiss(){
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
    public void showQiDaiDialog(){
        AlertDialog dialog=new AlertDialog.Builder(this)
                .setMessage("暂未上线,敬请期待")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }
    private void showProgressDialog() {
        // The dialog is created once and then reused on later calls.
        if (progressDialog==null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("下载中...");
        }
        progressDialog.show();
    }
    public void  download(String url){
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri
                    .parse(url));
            request.setDescription("下载APP");
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // The name keeps the leading slash. For example, ".../files/app.apk" gives "/app.apk".
            String name = url.substring(url.lastIndexOf("/"));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,name);
            // The returned id is stored with commit(), which writes synchronously, so it can later
            // be matched to this download.
            long downloadid = downloadManager.enqueue(request);
            SharedPreferences sPreferences = getSharedPreferences("downloadplato", Context.MODE_PRIVATE);
            sPreferences.edit().putLong("plato", downloadid).commit();

        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Density is reset both when the base context is attached and again when the window
        // attaches, using the application context.
        ScreenUtil.resetDensity( this );
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScreenUtil.resetDensity( getApplicationContext() );
    }

    @Override
    public void onClick(View v) {
        // This also blocks the top banner, so the contact dialog opens only after the status list
        // loaded.
        if(!networkSuccess){
            return;
        }
        int id = v.getId();
        // The ids are distinct, so at most one branch runs. lv1..lv3 map to indexes 0..2.
        if(id == R.id.lv1){
            clickLVBtn( 0 );
        }
        if(id == R.id.lv2){
            clickLVBtn( 1 );
        }
        if(id == R.id.lv3){
            clickLVBtn( 2 );
        }
        if(id == R.id.topAd){
            goMiniProgram();
        }
    }

    public void goMiniProgram(){
        ContactusDialog dialog=new ContactusDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 检查指定包名的应用是否已安装
     * @param context
     * @return
     */
    public static   boolean checkApkExist( Context context, String packageName) {
        // Empty or null names count as not installed, without asking PackageManager.
        if (StringUtils.isEmpty(packageName)){
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their
            // data. In that case this returns true.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            LogUtils.i("存在这个包");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.i("不存在这个包");
            return false;
        }
    }

    /**
     * 进入市场，跳转应用商店
     */
    private void openInAppMarket(String bundleId) {
        String manufactureStr = DeviceUtils.getManufacturer();
        LogUtils.e(TAG, "openInAppMarket device manufacture = "+manufactureStr+"build config="+BuildConfig.HUAWEI_BUNDLE_ID+"bundle id"+bundleId);

        if(BuildConfig.HUAWEI_BUNDLE_ID.equals("huawei")){
            openInHuaweiAppstore(bundleId);
        }else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data = Uri.parse("market://details?id=" + "");
            intent.setData(data);

            List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            LogUtils.e(TAG, "openInMarket  "+"market://details?id=" + bundleId);

            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("market://details?id=" + bundleId));
                // With no handler, list.get(0) throws IndexOutOfBoundsException. The catch below
                // turns that into a toast.
                marketIntent.setPackage(list.get(0).activityInfo.packageName);
                startActivity(marketIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showToast("没有找到对应的应用市场");
            }
        }
    }


    private void openInHuaweiAppstore(String bundleId) {
        try {
            // The explicit action and package make startActivity throw if that store is not
            // installed, which the catch reports with a toast.
            Intent i = new Intent("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid");
            i.setPackage("com.huawei.appmarket");
            /*
             * Huawei market detail interface with bundleID as params
             * */
            i.putExtra("appId", bundleId);
            startActivity(i);
        }catch (Exception e){
            e.printStackTrace();
            Utils.showToast("没有找到华为应用市场");
        }

    }



    private void clickLVBtn(int p) {
        //列表中没有这一级时提示敬请期待
        if(versionBean.data==null||versionBean.data.size()<=p){
            showQiDaiDialog();
            return;
        }
        //如果被点击的是当前应用，不跳转
        if(mAppId!=null&&mAppId.equals(versionBean.data.get( p ).app_id)){
            return;
        }
        LogUtils.i("2222"+versionBean.data.get(p).app_bundle_id);
        //检查有哪些版本已经下载
        if( checkApkExist( LEVersionDownActivity.this,versionBean.data.get( p ).app_bundle_id)){
            LogUtils.i("已安装去跳转");
            //如果有已经安装就直接跳转到应用
            Intent intent=getPackageManager().getLaunchIntentForPackage( versionBean.data.get(p).app_bundle_id);
            // Installed packages without a launcher activity return null here, and the tap then
            // does nothing.
            if (intent!=null){
                // NEW_TASK starts the other app in its own task rather than on top of this one.
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity( intent );
            }

        }else{
            //如果没有安装，就调出市场和应用
            LogUtils.i("未安装去下载");
            openInAppMarket(versionBean.data.get(p).app_bundle_id);
        }
        return;

    }


}
