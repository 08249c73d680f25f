/*
 * Binding of activity_goods_book_card: the back button and the scrolling card page, found by id.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.norrilor.lp2.R;

public class ActivityGoodsBookCardBinding extends ViewsOnlyBinding {

    /**
     * Maps each view id to its slot in the bindings array. The ids fill slots 1 and 2, which is
     * why bindViews below is given a size of 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.scroll_layout, 2);
    }

    @NonNull
    public final Button btnBack;
    @NonNull
    public final ScrollView scrollLayout;

    /**
     * Runs bindViews once, which also clears the root tag and schedules a first pass that has
     * nothing to apply.
     */
    public ActivityGoodsBookCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        final Object[] bindings = bindViews(bindingComponent, root, 3, sViewsWithIds);
        // The casts throw ClassCastException if the layout's views with these ids change type.
        this.btnBack = (Button) bindings[1];
        this.scrollLayout = (ScrollView) bindings[2];
    }
}
