/*
 * Base of the bindings whose layouts bind one String variable to the text of the view in slot 1.
 * The setter stores the value, notifies under the variable's BR id and marks the binding dirty, so
 * the next pass writes the text; the first pass writes it too.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

abstract class TextVariableBinding extends ViewsOnlyBinding {

    private final int mVariableId;
    @Nullable
    private String mText;
    private TextView mboundView1;

    TextVariableBinding(DataBindingComponent bindingComponent, View root, int variableId) {
        super(bindingComponent, root);
        mVariableId = variableId;
    }

    /**
     * Takes the text view of slot 1 and clears the tag that located it.
     */
    protected final void bindText(Object[] bindings) {
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != mVariableId) {
            return false;
        }
        setText((String) variable);
        return true;
    }

    protected final void setText(@Nullable String text) {
        mText = text;
        notifyPropertyChanged(mVariableId);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        TextViewBindingAdapter.setText(mboundView1, mText);
    }
}
