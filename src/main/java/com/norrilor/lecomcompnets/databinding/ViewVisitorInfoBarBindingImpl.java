/*
 * Subclass that binds starNum to the text view like its parent, but takes the variable id from
 * BR.starNum and view ids from this package's R. The public constructor maps the five slots first
 * and hands the array to the private constructor, which keeps the text view, clears its tag and
 * calls invalidateAll. It keeps its own dirty flags: the setter sets 0x1, invalidateAll sets 0x2,
 * and executeBindings applies the text when either is set.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilor.lecomcompnets.BR;
import com.norrilor.lecomcompnets.R;

public class ViewVisitorInfoBarBindingImpl extends ViewVisitorInfoBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Separate from the parent's private field of the same name; every method in this class reads
     * and writes this one.
     */
    private long mDirtyFlags;
    @NonNull
    private final TextView mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.visitor_bar_avatar, 2);
        sViewsWithIds.put(R.id.btn_login, 3);
        sViewsWithIds.put(R.id.visitor_bar_star, 4);
    }

    public ViewVisitorInfoBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor so the finished array can be passed
        // down.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewVisitorInfoBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Replaced by 0x2 in invalidateAll just below.
        this.mDirtyFlags = -1;
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.userInfoBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.starNum == variableId) {
            setStarNum((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStarNum(@Nullable String StarNum) {
        // Writes the package-visible field declared in the parent, which getStarNum returns.
        this.mStarNum = StarNum;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.starNum);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String starNum = mStarNum;

        // Same 0x3 mask as the parent: the first pass (flags 0x2) or any setStarNum call (0x1)
        // writes the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, starNum);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
