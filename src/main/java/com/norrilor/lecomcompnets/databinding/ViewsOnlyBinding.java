/*
 * Base of the bindings whose layouts bind no variables: the views are only looked up once, so a
 * pass has nothing to apply and only clears the single dirty bit.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

abstract class ViewsOnlyBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;

    /**
     * Maps the views, clears the root tag that located the root and forces a first pass.
     */
    protected final Object[] bindViews(DataBindingComponent bindingComponent, View root, int count, @Nullable SparseIntArray viewsWithIds) {
        final Object[] bindings = mapBindings(bindingComponent, root, count, null, viewsWithIds);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
        return bindings;
    }

    ViewsOnlyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
