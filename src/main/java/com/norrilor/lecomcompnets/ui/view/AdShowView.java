/*
 * Shows a full-screen popup ad whose image comes from the static sAdBean, which callers must fill
 * before constructing it, because the base constructor builds the content view immediately. The
 * claim button opens WebActivity with a URL built from the ad link plus user, first-launch, tablet
 * and device parameters, and then dismisses. The close button instead posts a signed report and
 * dismisses only from that request's success or failure callback.
 */
package com.norrilor.lecomcompnets.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.bean.AdBean;
import com.norrilor.lecomcompnets.http.HttpHelpImp;
import com.norrilor.lecomcompnets.http.HttpManager;
import com.norrilor.lecomcompnets.http.OkHttpListener;
import com.norrilor.lecomcompnets.ui.WebActivity;
import com.norrilor.lecomcompnets.util.Config;
import com.norrilor.lecomcompnets.util.DeviceUtils;
import com.norrilor.lecomcompnets.util.GlideUtils;
import com.norrilor.lecomcompnets.util.LogUtils;
import com.norrilor.lecomcompnets.util.Sha1Utils;
import com.norrilor.lecomcompnets.util.Utils;

public class AdShowView extends BasePopWindow implements View.OnClickListener {
    Button btn_lingqu;
    ImageView iv_logo;
    Button btn_back;
    Button btn_close;

    /**
     * Shared by every instance and read in initContentView, startActivity and commit, so it must
     * hold ad data from construction until the report request finishes.
     */
    public static AdBean sAdBean;

    public AdShowView(Context context) {
        super(context);
    }

    /**
     * Runs from the BasePopWindow constructor, before this class's constructor body, so it can
     * rely only on the inherited fields that init has already set.
     */
    @Override protected View initContentView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_advert, null);
        iv_logo = contentView.findViewById(R.id.iv_logo);
        btn_lingqu = contentView.findViewById(R.id.btn_lingqu);
        btn_close = contentView.findViewById(R.id.btn_close);

        GlideUtils.LoadGlide(mActivity, sAdBean.data.launch_ad_pic, iv_logo);
        btn_lingqu.setOnClickListener(this);
        btn_close.setOnClickListener(this);

        return contentView;
    }

    @Override public void onClick(View v) {
        // Claiming opens the web page first and then closes the popup directly, without any report
        // request.
        if (v == btn_lingqu) {
            startActivity(v);
            dismiss();
        }

        // Closing does not dismiss here; the popup stays up until commit's HTTP callback calls
        // dismiss.
        if (v == btn_close) {
            commit();
        }
    }

    public void startActivity(View v) {
        Intent intent = new Intent();
        intent.setClass(v.getContext(), WebActivity.class);
        String userid = Config.getuser_id();
        String firstLaunchParam = "";
        boolean isPad = Utils.isPad(v.getContext());
        // The flag defaults to true, so the first claim on an install sends firstlaunch=1 and
        // writes false synchronously with commit, making every later claim send firstlaunch=0.
        SharedPreferences sharedPreferences = v.getContext().getSharedPreferences("FirstLaunch", Context.MODE_PRIVATE);
        boolean isFirstLaunch = sharedPreferences.getBoolean("firstLaunch", true);
        if (isFirstLaunch) {
            firstLaunchParam = "&firstlaunch=1";
            sharedPreferences.edit().putBoolean("firstLaunch", false).commit();
        } else {
            firstLaunchParam = "&firstlaunch=0";
        }

        String padParam = "";
        if (isPad) {
            padParam = "&ipad=1";
        } else {
            padParam = "&ipad=0";
        }

        String mac = "&mac=" + DeviceUtils.getDeviceId(v.getContext());
        // The user id is appended to activity_link with no separator; on a first-launch phone the
        // tail reads userid&app_id=4&firstlaunch=1&ipad=0&mac=<device id>.
        intent.putExtra("url", sAdBean.data.activity_link + userid + "&app_id=4" + firstLaunchParam + padParam + mac);
        v.getContext().startActivity(intent);
    }

    //上传信息
    public void commit() {
        // The params string begins with an ampersand and is signed exactly as written, so changing
        // any field or its order changes the sign.
        String params = "&deny=1&activity_id=" + sAdBean.data.activity_id + "&os=android&user_id=" + Config.getuser_id();
        String url = "  https://ads.example/le_maincourse10/index.php/Home/app/launch_ad?" + params + "&sign=" + getSign(params);
        // Both callbacks dismiss, so the popup closes whether or not the report reaches the
        // server.
        HttpManager.httpPost(new HttpHelpImp(url), mActivity, new OkHttpListener() {
            @Override public void onSuccess(int tag, String result) {
                LogUtils.i("上报成功" + tag);
                dismiss();
            }

            @Override public void onFail(int tag, String ex) {
                super.onFail(tag, ex);
                dismiss();
            }
        });
    }

    public String getSign(String dataString) {
        // Hashes the user id, joins that hash to the Base64 of the params with an underscore, and
        // hashes the result again; Base64.DEFAULT wraps lines and adds a trailing newline, which
        // becomes part of the hashed text, so any check that recomputes the sign must encode the
        // same way.
        return Sha1Utils.encryptToSHA(Sha1Utils.encryptToSHA(Config.getuser_id()) + "_" + Base64.encodeToString(dataString.getBytes(), Base64.DEFAULT));
    }

}
