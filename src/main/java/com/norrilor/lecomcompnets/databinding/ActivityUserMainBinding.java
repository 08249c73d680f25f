/*
 * Wraps an inflated layout so that its 22 identified views are reachable as typed, public, final
 * fields. The static table assigns each id a slot. The constructor has mapBindings fill an array
 * with one view per slot and casts each slot into its field. The inflate overloads and bind all
 * end in that constructor, and bind first checks the root view's tag. A single dirty bit tracks
 * pending work, but with no variables there is nothing to apply, so a rebind only clears that bit.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.hms.pay.R;

public class ActivityUserMainBinding extends ViewDataBinding {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to bind into slots.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each id key to the bindings-array slot that mapBindings fills with the view carrying
     * that id; for example, btn_report goes to slot 22, which the constructor later casts to
     * btnReport.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scroll_layout, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(com.norrilor.lp2.R.id.free_star_layout, 3);
        sViewsWithIds.put(com.norrilor.lp2.R.id.free_star_title, 4);
        sViewsWithIds.put(com.norrilor.lp2.R.id.free_star_intro, 5);
        sViewsWithIds.put(com.norrilor.lp2.R.id.btn_free_star_invite, 6);
        sViewsWithIds.put(com.norrilor.lp2.R.id.free_star_share, 7);
        sViewsWithIds.put(com.norrilor.lp2.R.id.btn_free_star_share, 8);
        sViewsWithIds.put(com.norrilor.lp2.R.id.free_star_comment, 9);
        sViewsWithIds.put(com.norrilor.lp2.R.id.btn_free_star_comment, 10);
        sViewsWithIds.put(com.norrilor.lp2.R.id.ll_add_huodong, 11);
        sViewsWithIds.put(com.norrilor.lp2.R.id.rl_qrcode, 12);
        sViewsWithIds.put(com.norrilor.lp2.R.id.img_qrcode, 13);
        sViewsWithIds.put(com.norrilor.lp2.R.id.btn_qrcode_close, 14);
        sViewsWithIds.put(com.norrilor.lp2.R.id.btn_user_agreement, 15);
        sViewsWithIds.put(com.norrilor.lp2.R.id.btn_yaoqingma, 16);
        sViewsWithIds.put(com.norrilor.lp2.R.id.btn_jigou, 17);
        sViewsWithIds.put(com.norrilor.lp2.R.id.btn_duihuanma, 18);
        sViewsWithIds.put(com.norrilor.lp2.R.id.goods_list, 19);
        sViewsWithIds.put(com.norrilor.lp2.R.id.btn_back, 20);
        sViewsWithIds.put(com.norrilor.lp2.R.id.btn_service, 21);
        sViewsWithIds.put(com.norrilor.lp2.R.id.btn_report, 22);
    }

    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnDuihuanma;
    @NonNull
    public final ImageButton btnFreeStarComment;
    @NonNull
    public final Button btnFreeStarInvite;
    @NonNull
    public final ImageButton btnFreeStarShare;
    @NonNull
    public final Button btnJigou;
    @NonNull
    public final Button btnQrcodeClose;
    @NonNull
    public final Button btnReport;
    @NonNull
    public final Button btnService;
    @NonNull
    public final Button btnUserAgreement;
    @NonNull
    public final Button btnYaoqingma;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout freeStarComment;
    @NonNull
    public final TextView freeStarIntro;
    @NonNull
    public final ConstraintLayout freeStarLayout;
    @NonNull
    public final LinearLayout freeStarShare;
    @NonNull
    public final TextView freeStarTitle;
    @NonNull
    public final FrameLayout goodsList;
    @NonNull
    public final ImageView imgQrcode;
    @NonNull
    public final LinearLayout llAddHuodong;
    @NonNull
    public final RelativeLayout rlQrcode;
    @NonNull
    public final ScrollView scrollLayout;

    /**
     * The layout's root view, always at slot 0; it is kept privately, and callers reach it through
     * the root passed in.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starting at -1 sets every bit, so a binding counts as pending from creation; the
     * constructor's invalidateAll then narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length is 23 because the highest slot in sViewsWithIds is 22 and slot 0 is the
        // root, so every index read below is in range.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[20];
        this.btnDuihuanma = (Button) bindings[18];
        this.btnFreeStarComment = (ImageButton) bindings[10];
        this.btnFreeStarInvite = (Button) bindings[6];
        this.btnFreeStarShare = (ImageButton) bindings[8];
        this.btnJigou = (Button) bindings[17];
        this.btnQrcodeClose = (Button) bindings[14];
        this.btnReport = (Button) bindings[22];
        this.btnService = (Button) bindings[21];
        this.btnUserAgreement = (Button) bindings[15];
        this.btnYaoqingma = (Button) bindings[16];
        this.contentLayout = (LinearLayout) bindings[2];
        this.freeStarComment = (LinearLayout) bindings[9];
        this.freeStarIntro = (TextView) bindings[5];
        this.freeStarLayout = (ConstraintLayout) bindings[3];
        this.freeStarShare = (LinearLayout) bindings[7];
        this.freeStarTitle = (TextView) bindings[4];
        this.goodsList = (FrameLayout) bindings[19];
        this.imgQrcode = (ImageView) bindings[13];
        this.llAddHuodong = (LinearLayout) bindings[11];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.rlQrcode = (RelativeLayout) bindings[12];
        this.scrollLayout = (ScrollView) bindings[1];
        // Stores this binding on the root view so that DataBindingUtil can return it later for the
        // same view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding has.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it now, so several
        // invalidations in a row lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings clears it under, so the answer matches
            // the last completed pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and reports success for every id.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and zeroes the flags in one locked step; zeroing them is the method's only
            // effect, after which hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityUserMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into parent, attaching only when attachToParent is true; the result comes from
        // DataBindingUtil's own mapping.
        return (ActivityUserMainBinding) DataBindingUtil.<ActivityUserMainBinding>inflate(inflater, com.norrilor.lp2.R.layout.activity_user_main, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityUserMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is never attached, and then goes through bind,
        // which checks the tag.
        return bind(inflater.inflate(com.norrilor.lp2.R.layout.activity_user_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this exact string is accepted; a view from another layout,
        // or one with no tag, throws with its tag (printed as "null" when absent) in the message.
        if (!"layout/activity_user_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserMainBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (local field count 0 above), so no change is ever
        // handled.
        return false;
    }
}
