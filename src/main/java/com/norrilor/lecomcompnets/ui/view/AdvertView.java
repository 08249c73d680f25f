/*
 * A plain View subclass that adds only a context constructor.
 */
package com.norrilor.lecomcompnets.ui.view;

import android.content.Context;
import android.view.View;

public class AdvertView extends View {
    public AdvertView(Context context) {
        super(context);
    }
}
