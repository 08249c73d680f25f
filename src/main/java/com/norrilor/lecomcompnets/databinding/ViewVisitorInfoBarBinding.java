/*
 * Ties the visitor info bar layout to fields and shows one string variable, starNum, in the text
 * view at binding slot 1. The constructor maps the view tree into a five-slot array, keeps the
 * views it needs and calls invalidateAll so the first binding pass writes the text. setStarNum and
 * setVariable store the value, set a dirty bit and request a rebind. executeBindings later takes
 * and clears the bits under the object lock and sets the text when either bit is set. The static
 * helpers inflate the layout or wrap an existing view, and bind rejects a root whose tag is not
 * the expected layout tag.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilor.lp2.R;

public class ViewVisitorInfoBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    String mStarNum;
    /**
     * Bit 0x1 means starNum changed and bit 0x2 means rebind everything; every read and write is
     * guarded by synchronized (this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final ConstraintLayout userInfoBar;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final ImageView visitorBarAvatar;
    @NonNull
    public final ImageView visitorBarStar;

    static {
        sViewsWithIds.put(R.id.visitor_bar_avatar, 2);
        sViewsWithIds.put(R.id.btn_login, 3);
        sViewsWithIds.put(R.id.visitor_bar_star, 4);
    }

    public ViewVisitorInfoBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root ConstraintLayout, 1 the text view, and 2 to 4 the views listed
        // in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[3];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.userInfoBar = (ConstraintLayout) bindings[0];
        this.userInfoBar.setTag(null);
        this.visitorBarAvatar = (ImageView) bindings[2];
        this.visitorBarStar = (ImageView) bindings[4];
        this.setRootTag(root);
        // Without this first invalidation nothing would be written to the text view until
        // setStarNum is called.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 0x2 alone already passes the 0x3 mask in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the binding id of starNum
        if (6 == variableId) {
            this.setStarNum((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setStarNum(@Nullable String StarNum) {
        this.mStarNum = StarNum;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public String getStarNum() {
        return this.mStarNum;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setStarNum call during this
            // pass sets bit 0x1 again and is bound in a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String starNum = this.mStarNum;
        // Mask 0x3 covers both bits: after construction the flags are 2, and 2 & 3 = 2, so the
        // text is set; after setStarNum alone the flags are 1, which also passes.
        long starNumDirtyBits = dirtyFlags & 3L;
        if (starNumDirtyBits != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, starNum);
        }
    }

    @NonNull
    public static ViewVisitorInfoBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVisitorInfoBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewVisitorInfoBarBinding) DataBindingUtil.inflate(inflater, R.layout.view_visitor_info_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewVisitorInfoBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVisitorInfoBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_visitor_info_bar, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ViewVisitorInfoBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVisitorInfoBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the layout tag is accepted; any other tag, including null, throws
        // with that tag in the message.
        if (!"layout/view_visitor_info_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ViewVisitorInfoBarBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

}
