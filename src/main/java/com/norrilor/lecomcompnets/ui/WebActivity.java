/*
 * Shows one web page in an embedded WebView, taking the address from the launching Intent's "url"
 * extra. onCreate configures the WebView settings, shows a ProgressDialog, and attaches a
 * WebViewClient and a WebChromeClient before loading the page. The chrome client's progress
 * callback closes the dialog once the page has loaded; onDestroy closes it if the screen goes
 * first, and releases the WebView. Slide animations run on entry and on system back, and a layout
 * button closes the screen directly.
 */
package com.norrilor.lecomcompnets.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.norrilor.lecomcompnets.R;

/**
 * 内置系统Webview的公用webactivity
 */

public class WebActivity extends BaseActivity {

    WebView my_webview;
    ProgressDialog progressDialog;
    String url;
    public final static String TAG="WebActivity";
    private static int webviewContentWidth=0;
    ImageView iv_back;
    Button btn_back;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so this pair replaces the default exit animation: the
        // screen underneath stays still while this one leaves with pop_exit.
        overridePendingTransition(R.anim.activity_no_pop, R.anim.pop_exit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG,"wwwebcreate");
        // Runs right after super.onCreate: this screen enters with pop_enter while the previous
        // one stays in place with activity_no_pop.
        overridePendingTransition(R.anim.pop_enter, R.anim.activity_no_pop);
        setContentView(R.layout.activity_web);
        my_webview=findViewById(R.id.my_webview);
        btn_back= findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() is called directly and does not go through onBackPressed, so the
                // pop_exit transition set there is not applied when leaving by this button.
                finish();
            }
        });
        Intent intent = getIntent();

        if (intent!=null){
            // Null when the launcher supplied no "url" extra; the same value is logged and later
            // passed to loadUrl.
            url=intent.getStringExtra("url");
            Log.e(TAG,"打开link:"+url);

            WebSettings webSettings = my_webview.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            my_webview.setWebChromeClient(new WebChromeClient());

            webSettings.setJavaScriptEnabled(true);

            my_webview.setSaveEnabled(true);

            // 设置自适应屏幕，两者合用
            webSettings.setUseWideViewPort(true);
            // Works together with the wide viewport above: the page is laid out at its own
            // declared width, then zoomed out until that width fits the screen.
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

            //https页面不加载http混合内容
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
                // setMixedContentMode exists only from API 21 (LOLLIPOP), which is why the version
                // check is needed.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            //存在风险
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAppCacheEnabled(true);  //设置appCache可用
            webSettings.setDomStorageEnabled(true);  //设置DOM storage 可用
            //添加进度对话框

            if (progressDialog==null){
                // The null check means this activity instance builds at most one dialog, even if
                // this code runs again.
                progressDialog=new ProgressDialog(this);
            }
            // Shown before loading starts; the progress callback below dismisses it once progress
            // reaches 100, or onDestroy if the screen closes first.
            progressDialog.show();

            WebViewClient webViewClient=new WebViewClient(){
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    //证书有误时按默认处理，取消加载
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }

                // Returning true tells the WebView the app has handled the navigation, so links
                // followed inside the page never load; only the address passed to loadUrl is
                // displayed.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //拦截页面内的所有跳转
                    return true;
                }
            };

            my_webview.setWebViewClient(webViewClient);


            // Replaces the WebChromeClient set earlier, so this instance is the one that receives
            // progress updates.
            my_webview.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress==100){
                        Log.e(TAG,"web加载结束");
                        // The isShowing check makes any later report of 100 do nothing once the
                        // dialog is already gone.
                        if (null!=progressDialog&&progressDialog.isShowing()){
                            progressDialog.dismiss();

                        }

                    }

                }
            });

            // Runs last, after both clients are attached, so callbacks for the first page already
            // reach them.
            my_webview.loadUrl(url);

        }




    }

    class JavaScriptInterface {
        public void getContentWidth(String width) {
            if (width != null) {
                webviewContentWidth = Integer.parseInt(width);
                Log.e(TAG,""+webviewContentWidth);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG,"wwwebstop");
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        my_webview.destroy();
        super.onDestroy();
        Log.i(TAG,"wwwebdestroy");
    }
}
