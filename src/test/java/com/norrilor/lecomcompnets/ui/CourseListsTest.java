/*
 * Tests three areas: the course series screens, the web page screen and the launch advert.
 * Installed apps are simulated through the package manager shadow. Each course entry then either
 * launches its app or sends the user to the app market, and entries with nothing to offer show a
 * notice dialog. The advert test follows MainActivity's popup through its claim and close buttons,
 * then checks that no further popup appears.
 */
package com.norrilor.lecomcompnets.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrilor.lecomcompnets.Hosted;
import com.norrilor.lecomcompnets.MainActivity;
import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.ui.view.AdShowView;
import com.norrilor.lecomcompnets.ui.view.ContactusDialog;
import com.norrilor.lecomcompnets.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CourseListsTest extends Hosted {

    /** Installs an app with a launcher screen, as the course apps of the series are. */
    private static void install(String packageName) {
        // Registers the package and a launcher activity for it, so a launch intent for the package
        // resolves to packageName.Main.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    private static String dialogMessage() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void versionDownListsTheSeries() {
        install("com.norrilor.lp1");
        VersionDownActivity activity = Robolectric.buildActivity(VersionDownActivity.class).setup().get();
        // The last status icon turns invisible once the list has arrived, so the clicks below act
        // on loaded data.
        waitFor(() -> activity.findViewById(R.id.iv_status_le1_4).getVisibility() == View.INVISIBLE);

        click(activity.findViewById(R.id.iv_status_le1_1));
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.norrilor.lp1", launch.getComponent().getPackageName());
        // An installed app is launched with type 110 as an extra.
        assertEquals("110", launch.getStringExtra("type"));

        click(activity.findViewById(R.id.iv_status_le1_2));
        Intent market = shadowOf(activity).getNextStartedActivity();
        // An app that is not installed opens its market page in the app market instead.
        assertEquals("market://details?id=com.norrilor.lp2", market.getDataString());
        assertEquals("com.huawei.appmarket", market.getPackage());

        click(activity.findViewById(R.id.btn_status_le2_2));
        assertEquals("暂未上线,敬请期待", dialogMessage());
        // Clears the recorded dialog so the next message check cannot pass on the previous dialog.
        ShadowDialog.reset();
        click(activity.findViewById(R.id.btn_zizuyuedu));
        assertEquals("暂未上线,敬请期待", dialogMessage());
        click(activity.findViewById(R.id.topAd));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContactusDialog);
    }

    @Test
    public void leVersionDownOpensThreeLevels() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // Keeps the current network so it can be restored for the rest of the test.
        shadowOf(cm).setActiveNetworkInfo(null);
        LEVersionDownActivity offline = Robolectric.buildActivity(LEVersionDownActivity.class).setup().get();
        click(offline.findViewById(R.id.lv1));
        // Offline, tapping a level starts nothing.
        assertNull(shadowOf(offline).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(network);
        install("com.norrilor.lp3");
        Config.settopAD("联系老师领绘本");
        LEVersionDownActivity activity = Robolectric.buildActivity(LEVersionDownActivity.class).setup().get();
        assertEquals("联系老师领绘本", ((TextView) activity.findViewById(R.id.topAd)).getText().toString());
        // Taps until a launch is recorded, because lv3 only acts once the list from the backend
        // has loaded.
        waitFor(() -> {
            activity.findViewById(R.id.lv3).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals("com.norrilor.lp3", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        click(activity.findViewById(R.id.lv2));
        Intent store = shadowOf(activity).getNextStartedActivity();
        // A level whose app is missing opens the app market's detail page, with appId set to the
        // package.
        assertEquals("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid", store.getAction());
        assertEquals("com.norrilor.lp2", store.getStringExtra("appId"));

        // Keeps only the first two apps in the backend, so the third level has no entry.
        backend.data().put("apps", backend.data().getJSONArray("apps").subList(0, 2));
        LEVersionDownActivity shortList = Robolectric.buildActivity(LEVersionDownActivity.class).setup().get();
        waitFor(() -> {
            // click sleeps 510 ms, so each repeated tap here falls outside the fast-click window.
            click(shortList.findViewById(R.id.lv3));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        assertEquals("暂未上线,敬请期待", dialogMessage());
    }

    @Test
    public void webPageLoadsWithProgressAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "http://act.app.example/x");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.my_webview);
        assertEquals("http://act.app.example/x", shadowOf(web).getLastLoadedUrl());
        // The page is set to refuse mixed content.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // A progress dialog shows while the page loads and stays up at 60 percent; only 100 closes
        // it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchAdClaimsOrIsDeclined() throws Exception {
        Config.setuser_id("1001");
        org.robolectric.android.controller.ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow ad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ad instanceof AdShowView);
        assertTrue(ad.isShowing());
        // The latest request came with a TLS handshake, so it went over HTTPS.
        assertNotNull(backend.lastRequest().getHandshake());
        ImageView picture = ad.getContentView().findViewById(R.id.iv_logo);
        // The picture loads asynchronously, so the test waits for the drawable.
        waitFor(() -> picture.getDrawable() != null);

        click(ad.getContentView().findViewById(R.id.btn_lingqu));
        Intent claim = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), claim.getComponent().getClassName());
        // The claim URL carries the user id set above and app id 4.
        assertTrue(claim.getStringExtra("url").startsWith("http://act.app.example/ad/31?user_id=1001&app_id=4"));
        assertFalse(ad.isShowing());

        // Destroys the first screen so that a fresh MainActivity shows its own popup.
        first.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != ad);
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The new popup belongs to the new activity, not to the destroyed one.
        assertSame(main, again.getContentView().getContext());
        click(again.getContentView().findViewById(R.id.btn_close));
        waitFor(() -> !again.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Takes the fourth child of the layout root as the game surface.
        GLSurfaceView game = (GLSurfaceView) ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(3);
        PopAdvert.getInstance(main).getData(game);
        // Idles the main looper for about a second; waitFor cannot be used, since the test waits
        // for something that must not happen.
        for (int i = 0; i < 100; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // No new popup has appeared after getData.
        assertSame(again, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
