/*
 * Builds the signed-in user's account page, which shows a visitor or member info bar, free-star
 * activities, share, review and code-redemption buttons, and a goods list chosen from app
 * configuration. onCreate reads the app id, share URL and starting star count from the
 * application, which must implement IAppConfig. Each star-earning action sends a signed request
 * whose query string is hashed by getSign, adds the returned delta to mStarNum and then calls
 * updateStarNum, which refreshes the member bar and broadcasts the new total over EventBus. The
 * review and share rewards depend on lifecycle order: goComment or a share click sets state, and
 * onRestart checks that state when the user comes back from the other app.
 */
package com.norrilor.lecomcompnets.ui;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.norrilor.lecomcompnets.BuildConfig;
import com.norrilor.lecomcompnets.IAppConfig;
import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.bean.ActivityNumBean;
import com.norrilor.lecomcompnets.bean.DuiHuanMaBean;
import com.norrilor.lecomcompnets.bean.RefreshStarBean;
import com.norrilor.lecomcompnets.bean.VipBean;
import com.norrilor.lecomcompnets.databinding.ActivityUserMainBinding;
import com.norrilor.lecomcompnets.databinding.ViewFreeStarActivityBinding;
import com.norrilor.lecomcompnets.databinding.ViewMemberInfoBarBinding;
import com.norrilor.lecomcompnets.databinding.ViewVisitorInfoBarBinding;
import com.norrilor.lecomcompnets.event.UnlockInfo;
import com.norrilor.lecomcompnets.event.UpdateStarNum;
import com.norrilor.lecomcompnets.http.HttpHelpImp;
import com.norrilor.lecomcompnets.http.HttpManager;
import com.norrilor.lecomcompnets.http.OkHttpListener;
import com.norrilor.lecomcompnets.sdk.HuaweiHelper;
import com.norrilor.lecomcompnets.sdk.wxfenxiang.OnResponseListener;
import com.norrilor.lecomcompnets.sdk.wxfenxiang.WXShare;
import com.norrilor.lecomcompnets.ui.goods.FragmentGoodsList;
import com.norrilor.lecomcompnets.ui.goods.FragmentGoodsListLE;
import com.norrilor.lecomcompnets.ui.goods.FragmentGoodsListLP3ex;
import com.norrilor.lecomcompnets.ui.goods.FragmentGoodsListLPSide;
import com.norrilor.lecomcompnets.ui.view.ContactusDialog;
import com.norrilor.lecomcompnets.ui.view.DuiHuanMaDialog;
import com.norrilor.lecomcompnets.ui.view.NoShareDialog;
import com.norrilor.lecomcompnets.ui.view.ShareStarDialog;
import com.norrilor.lecomcompnets.ui.view.SharesDialog;
import com.norrilor.lecomcompnets.ui.view.YaoQingMaDialog;
import com.norrilor.lecomcompnets.util.Config;
import com.norrilor.lecomcompnets.util.DeviceUtils;
import com.norrilor.lecomcompnets.util.LogUtils;
import com.norrilor.lecomcompnets.util.ScreenUtil;
import com.norrilor.lecomcompnets.util.Sha1Utils;
import com.norrilor.lecomcompnets.util.StringUtils;
import com.norrilor.lecomcompnets.util.Utils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Fields are touched only from lifecycle callbacks, click listeners and HTTP callbacks; the star
 * updates inside those callbacks assume they run on the UI thread, because they set data-binding
 * values directly.
 */
public class UserMainActivity extends BaseActivity {

