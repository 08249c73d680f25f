/*
 * Robolectric tests that drive the user-centre screen, UserMainActivity, through its buttons and
 * dialogs, using the backend, helpers and shared Config state inherited from Hosted. Each test
 * first stores the signed-in user in Config and then rebuilds the activity with open(), so
 * whatever the screen reads on creation sees the new values. LevelApp replaces the application so
 * that the static level field decides which goods-list fragment appears. A GameScreen subscriber
 * on the default EventBus records unlock and star events; it is registered before and unregistered
 * after every test, so each test sees only its own events.
 */
package com.norrilor.lecomcompnets.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilor.lecomcompnets.App;
import com.norrilor.lecomcompnets.Hosted;
import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.event.UnlockInfo;
import com.norrilor.lecomcompnets.event.UpdateStarNum;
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
import com.norrilor.lecomcompnets.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The application override gives each test control over what getPhenixLevel returns to the screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = UserMainTest.LevelApp.class)
public class UserMainTest extends Hosted {

    /** The app's settings with the phenix level a test picks. */
    public static class LevelApp extends App {
        /**
         * Static, so it outlives a single test; registerGame resets it to empty, which the level
         * tests pair with FragmentGoodsListLE.
         */
        static String level = "";

        @Override
        public String getPhenixLevel() {
            return level;
        }
    }

    /** Records the events the user centre posts to the game screen. */
    public static class GameScreen {
        /**
         * Holds UnlockInfo objects themselves but only the star number from UpdateStarNum, so a
         * test can look for the number directly, as in contains(1000).
         */
        public final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onUnlock(UnlockInfo event) {
            events.add(event);
        }

        @Subscribe
        public void onStars(UpdateStarNum event) {
            events.add(event.mStarNum);
        }
    }

    private final GameScreen game = new GameScreen();
    /**
     * Both controller and activity are replaced by every open(); earlier activities are not
     * finished here.
     */
    private ActivityController<UserMainActivity> controller;
    private UserMainActivity activity;

    @Before
    public void registerGame() {
        // Reset first because the static level would otherwise leak in from the previous test.
        LevelApp.level = "";
        EventBus.getDefault().register(game);
    }

    @After
    public void unregisterGame() {
        // Each test gets a fresh GameScreen, so unregistering stops an old instance from still
        // collecting events in later tests.
        EventBus.getDefault().unregister(game);
    }

    private void open() {
        controller = Robolectric.buildActivity(UserMainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    /**
     * Config must be set before open() because the screen reads the user when it is created; vip
     * is the string "1" or "0".
     */
    private void openAsMember(String userId, String mobile, String inviteCode, String vip) {
        Config.setuser_id(userId);
        Config.setmobile(mobile);
        Config.setinvite_code(inviteCode);
        Config.setis_vip(vip);
        open();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String stars() {
        return text(activity.getWindow().getDecorView(), R.id.tv_star_num);
    }

    /**
     * Each call takes the next intent off the shadow's queue, so successive calls return
     * successive launches.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types into the latest code dialog and submits it. */
    private void submitDialog(String value) {
        // The coupon, institution and invitation dialogs share the etv_yzm and btn_jigou ids, so
        // this one helper serves all three.
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.etv_yzm), value);
        click(dialog.findViewById(R.id.btn_jigou));
    }

    @Test
    public void visitorOrMemberBarAndGoodsByLevel() {
        // Opened with no user set, the screen shows zero stars and its login button leads to
        // LoginActivity.
        open();
        assertEquals("0", stars());
        click(view(R.id.btn_login));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        openAsMember("1002", "13800000002", "LILY02", "1");
        assertEquals("登陆手机号：13800000002", text(view(R.id.content_layout), R.id.tv_phone));
        assertEquals("学员号：1002", text(view(R.id.content_layout), R.id.tv_xuyuanhao));
        assertEquals("邀请码：LILY02", text(view(R.id.content_layout), R.id.tv_xiaoqingma));
        assertEquals(View.VISIBLE, view(R.id.iv_viptag).getVisibility());
        assertEquals("0", stars());

        // Parallel arrays: index i pairs a level with its expected fragment, e.g. "lp3ex" with
        // FragmentGoodsListLP3ex.
        String[] levels = {"", "lp_side", "lp3ex", "lp2"};
        Class<?>[] fragments = {FragmentGoodsListLE.class, FragmentGoodsListLPSide.class, FragmentGoodsListLP3ex.class, FragmentGoodsList.class};
        for (int i = 0; i < levels.length; i++) {
            LevelApp.level = levels[i];
            open();
            assertEquals(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.goods_list).getClass());
        }
    }

