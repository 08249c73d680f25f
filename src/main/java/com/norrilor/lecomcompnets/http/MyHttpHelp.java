/*
 * Retrofit service declaring the app's user, activity and purchase endpoints, with paths relative
 * to the base URL. GET calls pass all parameters through @QueryMap. Form POSTs split them into a
 * query map, named signMap here, and a form-encoded @FieldMap body.
 */
package com.norrilor.lecomcompnets.http;

import com.norrilor.lecomcompnets.bean.ActivityNumBean;
import com.norrilor.lecomcompnets.bean.LoginBean;
import com.norrilor.lecomcompnets.bean.NormalRetStateBean;
import com.norrilor.lecomcompnets.bean.TopAdBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MyHttpHelp {

    /* 英语名片预览页面参加活动接口 */
    @FormUrlEncoded
    @POST("app/activity")
    Call<NormalRetStateBean> postParticipateInEnglishActivity(@QueryMap Map<String, String> signMap,
                                                              @FieldMap Map<String, String> bodyMap);

    /* 登录 */
    @GET("userv3/login_password")
    Call<LoginBean> loginPWD(@QueryMap Map<String, String> map);

    /**
     * Same query-map form and response type as loginPWD.
     */
    @GET("userv3/login_sms")
    Call<LoginBean> loginSMS(@QueryMap Map<String, String> map);

    @GET("userv3/sendsms")
    Call<NormalRetStateBean> sendSMS(@QueryMap Map<String, String> map);

    @GET("userv3/set_password")
    Call<NormalRetStateBean> setPWD(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("userv3/info")
    Call<LoginBean> updateUserInfo(@QueryMap Map<String, String> signMap,
                                   @FieldMap Map<String, String> bodyMap);

    /**
     * Only app_id goes in the query; the rest is sent as form fields.
     */
    @FormUrlEncoded
    @POST("userv3/login_3rdparty")
    Call<LoginBean> login3rdParty(@Query("app_id") String app_id,
                                  @FieldMap Map<String, String> bodyMap);

    @GET("userv3/refresh_vip")
    Call<NormalRetStateBean> refreshVIP(@QueryMap Map<String, String> map);

    /* 获取banner信息 */
    @GET("userv3/activity")
    Call<TopAdBean> topAd(@QueryMap Map<String, String> map);

    /**
     * Same path as postParticipateInEnglishActivity; the HTTP method tells them apart.
     */
    @GET("app/activity")
    Call<ActivityNumBean> getActivities(@QueryMap Map<String, String> map);

    /* 华为手机确认购买 */
    @POST("callback/huawei_productpay_succ")
    Call<Object> confirmBuy(@Body String map);


}
