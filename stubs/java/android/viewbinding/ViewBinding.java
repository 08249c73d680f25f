/*
 * Stand-in for the interface of com.android.databinding:viewbinding, which no registry here
 * serves; ViewDataBinding 9.5.0 implements it.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
