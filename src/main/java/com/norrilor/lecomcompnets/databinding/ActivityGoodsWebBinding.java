/*
 * Binding of activity_goods_web: the back button, the title and the web view, found by id.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.norrilor.lp2.R;

public class ActivityGoodsWebBinding extends ViewsOnlyBinding {

    /**
     * The ids fill slots 1 to 3, so bindViews is given a size of 4. An id added to the layout
     * needs its own slot and a larger size.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.my_webview, 3);
    }

    @NonNull
    public final Button btnBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WebView myWebview;

    /**
     * Runs bindViews once, which clears the root tag and schedules a first pass; this binding has
     * no variables, so the pass only clears the dirty bit.
     */
    public ActivityGoodsWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        final Object[] bindings = bindViews(bindingComponent, root, 4, sViewsWithIds);
        this.btnBack = (Button) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        // Each cast must match the view type in the layout, or construction throws.
        this.myWebview = (WebView) bindings[3];
    }
}
