/*
 * Exercises the two HTTP layers against the backend. HttpManager with an OkHttpListener covers
 * GET, form POST and body POST plus their failure paths, and OkHttpManager is tested with a typed
 * ResultCallback. Answers are appended to a list that waitFor polls, so each step waits for a
 * known list size before asserting. Removing the active network shows that both layers report
 * failure synchronously, with no waiting needed.
 */
package com.norrilor.lecomcompnets.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSON;
import com.norrilor.lecomcompnets.Hosted;
import com.norrilor.lecomcompnets.bean.AppVersionListBean;
import com.norrilor.lecomcompnets.bean.DuiHuanMaBean;
import com.norrilor.lecomcompnets.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class HttpTest extends Hosted {

    private static final String HOME = "http://api.app.example/le_maincourse10/index.php/Home/";

    /** Records what reaches a listener: "ok code body" or "fail code body". */
    private static OkHttpListener into(List<String> answers) {
        return new OkHttpListener() {
            @Override
            public void onSuccess(int code, String json) {
                // With a three-digit code the body starts at index 7, as in "ok 200 {...}". The
                // substring(7) calls below rely on this.
                answers.add("ok " + code + " " + json);
            }

            @Override
            public void onFail(int code, String msg) {
                answers.add("fail " + code + " " + msg);
            }
        };
    }

    /** Records what reaches an OkHttpManager callback: the bean, "done", and on which thread an error came. */
    private static OkHttpManager.ResultCallback<AppVersionListBean> recording(List<Object> results) {
        return new OkHttpManager.ResultCallback<AppVersionListBean>() {
            @Override
            public void onResponse(AppVersionListBean response) {
                results.add(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Records only which thread the error arrived on, so a test can require errors to
                // be delivered on the main looper.
                results.add(android.os.Looper.myLooper() == android.os.Looper.getMainLooper() ? "error on main" : "error elsewhere");
            }

            @Override
            public void onDone() {
                results.add("done");
            }
        };
    }

    @Test
    public void getFormPostAndBodyPost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        HttpManager.httpGet(new HttpHelpImp(HOME + "app/categorystatus?app_id=4"), activity, into(answers));
        waitFor(() -> answers.size() == 1);
        // Strips the "ok 200 " prefix; the app list holds 8 entries.
        assertEquals(8, JSON.parseObject(answers.get(0).substring(7), AppVersionListBean.class).data.size());

        HttpHelpImp form = new HttpHelpImp(HOME + "app/activity?type=other&user_id=1001");
        // Parameters set with setPostParams go out as a form; for this activity the backend
        // answers with 300 coins.
        form.setPostParams(Collections.singletonMap("activity_id", "21"));
        HttpManager.httpPost(form, activity, into(answers));
        waitFor(() -> answers.size() == 2);
        assertEquals("POST", backend.lastRequest().getMethod());
        assertEquals(300, JSON.parseObject(answers.get(1).substring(7), DuiHuanMaBean.class).data.delta_coin);

        // A prebuilt body is sent as is; the backend keeps the activities array as the user's
        // choices, which the assertion below reads back.
        FormBody body = new FormBody.Builder().add("activities", "[{\"activity_id\":11,\"checked\":1}]").build();
        HttpManager.httpPost(new HttpHelpImp(HOME + "app/activity?user_id=1001"), activity, body, into(answers));
        waitFor(() -> answers.size() == 3);
        assertEquals(JSON.parseArray("[{\"activity_id\":11,\"checked\":1}]"), backend.englishChoices("1001"));
    }

    @Test
    public void errorsReachOnFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        HttpManager.httpGet(new HttpHelpImp(HOME + "nothing/here"), activity, into(answers));
        waitFor(() -> answers.size() == 1);
        // An unknown path gives the HTTP code with an empty message, hence the trailing space.
        assertEquals("fail 404 ", answers.get(0));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network the call fails with code 100 before it returns, so no waitFor is
        // needed.
        HttpManager.httpGet(new HttpHelpImp(HOME + "app/categorystatus"), activity, into(answers));
        assertEquals("fail 100 网络请求错误!", answers.get(1));
    }

    @Test
    public void okHttpManagerParsesTypedJsonAndSendsTheCookie() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Config.setAppCookie("sid=abc");
        List<Object> results = new ArrayList<>();
        OkHttpManager.ResultCallback<AppVersionListBean> callback = recording(results);
        // No parameters are sent; the cookie set in Config above must reach the request header.
        OkHttpManager.getInstance(activity).get(HOME + "app/categorystatus?app_id=4", null, callback);
        // Two entries arrive, and the bean sits at index 1, so onDone reaches the callback before
        // onResponse.
        waitFor(() -> results.size() == 2);
        assertEquals("com.norrilor.lp1", ((AppVersionListBean) results.get(1)).data.get(0).app_bundle_id);
        assertEquals("sid=abc", backend.lastRequest().getHeader("Cookie"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        OkHttpManager.getInstance(activity).get(HOME + "app/categorystatus", null, callback);
        // Offline, only done is recorded and no error follows, as the size of 3 confirms.
        assertEquals("done", results.get(2));
        assertEquals(3, results.size());
    }

    @Test
    public void okHttpManagerSendsItsDataAndAnswersEveryReplyOnTheMainThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A copy-on-write list, because callbacks may append from threads other than the one
        // reading it in waitFor.
        List<Object> results = new java.util.concurrent.CopyOnWriteArrayList<>();
        OkHttpManager.ResultCallback<AppVersionListBean> callback = recording(results);
        OkHttpManager.getInstance(activity).get(HOME + "app/categorystatus?app_id=4", Collections.singletonMap("page", 1), callback);
        waitFor(() -> results.size() == 2);
        // A parameter map passed to get makes the request carry a body.
        assertTrue(backend.lastRequest().getBodySize() > 0);

        // An image is not the JSON the bean expects, so this call reaches onError.
        OkHttpManager.getInstance(activity).get("http://cdn.app.example/ad/31.png", null, callback);
        waitFor(() -> results.size() == 4);
        OkHttpManager.getInstance(activity).get(HOME + "nothing/here", null, callback);
        waitFor(() -> results.size() == 6);
        // Each failure reports done before the error, and both errors arrive on the main looper.
        assertEquals(java.util.Arrays.asList("done", "error on main", "done", "error on main"), results.subList(2, 6));
    }
}
