/*
 * Runs a login screen built from sliding panels inside one layout. The panels are a menu, password
 * login, SMS-code login, set-password, user-info, activity-choice and ad. The code-login panel is
 * also used for password recovery and for binding a phone. Clicks and server replies move between
 * panels through changeLoginMenu, which slides one panel off screen, centres another and records
 * the path in loginMenuStack so back navigation can retrace it. Each login route (password, SMS
 * code, HMS account) posts form fields through the Retrofit MyHttpHelp service, copies the
 * returned user fields into Config, then picks the next panel from need_set_password, need_info
 * and is_vip or finishes. Later panels read those Config values and the needUpdateInfo, isAgree
 * and numBean fields set earlier in the flow.
 */
package com.norrilor.lecomcompnets.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.norrilor.lecomcompnets.BuildConfig;
import com.norrilor.lecomcompnets.IAppConfig;
import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.bean.ActivityBean;
import com.norrilor.lecomcompnets.bean.ActivityNumBean;
import com.norrilor.lecomcompnets.bean.HMSUserInfo;
import com.norrilor.lecomcompnets.bean.LoginBean;
import com.norrilor.lecomcompnets.bean.NormalRetStateBean;
import com.norrilor.lecomcompnets.http.MyCallback;
import com.norrilor.lecomcompnets.http.MyHttpHelp;
import com.norrilor.lecomcompnets.ui.view.ContactusDialog;
import com.norrilor.lecomcompnets.util.Config;
import com.norrilor.lecomcompnets.util.DeviceUtils;
import com.norrilor.lecomcompnets.util.GlideUtils;
import com.norrilor.lecomcompnets.util.LogUtils;
import com.norrilor.lecomcompnets.util.Sha1Utils;
import com.norrilor.lecomcompnets.util.StringUtils;
import com.norrilor.lecomcompnets.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Stack;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "LoginActivity";

    /**
     * Panels in the order they were shown, with loginMenu pushed at the bottom in onCreate, so the
     * top is the panel now on screen. changeLoginMenu pushes on forward moves and pops on backward
     * moves once the slide ends. Back handling needs at least two entries to slide back.
     */
    Stack<View> loginMenuStack = new Stack<>();

    /**
     * Gender picked on the user-info panel; it only counts once hasChooseSex is true, and postInfo
     * sends it as 1 for true and 0 for false.
     */
    boolean isMan = false;

    boolean hasChooseSex = false;

    /**
     * Starts true; after a successful postInfo, true leads to the activity-choice panel and false
     * finishes the activity.
     */
    boolean isAgree = true;

    /**
     * Age bucket from the six age buttons: 0, 4, 5, 6, 7 or 8. It stays -1 until one is tapped,
     * and postInfo rejects -1.
     */
    int type = -1;

    /**
     * Set only by recordThirdPartyInfo; when it is non-null, postInfo also sends its union id and
     * avatar.
     */
    HMSUserInfo mHMSUserInfo = null;

    /**
     * Becomes true only when the server answers 201 to a third-party login. From then on every
     * later login route goes to the user-info panel whatever need_info says.
     */
    boolean needUpdateInfo = false;

    LinearLayout ll_input_edit_userinfo;     //填写信息
    LinearLayout ll_agree;                   //勾选协议按钮
    ImageView iv_agree;                      //勾选
    LinearLayout ll_input_edit_ad;           //广告页面
    Button btn_man, btn_woman;               //性别
    Button btn_0_4, btn_4_5, btn_5_6, btn_6_7, btn_7_8, btn_8_;             //年龄
    Button commit_btn_userinfo;              //提交按钮
    EditText etv_nicheng;                    //昵称

    LinearLayout login_ad;                  //广告页面
    Button lp_cancel;                       //广告页面 取消按钮
    Button lp_tolook;                       //广告页面 查看更多

    LinearLayout ll_content_list;           //滚动列表
    Button btn_tiaoguo, btn_wancheng;       //跳过/完成

    /**
     * Retrofit service built in onCreate; every request in this class goes through it.
     */
    MyHttpHelp mMyHttpHelp = null;
    /**
     * Activity list filled by getActivityNum; the row checkboxes flip each item's isChooseed flag
     * and postListInfo reads the flags back.
     */
    ActivityNumBean numBean;

    Button btnBack;

    LinearLayout loginMenu;

    Button loginMenuHuawei;
    Button loginMenuNormal;
    Button loginMenuCode;

    RelativeLayout rlLogin;

    Button setPasswordCommit;
    EditText setPasswordEditText;

    TextView toNormalLogin;
    TextView toCodeLogin;
    LinearLayout setPassword;
    LinearLayout normalLogin;
    LinearLayout codeLogin;

    EditText etv_phone;
    EditText etv_yzm;
    Button btn_commit;

    EditText etv_phone_code;
    EditText etv_yzm_code;
    Button btn_commit_code;

    Button btn_obtain_yzm;
    /**
     * Countdown that locks the get-code button after a code request; onDestroy cancels it.
     */
    TimeCount timeCount;

    TextView getPSW;
    /**
     * True once the forgot-password link is tapped. It makes commit send resetpw=1 and route to
     * the set-password panel, and is set back to false after that success.
     */
    Boolean isClickGetPSW;
    TextView codeLoginTitle;

    /**
     * Both are replaced from the application object in onCreate; mAppId is sent as app_id with
     * every request.
     */
    private String mAppId = "0";
    private String mWxId = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        isClickGetPSW = false;

        // The application object must implement IAppConfig because both ids come from it;
        // otherwise the activity stops at once with a RuntimeException.
        if (!(Utils.getApp() instanceof IAppConfig)) {
            throw new RuntimeException(getResources().getString(R.string.IAppConfig_get_failled));
        }
        IAppConfig appInfo = (IAppConfig) Utils.getApp();
        mAppId = appInfo.getAppId();
        mWxId = appInfo.getWxId();

        // Retrofit with a Gson converter; the base URL has to end with a slash or Retrofit rejects
        // it when building.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://apicdn.example/le_maincourse10/index.php/Home/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mMyHttpHelp = retrofit.create(MyHttpHelp.class);

        // The list request starts before ll_content_list is looked up below. Retrofit on Android
        // delivers enqueue callbacks on the main thread after onCreate returns, so the container
        // is set by the time rows are added.
        getActivityNum();

        rlLogin = findViewById(R.id.rl_login);
        rlLogin.setOnClickListener(this);

        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        loginMenu = findViewById(R.id.ll_loginMenu);
        loginMenuHuawei = findViewById(R.id.login_menu_huawei);
        loginMenuNormal = findViewById(R.id.login_menu_normal);
        loginMenuCode = findViewById(R.id.login_menu_code);
        loginMenuHuawei.setOnClickListener(this);
        loginMenuNormal.setOnClickListener(this);
        loginMenuCode.setOnClickListener(this);
        // The menu is the bottom stack entry, so pressing back while it shows finishes the
        // activity.
        loginMenuStack.push(loginMenu);

        // The HMS account button is made visible only in the "huawei" build flavor; other flavors
        // keep the layout's own visibility.
        if ("huawei".equals(BuildConfig.FLAVOR)) {
            loginMenuHuawei.setVisibility(View.VISIBLE);
        }

        login_ad = findViewById(R.id.login_ad);
        lp_cancel = findViewById(R.id.lp_cancel);
        lp_tolook = findViewById(R.id.lp_tolook);

        lp_tolook.setOnClickListener(this);
        lp_cancel.setOnClickListener(this);

        ll_input_edit_ad = findViewById(R.id.ll_input_edit_ad);
        ll_content_list = findViewById(R.id.ll_content_list);
        btn_tiaoguo = findViewById(R.id.btn_tiaoguo);
        btn_wancheng = findViewById(R.id.btn_wancheng);
        btn_tiaoguo.setOnClickListener(this);
        btn_wancheng.setOnClickListener(this);


        normalLogin = findViewById(R.id.normalLogin);

        etv_phone = findViewById(R.id.etv_phone);
        etv_yzm = findViewById(R.id.etv_yzm);
        btn_commit = findViewById(R.id.btn_commit);
        btn_commit.setClickable(false);

        toCodeLogin = findViewById(R.id.toCodeLogin);
        toCodeLogin.setOnClickListener(this);

        getPSW = findViewById(R.id.getPSW);
        getPSW.setOnClickListener(this);

        setPassword = findViewById(R.id.setPassword);
        setPasswordEditText = findViewById(R.id.setPasswordEditText);
        setPasswordCommit = findViewById(R.id.setPasswordCommit);
        setPasswordCommit.setOnClickListener(this);


        ll_input_edit_userinfo = findViewById(R.id.ll_input_edit_userinfo);
        etv_nicheng = findViewById(R.id.etv_nicheng);
        ll_agree = findViewById(R.id.ll_agree);
        iv_agree = findViewById(R.id.iv_agree);
        btn_man = findViewById(R.id.btn_man);
        btn_woman = findViewById(R.id.btn_woman);

        // 所选的年龄区间
        btn_0_4 = findViewById(R.id.btn_0_4);
        btn_4_5 = findViewById(R.id.btn_4_5);
        btn_5_6 = findViewById(R.id.btn_5_6);
        btn_6_7 = findViewById(R.id.btn_6_7);
        btn_7_8 = findViewById(R.id.btn_7_8);
        btn_8_ = findViewById(R.id.btn_8_);

        commit_btn_userinfo = findViewById(R.id.btn_commit_userinfo);
        commit_btn_userinfo.setOnClickListener(this);

        btn_man.setOnClickListener(this);
        btn_woman.setOnClickListener(this);

        findViewById(R.id.btn_0_4).setOnClickListener(this);
        findViewById(R.id.btn_4_5).setOnClickListener(this);
        findViewById(R.id.btn_5_6).setOnClickListener(this);
        findViewById(R.id.btn_6_7).setOnClickListener(this);
        findViewById(R.id.btn_7_8).setOnClickListener(this);
        findViewById(R.id.btn_8_).setOnClickListener(this);
        findViewById(R.id.ll_agree).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);

        codeLogin = findViewById(R.id.codeLogin);
        etv_phone_code = findViewById(R.id.etv_phone_code);
        etv_yzm_code = findViewById(R.id.etv_yzm_code);
        btn_obtain_yzm = findViewById(R.id.btn_obtain_yzm);
        btn_obtain_yzm.setOnClickListener(this);
        btn_commit_code = findViewById(R.id.btn_commit_code);
        btn_commit_code.setOnClickListener(this);
        btn_commit_code.setClickable(false);

        toNormalLogin = findViewById(R.id.toNormalLogin);
        toNormalLogin.setOnClickListener(this);

        codeLoginTitle = findViewById(R.id.codeLoginTitle);

        // 60000 ms total with a 1000 ms tick: onTick shows 59, 58 and so on down to the end, then
        // onFinish re-enables the button.
        timeCount = new TimeCount(60000, 1000);

        etv_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The get-code button is usable only while the phone field holds text, and its
                // background swaps drawables to show the state.
                if (!StringUtils.isEmpty(etv_phone_code.getText())) {
                    btn_obtain_yzm.setClickable(true);
                    btn_obtain_yzm.setBackgroundResource(R.drawable.login_btn_code_t);
                } else {
                    btn_obtain_yzm.setBackgroundResource(R.drawable.login_btn_code_u);
                    btn_obtain_yzm.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etv_yzm_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when both the code and the phone field are filled; this
                // is re-checked only when the code field changes.
                if (!StringUtils.isEmpty(etv_yzm_code.getText()) && !StringUtils.isEmpty(etv_phone_code.getText())) {
                    btn_commit_code.setBackgroundResource(R.drawable.login_btn_complete_t);
                    btn_commit_code.setClickable(true);
                } else {
                    btn_commit_code.setBackgroundResource(R.drawable.login_btn_complete_u);
                    btn_commit_code.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etv_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for password login: both the password and phone fields must be filled,
                // re-checked only on edits to the password field.
                if (!StringUtils.isEmpty(etv_yzm.getText()) && !StringUtils.isEmpty(etv_phone.getText())) {
                    btn_commit.setBackgroundResource(R.drawable.login_btn_complete_t);
                    btn_commit.setClickable(true);
                } else {
                    btn_commit.setBackgroundResource(R.drawable.login_btn_complete_u);
                    btn_commit.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only for 6 to 16 characters, the same range normalCommit
                // checks; for example 5 characters stays disabled and 6 enables it.
                if ((setPasswordEditText.getText().length() < 6) || (setPasswordEditText.getText().length() > 16)) {
                    setPasswordCommit.setBackgroundResource(R.drawable.login_btn_complete_u);
                    setPasswordCommit.setClickable(false);
                } else {
                    setPasswordCommit.setBackgroundResource(R.drawable.login_btn_complete_t);
                    setPasswordCommit.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Logs panel positions on each layout pass of the container, showing the x values
        // changeLoginMenu starts its slides from.
        rlLogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.d(TAG, "rllogin width " + rlLogin.getWidth() + " loginMenu translationX " + loginMenu.getTranslationX() + "left "
                        + loginMenu.getLeft() + " loginNormal left " + normalLogin.getLeft() + " loginNormal right " + normalLogin.getRight() + " loginCode left " + codeLogin.getLeft() + " loginCode right " + codeLogin.getRight());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer touch the get-code button after the
        // activity is gone.
        timeCount.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same retrace as the back button: the top panel slides away and the one beneath it slides
        // back in; with only the menu left, the activity finishes.
        if (loginMenuStack.size() >= 2) {
            hideKeyboard(this, rlLogin);
            changeLoginMenu(loginMenuStack.peek(), loginMenuStack.get(loginMenuStack.size() - 2));
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code loginByHMS passes when it falls back to the interactive sign-in
        // screen.
        if (requestCode == 1000) {
            Log.i(TAG, "onActivitResult of sigInInIntent, request code: 1000");
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                recordThirdPartyInfo(authAccountTask.getResult());
            } else {
                Log.e(TAG, "sign in failed : " + ((ApiException) authAccountTask.getException()).getStatusCode());
            }
        }
    }

    /**
     * Loads the activity list and adds one checkbox row per item to ll_content_list; these rows
     * are the choices postListInfo later reports.
     */
    public void getActivityNum() {
        // 获取活动列表
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "english");
        param.put("app_id", mAppId);
        param.put("user_id", Config.getuser_id());
        param.put("ts", getSign());
        mMyHttpHelp.getActivities(param).enqueue(new MyCallback<ActivityNumBean>() {
            @Override
            public void onResponse(Call<ActivityNumBean> call, Response<ActivityNumBean> response) {
                try {
                    numBean = response.body();
                    // numBean is assigned before this check, so an empty body leaves it null and
                    // postListInfo then sends an empty list.
                    if (numBean == null) {
                        return;
                    }
                    Log.d(TAG, "call activityNumBean, ret code " + numBean.meta.code);

                    // Rows are added only for meta code 200 with at least one item.
                    if (numBean.meta.code == 200 && numBean.data != null && numBean.data.size() > 0) {
                        for (int i = 0; i < numBean.data.size(); i++) {
                            // Each item starts unchosen to match its unchecked box.
                            numBean.data.get(i).isChooseed = false;

                            ActivityNumBean.Data data = numBean.data.get(i);
                            View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.view_english_list, null);
                            GlideUtils.LoadGlide(LoginActivity.this, numBean.data.get(i).org_logo, (ImageView) view.findViewById(R.id.iv_logo));
                            ((TextView) view.findViewById(R.id.tv_name)).setText(numBean.data.get(i).activity_name);
                            ((CheckBox) view.findViewById(R.id.cb_choose)).setChecked(false);
                            ((CheckBox) view.findViewById(R.id.cb_choose)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Writes to the captured item, so the choice is kept in
                                    // numBean for postListInfo.
                                    data.isChooseed = isChecked;
                                }
                            });
                            ll_content_list.addView(view);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Password login. It checks the phone format and a 6 to 16 character password, sends the
     * password's SHA digest, and on meta code 200 saves the user and routes onward.
     */
    private void normalCommit(){
        if (!StringUtils.isMobile(etv_phone.getText() + "")) {
            Utils.showToast("请输入正确的手机号");
            return;
        }
        if (etv_yzm.getText().length() < 6 || etv_yzm.getText().length() > 16) {
            Utils.showToast("请输入正确的密码");
            return;
        }


        HashMap<String, String> param_login = new HashMap<>();
        param_login.put("mobile", etv_phone.getText().toString());
        param_login.put("password", Sha1Utils.encryptToSHA(etv_yzm.getText() + ""));
        param_login.put("app_id", mAppId);
        param_login.put("dev_id", DeviceUtils.getDeviceId(LoginActivity.this));
        param_login.put("ts", getSign());
        param_login.put("os", getOsType());
        mMyHttpHelp.loginPWD(param_login).enqueue(new MyCallback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                LogUtils.e(TAG, "onResponse url=" + call.request().url());
                super.onResponse(call, response);
                try {
                    LoginBean model_result = response.body();
                    LogUtils.i("登录信息" + response);
                    if (model_result != null && model_result.meta.code == 200) {
                        saveUserInfoToSP(model_result);

                        // 状态流程图
                        if (needUpdateInfo || "1".equals(model_result.data.need_info)) {
                            // Routing priority: pending info first (server flag or an unlinked
                            // third-party login), then the ad panel for non-VIP users, otherwise
                            // finish.
                            changeLoginMenu(normalLogin, ll_input_edit_userinfo);
                        } else if ("0".equals(model_result.data.is_vip)) {
                            changeLoginMenu(normalLogin, login_ad);
                        } else {
                            finish();
                        }
                    } else {
                        Utils.showToast("登陆失败,请检查密码!");
                    }
                } catch (JSONException e) {
                    Utils.showToast("登陆失败!");
                }
            }
        });
    }

    /**
     * Returns "bbk" for the bbk flavor and "android" for every other flavor; it is sent as os with
     * the login and activity requests.
     */
    private String getOsType() {
        String os;
        switch (BuildConfig.FLAVOR) {
            case "bbk":
                os = "bbk";
                break;
            default:
                os = "android";
                break;
        }
        return os;
    }

    /**
     * SMS-code login, also reached for password recovery and for phone binding after a third-party
     * login; the code must be at least 4 characters.
     */
    private void commit() {
        // 登录
        if (!StringUtils.isMobile(etv_phone_code.getText() + "")) {
            Utils.showToast("请输入正确的手机号");
            return;
        }

        if (etv_yzm_code.getText().length() < 4) {
            Utils.showToast("请输入正确验证码");
            return;
        }

        HashMap<String, String> param_login = new HashMap<>();
        param_login.put("mobile", etv_phone_code.getText().toString());
        param_login.put("code", etv_yzm_code.getText().toString());
        param_login.put("app_id", mAppId);
        param_login.put("dev_id", DeviceUtils.getDeviceId(LoginActivity.this));
        // resetpw marks a login that started from the forgot-password link.
        param_login.put("resetpw", isClickGetPSW ? "1" : "0");
        param_login.put("ts", getSign());
        param_login.put("os", getOsType());
        mMyHttpHelp.loginSMS(param_login).enqueue(new MyCallback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                LogUtils.e(TAG, "onResponse url=" + call.request().url());
                super.onResponse(call, response);
                try {
                    LoginBean model_result = response.body();

                    if (model_result != null && model_result.meta.code == 200) {
                        saveUserInfoToSP(model_result);
                        // After recovery the user always goes to set a new password. The flag is
                        // cleared so a later code login routes normally.
                        if (isClickGetPSW) {
                            isClickGetPSW = false;
                            LogUtils.i("找回密码设置密码");
                            changeLoginMenu(codeLogin,setPassword);
                        }
                        else {
                            // Normal code-login priority is set password, then user info, then the
                            // ad for non-VIP users, else finish. For example, need_set_password
                            // "0" with need_info "1" goes to the info panel.
                            if ("1".equals(model_result.data.need_set_password)) {
                                LogUtils.i("需要设置密码");
                                changeLoginMenu(codeLogin,setPassword);
                            } else if (needUpdateInfo || "1".equals(model_result.data.need_info)) {
                                LogUtils.i("需要设置个人信息");
                                changeLoginMenu(codeLogin,ll_input_edit_userinfo);
                            } else if ("0".equals(model_result.data.is_vip)) {
                                LogUtils.i("需要跳转VIP");
                                changeLoginMenu(codeLogin,login_ad);
                            } else {
                                finish();
                            }
                        }

                    } else {
                        Utils.showToast("登陆失败,请重新获取验证码!");
                    }
                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * Copies reply fields into Config, where later steps read need_info and is_vip, such as
     * setSetPasswordCommitClick and postListInfoLater. A gender above 0 is stored as male.
     */
    private void saveUserInfoToSP(LoginBean model_result) {
        Config.setuser_id(model_result.data.user_id);
        Config.setmobile(model_result.data.mobile);
        Config.setinvite_code(model_result.data.invite_code);
        Config.setUserName(model_result.data.user_name);
        Config.setis_new(model_result.data.is_new);
        Config.setis_vip(model_result.data.is_vip);
        Config.setcanUnlock(model_result.data.can_unlock);
        Config.setneedInfo(model_result.data.need_info);  // 是否补全宝宝信息
        Config.setIsMan(model_result.data.gender > 0);
    }

    /**
     * Requests an SMS code for the phone in the code-login field. The countdown starts before the
     * request is sent, and the reply only reaches the base callback.
     */
    public void getYZM() {
        if (!StringUtils.isMobile(etv_phone_code.getText() + "")) {
            Utils.showToast("请输入正确的手机号");
            return;
        }
        timeCount.start();
        HashMap<String, String> param_sendSMS = new HashMap<>();
        param_sendSMS.put("mobile", etv_phone_code.getText().toString());
        param_sendSMS.put("app_id", mAppId);
        param_sendSMS.put("ts", getSign());
        mMyHttpHelp.sendSMS(param_sendSMS).enqueue(new MyCallback<NormalRetStateBean>() {
            @Override
            public void onResponse(Call<NormalRetStateBean> call, Response<NormalRetStateBean> response) {
                super.onResponse(call, response);
            }
        });
    }

    /**
     * Returns the SHA digest of the current time in milliseconds; most requests send it as ts.
     */
    public String getSign() {
        String time = "" + new Date().getTime();
        return Sha1Utils.encryptToSHA(time);
    }

    /**
     * Tries silent sign-in first, and success goes straight to recordThirdPartyInfo.
     */
    public void loginByHMS() {
        AccountAuthService authService = AccountAuthManager.getService(LoginActivity.this, (new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)).createParams());
        final Task<AuthAccount> silentTask = authService.silentSignIn();
        silentTask.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                recordThirdPartyInfo(authAccount);
            }
        });

        silentTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // On an ApiException the interactive sign-in screen opens with request code 1000,
                // whose result returns through onActivityResult. Status 2007 shows the network
                // toast and any other status the sign-in failure toast. Other exception types do
                // nothing.
                if (e instanceof ApiException) {
                    int statusCode = ((ApiException) e).getStatusCode();
                    Intent signInIntent = authService.getSignInIntent();
                    startActivityForResult(signInIntent, 1000);
                    if (statusCode != 2007) {
                        Utils.showToast("登陆华为账号失败");
                    } else {
                        Utils.showToast("网络连接失败，检查网络后重试");
                    }
                }
            }
        });
    }

    /*用华为账号信息登录：已关联账号时直接登录，
    尚未关联时转到手机号绑定界面*/
    private void recordThirdPartyInfo(AuthAccount authAccount) {
        // Display name, avatar URI and union id go to the server. The name and the uid, not the
        // union id, are also kept in the private "hmsUserInfo" preferences.
        mHMSUserInfo = new HMSUserInfo();
        mHMSUserInfo.setName(authAccount.getDisplayName());
        mHMSUserInfo.setAvatarUrl(authAccount.getAvatarUri().toString());
        mHMSUserInfo.setUserId(authAccount.getUnionId());

        getSharedPreferences("hmsUserInfo", Context.MODE_PRIVATE).edit()
                .putString("userName", mHMSUserInfo.getName())
                .putString("userId", authAccount.getUid())
                .apply();

        HashMap<String, String> param = new HashMap<>();
        param.put("union_id", mHMSUserInfo.getUserId());
        param.put("user_name", mHMSUserInfo.getName());
        param.put("avatar", mHMSUserInfo.getAvatarUrl());
        param.put("dev_id", DeviceUtils.getDeviceId(LoginActivity.this));

        mMyHttpHelp.login3rdParty(mAppId, param).enqueue(new MyCallback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                LogUtils.e(TAG, "onResponse url=" + call.request().url());
                super.onResponse(call, response);
                try {
                    LoginBean model_result = response.body();
                    if (model_result == null) {
                        Utils.showToast("服务错误，请稍后尝试");
                        return;
                    }
                    Log.d(TAG, model_result.toString());
                    // 200 means the account is already linked and is handled like a normal login.
                    // 201 means it is not, so the nickname is prefilled and the code-login panel
                    // is reused to bind a phone. Other codes leave the screen as it is.
                    switch (model_result.meta.code) {
                        case 200:
                            Utils.showToast("已经关联账号，直接登陆");
                            saveUserInfoToSP(model_result);

                            // 状态流程图
                            if (needUpdateInfo || "1".equals(model_result.data.need_info)) {
                                // The panel on top of the stack is the one on screen, so it is the
                                // one slid out.
                                changeLoginMenu(loginMenuStack.peek(), ll_input_edit_userinfo);
                            } else if ("0".equals(model_result.data.is_vip)) {
                                changeLoginMenu(loginMenuStack.peek(), login_ad);
                            } else {
                                finish();
                            }
                            break;
                        case 201:
                            //尚未关联账号，需要注册.
                            Log.d(TAG, "尚未关联账号，需要注册");
                            etv_nicheng.setText(mHMSUserInfo.getName());
                            // Forces every later login route through the info panel, where
                            // postInfo also sends the union id and avatar.
                            needUpdateInfo = true;
                            codeLoginTitle.setText("绑定手机号");
                            changeLoginMenu(loginMenuStack.peek(),codeLogin);



                            break;
                        default:
                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Slides nowIn off screen and nowOut to the centre of rlLogin over 500 ms, then updates
     * loginMenuStack. If nowIn sits right of nowOut, this is a back move: nowIn leaves to the
     * right and the stack is popped. Otherwise nowIn leaves to the left and nowOut is pushed.
     */
    public void changeLoginMenu(View nowIn, View nowOut) {
        float outDistance;
        float inDistance;

        float nowInX = nowIn.getX();
        float nowOutX = nowOut.getX();

        // Example with rlLogin 1080 wide and 900-wide panels. Forward, nowIn at 90 and nowOut at
        // 1080 give outDistance -990 (nowIn ends at -900) and inDistance 540-1080-450 = -990
        // (nowOut ends at 90). Back, nowIn at 90 and nowOut at -900 give 990 for both.
        if ((nowInX - nowOutX) > 0) {
            outDistance = nowIn.getX() + nowIn.getWidth();
            // The widths use integer division. The new x of nowOut is half the container width
            // minus half its own width, which centres it.
            inDistance = rlLogin.getWidth() / 2 - nowOut.getX() - (nowOut.getWidth() / 2);
        } else {
            outDistance = -nowIn.getX() - nowIn.getWidth();
            inDistance = rlLogin.getWidth() / 2 - nowOut.getX() - (nowOut.getWidth() / 2);
        }
        Log.d(TAG, String.format("to out dealtX %s x %s, to in dealtX %s x %s", outDistance, nowIn.getX(), inDistance, nowOut.getX()));

        // Each view's tag keeps its last animator. If either panel is still moving the call is
        // dropped, so overlapping slides cannot push or pop the stack twice.
        boolean inAnimating = nowIn.getTag() != null && ((ObjectAnimator) nowIn.getTag()).isRunning();
        boolean outAnimating = nowOut.getTag() != null && ((ObjectAnimator) nowOut.getTag()).isRunning();
        if (!inAnimating && !outAnimating) {
            ObjectAnimator inAnimator = ObjectAnimator.ofFloat(nowIn, "X", nowInX, outDistance + nowInX);

            ObjectAnimator outAnimator = ObjectAnimator.ofFloat(nowOut, "X", nowOutX, inDistance + nowOutX);

            if (outAnimator != null && inAnimator != null) {
                nowIn.setTag(inAnimator);
                nowOut.setTag(outAnimator);
            }
            inAnimator.setDuration(500);
            outAnimator.setDuration(500);
            inAnimator.start();
            outAnimator.start();

            // The stack changes only when the slide ends, so peek during the animation still
            // returns the old panel.
            inAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if ((nowInX - nowOutX) > 0) {
                        loginMenuStack.pop();
                    } else {
                        loginMenuStack.push(nowOut);
                    }
                }
            });

        } else {
            Log.d(TAG, "last animation still operating");
        }
    }

    /**
     * Hides the soft keyboard using the given view's window token; it is called before back slides
     * and on taps of the container.
     */
    public void hideKeyboard(Context context, RelativeLayout view) {
        //初始化InputManager
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view within the throttle window of Utils are ignored.
        if (Utils.isFastClick(v.getId() + "")) {
            Log.d(TAG, getResources().getResourceName(v.getId()) + " is fast clicked");
            return;
        }

        int id = v.getId();
        if (id == R.id.btn_back) {
            if (loginMenuStack.size() >= 2) {
                hideKeyboard(this, rlLogin);
                changeLoginMenu(loginMenuStack.peek(), loginMenuStack.get(loginMenuStack.size() - 2));
            } else {
                finish();
            }
        }

        // A tap on the empty container closes the keyboard.
        if (id == R.id.rl_login) {
            hideKeyboard(this, rlLogin);
        }

        // loginMenu
        if (id == R.id.login_menu_huawei) {
            loginByHMS();
        }
        if (id == R.id.login_menu_normal) {
            changeLoginMenu(loginMenu, normalLogin);
        }
        if (id == R.id.login_menu_code) {
            changeLoginMenu(loginMenu, codeLogin);
        }

        // code login
        if (id == R.id.btn_obtain_yzm) {
            getYZM();
        }
        if (id == R.id.btn_commit_code) {
            commit();
        }

        // normal login
        if (id == R.id.btn_commit) {
            normalCommit();
        }

        // innerLogin
        if (id == R.id.toCodeLogin) {
            // Switching between password and code login slides the current panel out and pushes
            // the target.
            changeLoginMenu(loginMenuStack.peek(),codeLogin);
        }
        if (id == R.id.toNormalLogin) {
            changeLoginMenu(loginMenuStack.peek(),normalLogin);
        }
        // Forgot-password reuses the code-login panel: it sets the recovery flag, retitles the
        // panel and hides the link back to password login.
        if (id == R.id.getPSW) {
            isClickGetPSW = true;
            codeLoginTitle.setText("忘记密码");
            toNormalLogin.setVisibility(View.GONE);
            changeLoginMenu(loginMenuStack.peek(),codeLogin);
        }

        // set password
        if (id == R.id.setPasswordCommit) {
            setSetPasswordCommitClick();
        }

        // userInfo
        if (id == R.id.btn_commit_userinfo) {
            postInfo();
        }

        // Toggles agreement and its check image; isAgree decides whether postInfo leads on to the
        // activity choice.
        if (id == R.id.ll_agree) {
            if (Utils.isFastClick()) {
                return;
            }
            if (isAgree) {
                isAgree = false;
                iv_agree.setImageResource(R.drawable.login_selection_no);
            } else {
                isAgree = true;
                iv_agree.setImageResource(R.drawable.login_selection_yes);
            }
        }
        if (id == R.id.btn_man) {
            hasChooseSex = true;
            isMan = true;
            btn_man.setBackgroundResource(R.drawable.login_btn_boy_t);
            btn_woman.setBackgroundResource(R.drawable.login_btn_girl_n);
        }
        if (id == R.id.btn_woman) {
            hasChooseSex = true;
            isMan = false;
            btn_man.setBackgroundResource(R.drawable.login_btn_boy_n);
            btn_woman.setBackgroundResource(R.drawable.login_btn_girl_t);
        }

        //选择年龄
        if (id == R.id.btn_0_4) {
            // Each age button clears all six highlights, then marks itself and stores its bucket
            // in type.
            initBackgroud();
            type = 0;
            btn_0_4.setBackgroundResource(R.drawable.login_btn_year_1_t);
        }
        if (id == R.id.btn_4_5) {
            initBackgroud();
            btn_4_5.setBackgroundResource(R.drawable.login_btn_year_2_t);
            type = 4;
        }
        if (id == R.id.btn_5_6) {
            initBackgroud();
            btn_5_6.setBackgroundResource(R.drawable.login_btn_year_3_t);
            type = 5;
        }
        if (id == R.id.btn_6_7) {
            initBackgroud();
            type = 6;
            btn_6_7.setBackgroundResource(R.drawable.login_btn_year_4_t);
        }
        if (id == R.id.btn_7_8) {
            initBackgroud();
            type = 7;
            btn_7_8.setBackgroundResource(R.drawable.login_btn_year_5_t);
        }
        if (id == R.id.btn_8_) {
            initBackgroud();
            type = 8;
            btn_8_.setBackgroundResource(R.drawable.login_btn_year_6_t);
        }

        //活动内容跳过 完成
        if (id == R.id.btn_tiaoguo) {
            // Skip moves straight to the next panel. Done first posts the checkbox choices, then
            // moves on without waiting for that reply.
            postListInfoLater();
        }
        if (id == R.id.btn_wancheng) {
            postListInfo();
            postListInfoLater();
        }

        //登陆返回后广告页面 取消
        if (id == R.id.lp_cancel) {
            finish();
        }
        //广告页面界面 查看更多
        if (id == R.id.lp_tolook) {
            goMiniProgram();
            finish();
        }

    }


    //打开更多界面
    public void goMiniProgram() {
        ContactusDialog dialog = new ContactusDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Countdown bound to the get-code button; while it runs, each tick keeps the button
     * unclickable and shows the seconds left.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btn_obtain_yzm.setText("重新获取验证码");
            btn_obtain_yzm.setClickable(true);
            btn_obtain_yzm.setBackgroundResource(R.drawable.login_btn_code_t);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btn_obtain_yzm.setBackgroundResource(R.drawable.login_btn_code_t);
            btn_obtain_yzm.setClickable(false);
            // For example, 45000 ms left shows 45.
            btn_obtain_yzm.setText(millisUntilFinished / 1000 + " 秒后重新获取");
        }
    }

    //活动选择后：非VIP展示广告页面，否则结束
    public void postListInfoLater() {
        // Reads the is_vip value saved at login: "0" slides from the activity-choice panel to the
        // ad panel, and any other value finishes.
        if (Config.getis_vip().equals("0")) {
            changeLoginMenu(ll_input_edit_ad,login_ad);
        } else {
            LogUtils.i("进入个人中心");
            finish();
        }
    }

    //活动参与
    public void postListInfo() {
        // Reports every listed activity, with checked 1 for a ticked row and 0 otherwise.
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "english");
        param.put("app_id", mAppId);
        param.put("os", getOsType());
        param.put("user_id", Config.getuser_id());
        param.put("ts", getSign());

        HashMap<String, String> bodyMap = new HashMap<>();
        ArrayList<ActivityBean> data = new ArrayList<>();
        if (numBean != null && numBean.data != null && numBean.data.size() > 0) {
            for (int i = 0; i < numBean.data.size(); i++) {
                ActivityBean activityBean = new ActivityBean();
                if (numBean.data.get(i).isChooseed) {
                    activityBean.activity_id = numBean.data.get(i).activity_id;
                    activityBean.checked = 1;
                } else {
                    activityBean.activity_id = numBean.data.get(i).activity_id;
                    activityBean.checked = 0;
                }
                data.add(activityBean);
            }
        }

        // The list is sent as one JSON array string in the activities body field, and as an empty
        // array when numBean is null or has no items.
        bodyMap.put("activities", JSON.toJSONString(data));
        // The reply only reaches the base callback.
        mMyHttpHelp.postParticipateInEnglishActivity(param, bodyMap).enqueue(new MyCallback<NormalRetStateBean>() {
        });
    }

    //填写个人信息信息
    public void postInfo() {

        // Checks nickname, age and gender in that order and stops at the first missing one with a
        // toast.
        if (StringUtils.isEmpty(etv_nicheng.getText().toString())) {
            Utils.showToast("请填写昵称");
            return;
        }

        if (type == -1) {
            Utils.showToast("请选择年龄");
            return;
        }

        if (!hasChooseSex) {
            Utils.showToast("请选择性别");
            return;
        }
        int sex = isMan ? 1 : 0;

        HashMap<String, String> param = new HashMap<>();
        param.put("app_id", mAppId);
        param.put("user_id", Config.getuser_id());
        param.put("ts", getSign());

        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("age", type + "");
        bodyMap.put("user_name", etv_nicheng.getText().toString());
        bodyMap.put("gender", sex + "");
        // Present only after an HMS account login.
        if (mHMSUserInfo != null) {
            bodyMap.put("union_id", mHMSUserInfo.getUserId());
            bodyMap.put("avatar", mHMSUserInfo.getAvatarUrl());
        }

        mMyHttpHelp.updateUserInfo(param, bodyMap).enqueue(new MyCallback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                super.onResponse(call, response);
                LoginBean loginBean = response.body();
                // A non-200 or empty reply leaves the info panel on screen with no message from
                // this code.
                if (loginBean != null && loginBean.meta.code == 200) {
                    // Stores the chosen gender, replacing the value saved from the login reply.
                    Config.setIsMan(isMan);
                    if (isAgree) {
                        LogUtils.i("跳转到广告界面");
                        changeLoginMenu(ll_input_edit_userinfo,ll_input_edit_ad);
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Resets the six age buttons to their unselected drawables so only the one tapped next shows
     * as selected.
     */
    private void initBackgroud() {
        btn_0_4.setBackgroundResource(R.drawable.login_btn_year_1_n);
        btn_4_5.setBackgroundResource(R.drawable.login_btn_year_2_n);
        btn_5_6.setBackgroundResource(R.drawable.login_btn_year_3_n);
        btn_6_7.setBackgroundResource(R.drawable.login_btn_year_4_n);
        btn_7_8.setBackgroundResource(R.drawable.login_btn_year_5_n);
        btn_8_.setBackgroundResource(R.drawable.login_btn_year_6_n);
    }

    /**
     * Sends the SHA digest of the new password. The 6 to 16 length is enforced only by the watcher
     * that enables the button.
     */
    public void setSetPasswordCommitClick() {
        HashMap<String, String> param = new HashMap<>();
        param.put("password", Sha1Utils.encryptToSHA(setPasswordEditText.getText() + ""));
        param.put("app_id", mAppId);
        param.put("user_id", Config.getuser_id());
        param.put("ts", getSign());

        mMyHttpHelp.setPWD(param).enqueue(new MyCallback<NormalRetStateBean>() {
            @Override
            public void onResponse(Call<NormalRetStateBean> call, Response<NormalRetStateBean> response) {
                super.onResponse(call, response);
                // 状态流程图
                if (needUpdateInfo || Config.getneedinfo().equals("1")) {
                    // Routing reads need_info and is_vip from Config because this reply carries no
                    // user data.
                    LogUtils.i("需要补充信息");
                    changeLoginMenu(setPassword, ll_input_edit_userinfo);
                } else if (Config.getis_vip().equals("0")) {
                    LogUtils.i("不是VIP需要展示VIP广告");
                    changeLoginMenu(setPassword, login_ad);
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<NormalRetStateBean> call, Throwable t) {
                // On a failed request the same routing runs as on a response, so the user moves
                // past this panel either way.
                super.onFailure(call, t);
                if (needUpdateInfo || Config.getneedinfo().equals("1")) {
                    LogUtils.i("1111需要补充信息");
                    changeLoginMenu(setPassword, ll_input_edit_userinfo);
                } else if (Config.getis_vip().equals("0")) {
                    LogUtils.i("不是是VIP需要展示VIP广告");
                    changeLoginMenu(setPassword, login_ad);
                } else {
                    finish();
                }
            }
        });
    }
}
