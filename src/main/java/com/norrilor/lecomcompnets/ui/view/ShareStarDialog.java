/*
 * Centered dialog that reports how many people viewed a shared link and how many stars were
 * earned, with close and share buttons. The two counts are fixed at construction and written into
 * the text views in onCreate, which runs once on first show. Share calls the optional listener and
 * then dismisses, and close only dismisses.
 */
package com.norrilor.lecomcompnets.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norrilor.lecomcompnets.R;

public class ShareStarDialog extends Dialog implements View.OnClickListener {


    private int type;
    private int personNum;
    private int starNum;
    private Activity mActivity;
    ButtonClickListener lisner;
    TextView tv_persongNum;
    TextView tv_starNum;

    Button btn_close;
    Button btn_fenxiang;

    public void setButtonClickListnener(ButtonClickListener lisner) {
        this.lisner = lisner;
    }

    public ShareStarDialog(Activity activity, int personNum, int starNum) {
        super(activity);
        this.personNum = personNum;
        this.starNum = starNum;
        mActivity = activity;

    }

    @Override
    public void onClick(View v) {
        if (v == btn_close) {
            this.dismiss();
        }

        if (v == btn_fenxiang) {
            // Null-checked, so share without a listener only closes the dialog.
            if (lisner != null) {
                lisner.share();
            }
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.view_share_star);
        btn_close = findViewById(R.id.btn_close);
        btn_fenxiang = findViewById(R.id.btn_fenxiang);
        tv_persongNum = findViewById(R.id.tv_persongNum);
        tv_starNum = findViewById(R.id.tv_starNum);

        // With personNum 3 and starNum 5 the views read 有3人查看了你分享的连接 and 你获得5个星星; the counts
        // cannot change later because there are no setters and onCreate runs only once.
        tv_persongNum.setText("有" + personNum + "人查看了你分享的连接");
        tv_starNum.setText("你获得" + starNum + "个星星");
        btn_close.setOnClickListener(this);
        btn_fenxiang.setOnClickListener(this);
    }

    public interface ButtonClickListener {
        void share();
    }

    /**
     * 更改Dialog的显示样式
     */
    @Override
    public void show() {
        // Window settings are applied after super.show so they hold on every show.
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 设置窗口背景色为透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
    }
}
