/*
 * Centered dialog with a close button and a share button, each of which dismisses it; the share
 * button first calls the optional ButtonClickListener. Buttons are found and wired in onCreate on
 * first show, and show centers the window and clears its background.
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

import com.norrilor.lecomcompnets.R;

public class NoShareDialog extends Dialog implements View.OnClickListener {
    private int type;
    private String url;
    private String title;
    private Activity mActivity;
    ButtonClickListener listener;

    Button btn_close;
    Button btn_fenxiang;

    private Dialog mDialogShare;

    public void setButtonClickListnener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public NoShareDialog(Activity activity) {
        super(activity);
        mActivity = activity;

    }

    @Override public void onClick(View v) {
        if (v == btn_close) {
            this.dismiss();
        }

        if (v == btn_fenxiang) {
            // The listener is optional; without one, the share button only closes the dialog.
            if (listener != null) {
                listener.share();
            }
            this.dismiss();

        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since window features cannot be requested after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.view_noshare);
        btn_close = findViewById(R.id.btn_close);
        btn_fenxiang = findViewById(R.id.btn_fenxiang);
        btn_close.setOnClickListener(this);
        btn_fenxiang.setOnClickListener(this);
    }

    public interface ButtonClickListener {
        void share();
    }

    /**
     * 更改Dialog的显示样式
     */
    @Override public void show() {
        // Window changes come after super.show, so they apply on every show.
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 设置窗口背景色为透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
    }
}
