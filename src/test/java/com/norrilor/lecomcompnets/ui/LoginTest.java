/*
 * Walks LoginActivity through its panels: the login menu, password login, SMS code login,
 * forgotten password, setting a password, baby info, the activity choice and the advert. The
 * screen shows one panel at a time by sliding it to the centre of the login area. assertInView
 * therefore compares centres, and waitInView repeats settle until a network answer has moved the
 * panel. smsLogin, newUserFillsBabyInfo and huaweiSignInAgain chain the shared steps, each waiting
 * on the backend or on Config before it returns. The tests read back the backend's sent codes,
 * stored users and requests to check what the screen sent.
 */
package com.norrilor.lecomcompnets.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.norrilor.lecomcompnets.Hosted;
import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.util.Config;
import com.norrilor.lecomcompnets.util.Sha1Utils;
import com.norrilor.lecomcompnets.ui.view.ContactusDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends Hosted {

    private LoginActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets the opening animations finish so the panel positions are final.
        settle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** The panel stands centred in the login area, where changeLoginMenu moves the panel in view. */
    private void assertInView(int panelId) {
        View panel = view(panelId);
        View area = view(R.id.rl_login);
        // The centres must match within 1 pixel; for example, an area 1080 wide needs the panel's
        // centre between 539 and 541.
        assertEquals(area.getWidth() / 2f, panel.getX() + panel.getWidth() / 2f, 1f);
    }

    /** Waits until the network answer has moved the panel in view. */
    private void waitInView(int panelId) {
        View panel = view(panelId);
        View area = view(R.id.rl_login);
        waitFor(() -> {
            // Each round runs a second of animation, so a slide started by the answer can finish.
            settle();
            return Math.abs(area.getWidth() / 2f - panel.getX() - panel.getWidth() / 2f) < 1f;
        });
    }

    private void smsLogin(String mobile) {
        type(view(R.id.etv_phone_code), mobile);
        click(view(R.id.btn_obtain_yzm));
        // Waits for the backend to issue the code before typing it in.
        waitFor(() -> backend.lastSms(mobile) != null);
        type(view(R.id.etv_yzm_code), backend.lastSms(mobile));
        click(view(R.id.btn_commit_code));
        // Config gets the mobile once the login answer has been handled.
        waitFor(() -> mobile.equals(Config.getmobile()));
        settle();
    }

    /** Logs a new mobile in by SMS code, sets its password and fills the baby info form short of its commit. */
    private void newUserFillsBabyInfo(String mobile, String name, int age, int sex) {
        smsLogin(mobile);
        type(view(R.id.setPasswordEditText), "abc12345");
        click(view(R.id.setPasswordCommit));
        waitInView(R.id.ll_input_edit_userinfo);
        type(view(R.id.etv_nicheng), name);
        click(view(age));
        click(view(sex));
    }

    /** Opens the login screen again and signs in with this Huawei account. */
    private void huaweiSignInAgain(AuthAccount account) {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        click(view(R.id.login_menu_huawei));
        // Robolectric does not run the sign-in screen, so its result is fed back with the account
        // under the extra key the activity reads.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountAuthManager.EXTRA_AUTH_ACCOUNT, account));
    }

    @Test
    public void passwordLogin() {
        click(view(R.id.login_menu_normal));
        assertInView(R.id.normalLogin);
        type(view(R.id.etv_phone), "1380000000");
        type(view(R.id.etv_yzm), "123456");
        click(view(R.id.btn_commit));
        // Ten digits are refused before any request is made, so the toast is already there.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(view(R.id.etv_phone), "13800000001");
        type(view(R.id.etv_yzm), "999999");
        click(view(R.id.btn_commit));
        waitForToast("登陆失败,请检查密码!");
        // A failed login leaves no user id in Config.
        assertEquals("", Config.getuser_id());

        type(view(R.id.etv_yzm), "123456");
        click(view(R.id.btn_commit));
        waitFor(() -> "1001".equals(Config.getuser_id()));
        settle();
        assertEquals("13800000001", Config.getmobile());
        // The invite code also comes from the login answer.
        assertEquals("TOM001", Config.getinvite_code());
        assertInView(R.id.login_ad);
    }

    @Test
    public void smsCodeLoginGoesToThePanelTheUserNeeds() {
        click(view(R.id.login_menu_code));
        type(view(R.id.etv_phone_code), "13700000021");
        click(view(R.id.btn_obtain_yzm));
        // Asking for a code switches the button to its countdown text.
        assertTrue(((TextView) view(R.id.btn_obtain_yzm)).getText().toString().endsWith("秒后重新获取"));
        waitFor(() -> backend.lastSms("13700000021") != null);
        type(view(R.id.etv_yzm_code), "12");
        click(view(R.id.btn_commit_code));
        // A two-digit code is refused locally.
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());

        type(view(R.id.etv_yzm_code), backend.lastSms("13700000021"));
        click(view(R.id.btn_commit_code));
        // A mobile the backend did not know goes on to setting a password.
        waitInView(R.id.setPassword);

        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        click(view(R.id.login_menu_code));
        smsLogin("13800000001");
        // A known user goes straight to the advert panel.
        assertInView(R.id.login_ad);
    }

    @Test
    public void setPasswordThenBabyInfo() {
        click(view(R.id.login_menu_code));
        smsLogin("13700000031");
        View commit = view(R.id.setPasswordCommit);
        type(view(R.id.setPasswordEditText), "12345");
        // Five characters keep the commit disabled; eight characters of letters and digits enable
        // it.
        assertFalse(commit.isClickable());
        type(view(R.id.setPasswordEditText), "abc12345");
        assertTrue(commit.isClickable());
        click(commit);
        waitInView(R.id.ll_input_edit_userinfo);
        // The backend stores the SHA of the password, not the password itself.
        assertEquals(Sha1Utils.encryptToSHA("abc12345"), backend.user("13700000031").getString("password"));

        // The form checks run in order (nickname, then age, then sex) and stop at the first gap.
        click(view(R.id.btn_commit_userinfo));
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        type(view(R.id.etv_nicheng), "Mia");
        click(view(R.id.btn_commit_userinfo));
        assertEquals("请选择年龄", ShadowToast.getTextOfLatestToast());
        click(view(R.id.btn_5_6));
        click(view(R.id.btn_commit_userinfo));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(view(R.id.btn_woman));
        click(view(R.id.btn_commit_userinfo));
        waitInView(R.id.ll_input_edit_ad);
        assertEquals("Mia", backend.user("13700000031").getString("user_name"));
        // btn_5_6 stores age 5, and btn_woman stores gender 0.
        assertEquals("5", backend.user("13700000031").getString("age"));
        assertEquals(0, backend.user("13700000031").getIntValue("gender"));
    }

    @Test
    public void forgotPasswordLogsInByCodeAndSetsANewOne() {
        click(view(R.id.login_menu_normal));
        click(view(R.id.getPSW));
        assertEquals("忘记密码", ((TextView) view(R.id.codeLoginTitle)).getText().toString());
        // A forgotten password reuses the code panel, with its own title and without the link back
        // to password login.
        assertEquals(View.GONE, view(R.id.toNormalLogin).getVisibility());
        assertInView(R.id.codeLogin);
        smsLogin("13800000001");
        // Even a known user goes on to setting a password here.
        assertInView(R.id.setPassword);
        type(view(R.id.setPasswordEditText), "newpass1");
        click(view(R.id.setPasswordCommit));
        waitFor(() -> Sha1Utils.encryptToSHA("newpass1").equals(backend.user("13800000001").getString("password")));
    }

    @Test
    public void englishActivitiesAreChosenThenTheAdFollows() {
        LinearLayout list = (LinearLayout) view(R.id.ll_content_list);
        // The backend supplies two activities.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("英语绘本共读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(view(R.id.login_menu_code));
        newUserFillsBabyInfo("13700000051", "Leo", R.id.btn_8_, R.id.btn_man);
        click(view(R.id.btn_commit_userinfo));
        waitInView(R.id.ll_input_edit_ad);

        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_choose)).setChecked(true);
        click(view(R.id.btn_wancheng));
        String userId = Config.getuser_id();
        waitFor(() -> backend.englishChoices(userId) != null);
        // The unticked first entry is sent as checked 0, and the ticked second as checked 1.
        assertEquals(JSON.parseArray("[{\"activity_id\":11,\"checked\":0},{\"activity_id\":12,\"checked\":1}]"),
                backend.englishChoices(userId));
        assertInView(R.id.login_ad);

        // With is_vip set to 1, skipping closes the screen.
        Config.setis_vip("1");
        click(view(R.id.btn_tiaoguo));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void huaweiIdLogsInALinkedAccountOrBindsAPhone() {
        click(view(R.id.login_menu_huawei));
        // The first tap shows the failure toast and still starts the sign-in screen for a result.
        assertEquals("登陆华为账号失败", ShadowToast.getTextOfLatestToast());
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(AccountAuthManager.EXTRA_AUTH_ACCOUNT,
                new AuthAccount("Lily", "http://cdn.app.example/a.png", "hw-union-lily", "uid-2")));
        waitForToast("已经关联账号，直接登陆");
        // An account that is already linked logs in as user 1002, and the screen closes.
        assertEquals("1002", Config.getuser_id());
        assertTrue(activity.isFinishing());

        huaweiSignInAgain(new AuthAccount("Bob", "http://cdn.app.example/b.png", "hw-union-bob", "uid-3"));
        waitInView(R.id.codeLogin);
        assertEquals("绑定手机号", ((TextView) view(R.id.codeLoginTitle)).getText().toString());
        // An unlinked account must bind a phone, and its display name prefills the nickname.
        assertEquals("Bob", ((TextView) view(R.id.etv_nicheng)).getText().toString());
        smsLogin("13700000041");
        type(view(R.id.setPasswordEditText), "bobpass1");
        click(view(R.id.setPasswordCommit));
        waitInView(R.id.ll_input_edit_userinfo);
        click(view(R.id.btn_0_4));
        click(view(R.id.btn_man));
        click(view(R.id.btn_commit_userinfo));
        // Completing the info form links the union id and avatar to the new phone user.
        waitFor(() -> "hw-union-bob".equals(backend.user("13700000041").getString("union_id")));
        assertEquals("http://cdn.app.example/b.png", backend.user("13700000041").getString("avatar"));

        huaweiSignInAgain(new AuthAccount("Bob", "http://cdn.app.example/b.png", "hw-union-bob", "uid-3"));
        waitForToast("已经关联账号，直接登陆");
        // Now linked, the account lands on the advert panel with the menu moved out of the centre,
        // and the screen stays open.
        waitInView(R.id.login_ad);
        View menu = view(R.id.ll_loginMenu);
        assertNotEquals(view(R.id.rl_login).getWidth() / 2f, menu.getX() + menu.getWidth() / 2f, 1f);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serverErrorsLeaveTheLoginUsable() {
        // The backend answers with 503 while the outage is set.
        backend.outage(503);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(view(R.id.login_menu_code));
        type(view(R.id.etv_phone_code), "13700000061");
        click(view(R.id.btn_obtain_yzm));
        type(view(R.id.etv_yzm_code), "123456");
        click(view(R.id.btn_commit_code));
        // The failed login shows its toast, and the screen stays usable.
        waitForToast("登陆失败,请重新获取验证码!");

        backend.outage(0);
        newUserFillsBabyInfo("13700000061", "Ann", R.id.btn_4_5, R.id.btn_woman);
        backend.outage(503);
        click(view(R.id.btn_commit_userinfo));
        // Waits until the failed info request has reached the backend before ending the outage.
        waitFor(() -> backend.lastRequest().getPath().contains("userv3/info"));
        backend.outage(0);
        click(view(R.id.btn_commit_userinfo));
        waitInView(R.id.ll_input_edit_ad);

        // With no activity ticked, finishing still moves on to the advert panel.
        click(view(R.id.btn_wancheng));
        assertInView(R.id.login_ad);
    }

    @Test
    public void adPanelCancelsOrShowsContacts() {
        click(view(R.id.lp_cancel));
        // Cancel on the advert panel closes the screen.
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(view(R.id.lp_tolook));
        // Choosing to look at the advert shows the contact dialog and also closes the screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContactusDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backMovesBetweenPanelsAndClosesAtTheFirst() {
        click(view(R.id.login_menu_normal));
        click(view(R.id.toCodeLogin));
        assertInView(R.id.codeLogin);
        // Back returns to the previous panel.
        activity.onBackPressed();
        settle();
        assertInView(R.id.normalLogin);
        click(view(R.id.btn_back));
        assertInView(R.id.ll_loginMenu);
        activity.onBackPressed();
        // Back from the menu closes the screen.
        assertTrue(activity.isFinishing());
    }
}
