/*
 * Checks HuaweiHelper's purchase flow against IapClient in three parts. initService looks at
 * purchases only once the user agreement flag is stored. An owned product of this app unlocks it
 * by posting UnlockInfo on EventBus. confirmBuyIap either caches the request at once or first
 * warns about a product of another app. Unlocks counts the events; it is registered before each
 * test and unregistered after it, and the static owned list is cleared at the same point so
 * purchases do not carry into the next test.
 */
package com.norrilor.lecomcompnets.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.huawei.hms.iap.IapClient;
import com.norrilor.lecomcompnets.Hosted;
import com.norrilor.lecomcompnets.event.UnlockInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuaweiHelperTest {

    public static class Unlocks {
        /**
         * Counts the UnlockInfo events delivered while the object is registered.
         */
        public int count;

        @Subscribe
        public void onUnlock(UnlockInfo event) {
            count++;
        }
    }

    private final Unlocks unlocks = new Unlocks();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(unlocks);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(unlocks);
        owned().clear();
    }

    /** The billing stand-in owns nothing; a test alone gives it a purchase. */
    @SuppressWarnings("unchecked")
    private static List<String> owned() throws Exception {
        // OWNED is a static field reached by reflection, so whatever a test adds stays there until
        // tearDown clears it.
        java.lang.reflect.Field field = IapClient.class.getDeclaredField("OWNED");
        field.setAccessible(true);
        return (List<String>) field.get(null);
    }

    private static String dialogMessage() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void initServiceChecksPurchasesOnlyAfterTheUserAgreed() {
        HuaweiHelper.initService(activity);
        assertNull(ShadowDialog.getLatestDialog());
        // Without the agreement no dialog appears, yet the allowed goods are already filled in.
        assertTrue(HuaweiHelper.allowedGoods.contains("201"));

        // commit() writes synchronously, so the next initService call sees the agreement.
        activity.getSharedPreferences("userAgreement", 0).edit().putBoolean("isAgreed", true).commit();
        HuaweiHelper.initService(activity);
        assertEquals("未检测到购买appId。如需帮助，点击设置页客服。", dialogMessage());
        assertEquals(0, unlocks.count);
    }

    @Test
    public void ownedRelatedGoodsUnlock() throws Exception {
        HuaweiHelper.initService(activity);
        owned().add("lp2_vip");
        // Owning lp2_vip alone does not count here: checkBuy reports that nothing was found.
        HuaweiHelper.checkBuy(activity);
        assertEquals("未检测到购买appId。如需帮助，点击设置页客服。", dialogMessage());
        HuaweiHelper.checkProductOwned("lp1_vip", activity);
        assertEquals(0, unlocks.count);

        owned().add("lp1_vip");
        HuaweiHelper.checkBuy(activity);
        assertEquals("购买成功，对应的App已解锁。如需帮助，点击设置页客服。", dialogMessage());
        HuaweiHelper.checkProductOwned("lp1_vip", activity);
        assertEquals("已购买，解锁成功", dialogMessage());
        // One unlock comes from checkBuy and one from checkProductOwned.
        assertEquals(2, unlocks.count);
    }

    @Test
    public void buyingWarnsForAnotherAppAndCachesTheRequest() {
        HuaweiHelper.initService(activity);
        // Clears any cached request so the checks below see only this purchase.
        HuaweiHelper.uncacheRequestInfo();
        // For lp1_vip no warning shows, the request is cached with an id starting with the LE
        // prefix, and no activity starts.
        HuaweiHelper.confirmBuyIap("lp1_vip", "LE", activity);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(HuaweiHelper.checkRequestInfoExist());
        assertEquals("lp1_vip", HuaweiHelper.getRequestSku());
        assertTrue(HuaweiHelper.getRequestId().startsWith("LE"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        HuaweiHelper.uncacheRequestInfo();
        assertFalse(HuaweiHelper.checkRequestInfoExist());
        HuaweiHelper.confirmBuyIap("lp3exvipnorm", "LE", activity);
        // For another app's product a warning shows, and nothing is cached until the neutral
        // button is pressed.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogMessage().startsWith("当前浏览的产品，是本系列的其他产品"));
        assertFalse(HuaweiHelper.checkRequestInfoExist());
        Hosted.click(warning.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertEquals("lp3exvipnorm", HuaweiHelper.getRequestSku());
    }
}
