/*
 * Binding of fragment_goods_list_le. That layout has the same views and binding slots as
 * fragment_goods_list, so the five detail listeners and their slots are those of
 * FragmentGoodsListBinding.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

public class FragmentGoodsListLeBinding extends FragmentGoodsListBinding {

    public FragmentGoodsListLeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
