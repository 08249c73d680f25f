/*
 * Centered dialog for entering an invitation code that works like the redemption-code dialog. A
 * text watcher toggles the submit button's drawable and clickable state as the field goes between
 * empty and non-empty, and a click hands the text to the TijiaoListener and closes. An empty field
 * makes the click return with the dialog still open. The listener must be set before a non-empty
 * submit, since onClick calls it without a null check.
 */
package com.norrilor.lecomcompnets.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.util.StringUtils;

public class YaoQingMaDialog extends Dialog implements View.OnClickListener {
    TextView btn_jigou;
    EditText etv_yzm;
    TextView tv_duihuanma;
    TijiaoListener lisner;
    private int type;
    private String url;
    private String title;
    private Activity mActivity;

    public void setTijiaoListener(TijiaoListener lisner) {
        this.lisner = lisner;
    }

    public YaoQingMaDialog(Activity activity) {
        super(activity);
        mActivity = activity;

    }

    @Override
    public void onClick(View v) {
        if (v == btn_jigou) {
            // This check, not the clickable state, is what stops an empty submit.
            if (StringUtils.isEmpty(etv_yzm.getText())) {
                return;

            }
            // Appending an empty string turns the Editable into a String snapshot taken before
            // dismiss.
            lisner.onTijiao(etv_yzm.getText() + "");
            this.dismiss();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.view_yaoqingma);

        etv_yzm = findViewById(R.id.etv_yzm);
        tv_duihuanma = findViewById(R.id.tv_duihuanma);
        btn_jigou = findViewById(R.id.btn_jigou);
        // The setOnClickListener call at the end of onCreate makes the view clickable again, so
        // the empty check in onClick guards until the watcher first runs.
        btn_jigou.setClickable(false);

        etv_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the field's current text, which matches s; the first typed character
                // switches to the _n drawable and enables clicks, and clearing the field restores
                // _u and disables them.
                if (!StringUtils.isEmpty(etv_yzm.getText())) {
                    btn_jigou.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.center_free_btn_commit_n));
                    btn_jigou.setClickable(true);

                } else {
                    btn_jigou.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.center_free_btn_commit_u));
                    btn_jigou.setClickable(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Registered after the watcher, so the button is clickable from the moment it appears,
        // whatever the setClickable(false) call above set.
        btn_jigou.setOnClickListener(this);

    }

    public interface TijiaoListener {
        void onTijiao(String yaoqingma);
    }

    /**
     * 更改Dialog的显示样式
     */
    @Override
    public void show() {
        // Window changes follow super.show so they take effect on every show.
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 设置窗口背景色为透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
    }
}