    @Test
    public void couponAddsItsStarsOnce() {
        openAsMember("1001", "13800000001", "TOM001", "0");
        click(view(R.id.btn_duihuanma));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DuiHuanMaDialog);
        submitDialog("STAR1000");
        waitForToast("兑换成功 +1000星");
        // A handshake on the recorded request means the redemption travelled over TLS.
        assertNotNull(backend.lastRequest().getHandshake());
        assertEquals("1000", stars());
        assertTrue(game.events.contains(1000));

        // Clears earlier toasts so the wait below can only match a toast from the second attempt.
        ShadowToast.reset();
        click(view(R.id.btn_duihuanma));
        submitDialog("STAR1000");
        // Redeeming the same code a second time fails and leaves the count at 1000, so a coupon
        // pays only once.
        waitForToast("兑换失败");
        assertEquals("1000", stars());
    }

    @Test
    public void institutionByMobile() {
        openAsMember("1001", "13800000001", "TOM001", "0");
        click(view(R.id.btn_jigou));
        submitDialog("139");
        // Checked at once, without waiting, so a three-digit number is rejected before any request
        // is sent.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(view(R.id.btn_jigou));
        submitDialog("13900000009");
        waitForToast("兑换成功 +800星");
        assertEquals("800", stars());
    }

    @Test
    public void invitationCodeAnswersAndTheInviterIsPaid() {
        openAsMember("1001", "13800000001", "TOM001", "0");
        // The order matters: an unknown code, the user's own code, a valid inviter's code, then
        // that code again, which is refused because an invitation was already accepted. Only one
        // case pays, hence 200 stars.
        String[][] cases = {{"NOPE", "失败了，邀请码输入错误"}, {"TOM001", "失败了，自己不能邀请自己哦"},
                {"LILY02", "邀请成功 +200星"}, {"LILY02", "失败了，您已经接受了其它用户的邀请了"}};
        for (String[] c : cases) {
            click(view(R.id.btn_yaoqingma));
            assertTrue(ShadowDialog.getLatestDialog() instanceof YaoQingMaDialog);
            submitDialog(c[0]);
            waitForToast(c[1]);
        }
        assertEquals("200", stars());

        // Switching to the inviter: refreshing shows one visitor and credits the same 200 stars to
        // that side as well.
        openAsMember("1002", "13800000002", "LILY02", "1");
        click(view(R.id.btn_refresh_star));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareStarDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有1人查看了你分享的连接", text(dialog.getWindow().getDecorView(), R.id.tv_persongNum));
        assertEquals("你获得200个星星", text(dialog.getWindow().getDecorView(), R.id.tv_starNum));
        assertEquals("200", stars());
        click(dialog.findViewById(R.id.btn_fenxiang));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat_friend));
    }

    @Test
    public void refreshWithNothingNewOffersToShare() {
        openAsMember("1001", "13800000001", "TOM001", "0");
        click(view(R.id.btn_refresh_star));
        // With nothing new to collect, the refresh offers a share dialog instead of a star dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoShareDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_fenxiang));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat_friend) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void checkVipUnlocksOrSaysNotBought() {
        // The backend result overrides the stored flag in both directions: "0" becomes "1" when a
        // purchase is found, and "1" drops to "0" when none is.
        openAsMember("1002", "13800000002", "LILY02", "0");
        click(view(R.id.btn_govip));
        waitForToast("已为您解锁全部课程");
        assertEquals("1", Config.getis_vip());
        assertEquals(View.VISIBLE, view(R.id.iv_viptag).getVisibility());
        assertTrue(game.events.get(game.events.size() - 1) instanceof UnlockInfo);

        openAsMember("1001", "13800000001", "TOM001", "1");
        click(view(R.id.btn_govip));
        waitForToast("未检查到购买");
        assertEquals("0", Config.getis_vip());
        assertEquals(View.GONE, view(R.id.iv_viptag).getVisibility());
    }

    @Test
    public void freeStarActivitiesListOpenAndParticipateOnce() {
        openAsMember("1001", "13800000001", "TOM001", "0");
        ViewGroup list = (ViewGroup) view(R.id.ll_add_huodong);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("每日打卡领星星", ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        click(row.findViewById(R.id.btn_detail));
        assertEquals("http://act.app.example/other/21?user_id=1001", nextStarted().getStringExtra("url"));

        View participate = row.findViewById(R.id.btn_participate);
        click(participate);
        waitFor(() -> "300".equals(stars()));
        assertFalse(participate.isClickable());

        // Changes the fake backend's data in place before reopening, so the second load returns a
        // new activity worth 100 coins.
        backend.data().getJSONArray("other_activities").add(com.alibaba.fastjson.JSON.parseObject(
                "{\"activity_id\": 22, \"activity_name\": \"新活动\", \"activity_link\": \"http://act.app.example/other/22?user_id=\", \"coins\": 100}"));
        open();
        waitFor(() -> ((ViewGroup) view(R.id.ll_add_huodong)).getChildCount() == 2);
        // The first row stays disabled after reopening, so participation is remembered; the new
        // row can still be clicked.
        assertFalse(((ViewGroup) view(R.id.ll_add_huodong)).getChildAt(0).findViewById(R.id.btn_participate).isClickable());
        assertTrue(((ViewGroup) view(R.id.ll_add_huodong)).getChildAt(1).findViewById(R.id.btn_participate).isClickable());
    }

    @Test
    public void wechatShareAddsStarsOnce() {
        openAsMember("1001", "13800000001", "TOM001", "0");
        // Try 0 shares to friends and try 1 to the timeline. After both, stars are still 500, so
        // only the first successful share pays.
        for (int tries = 0; tries < 2; tries++) {
            click(view(R.id.btn_free_star_share));
            Dialog ways = ShadowDialog.getLatestDialog();
            click(ways.findViewById(tries == 0 ? R.id.tv_wechat_friend : R.id.tv_wechat_timelinde));
            assertFalse(ways.isShowing());

            // A new WXEntryActivity is built for each round and given an ERR_OK response directly;
            // it must finish itself afterwards.
            WXEntryActivity wechat = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            wechat.onResp(resp);
            settle();
            assertTrue(wechat.isFinishing());
            assertEquals("500", stars());
        }
        assertTrue(Config.getHasFenXiang());
        // The SharesDialog is taken from all dialogs shown so far, and ShadowDialog is then reset
        // so that the next latest dialog is the one opened by its share button.
        Dialog shares = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SharesDialog).findFirst().get();
        ShadowDialog.reset();
        click(shares.findViewById(R.id.btn_fenxiang));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat_friend));
    }

    @Test
    public void rateInMarketPaysAfterTheTimerOrReminds() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.huawei.appmarket";
        info.activityInfo.name = "Market";
        // Registers a market app so the screen finds somewhere to send the user.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, info);

        openAsMember("1001", "13800000001", "TOM001", "0");
        click(view(R.id.btn_free_star_comment));
        Intent started = nextStarted();
        // The market link ends with the app's own package name and is aimed at the registered
        // market's package.
        assertEquals("market://details?id=" + activity.getPackageName(), started.getDataString());
        assertEquals("com.huawei.appmarket", started.getPackage());
        controller.pause().stop();
        // Sixteen seconds pass on the main looper while the screen is stopped. This delay is what
        // makes the later resume count as a review.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        controller.restart().resume();
        settle();
        assertEquals("好评成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", stars());
        assertFalse(view(R.id.btn_free_star_comment).isClickable());

        // Second round: the commented flag is cleared and the screen comes back with no time
        // passing, which gives the reminder dialog and no payment.
        Config.setIsCommented(false);
        open();
        click(view(R.id.btn_free_star_comment));
        controller.pause().stop().restart().resume();
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("未检测到好评", shadowOf(reminder).getMessage().toString());
    }

    @Test
    public void contactUsSavesTheQrCode() {
        openAsMember("1001", "13800000001", "TOM001", "0");
        click(view(R.id.btn_free_book));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContactusDialog);
        // Both btn_free_book and btn_service open a ContactusDialog.
        click(view(R.id.btn_service));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ContactusDialog);
        click(dialog.findViewById(R.id.btn_save_img));
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Filtering on IS_PENDING = 0 finds only finished MediaStore entries, and the saved
        // image's title starts with contactus_.
        Cursor gallery = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.TITLE}, MediaStore.Images.Media.IS_PENDING + " = 0", null, null);
        assertTrue(gallery.moveToFirst());
        assertTrue(gallery.getString(0).startsWith("contactus_"));
    }

    @Test
    public void reportAgreementAndSignOut() {
        openAsMember("1001", "13800000001", "TOM001", "0");
        click(view(R.id.btn_report));
        // The report button starts a chooser that wraps an ACTION_SEND mail intent.
        Intent chooser = nextStarted();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        click(view(R.id.btn_user_agreement));
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("privacy2.html"));

        click(view(R.id.btn_signout));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this confirm dialog the negative button is the one that signs out: it clears the user
        // id and finishes the screen.
        click(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("", Config.getuser_id());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeUnlocksOrWarnsOfTheDeviceLimit() {
        // With canUnlock "1", opening posts an unlock event as the very first event and clears the
        // flag to an empty string. With "0", it shows the device-limit toast instead.
        Config.setcanUnlock("1");
        openAsMember("1002", "13800000002", "LILY02", "1");
        assertTrue(game.events.get(0) instanceof UnlockInfo);
        assertEquals("", Config.getcanUnlock());

        Config.setcanUnlock("0");
        open();
        assertEquals("解锁设备不能超过4个哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsItemsOpenTheirPages() {
        // Each pair is a button label and the name of the string resource holding its page URL,
        // looked up at run time with getIdentifier.
        String[][] items = {{"自然拼读", "url_goods_lp"}, {"小小英语", "url_goods_le"}, {"单词卡", "url_goods_words"}, {"高频词", "url_goods_sightwords"}};
        for (String level : new String[]{"", "lp_side", "lp3ex", "lp2"}) {
            LevelApp.level = level;
            open();
            View goods = view(R.id.goods_list);
            for (String[] item : items) {
                click(button(goods, item[0]));
                Intent intent = nextStarted();
                assertEquals(GoodsWebActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(item[0], intent.getStringExtra("title"));
                int url = activity.getResources().getIdentifier(item[1], "string", activity.getPackageName());
                assertEquals(activity.getString(url), intent.getStringExtra("url"));
            }
            // The scroll position of the scroll layout goes to BookCardActivity as the scrollY
            // extra, here 100.
            view(R.id.scroll_layout).scrollTo(0, 100);
            click(button(goods, "绘本卡片"));
            Intent card = nextStarted();
            assertEquals(BookCardActivity.class.getName(), card.getComponent().getClassName());
            assertEquals(100, card.getIntExtra("scrollY", -1));
        }
    }

    @Test
    public void goodsPagesShowTheirPage() {
        // GoodsWebActivity shows the title extra, loads the url extra into its WebView and
        // finishes on back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsWebActivity.class)
                .putExtra("url", "http://shop.app.example/goods/le.html").putExtra("title", "小小英语");
        GoodsWebActivity web = Robolectric.buildActivity(GoodsWebActivity.class, intent).setup().get();
        assertEquals("小小英语", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://shop.app.example/goods/le.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.my_webview)).getLastLoadedUrl());
        click(web.findViewById(R.id.btn_back));
        assertTrue(web.isFinishing());

        // BookCardActivity reapplies the scrollY extra to its scroll layout once the looper has
        // settled, here 120.
        intent = new Intent(RuntimeEnvironment.getApplication(), BookCardActivity.class).putExtra("scrollY", 120);
        BookCardActivity card = Robolectric.buildActivity(BookCardActivity.class, intent).setup().get();
        settle();
        assertEquals(120, card.findViewById(R.id.scroll_layout).getScrollY());
    }

    /**
     * Finds views by their text and demands exactly one match, so a label that shows up in two
     * views fails the test instead of clicking the wrong one.
     */
    private static View button(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, out.size());
        return out.get(0);
    }
}
