/*
 * Requests a launch advertisement for the current activity and, if the server answers with code
 * 200, shows it as a popup anchored at the bottom of a given view. One instance is kept per
 * activity, and getInstance replaces it whenever a different activity asks. getData builds a
 * signed query from the app id, user id, first-launch flag, tablet flag and device id. The parsed
 * ad is then passed to AdShowView through its static field.
 */
package com.norrilor.lecomcompnets.ui;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.norrilor.lecomcompnets.IAppConfig;
import com.norrilor.lecomcompnets.bean.AdBean;
import com.norrilor.lecomcompnets.http.HttpHelpImp;
import com.norrilor.lecomcompnets.http.HttpManager;
import com.norrilor.lecomcompnets.http.OkHttpListener;
import com.norrilor.lecomcompnets.ui.view.AdShowView;
import com.norrilor.lecomcompnets.util.Config;
import com.norrilor.lecomcompnets.util.DeviceUtils;
import com.norrilor.lecomcompnets.util.LogUtils;
import com.norrilor.lecomcompnets.util.Utils;

public class PopAdvert {
    private static PopAdvert instance;

     Activity mActivity;
     /**
      * Stays empty if the application does not implement IAppConfig. Construction does not fail in
      * that case.
      */
     String mAppId = "";

    private PopAdvert(Activity context){
        mActivity=context;
        Application application = mActivity.getApplication();
        
        if (application instanceof IAppConfig){
            IAppConfig iAppConfig = (IAppConfig) application;
            mAppId = iAppConfig.getAppId();
        }
    }
    public static PopAdvert getInstance( Activity context){
        // Only the latest activity is held. Asking from another activity builds a fresh instance
        // bound to it.
        if(instance==null||instance.mActivity!=context){
            instance=new PopAdvert( context );
        }
        return  instance;
    }
    public void getData(final GLSurfaceView view){
        SharedPreferences preferences =mActivity.getSharedPreferences("FirstLaunch",Activity.MODE_PRIVATE);
        String firstLaunchParam = "", padParam = "", macParam = "";
        // Defaults to true and is cleared before the request is sent. Only the very first call
        // ever reports firstlaunch=1, even if that request then fails.
        if(preferences.getBoolean("firstLaunch",true)){
            firstLaunchParam="&firstlaunch=1";
            preferences.edit().putBoolean("firstLaunch",false).commit();
        }else {
            firstLaunchParam="&firstlaunch=0";
        }
        if (Utils.isPad(mActivity)){
            padParam="&ipad=1";
        }else {
            padParam="&ipad=0";
        }
        macParam="&mac="+ DeviceUtils.getDeviceId(mActivity);
        String params="&os=android&app_id="+mAppId+"&debug=0&user_id="+Config.getuser_id()+firstLaunchParam+padParam+macParam;
        // Signed with the same params string that is placed in the URL, so both must stay
        // identical.
        String url="https://api.example/le_maincourse10/index.php/Home/app/launch_ad?"+params+"&sign="+Utils.getSign(params);
        LogUtils.e( "首次打开app弹屏广告的url=",url);
        HttpManager.httpGet(new HttpHelpImp(url),mActivity,new OkHttpListener(){
            @Override
            public void onSuccess(int statusCode,String response){
                LogUtils.i("广告信息"+response);
                try{
                    AdBean bean=JSON.parseObject(response,AdBean.class);
                    // Responses with any other code, or with invalid JSON, show nothing.
                    if(bean.meta.code==200){
                        LogUtils.e( bean.toString() );
                        // The ad is stored in AdShowView's shared static field before the popup is
                        // built and shown.
                        AdShowView.sAdBean=bean;
                        AdShowView adShowView=new AdShowView(mActivity);
                        adShowView.showAtLocation(view,Gravity.BOTTOM,0,0);
                    }
                }catch (JSONException exception){
                }

             }
            @Override
            public void onFail(int statusCode,String errorMsg){
                super.onFail(statusCode,errorMsg);
            }

        });


    }


}
