/*
 * Robolectric unit tests for the app's helper code, one area per test: string checks and digests,
 * HMAC, opening an app or its market page, screen-density scaling, image loading, the DRM support
 * helpers, pipe-joined maps and preferences, saving the contact dialog's image, and clearing
 * Config. Unlike UserMainTest this class does not extend Hosted; it only calls its static click.
 * The density test resets a private static field through reflection, so that case depends on the
 * order of its own steps.
 */
package com.norrilor.lecomcompnets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.huawei.android.sdk.drm.DialogManager;
import com.huawei.android.sdk.drm.ReflectionInvoker;
import com.norrilor.lecomcompnets.Hosted;
import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.ui.view.ContactusVertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import unnamed.PipeJoiner;
import unnamed.SharedPreferenceWrapper;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void stringRules() {
        // A mobile number must have 11 digits and start with 1: a leading 2 fails, and so does a
        // ten-digit number.
        assertTrue(StringUtils.isMobile("13800000001"));
        assertFalse(StringUtils.isMobile("23800000001"));
        assertFalse(StringUtils.isMobile("1380000000"));
        // isBlank counts null, whitespace and the literal text "null" as blank.
        assertTrue(StringUtils.isBlank(null));
        assertTrue(StringUtils.isBlank("  "));
        assertTrue(StringUtils.isBlank("null"));
        assertFalse(StringUtils.isBlank("a"));
        assertTrue(StringUtils.isNumber("0123"));
        assertFalse(StringUtils.isNumber("12a"));
        // The digests are checked as lower-case hex strings.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils.MD5("abc"));
        // Each CJK character counts twice: "ab" gives 2, and the two characters after it give 4,
        // for 6 in all.
        assertEquals(6, StringUtils.chinaLength("ab中文"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Sha1Utils.encryptToSHA("abc"));
    }

    @Test
    public void hmacSha1() throws Exception {
        // The result is Base64 text, not hex.
        assertEquals("3nybhbi3iqa8ino29wqQcBydtNk=",
                HMACSHA1.HmacSHA1Encrypt("The quick brown fox jumps over the lazy dog", "key"));
    }

    @Test
    public void shareUtilOpensTheAppOrTheMarket() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareUtil.openAppByBundleId(activity, "com.norrilor.lp2");
        assertEquals("没有找到对应的应用市场", ShadowToast.getTextOfLatestToast());

        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.huawei.appmarket";
        market.activityInfo.name = "Market";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=")), market);
        ShareUtil.openAppByBundleId(activity, "com.norrilor.lp2");
        Intent toMarket = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.norrilor.lp2", toMarket.getDataString());
        assertEquals("com.huawei.appmarket", toMarket.getPackage());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.norrilor.lp2";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.norrilor.lp2";
        launcher.activityInfo.name = "Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.norrilor.lp2"), launcher);
        ShareUtil.openAppByBundleId(activity, "com.norrilor.lp2");
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.norrilor.lp2", launch.getComponent().getPackageName());
        // The launch intent carries FLAG_ACTIVITY_NEW_TASK, since it starts another app's
        // activity.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void screenDensityFollowsTheShortSideAndIsDampedAboveTheOriginal() throws Exception {
        java.lang.reflect.Field original = ScreenUtil.class.getDeclaredField("ORIGINAL_DENSITY");
        original.setAccessible(true);
        // Expected density from a 1080×1920 px, 5-inch display: sqrt(1080²+1920²) ≈ 2202.9 px,
        // divided by 5 gives ≈ 440.6 dpi, and divided by 160 gives ≈ 2.754.
        float diagonal = (float) Math.sqrt(1080 * 1080 + 1920 * 1920) / 5 / 160;

        // Set back to -1 before each call so the value stored by one case does not carry into the
        // next.
        original.set(null, -1f);
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        ScreenUtil.resetDensity(RuntimeEnvironment.getApplication());
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        assertEquals(diagonal, metrics.density, 0.001f);
        // densityDpi follows as (int)(160 × 2.754) = 440.
        assertEquals((int) (160 * metrics.density), metrics.densityDpi);

        original.set(null, -1f);
        RuntimeEnvironment.setQualifiers("w540dp-h960dp-mdpi");
        ScreenUtil.resetDensity(RuntimeEnvironment.getApplication());
        metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // Here the base density is 1 and the short side is 540 dp against 1080. Scaling gives
        // 2.754 × 0.5 ≈ 1.377, and only the part above 1 is damped by 0.8: 1 + 0.377 × 0.8 ≈
        // 1.301.
        assertEquals(1 + (diagonal * 540 / 1080 - 1) * 0.8f, metrics.density, 0.001f);
        assertEquals(metrics.density, metrics.scaledDensity, 0f);
    }

    @Test
    public void glideLoadsIntoTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView circle = new ImageView(activity);
        GlideUtils.loadClipdToImageView(activity, "http://cdn.app.example/logo/11.png", circle, 100);
        // A non-null tag shows that a Glide request was attached to the view.
        assertNotNull(circle.getTag());
        ImageView bright = new ImageView(activity);
        GlideUtils.LoadGlideCustom(activity, "http://cdn.app.example/logo/12.png", bright);
        assertNotNull(bright.getTag());
        ImageView blank = new ImageView(activity);
        GlideUtils.LoadGlideCustom(activity, "  ", blank);
        // A whitespace URL leaves the tag null, so no load is started.
        assertNull(blank.getTag());
    }

    @Test
    public void drmHelpers() throws Exception {
        // A one-element array serves as a counter the lambda can change.
        int[] closed = {0};
        DialogManager.getInstance().setListener(() -> closed[0]++);
        DialogManager.getInstance().closeDialog();
        assertEquals(1, closed[0]);
        DialogManager.getInstance().setListener(null);
        assertFalse(DialogManager.getInstance().isListenerSet());
        // With the listener cleared, closeDialog does nothing, so the count stays at 1.
        DialogManager.getInstance().closeDialog();
        assertEquals(1, closed[0]);

        StringBuilder sb = new StringBuilder("a");
        ReflectionInvoker.invokeMethod(StringBuilder.class, sb, "append", new Class<?>[]{String.class}, new Object[]{"b"});
        assertEquals("ab", sb.toString());
        // A no-argument method takes null types and null arguments, and the result is returned
        // (length 1 here).
        assertEquals(1, ReflectionInvoker.invokeMethod(StringBuilder.class, new StringBuilder("x"), "length", null, null));
        // Rejected with IllegalArgumentException: a null class, null types with arguments, null
        // arguments with types, and one type with no argument. So null is accepted only when both
        // are null.
        for (Object[] bad : new Object[][]{{null, new Class<?>[0], new Object[0]}, {StringBuilder.class, null, new Object[0]},
                {StringBuilder.class, new Class<?>[0], null}, {StringBuilder.class, new Class<?>[]{String.class}, new Object[0]}}) {
            try {
                ReflectionInvoker.invokeMethod((Class<?>) bad[0], sb, "append", (Class<?>[]) bad[1], (Object[]) bad[2]);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            ReflectionInvoker.invokeMethod(StringBuilder.class, sb, "missing", null, null);
            fail();
        } catch (Exception e) {
            // An unknown method name comes back as NoSuchMethodException rather than an argument
            // error.
            assertTrue(e instanceof NoSuchMethodException);
        }
    }

    @Test
    public void pipeJoinerAndPreferences() {
        // Values are joined with "|". An empty array maps to an empty string, while a null array
        // gives no map at all.
        assertEquals(Collections.singletonMap("k", "a|b"), PipeJoiner.toPipeJoinedMap("k", new String[]{"a", "b"}));
        assertEquals(Collections.singletonMap("k", ""), PipeJoiner.toPipeJoinedMap("k", new String[0]));
        assertNull(PipeJoiner.toPipeJoinedMap("k", null));

        SharedPreferenceWrapper prefs = SharedPreferenceWrapper.open("drm", RuntimeEnvironment.getApplication());
        assertEquals("none", prefs.getString("business", "none"));
        prefs.putString("business", "appstore");
        // Reopening under the same name sees the stored value, so it lives in preferences and not
        // in the wrapper instance.
        assertEquals("appstore", SharedPreferenceWrapper.open("drm", RuntimeEnvironment.getApplication()).getString("business", "none"));
    }

    @Test
    public void contactusVertDialogSavesItsImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ContactusVertDialog(activity).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Hosted.click(dialog.findViewById(R.id.btn_save_img));
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Saving inserts exactly one row through the content resolver and closes the dialog.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void configClearsTheUser() {
        Config.setuser_id("1001");
        Config.setmobile("13800000001");
        Config.setUserName("Tom");
        Config.setinvite_code("TOM001");
        Config.setcanUnlock("1");
        Config.clearUserInfo();
        Config.clearCanUnlock();
        assertEquals("", Config.getuser_id());
        assertEquals("", Config.getmobile());
        assertEquals("", Config.getUserName());
        // clearUserInfo clears id, mobile and name but keeps the invite code; the unlock flag is
        // cleared separately by clearCanUnlock.
        assertEquals("TOM001", Config.getinvite_code());
        assertEquals("", Config.getcanUnlock());
    }
}
