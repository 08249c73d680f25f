/*
 * Binding of view_buy_consult: the layout binds nothing, so only its root is held.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

public class ViewBuyConsultBinding extends ViewsOnlyBinding {

    public ViewBuyConsultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        bindViews(bindingComponent, root, 1, null);
    }
}
