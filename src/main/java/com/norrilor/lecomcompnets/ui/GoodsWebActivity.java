/*
 * Shows a web page in an in-app WebView, with the title taken from the intent and a back button
 * that closes the screen.
 */
package com.norrilor.lecomcompnets.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.databinding.ActivityGoodsWebBinding;

/**
 * 商品详情网页，extras: "url", "title"
 */
public class GoodsWebActivity extends BaseActivity {

    private ActivityGoodsWebBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_goods_web);
        // A missing title extra gives null, which TextView shows as empty text.
        mBinding.tvTitle.setText(getIntent().getStringExtra("title"));
        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // JavaScript is switched on for the page. A plain WebViewClient keeps link navigation
        // inside this WebView rather than passing it to a browser.
        mBinding.myWebview.getSettings().setJavaScriptEnabled(true);
        mBinding.myWebview.setWebViewClient(new WebViewClient());
        mBinding.myWebview.loadUrl(getIntent().getStringExtra("url"));
    }
}
