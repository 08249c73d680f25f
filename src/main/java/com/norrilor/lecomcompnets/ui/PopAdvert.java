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
        if(instance==null||instance.mActivity!=context){
            instance=new PopAdvert( context );
        }
        return  instance;
    }
    public void getData(final GLSurfaceView view){
        SharedPreferences preferences =mActivity.getSharedPreferences("FirstLaunch",Activity.MODE_PRIVATE);
        String time1 = "", time2 = "", time3 = "";
        if(preferences.getBoolean("firstLaunch",true)){
            time1="&firstlaunch=1";
            preferences.edit().putBoolean("firstLaunch",false).commit();
        }else {
            time1="&firstlaunch=0";
        }
        if (Utils.isPad(mActivity)){
            time2="&ipad=1";
        }else {
            time2="&ipad=0";
        }
        time3="&mac="+ DeviceUtils.getDeviceId(mActivity);
        String time=("&os=android&app_id="+mAppId+"&debug=0&user_id="+Config.getuser_id()+time1+time2+time3);
        String url="https://api.example/le_maincourse10/index.php/Home/app/launch_ad?"+time+"&sign="+Utils.getSign(time);
        LogUtils.e( "首次打开app弹屏广告的url=",url);
        HttpManager.httpGet(new HttpHelpImp(url),mActivity,new OkHttpListener(){
            @Override
            public void onSuccess(int statusCode,String response){
                LogUtils.i("广告信息"+response);
                try{
                    AdBean bean=JSON.parseObject(response,AdBean.class);
                    if(bean.meta.code==200){
                        LogUtils.e( bean.toString() );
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
