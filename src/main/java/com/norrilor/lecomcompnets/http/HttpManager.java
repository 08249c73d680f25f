/*
 * Sends HTTP GET and POST requests through one shared OkHttpClient and reports the result to an
 * OkHttpListener. httpGet and httpPost go through linkNet, which checks connectivity, builds a
 * Request tagged with its URL, picks the body by mode and runs it on an AsyncTask. doInBackground
 * executes the call synchronously and onPostExecute reports on the main thread. httpEnqueue is a
 * separate path using OkHttp's own enqueue, whose callbacks run on OkHttp's worker threads. In
 * linkNet's path and in httpEnqueue's callbacks, onDone comes before onSuccess or onFail.
 */
package com.norrilor.lecomcompnets.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.norrilor.lecomcompnets.util.LogUtils;
import com.norrilor.lecomcompnets.util.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

public class HttpManager {

    private static final String TAG = "HttpManager";
    private static final int HTTP_OK_CODE = 200;
    /**
     * Status passed to onFail when there is no server response: no network, a failed call or a
     * thrown exception.
     */
    private static final int HTTP_ERROR_CODE = 100;
    private static final int HTTP_NO_NET = -111;

    public static final String REQUESTMODELMAX = "requestModel";
    public static final String REQUESTMODEL = "requestmodel";
    public static final String SUCCESS = "success";

    public static Looper mDelivery = Looper.getMainLooper();

    public static final int cache_maxAge_inseconds = 10;// 10s
    /**
     * Modes for linkNet: GET sends no body, POST builds a form from the helper, and
     * POST_REQUESTBODY sends the caller's body.
     */
    public static final int GET = 0, POST = 1, POST_REQUESTBODY = 2;

    private static OkHttpClient client = new OkHttpClient();

    static {

        ConnectionSpec spec = new
                ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
                .build();

        // newBuilder keeps the existing client's settings and only sets timeouts: 10 s to connect,
        // 10 s to write, 30 s to read.
        client = client.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static void httpGet(HttpHelpImp helper, Activity context, OkHttpListener listener) {
        linkNet(GET, helper, context, null, listener);
    }

    public static void httpPost(HttpHelpImp helper, Activity context, RequestBody body, OkHttpListener listener) {
        linkNet(POST_REQUESTBODY, helper, context, body, listener);
    }

    public static void httpPost(HttpHelpImp helper, Activity context, OkHttpListener listener) {
        linkNet(POST, helper, context, null, listener);
    }

    public static void httpCancle(String tag) {
    }

    /**
     * Callbacks run on an OkHttp worker thread, not the main thread, so a listener must switch
     * threads before touching views.
     */
    public static void httpEnqueue(Request request, final OkHttpListener listener) {

        try {
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onDone();
                    listener.onFail(HTTP_ERROR_CODE, "请求失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    listener.onDone();
                    int status = response.code();
                    // The body can be read only once, so the string is kept for both the log and
                    // the listener; isSuccessful accepts any 2xx, so 204 reaches onSuccess.
                    String responseStr = response.body().string();
                    LogUtils.i(TAG, "OkHttp statu-->" + status);
                    LogUtils.i(TAG, "OkHttp response-->" + responseStr);
                    if (response.isSuccessful()) {
                        listener.onSuccess(status, responseStr);
                    } else {
                        listener.onFail(status, responseStr);
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while creating or enqueuing the call.
            listener.onFail(HTTP_ERROR_CODE, "请求失败");
            e.toString();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private static void httpAsyTask(Request request, final OkHttpListener listener, final String url) {
        // doInBackground runs off the main thread and onPostExecute on it, so listener methods on
        // this path run on the main thread.
        AsyncTask<Request, Void, HttpAsyResponse> task = new AsyncTask<Request, Void, HttpAsyResponse>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(HttpAsyResponse response) {
                super.onPostExecute(response);
                // Only exactly 200 counts as success here; 201 or 204 go to onFail with the body
                // as the message.
                if (response.httpStatus == HTTP_OK_CODE) {
                    listener.onDone();
                    listener.onSuccess(response.httpStatus, response.response);
                } else {
                    listener.onDone();
                    listener.onFail(response.httpStatus, response.response);
                }


            }

            @Override
            protected HttpAsyResponse doInBackground(Request... params) {
                int status;
                String responseStr;
                HttpAsyResponse response = new HttpAsyResponse();

                try {
                    // execute blocks until the response arrives; this runs in doInBackground, off
                    // the main thread.
                    Response rep = client.newCall(params[0]).execute();
                    status = rep.code();
                    responseStr = rep.body().string();
                    long receive = rep.receivedResponseAtMillis();
                    long send = rep.sentRequestAtMillis();
                    // Round-trip time in milliseconds: sent at 1000 and received at 1250 gives
                    // 250.
                    long requestTime = receive - send;
                    LogUtils.i(TAG, "HttpManager-->" + status + "-->" + responseStr);
                    response.httpStatus = status;
                    response.response = responseStr;
                    response.requestTime = requestTime;
                    response.message = rep.message();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception becomes status 100 with an empty body, so onPostExecute calls
                    // onFail(100, "").
                    status = HTTP_ERROR_CODE;
                    responseStr = "";
                    response.httpStatus = status;
                    response.response = responseStr;
                    response.requestTime = 0;
                    LogUtils.e(TAG, params[0].url() + "call failed" + e);
                }

                return response;
            }
        };
        task.execute(request);
    }

    private static void linkNet(int getOrPost, HttpHelpImp helper,
                                Activity context,
                                RequestBody body,
                                final OkHttpListener listener) {

        final String url = helper.getHttpUrl();

        // With no network the listener gets onDone then onFail at once on the caller's thread, and
        // no request is built.
        if (!Utils.isNetworkAvailable(Utils.getApp())) {
            listener.onDone();
            listener.onFail(HTTP_ERROR_CODE, "网络请求错误!");
            return;
        }

        Request.Builder builder = new Request.Builder();
        // The URL is both the request target and its tag.
        builder.tag(url).url(url);

        // GET has no case, so the builder keeps its default GET method.
        switch (getOrPost) {
            case POST:
                RequestBody postBody = helper.getPostParams();
                // OkHttp rejects a POST with no body, so an empty byte body is sent when the
                // helper has no fields.
                builder.post(null != postBody ? postBody : RequestBody.create(null, new byte[0]));
                break;
            case POST_REQUESTBODY:
                builder.post(body);
                break;
        }

        httpAsyTask(builder.build(), listener, url);

    }

    //请求服务器返回的状态
    private static class HttpAsyResponse {
        private int httpStatus;
        private String response;
        private long requestTime;
        private String message;
    }

}
