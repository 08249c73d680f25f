package com.norrilor.lecomcompnets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.norrilor.lecomcompnets.event.UnlockInfo;
import com.norrilor.lecomcompnets.event.UpdateStarNum;
import com.norrilor.lecomcompnets.ui.LoginActivity;
import com.norrilor.lecomcompnets.ui.UserMainActivity;
import com.norrilor.lecomcompnets.ui.goods.FragmentGoodsListLE;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Hosted {

    @Test
    public void mainActivityReceivesStarsAndUnlock() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new UpdateStarNum(1500));
        EventBus.getDefault().post(new UnlockInfo());
        assertEquals("星星：1500", main.tvStarNum.getText().toString());
        assertEquals("课程已解锁", main.tvUnlock.getText().toString());
    }

    @Test
    public void userCentreOpensWithVisitorBarAndGoods() {
        UserMainActivity activity = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        android.view.ViewGroup content = activity.findViewById(R.id.content_layout);
        assertNotNull(content.findViewById(R.id.btn_login));
        assertEquals("0", ((TextView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(2)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.goods_list));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.goods_list) instanceof FragmentGoodsListLE);
    }

    @Test
    public void loginOpensAtItsMenu() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.login_menu_huawei).getVisibility());
    }
}
