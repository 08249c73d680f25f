/*
 * Binding of view_buy_group: the layout binds nothing, so only its root is held.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

public class ViewBuyGroupBinding extends ViewsOnlyBinding {

    public ViewBuyGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        bindViews(bindingComponent, root, 1, null);
    }
}
