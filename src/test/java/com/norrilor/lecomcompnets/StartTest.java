/*
 * Covers how MainActivity reacts to EventBus events and how it opens the user centre. It also
 * checks that stars won by a coupon in the user centre show on the main screen and again when the
 * centre reopens. Robolectric records a started activity instead of launching it, so the helpers
 * find the entry by its visible label, tap it, and build the user centre from the captured intent.
 */
package com.norrilor.lecomcompnets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.norrilor.lecomcompnets.event.UnlockInfo;
import com.norrilor.lecomcompnets.event.UpdateStarNum;
import com.norrilor.lecomcompnets.ui.UserMainActivity;
import com.norrilor.lecomcompnets.util.Config;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Hosted {

    @Test
    public void mainActivityReceivesStarsAndUnlockAndOpensTheUserCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("星星：0", main.tvStarNum.getText().toString());
        // The assertions follow the posts with no looper idling, so the labels must already be
        // updated while post runs.
        EventBus.getDefault().post(new UpdateStarNum(1500));
        EventBus.getDefault().post(new UnlockInfo());
        assertEquals("星星：1500", main.tvStarNum.getText().toString());
        assertEquals("课程已解锁", main.tvUnlock.getText().toString());

        tapUserCentre(main);
        assertEquals(UserMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void starsEarnedInTheUserCentreStayWhenItOpensAgain() {
        // Sets the logged-in user that the coupon request is made for.
        Config.setuser_id("1001");
        Config.setmobile("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<UserMainActivity> centre = openUserCentre(main);
        click(centre.get().findViewById(R.id.btn_duihuanma));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.etv_yzm), "STAR500");
        click(dialog.findViewById(R.id.btn_jigou));
        waitForToast("兑换成功 +500星");
        // The main screen, still alive behind the centre, already shows the 500 stars.
        assertEquals("星星：500", main.tvStarNum.getText().toString());
        centre.pause().stop().destroy();

        // A freshly built centre also reads 500, so the count survives the destroyed instance.
        TextView stars = openUserCentre(main).get().findViewById(R.id.tv_star_num);
        assertEquals("500", stars.getText().toString());
    }

    private static void tapUserCentre(MainActivity main) {
        ArrayList<View> entry = new ArrayList<>();
        // Matches the entry by its visible text, since it is not looked up by id.
        main.getWindow().getDecorView().findViewsWithText(entry, "个人中心", View.FIND_VIEWS_WITH_TEXT);
        entry.get(0).performClick();
    }

    private static ActivityController<UserMainActivity> openUserCentre(MainActivity main) {
        tapUserCentre(main);
        ActivityController<UserMainActivity> centre = Robolectric.buildActivity(UserMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Lets a second of start-up animations and timers run before the caller touches any views.
        settle();
        return centre;
    }
}
