/*
 * Centered dialog showing a contact image with two buttons: one saves the bundled img_contactus
 * drawable to the gallery, shows a toast and closes, and the other only closes. Views are looked
 * up and wired in onCreate, which the Dialog runs on its first show, and show then centers the
 * window and clears its background.
 */
package com.norrilor.lecomcompnets.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.util.LogUtils;
import com.norrilor.lecomcompnets.util.Utils;

public class ContactusDialog extends Dialog {
    public static final String TAG = "ContactusDialog";
    Button btn_qrcode_close;
    ImageView btn_save_img;

    public ContactusDialog(Activity activity) {
        super(activity);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dlg_contanct);

        btn_qrcode_close = findViewById(R.id.btn_qrcode_close);
        btn_save_img = findViewById(R.id.btn_save_img);

        btn_save_img.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                LogUtils.e(TAG, "*** save image contactus");
                // The saved image is decoded from the drawable resource each time, not captured
                // from the view on screen.
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_contactus);
                Utils.saveBitmap2Gallery(getContext(), bitmap);
                // The toast and dismiss follow the save call in order on the same click.
                Utils.showToast("二维码已保存到相册");
                dismiss();
            }
        });

        btn_qrcode_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 更改Dialog的显示样式
     */

    @Override public void show() {
        // The window settings are applied after super.show, so they take effect on every show,
        // including the first one, which also runs onCreate.
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 设置窗口背景色为透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
    }
}
