/*
 * Drives two backend endpoints directly, with no screen involved: a coupon redemption through
 * HttpManager and an OkHttpListener, and the SMS code login through a Retrofit client built from
 * the app's MyHttpHelp interface with a Gson converter. The coupon test sends the same redemption
 * twice in a row and expects only the first one to pay out. The SMS test checks three things: a
 * wrong code is refused, the right code logs a new user in, and the code cannot be used a second
 * time.
 */
package com.norrilor.lecomcompnets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.norrilor.lecomcompnets.bean.DuiHuanMaBean;
import com.norrilor.lecomcompnets.bean.LoginBean;
import com.norrilor.lecomcompnets.bean.NormalRetStateBean;
import com.norrilor.lecomcompnets.http.HttpHelpImp;
import com.norrilor.lecomcompnets.http.HttpManager;
import com.norrilor.lecomcompnets.http.MyHttpHelp;
import com.norrilor.lecomcompnets.http.OkHttpListener;
import com.norrilor.lecomcompnets.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class BackendTest extends Hosted {

    @Test
    public void couponIsRedeemedOnceOverHttp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Config.setuser_id("1001");
        List<String> answers = new ArrayList<>();
        // Each round waits for its own answer before sending the next post, so the list order
        // matches the send order. expected copies i + 1 because the lambda needs an effectively
        // final value.
        for (int i = 0; i < 2; i++) {
            HttpManager.httpPost(new HttpHelpImp("http://api.app.example/le_maincourse10/index.php/Home/coin/coupon?&coupon=STAR500&user_id=1001"),
                    activity, new OkHttpListener() {
                        @Override
                        public void onSuccess(int code, String json) {
                            DuiHuanMaBean bean = JSON.parseObject(json, DuiHuanMaBean.class);
                            // Records code:delta_coin, or code:- when data is absent. So 200:500
                            // means the coupon paid 500, and 404:- means the repeat was refused.
                            answers.add(bean.meta.code + ":" + (bean.data == null ? "-" : bean.data.delta_coin));
                        }
                    });
            int expected = i + 1;
            waitFor(() -> answers.size() == expected);
        }
        assertEquals(List.of("200:500", "404:-"), answers);
    }

    @Test
    public void smsCodeIsSentThenAcceptedOverHttps() throws Exception {
        MyHttpHelp help = new Retrofit.Builder().baseUrl("https://apicdn.example/le_maincourse10/index.php/Home/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(MyHttpHelp.class);
        Map<String, String> send = new HashMap<>();
        send.put("mobile", "13700000007");
        // execute() runs synchronously on the test thread, so no waitFor is needed here.
        NormalRetStateBean sent = help.sendSMS(send).execute().body();
        assertEquals(200, sent.meta.code);

        Map<String, String> login = new HashMap<>(send);
        // Picks a code certain to differ from the one sent: 111111 when the last code is 000000,
        // otherwise 000000.
        login.put("code", "000000".equals(backend.lastSms("13700000007")) ? "111111" : "000000");
        assertEquals(401, help.loginSMS(login).execute().body().meta.code);
        login.put("code", backend.lastSms("13700000007"));
        LoginBean user = help.loginSMS(login).execute().body();
        assertEquals("13700000007", user.data.mobile);
        assertEquals("1", user.data.need_set_password);
        // The backend drops the code once it has been used.
        assertNull(backend.lastSms("13700000007"));
    }
}
