/*
 * Stands in for the game screen that hosts this module in the product: it holds the game's
 * GLSurfaceView, starts the Huawei services and the launch ad, receives the star number and the
 * unlock on EventBus, and opens the user centre.
 */
package com.norrilor.lecomcompnets;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilor.lecomcompnets.event.UnlockInfo;
import com.norrilor.lecomcompnets.event.UpdateStarNum;
import com.norrilor.lecomcompnets.sdk.HuaweiHelper;
import com.norrilor.lecomcompnets.ui.PopAdvert;
import com.norrilor.lecomcompnets.ui.UserMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Builds its screen in code and stays subscribed to EventBus from onCreate to onDestroy; the
 * IAppConfig and App casts below require the Application to be App.
 */
public class MainActivity extends Activity implements IMainActivity {

    TextView tvStarNum;
    TextView tvUnlock;
    GLSurfaceView gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvStarNum = new TextView(this);
        // The starting count comes from App.starNum, so a screen created after an UpdateStarNum
        // shows the stored value, and 0 before any arrives.
        tvStarNum.setText("星星：" + ((IAppConfig) getApplication()).getStartNum());
        tvUnlock = new TextView(this);
        tvUnlock.setText("课程未解锁");
        Button userCenter = new Button(this);
        userCenter.setText("个人中心");
        userCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, UserMainActivity.class));
            }
        });
        gameView = new GLSurfaceView(this);
        // The renderer only clears each frame to one colour; the surface is set up but nothing
        // else is drawn.
        gameView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                GLES20.glClearColor(0.2f, 0.6f, 0.9f, 1f);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        });
        root.addView(tvStarNum);
        root.addView(tvUnlock);
        root.addView(userCenter);
        // Height 0 with weight 1 gives the game view all the height left after the two texts and
        // the button.
        root.addView(gameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Registered only after the text views exist, since both handlers write to them.
        EventBus.getDefault().register(this);
        HuaweiHelper.initService(this);
        // Huawei services and the launch ad start once the layout is set, and gameView is passed
        // to the ad loader.
        PopAdvert.getInstance(this).getData(gameView);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops deliveries to a destroyed screen and drops the bus's
        // reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any UnlockInfo marks the course unlocked, and the event's content is not read; MAIN mode
     * runs this on the UI thread.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlock(UnlockInfo event) {
        tvUnlock.setText("课程已解锁");
    }

    /**
     * Writes the count back to App.starNum before showing it, so getStartNum gives later readers
     * the latest value.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateStarNum(UpdateStarNum event) {
        ((App) getApplication()).starNum = event.mStarNum;
        tvStarNum.setText("星星：" + event.mStarNum);
    }
}
