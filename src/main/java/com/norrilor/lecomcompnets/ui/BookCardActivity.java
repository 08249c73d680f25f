/*
 * Shows the book-card page, restores the scroll position passed in the intent, and closes when
 * back is pressed.
 */
package com.norrilor.lecomcompnets.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.databinding.ActivityGoodsBookCardBinding;

/**
 * 绘本卡片商品页，extra "scrollY"：打开时滚动到的位置
 */
public class BookCardActivity extends BaseActivity {

    private ActivityGoodsBookCardBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_goods_book_card);
        final int scrollY = getIntent().getIntExtra("scrollY", 0);
        // The scroll is posted so it runs after the first layout. Before layout, the ScrollView's
        // range is zero and the position would be clamped to the top. A missing extra gives 0, the
        // top.
        mBinding.scrollLayout.post(new Runnable() {
            @Override
            public void run() {
                mBinding.scrollLayout.scrollTo(0, scrollY);
            }
        });
        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
