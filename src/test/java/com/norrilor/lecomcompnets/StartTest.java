package com.norrilor.lecomcompnets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norrilor.lecomcompnets.event.UnlockInfo;
import com.norrilor.lecomcompnets.event.UpdateStarNum;
import com.norrilor.lecomcompnets.ui.UserMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Hosted {

    @Test
    public void mainActivityReceivesStarsAndUnlockAndOpensTheUserCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("星星：0", main.tvStarNum.getText().toString());
        EventBus.getDefault().post(new UpdateStarNum(1500));
        EventBus.getDefault().post(new UnlockInfo());
        assertEquals("星星：1500", main.tvStarNum.getText().toString());
        assertEquals("课程已解锁", main.tvUnlock.getText().toString());

        ArrayList<View> entry = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(entry, "个人中心", View.FIND_VIEWS_WITH_TEXT);
        entry.get(0).performClick();
        assertEquals(UserMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
