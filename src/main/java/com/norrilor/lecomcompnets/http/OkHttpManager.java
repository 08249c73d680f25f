/*
 * Wraps one shared OkHttp client for asynchronous requests whose results come back on the main
 * thread. getInstance builds the singleton once and stores the caller's context. The next get
 * attaches that context to the request as its tag and then clears it. get checks connectivity,
 * adds the form body and cookie, and hands the request to doRequest, which enqueues it and posts
 * every outcome to a main-looper Handler. ResultCallback captures its type argument when
 * constructed, and doRequest uses that type to choose between passing the raw body string and
 * parsing it with Gson.
 */
package com.norrilor.lecomcompnets.http;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;
import com.norrilor.lecomcompnets.util.Config;
import com.norrilor.lecomcompnets.util.LogUtils;
import com.norrilor.lecomcompnets.util.StringUtils;
import com.norrilor.lecomcompnets.util.Utils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：OkHttpUtils简单封装,只需要传递url，json串即可,如需其余的操作可以自行添加
 */
public class OkHttpManager {
    private static final String TAG = "OkHttpManager";
    private static final int maxAge = 10;
    /**
     * Built once in the constructor, so every request made through the singleton shares its
     * connection pool and timeouts.
     */
    private OkHttpClient okHttpClient = null;
    private static OkHttpManager okHttpManager;
    /**
     * Static, but assigned only in the private constructor, which runs once. OkHttp invokes its
     * callbacks on its own worker threads, so this handler moves callback work to the main thread.
     */
    private static Handler mDelivery;
    private static Gson mGson;
    /**
     * Overwritten by each getInstance call and cleared by get after use, so a context reaches only
     * the request that follows it. A get with no getInstance before it tags its request with null.
     */
    private static Context mContext;

    // 创建OkHttpManager给一个默认的读取超时时间和写入超时时间等
    private OkHttpManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置连接超时和读取超时时间
        builder.connectTimeout(10, TimeUnit.SECONDS);//连接超时
        builder.writeTimeout(10, TimeUnit.SECONDS);//写超时
        builder.readTimeout(30, TimeUnit.SECONDS);//读取超时
        builder.retryOnConnectionFailure(false);//连接失败时不重试

        okHttpClient = builder.build();
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The context argument
     * is stored on every call, not only the first.
     */
    public static synchronized OkHttpManager getInstance(Context context) {
        mContext = context;
        if (okHttpManager == null) {
            okHttpManager = new OkHttpManager();
        }
        return okHttpManager;
    }

    /**
     * Get请求
     */
    @Deprecated
    public void get(String url, ResultCallback callback) {
        get(url, null, callback);
    }

    /**
     * With no network, only onDone is invoked, and neither a request nor onError follows. A
     * non-null data map is serialized to JSON and sent as a single form field named requestmodel,
     * and builder.put makes that request a PUT. Without data, the builder's default GET is used.
     */
    public void get(String url, @Nullable Map<String, Object> data, ResultCallback callback) {
        if (!Utils.isNetworkAvailable(Utils.getApp())) {
            callback.onDone();
            return;
        }

        Request.Builder builder = new Request.Builder();

        if (data != null) {
            String jsonString = mGson.toJson(data);
            FormBody formBody = new FormBody.Builder().add("requestmodel", jsonString).build();
            builder.put(formBody);
        }
        // The stored cookie string is sent unchanged as one Cookie header. A blank value sends no
        // header.
        String cookes = Config.getAppCookie();
        if (!StringUtils.isBlank(cookes)) {
            LogUtils.i(TAG, "cookie header set");
            builder.addHeader("Cookie", cookes);
        }

        // The tag carries the context into doRequest, where its runtime type picks the delivery
        // branch.
        Request request = builder.url(url).tag(mContext).build();
        mContext = null;
        doRequest(callback, request);
    }

    private void doRequest(final ResultCallback resultCallback, Request request) {
        // This is the context stored by getInstance, or null when none was pending.
        final Object context = request.tag();

        // enqueue runs the call on OkHttp's dispatcher thread and returns at once.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // 网络异常在非UI线程
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.onDone();
                        resultCallback.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.sentRequestAtMillis();
                response.receivedResponseAtMillis();

                try {
                    // string() reads the whole body and closes it. A failure while reading lands
                    // in the IOException handler below.
                    final String jsonString = response.body().string();

                    // mType is String.class for a callback declared as ResultCallback<String>,
                    // because canonicalize leaves plain classes unchanged, so this identity check
                    // holds. Such a callback receives the body text without parsing.
                    if (resultCallback.mType == String.class) {
                        mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only the Activity branch catches exceptions thrown by the
                                // callbacks. In the other branches such an exception propagates on
                                // the main thread.
                                if (context instanceof Activity) {
                                    try {
                                        resultCallback.onDone();
                                        resultCallback.onResponse(jsonString);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (context instanceof Application) {
                                    resultCallback.onDone();
                                    resultCallback.onResponse(jsonString);
                                } else {
                                    resultCallback.onDone();
                                    resultCallback.onResponse(jsonString);
                                }
                            }
                        });
                    } else {

                        // Parsing runs on the worker thread, so the main thread only delivers the
                        // result. Malformed JSON throws a JsonParseException subtype, which the
                        // catch below handles.
                        final Object resultObj = mGson.fromJson(jsonString, resultCallback.mType);
                        mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                // Gson returns null for an empty body, and that case is reported
                                // through onError with an empty response message instead of
                                // onResponse.
                                if (resultObj != null && resultCallback != null) {
                                    if (context instanceof Activity) {
                                        try {
                                            resultCallback.onDone();
                                            resultCallback.onResponse(resultObj);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (context instanceof Application) {
                                        resultCallback.onDone();
                                        resultCallback.onResponse(resultObj);
                                    } else {
                                        resultCallback.onDone();
                                        resultCallback.onResponse(resultObj);
                                    }
                                } else {
                                    resultCallback.onDone();
                                    resultCallback.onError(call, new JsonParseException("empty response"));
                                }
                            }
                        });
                    }
                } catch (JsonParseException | IOException e) {
                    e.printStackTrace();
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            resultCallback.onDone();
                            resultCallback.onError(call, e);
                        }
                    });
                }
            }
        });
    }


    /**
     * 关闭请求
     */
    public static void cancelRequest(Context context) {
        return;
    }

    /**
     * 请求结果的回调
     */
    public static abstract class ResultCallback<T> {
        /**
         * The canonical type of the subclass's type argument. doRequest reads it to choose between
         * raw and parsed delivery.
         */
        Type mType;

        public ResultCallback() {
            mType = getSuperclassTypeParameter(getClass());
        }

        /**
         * Only the direct superclass of the instance's class is inspected. For new
         * ResultCallback<List<String>>(){} the generic superclass is parameterized, so argument 0
         * is List<String>. A subclass of the raw ResultCallback gets a plain Class instead, and
         * construction fails with Missing type parameter.
         */
        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }

        /**
         * 请求成功回调
         *
         * @param response 响应体
         */
        public abstract void onResponse(T response);

        /**
         * 请求失败回调
         *
         * @param call 请求体
         * @param e    异常信息
         */
        public abstract void onError(Call call, Exception e);

        public void onFail(Request request, Exception e) {
            LogUtils.i("网络错误");
        }

        /**
         * Called first in each doRequest outcome, and it is the only call when there is no
         * network. It is empty by default, so overriding it is optional.
         */
        public void onDone() {
        }
    }
}