    public static final String TAG = "UserMainActivity";
    WXShare wxShare;
    String fenxUrl = "";
    /**
     * Set by the share button and cleared by whichever runs first, the WXShare success callback or
     * onRestart. The 500-star share reward is granted only while this flag is set.
     */
    boolean isFenXiangClick = false;
    boolean iswxsharecallback = false;
    /**
     * True between onResume and onPause. The delayed share check posted in onRestart reads it and
     * grants the reward only if the activity is not resumed at that moment.
     */
    boolean isResume = false;
    /**
     * Non-null from goComment until onRestart processes the return from the app market. A null
     * value means no review attempt is pending.
     */
    CountDownTimer mCommentTimer;
    private ActivityUserMainBinding mBinding;
    private ViewVisitorInfoBarBinding mVisitorInfoBarBinding;
    private ViewMemberInfoBarBinding mMemberInfoBarBinding;
    private List<ViewFreeStarActivityBinding> mFreeStarActivities = new ArrayList<>();
    private String mAppId = "0";
    private String mWxId = "0";
    /**
     * Local star total, seeded from IAppConfig.getStartNum and increased by each reward. It is
     * never reloaded from the server; each refresh only adds the delta the server returns.
     */
    private int mStarNum = 0;
    private Dialog mDialogShare;
    private String phenixLevel = "";
    /**
     * Reference to this activity that anonymous listeners use when they need the activity as a
     * Context.
     */
    private UserMainActivity mActivity = this;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_main);
        /**
         * 设置AppId，WxId
         */
        if (!(Utils.getApp() instanceof IAppConfig)) {
            throw new RuntimeException(getResources().getString(R.string.IAppConfig_get_failled));
        }
        IAppConfig iAppConfig = (IAppConfig) Utils.getApp();
        mAppId = iAppConfig.getAppId();
        mWxId = iAppConfig.getWxId();
        mStarNum = iAppConfig.getStartNum();
        fenxUrl = iAppConfig.getWxShareUrl();
        phenixLevel = iAppConfig.getPhenixLevel();
        // Needs mBinding from setContentView above. initView must also come after the IAppConfig
        // values are read, because it starts getActivityNum, which signs its request with mAppId.
        showPagePlayback();
        initWxShare();
        initView();

        /**
         * 根据配置的phoenixClub等级来展示不同的商品列表页
         */
        if ("huawei".equals(BuildConfig.FLAVOR)) {
            if (phenixLevel.isEmpty()){
                getSupportFragmentManager().beginTransaction().replace(R.id.goods_list, new FragmentGoodsListLE()).commit();
            }
            else if ("lp_side".equals(phenixLevel)){
                getSupportFragmentManager().beginTransaction().replace(R.id.goods_list, new FragmentGoodsListLPSide()).commit();
            }
            else if("lp3ex".equals(phenixLevel)){
                getSupportFragmentManager().beginTransaction().replace(R.id.goods_list, new FragmentGoodsListLP3ex()).commit();
            }
            else{
                getSupportFragmentManager().beginTransaction().replace(R.id.goods_list, new FragmentGoodsList()).commit();
            }
            LogUtils.e(TAG, "HwHelper's app = " + HuaweiHelper.sApplication);
            // Gives the helper's static application reference a value the first time this screen
            // is created, and leaves an existing value alone.
            if (HuaweiHelper.sApplication == null) {
                HuaweiHelper.sApplication = getApplication();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An empty user id means nobody is signed in. Each bar is built only while its binding is
        // null, so returning from LoginActivity after a successful sign-in builds the member bar
        // once, and setUserToMember removes the visitor bar.
        if (Config.getuser_id().isEmpty()) {
            if (mVisitorInfoBarBinding == null) {
                setUserToVisitor();
            }
        } else {
            if (mMemberInfoBarBinding == null) {
                setUserToMember();
            }
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        /*判断好评计时器是否执行完*/
        if( mCommentTimer != null){
            // Config.isCommented becomes true only when the 15-second timer started in goComment
            // reaches onFinish. If the user comes back before that, the review counts as not done.
            if(Config.isCommented()){

                mCommentTimer = null;
                mBinding.btnFreeStarComment.setBackgroundResource(R.drawable.center_free_btn_participated);
                mBinding.btnFreeStarComment.setClickable(false);
                Utils.showToast("好评成功！");


                // Fixed review reward: for example, 2000 stars become 3000.
                mStarNum += 1000;
                updateStarNum(mStarNum);
            }
            // 计时器未走完，弹出对话框
            else{
                Log.d(TAG, "好评未完成！");
                // The dialog is non-cancelable, so the user must choose between retrying
                // goComment, which starts a new timer, and giving up.
                new AlertDialog.Builder(UserMainActivity.this).setMessage("未检测到好评")
                        .setPositiveButton("去好评", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 重新进入应用市场评分
                                goComment();
                            }
                        })

                        .setNegativeButton("放弃评分",  new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).show();

                // The pending timer is cancelled so it cannot later set the commented flag for the
                // attempt the user abandoned.
                mCommentTimer.cancel();
                mCommentTimer = null;
            }
        }

        /*判断分享是否完成*/

        if (isFenXiangClick) {
            // The flag is cleared before the delay, so a WXShare success callback that arrives
            // afterwards sees it false and grants nothing. This makes the two award paths mutually
            // exclusive for one click.
            isFenXiangClick = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isResume) {
                        // Config.getHasFenXiang is a persistent guard, so the 500-star share
                        // reward is granted at most once across sessions, whichever path grants
                        // it.
                        if (!Config.getHasFenXiang()) {
                            Log.d(TAG, "onRestart分享成功");
                            mStarNum += 500;
                            updateStarNum(mStarNum);
                            iswxsharecallback = true;
                            shareDialog();
                            Config.setHasFenXiang(true);
                        }
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // The "1"/"0" strings come from Config. When a VIP user has canUnlock set to "0", a toast
        // about the device limit is shown on each resume.
        if (Config.getis_vip().equals("1") && Config.getcanUnlock().equals("0")) {
            Utils.showToast("解锁设备不能超过4个哦");
        }
        // A pending unlock is consumed once: the flag is cleared before UnlockInfo is posted, so
        // later resumes do not post it again.
        if (Config.getcanUnlock().equals("1")) {
            Log.i(TAG, "resumeUpdate");
            Config.clearCanUnlock();
            EventBus.getDefault().post(new UnlockInfo());
        }
    }

    /**
     * Shown after a share reward. Its share button opens the same share-method chooser as the main
     * share button, but it does not set isFenXiangClick, so a share made from here earns nothing
     * more.
     */
    public void shareDialog() {
        SharesDialog sharesDialog = new SharesDialog(this);
        sharesDialog.setButtonClickListnener(new SharesDialog.ButtonClickListener() {
            @Override
            public void share() {
                initShareDlg();
            }
        });
        sharesDialog.setCanceledOnTouchOutside(true);
        sharesDialog.show();
    }

    public void initView() {
        // Starts the asynchronous activity list request. Its rows are appended to llAddHuodong
        // whenever the response arrives, after the listeners below are already attached.
        getActivityNum();    //获取免费得星
        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The invite button shares directly with scene value 0, the same value the friend option
        // uses in initShareDlg, and fenxUrl already has the invite code appended for members.
        // Unlike the share button, it does not set isFenXiangClick, so it earns no share reward.
        mBinding.btnFreeStarInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    wxShare.shareUrl(0, UserMainActivity.this, fenxUrl, "小小英语主线课", "优秀儿童资源，沉浸式体验，为世界二语儿童量身定制，邀您一起来体验");
                }
            }
        });

        mBinding.btnService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactusDialog cDialog = new ContactusDialog(mActivity);
                cDialog.setCanceledOnTouchOutside(true);
                cDialog.show();

            }
        });
        mBinding.btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent data = new Intent(Intent.ACTION_SEND);
                data.setType("plain/text");
                data.putExtra(Intent.EXTRA_EMAIL,new String[]{"feedback@support.example"});
                data.putExtra(Intent.EXTRA_SUBJECT, "自然拼读App投诉");
                data.putExtra(Intent.EXTRA_TEXT, "遇到问题了吗？请选择邮件app，或者直接联系feedback@support.example进行投诉。");
                startActivity(Intent.createChooser(data, ""));

            }
        });
        mBinding.btnFreeStarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    // Set before the dialog opens so that both onRestart and the WXShare callback
                    // know a rewardable share is in progress.
                    isFenXiangClick = true;
                    initShareDlg();
                }
            }
        });
        // Once the review is recorded, the button is only restyled and gets no click listener, so
        // it stays inert.
        if( Config.isCommented()){
            mBinding.btnFreeStarComment.setBackgroundResource(R.drawable.center_free_btn_participated);
        }
        else{
            mBinding.btnFreeStarComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkLogin()) {
                        return;
                    }
                    goComment();
                }
            });
        }

        mBinding.btnUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserMainActivity.this, WebActivity.class);
                intent.putExtra("url", "http://admin.app.example/www_v2/index.php/Home/othersetting/privacy2.html");
                startActivity(intent);
            }
        });
        mBinding.btnYaoqingma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YaoQingMaDialog dialog = new YaoQingMaDialog(UserMainActivity.this);
                dialog.setTijiaoListener(new YaoQingMaDialog.TijiaoListener() {
                    @Override
                    public void onTijiao(String value) {
                        setYaoQingMa(value);
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        mBinding.btnJigou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DuiHuanMaDialog dialog = new DuiHuanMaDialog(UserMainActivity.this, 1);
                dialog.setTijiaoListener(new DuiHuanMaDialog.TijiaoListener() {
                    @Override
                    public void onTijiao(String value) {
                        setJigou(value);
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        mBinding.btnDuihuanma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DuiHuanMaDialog dialog = new DuiHuanMaDialog(UserMainActivity.this, 2);
                dialog.setTijiaoListener(new DuiHuanMaDialog.TijiaoListener() {
                    @Override
                    public void onTijiao(String value) {
                        setDuihuan(value);
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    /**
     * Redeems a coupon code. params starts with "&" and is appended after "?" exactly as it was
     * signed, so the query string and the signature input match character for character. For
     * example, a delta_coin of 300 adds 300 to mStarNum and shows "+300". A JSON parse failure and
     * a non-200 meta code both show the same failure toast, and HTTP failures fall through to the
     * listener's default handling.
     */
    public void setDuihuan(String coupon) {
        //字符串参数拼装，用于计算sign
        String params = "&coupon=" + coupon + "&app_id=" + mAppId + "&os=android" + "&user_id=" + Config.getuser_id();
        String url = "https://api.app.example/le_maincourse10/index.php/Home/coin/coupon?" + params + "&sign=" + getSign(params);
        HttpHelpImp httpHelpImp = new HttpHelpImp(url);
        HttpManager.httpPost(httpHelpImp, this, new OkHttpListener() {
            @Override
            public void onSuccess(int code, String json) {
                try {
                    DuiHuanMaBean bean = JSON.parseObject(json, DuiHuanMaBean.class);
                    if (bean.meta.code == 200) {
                        mStarNum += bean.data.delta_coin;
                        updateStarNum(mStarNum);
                        Utils.showToast("兑换成功 +" + bean.data.delta_coin + "星");
                    } else {
                        Utils.showToast("兑换失败");
                    }
                } catch (Exception e) {
                    Utils.showToast("兑换失败");
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
            }
        });
    }

    public void setJigou(String mobile) {
        // The empty-string concatenation turns a null value into the text "null" before
        // validation, so a null mobile is rejected instead of throwing.
        if (!StringUtils.isMobile("" + mobile)) {
            Utils.showToast("请输入正确的手机号");
            return;
        }
        //字符串参数拼装，用于计算sign
        String params = "&mobile=" + mobile + "&app_id=" + mAppId + "&os=android" + "&user_id=" + Config.getuser_id();
        String url = "https://api.app.example/le_maincourse10/index.php/Home/coin/coupon_org?" + params + "&sign=" + getSign(params);
        HttpHelpImp httpHelpImp = new HttpHelpImp(url);
        HttpManager.httpPost(httpHelpImp, this, new OkHttpListener() {
            @Override
            public void onSuccess(int code, String json) {
                try {
                    DuiHuanMaBean bean = JSON.parseObject(json, DuiHuanMaBean.class);
                    if (bean.meta.code == 200) {
                        mStarNum += bean.data.delta_coin;
                        updateStarNum(mStarNum);
                        Utils.showToast("兑换成功 +" + bean.data.delta_coin + "星");
                    } else {
                        Utils.showToast("兑换失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
            }
        });
    }

    /**
     * Accepts another user's invite code. meta codes 501, 502 and 503 each map to their own
     * message; any other non-200 code and any parse exception end silently with no toast.
     */
    public void setYaoQingMa(String invite_code) {
        //字符串参数拼装，用于计算sign
        String params = "&invite_code=" + invite_code + "&app_id=" + mAppId + "&os=android" + "&user_id=" + Config.getuser_id();
        String url = "https://api.app.example/le_maincourse10/index.php/Home/coin/acceptinvitation?" + params + "&sign=" + getSign(params);
        HttpHelpImp httpHelpImp = new HttpHelpImp(url);
        HttpManager.httpPost(httpHelpImp, this, new OkHttpListener() {
            @Override
            public void onSuccess(int code, String json) {
                try {
                    DuiHuanMaBean bean = JSON.parseObject(json, DuiHuanMaBean.class);
                    if (bean.meta.code == 200) {
                        mStarNum += bean.data.delta_coin;
                        updateStarNum(mStarNum);
                        Utils.showToast("邀请成功 +" + bean.data.delta_coin + "星");
                    } else if (bean.meta.code == 501) {
                        Utils.showToast("失败了，您已经接受了其它用户的邀请了");
                    } else if (bean.meta.code == 502) {
                        Utils.showToast("失败了，自己不能邀请自己哦");
                    } else if (bean.meta.code == 503) {
                        Utils.showToast("失败了，邀请码输入错误");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
            }
        });
    }

    /**
     * Inserts the bar at index 0 so it sits above the rest of contentLayout. Both avatar and login
     * button open LoginActivity, and onStart swaps in the member bar when the user returns signed
     * in.
     */
    private void setUserToVisitor() {
        if (mMemberInfoBarBinding != null) mBinding.contentLayout.removeView(mMemberInfoBarBinding.getRoot());
        mVisitorInfoBarBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_visitor_info_bar, mBinding.contentLayout, false);
        mBinding.contentLayout.addView(mVisitorInfoBarBinding.getRoot(), 0);

        mVisitorInfoBarBinding.setStarNum("" + mStarNum);

        View.OnClickListener signInClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserMainActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        };
        mVisitorInfoBarBinding.btnLogin.setOnClickListener(signInClickListener);
        mVisitorInfoBarBinding.visitorBarAvatar.setOnClickListener(signInClickListener);
    }

    private void setUserToMember() {
        if (mVisitorInfoBarBinding != null) mBinding.contentLayout.removeView(mVisitorInfoBarBinding.getRoot());
        mMemberInfoBarBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_member_info_bar, mBinding.contentLayout, false);
        mBinding.contentLayout.addView(mMemberInfoBarBinding.getRoot(), 0);
        //设置是否显示vip标记
        if (Config.getis_vip().equals("1")) {
            mMemberInfoBarBinding.ivViptag.setVisibility(View.VISIBLE);
        }
        // Appends the invite code to the share URL. This runs once per activity instance, because
        // onStart calls this method only while mMemberInfoBarBinding is null.
        fenxUrl += Config.getinvite_code();
        mMemberInfoBarBinding.tvPhone.setText("登陆手机号：" + Config.getmobile());
        mMemberInfoBarBinding.tvXuyuanhao.setText("学员号：" + Config.getuser_id());
        mMemberInfoBarBinding.tvXiaoqingma.setText("邀请码：" + Config.getinvite_code());
        mMemberInfoBarBinding.setStarNum("" + mStarNum);
        mMemberInfoBarBinding.btnSignout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The positive button is labelled cancel and only dismisses. The negative button
                // confirms: it clears stored user info and finishes the activity instead of
                // swapping bars back.
                new AlertDialog.Builder(UserMainActivity.this).setTitle("提示").setMessage("确定要退出登陆吗")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        Config.clearUserInfo();
                        finish();
                    }
                }).create().show();
            }
        });
        mMemberInfoBarBinding.btnGovip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVIP();
            }
        });
        mMemberInfoBarBinding.btnRefreshStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshStarNum();
            }
        });
        mMemberInfoBarBinding.btnFreeBook.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                goMiniProgram();
            }

        });
    }


    /**
     * The signature is SHA(SHA(user_id) + "_" + Base64(params)). Base64.DEFAULT wraps long output
     * and ends it with a newline, and that newline is part of the hashed text. Callers must pass
     * exactly the params string they append to the URL, including any leading "&"; checkVIP and
     * getActivityNum pass strings without a leading "&" and are signed as such. With no user
     * signed in, the inner hash is taken over an empty id.
     */
    public String getSign(String params) {
        String ss = null;
        //根据user_id和参数拼装生成SIGN
        ss = Sha1Utils.encryptToSHA(Sha1Utils.encryptToSHA(Config.getuser_id()) + "_" + Base64.encodeToString(params.getBytes(), Base64.DEFAULT));
        return ss;
    }


    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Uses GET, unlike the other coin calls. A 200 response marks the user VIP in Config, shows
     * the tag and posts UnlockInfo so other screens unlock. Any other code clears VIP and hides
     * the tag. Unlike the coin methods, the JSON parse is not wrapped in a try block.
     */
    private void checkVIP() {
        //设置http参数
        String params = "user_id=" + Config.getuser_id() + "&app_id=" + mAppId + "&dev_id=" + DeviceUtils.getDeviceId(this);
        String url = "https://cdn.app.example/le_maincourse10/index.php/Home/userv3/refresh_vip?" + params + "&sign=" + getSign(params);
        Log.i(TAG, "检查VIP" + url);
        HttpHelpImp httpHelpImp = new HttpHelpImp(url);
        HttpManager.httpGet(httpHelpImp, this, new OkHttpListener() {
            @Override
            public void onSuccess(int code, String json) {
                Log.i(TAG, "检查VIP" + json);
                VipBean refresh = JSON.parseObject(json, VipBean.class);
                if (refresh.meta.code == 200) {
                    Utils.showToast("已为您解锁全部课程");
                    Config.setis_vip("1");
                    mMemberInfoBarBinding.ivViptag.setVisibility(View.VISIBLE);
                    try {
                        EventBus.getDefault().post(new UnlockInfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Config.setis_vip("0");
                    Utils.showToast("未检查到购买");
                    mMemberInfoBarBinding.ivViptag.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
            }
        });
    }

    public void refreshStarNum() {
        //星星更新
        long ts = System.currentTimeMillis() / 1000;

        //最终参数
        String params = "&ts=" + ts + "&app_id=" + mAppId + "&os=android" + "&user_id=" + Config.getuser_id();
        //http请求
        String url = "https://api.app.example/le_maincourse10/index.php/Home/coin/refresh?" + params + "&sign=" + getSign(params);
        HttpHelpImp httpHelpImp = new HttpHelpImp(url);
        HttpManager.httpPost(httpHelpImp, this, new OkHttpListener() {
            @Override
            public void onSuccess(int code, String json) {
                try {
                    RefreshStarBean bean = JSON.parseObject(json, RefreshStarBean.class);
                    if (bean.meta.code == 200) {
                        // Integer division by 200: a delta of 700 gives shareNum 3 and deltaCoin
                        // 700, and the 100 remainder is not counted in shareNum. A delta of zero
                        // or less, a non-200 code or a parse error all show the no-share dialog
                        // instead.
                        int shareNum = bean.data.delta_coin / 200;
                        int deltaCoin = bean.data.delta_coin;
                        mStarNum += bean.data.delta_coin;
                        updateStarNum(mStarNum);
                        if (bean.data.delta_coin > 0) {
                            showShareDialog(shareNum, deltaCoin);
                        } else {
                            showNoShareDialog();
                        }
                    } else {
                        showNoShareDialog();
                    }
                } catch (Exception e) {
                    showNoShareDialog();
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
            }
        });
    }

    public void getActivityNum() {
        //字符串参数拼装，用于计算sign
        String params = "type=other&app_id=" + mAppId + "&os=android" + "&user_id=" + Config.getuser_id();
        String url = "https://api.app.example/le_maincourse10/index.php/Home/app/activity?" + params + "&sign=" + getSign(params);
        LogUtils.e(TAG, "可参与的活动 url=" + url);
        HttpHelpImp httpHelpImp = new HttpHelpImp(url);
        HttpManager.httpPost(httpHelpImp, this, new OkHttpListener() {
            @Override
            public void onSuccess(int code, String json) {
                try {
                    ActivityNumBean bean = JSON.parseObject(json, ActivityNumBean.class);
                    // Rows are only appended. A second successful call would add duplicate rows,
                    // and mFreeStarActivities keeps every inflated binding.
                    if (bean.meta.code == 200 && bean.data != null && bean.data.size() > 0) {
                        for (int i = 0 ;i < bean.data.size();i++) {
                            LogUtils.e(TAG,"activity_name"+bean.data.get(i).activity_name);
                            final ViewFreeStarActivityBinding freeStarActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_free_star_activity, mBinding.llAddHuodong, false);
                            freeStarActivityBinding.setTitle(bean.data.get(i).activity_name);
                            final String activity_link = bean.data.get(i).activity_link;
                            freeStarActivityBinding.btnDetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(UserMainActivity.this, WebActivity.class);
                                    // The user id is appended directly to the link the server
                                    // returned, so that link must end where the id belongs.
                                    intent.putExtra("url", activity_link + Config.getuser_id());
                                    startActivity(intent);
                                }
                            });

                            final int act_id = bean.data.get(i).activity_id;
                            SharedPreferences sp = getSharedPreferences("FirstLaunch", Context.MODE_PRIVATE);
                            // Participation is remembered per activity id in the "FirstLaunch"
                            // preferences file, under "littleenglish" followed by the id. For
                            // example, id 7 uses key "littleenglish7". A row marked there is shown
                            // as done and gets no click listener.
                            boolean participated = sp.getBoolean("littleenglish" + act_id, false);
                            if( participated ){
                                freeStarActivityBinding.btnParticipate.setBackgroundResource(R.drawable.center_free_btn_participated);
                                freeStarActivityBinding.btnParticipate.setClickable(false);
                            }
                            else{
                                freeStarActivityBinding.btnParticipate.setBackgroundResource(R.drawable.center_free_btn_participate);
                                freeStarActivityBinding.btnParticipate.setClickable(true);
                                freeStarActivityBinding.btnParticipate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (checkLogin()) {
                                            commitCanyu(v, act_id);
                                        }
                                    }
                                });
                            }

                            mFreeStarActivities.add(freeStarActivityBinding);
                            mBinding.llAddHuodong.addView(freeStarActivityBinding.getRoot());

                        }
                        mBinding.btnDuihuanma.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
            }
        });
    }

    /**
     * Marks the tapped button as used for any parsed response: a 200 adds delta_coin to the stars,
     * and any other code is shown as already joined. Both cases store the per-activity preference,
     * so the row stays disabled on later visits. Unlike the other rewards, this one updates only
     * the member bar and posts no UpdateStarNum event.
     */
    public void commitCanyu(final View v, int act_id) {
        //字符串参数拼装，用于计算sign
        String params = "&type=other&app_id=" + mAppId + "&os=android" + "&user_id=" + Config.getuser_id();
        String url = "https://api.app.example/le_maincourse10/index.php/Home/app/activity?" + params + "&sign=" + getSign(params);
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("activity_id", "" + act_id);

        HttpHelpImp httpHelpImp = new HttpHelpImp(url);
        httpHelpImp.setPostParams(reqParams);
        HttpManager.httpPost(httpHelpImp, this, new OkHttpListener() {
            @Override
            public void onSuccess(int code, String json) {
                try {
                    DuiHuanMaBean bean = JSON.parseObject(json, DuiHuanMaBean.class);
                    if (bean.meta.code == 200) {
                        mStarNum += bean.data.delta_coin;
                        mMemberInfoBarBinding.setStarNum("" + mStarNum);
                        v.setBackgroundResource(R.drawable.center_free_btn_participated);
                        v.setClickable(false);
                    } else {
                        Utils.showToast("已经参与过了噢~");
                        v.setBackgroundResource(R.drawable.center_free_btn_participated);
                        v.setClickable(false);
                    }
                    SharedPreferences sp = v.getContext().getSharedPreferences("FirstLaunch", Context.MODE_PRIVATE);
                    // Writes synchronously with commit, so the participated state is on disk
                    // before the callback returns.
                    sp.edit().putBoolean("littleenglish" + act_id, true).commit();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
            }
        });
    }

    public void showShareDialog(int shareNum, int deltaCoin) {
        ShareStarDialog shareStarDialog = new ShareStarDialog(this, shareNum, deltaCoin);
        shareStarDialog.setButtonClickListnener(new ShareStarDialog.ButtonClickListener() {
            @Override
            public void share() {
                initShareDlg();
            }
        });
        shareStarDialog.setCanceledOnTouchOutside(true);
        shareStarDialog.show();
    }

    public void showNoShareDialog() {
        NoShareDialog noShareDialog = new NoShareDialog(this);
        noShareDialog.setButtonClickListnener(new NoShareDialog.ButtonClickListener() {
            @Override
            public void share() {
                // The click is forwarded through runOnUiThread so the share dialog is built on the
                // main thread however NoShareDialog invokes the listener.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initShareDlg();
                    }
                });
            }
        });
        noShareDialog.setCanceledOnTouchOutside(true);
        noShareDialog.show();
    }

    private void initWxShare() {
        Log.d(TAG, "initWXShare");
        // The listener must be registered before any share starts; onDestroy unregisters it. A
        // reward is granted only when isFenXiangClick is still set, so a share that onRestart has
        // already handled adds nothing here.
        wxShare = new WXShare(this, mWxId);
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "分享成功" + Config.getHasFenXiang());
                if (isFenXiangClick) {
                    if (!Config.getHasFenXiang()) {
                        Log.d(TAG, "分享成功+500");
                        mStarNum += 500;
                        updateStarNum(mStarNum);
                        iswxsharecallback = true;
                        mMemberInfoBarBinding.setStarNum("" + mStarNum);
                        shareDialog();
                        Config.setHasFenXiang(true);
                    }
                }
                // Cleared on every success, rewarded or not, so a later share that was not started
                // from the share button cannot reuse the flag.
                isFenXiangClick = false;
            }

            @Override
            public void onFail(String reason) {
                Log.d(TAG, "分享失败" + reason);
            }

            @Override
            public void onCancel() {

            }
        });
        wxShare.register();
    }

    private void initShareDlg() {
        // A new Dialog is built on every call and stored in mDialogShare, so only the most recent
        // one is referenced. Each option dismisses it before handing off to WXShare.
        View root = getLayoutInflater().inflate(R.layout.dlg_share_way, null);
        mDialogShare = new Dialog(this, R.style.CustomDialogTheme);
        mDialogShare.setContentView(root);
        mDialogShare.getWindow().setGravity(Gravity.CENTER);

        root.findViewById(R.id.tv_wechat_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogShare.dismiss();
                wxShare.shareUrl(0, UserMainActivity.this, fenxUrl, "小小英语主线课", "优秀儿童资源，沉浸式体验，为世界二语儿童量身定制，邀您一起来体验");
            }
        });
        root.findViewById(R.id.tv_wechat_timelinde).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogShare.dismiss();
                wxShare.shareUrl(1, UserMainActivity.this, fenxUrl, "小小英语主线课", "优秀儿童资源，沉浸式体验，为世界二语儿童量身定制，邀您一起来体验");
            }
        });
        mDialogShare.show();
    }

    /**
     * Converts dp to pixels with the application's display metrics and truncates the result: 10 dp
     * at density 2.0 gives 20, and 3 dp at 1.5 gives 4.5, which becomes 4.
     */
    public int getPxFromDp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getApplicationContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Resets density both when the base context is attached and again once the window is
        // attached, so layout measurements use the values ScreenUtil sets rather than the system
        // default.
        ScreenUtil.resetDensity(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScreenUtil.resetDensity(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxShare != null) {
            wxShare.unregister();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The starNum parameter is shown in the member bar, but the broadcast event carries the
     * mStarNum field. Every caller passes mStarNum, so the two agree. This method expects the
     * member bar to exist.
     */
    private void updateStarNum(final int starNum) {
        mMemberInfoBarBinding.setStarNum("" + starNum);
        EventBus.getDefault().post(new UpdateStarNum(mStarNum));
    }

    /**
     * Only for visitors. On the first layout pass the page jumps to the bottom, and on the first
     * window focus change it animates back to the top over 600 ms after a 500 ms delay. Each
     * listener removes itself, so the effect runs once per creation.
     */
    private void showPagePlayback() {
        if (!Config.getuser_id().isEmpty()) return;
        mBinding.scrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.scrollLayout.fullScroll(ScrollView.FOCUS_DOWN);
                mBinding.scrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        mBinding.scrollLayout.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                ObjectAnimator animator = ObjectAnimator.ofInt(mBinding.scrollLayout, "scrollY", 0);
                animator.setDuration(600);
                animator.setStartDelay(500);
                animator.start();
                mBinding.scrollLayout.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            }
        });
    }

    /**
     * 尝试使用应用市场apk打开应用详情页
     */
    private void openInAppMarket(String pkgName){

        LogUtils.e(TAG, "openInAppMarket device manufacture = " + DeviceUtils.getManufacturer());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A package-less market URI is used only to find which installed apps handle market links.
        // The first match is then targeted explicitly with the real package id.
        intent.setData(Uri.parse("market://details?id="));
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        LogUtils.e(TAG, "openInMarket  market://details?id=" + pkgName);

        Intent intent1;

        try {
            intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setData(Uri.parse("market://details?id=" + pkgName));
            // When no app handles market links, get(0) throws. The catch below turns that, and any
            // failure to start the activity, into a "no market found" toast.
            intent1.setPackage(resolveInfos.get(0).activityInfo.packageName);

            startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast("没有找到对应的应用市场");

        }
    }

    /**
     * Treats an empty user id as signed out: it opens LoginActivity and returns false so the
     * caller skips the action.
     */
    private boolean checkLogin(){

        if(Config.getuser_id().isEmpty()){
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }

        return true;
    }

    /**
     * 显示联系我们对话框
     */
    private void goMiniProgram(){

        WXAPIFactory.createWXAPI(this, mWxId);

        ContactusDialog cDialog = new ContactusDialog(this);
        cDialog.setCanceledOnTouchOutside(true);
        cDialog.show();
        return;

    }


    /**
     * The countdown is the only proof of a review: staying away for 15 seconds (15000 ms, ticking
     * each 1000 ms) marks the review as done, and onRestart pays the reward the next time the user
     * returns. The timer must be created before the market opens, so that onRestart finds it
     * non-null.
     */
    private void goComment(){


        mCommentTimer = new CountDownTimer(15000, 1000){

            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(TAG, "on commenting tick");
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "comment succeed");
                Config.setIsCommented(true);
            }
        };

        mCommentTimer.start();

        openInAppMarket(getApplication().getPackageName());
        return;

    }

}
