/*
 * Subclass of ActivityUserMainBinding that builds the slot array once and passes each slot's view,
 * cast to its widget type, up to the parent constructor. It keeps its own id-to-slot table and
 * dirty flags. The invalidate, pending-check and execute logic repeats the parent's single-bit
 * scheme and needs the same order of calls: construct, then requestRebind, then executeBindings
 * clears the bit.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.norrilor.lecomcompnets.R;

public class ActivityUserMainBindingImpl extends ActivityUserMainBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Uses the same slot numbers as the parent's table, so slot 20 is still the back button and
     * slot 22 is still the report button.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_layout, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.free_star_layout, 3);
        sViewsWithIds.put(R.id.free_star_title, 4);
        sViewsWithIds.put(R.id.free_star_intro, 5);
        sViewsWithIds.put(R.id.btn_free_star_invite, 6);
        sViewsWithIds.put(R.id.free_star_share, 7);
        sViewsWithIds.put(R.id.btn_free_star_share, 8);
        sViewsWithIds.put(R.id.free_star_comment, 9);
        sViewsWithIds.put(R.id.btn_free_star_comment, 10);
        sViewsWithIds.put(R.id.ll_add_huodong, 11);
        sViewsWithIds.put(R.id.rl_qrcode, 12);
        sViewsWithIds.put(R.id.img_qrcode, 13);
        sViewsWithIds.put(R.id.btn_qrcode_close, 14);
        sViewsWithIds.put(R.id.btn_user_agreement, 15);
        sViewsWithIds.put(R.id.btn_yaoqingma, 16);
        sViewsWithIds.put(R.id.btn_jigou, 17);
        sViewsWithIds.put(R.id.btn_duihuanma, 18);
        sViewsWithIds.put(R.id.goods_list, 19);
        sViewsWithIds.put(R.id.btn_back, 20);
        sViewsWithIds.put(R.id.btn_service, 21);
        sViewsWithIds.put(R.id.btn_report, 22);
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityUserMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is computed here and handed to a private constructor because a super call must
        // come first; the superclass maps its own fields, and this array gives the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityUserMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass constructor looks up and casts every named view itself.
        super(bindingComponent, root);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after setRootTag so that the scheduled pass belongs to a binding already attached
        // to its root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag; any non-zero value means a pass is pending.
            mDirtyFlags = 0x1L;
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
        // Accepts every id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no change notification reaches this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so hasPendingBindings sees 0 once this
            // pass has taken the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
