/*
 * Binding of view_member_info_bar: the starNum variable shown in slot 1, and the member's
 * texts, VIP tag and buttons found by id.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilor.lecomcompnets.BR;
import com.norrilor.lp2.R;

/**
 * Slot 1 holds the star-count text, which TextVariableBinding binds. The eight ids fill slots 2 to
 * 9, and together with slot 0 that gives ten slots.
 */
public class ViewMemberInfoBarBinding extends TextVariableBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_viptag, 2);
        sViewsWithIds.put(R.id.tv_phone, 3);
        sViewsWithIds.put(R.id.tv_xuyuanhao, 4);
        sViewsWithIds.put(R.id.tv_xiaoqingma, 5);
        sViewsWithIds.put(R.id.btn_signout, 6);
        sViewsWithIds.put(R.id.btn_govip, 7);
        sViewsWithIds.put(R.id.btn_refresh_star, 8);
        sViewsWithIds.put(R.id.btn_free_book, 9);
    }

    @NonNull
    public final ImageView ivViptag;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvXuyuanhao;
    @NonNull
    public final TextView tvXiaoqingma;
    @NonNull
    public final Button btnSignout;
    @NonNull
    public final Button btnGovip;
    @NonNull
    public final Button btnRefreshStar;
    @NonNull
    public final Button btnFreeBook;

    public ViewMemberInfoBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // BR.starNum ties setVariable and notifications to the starNum variable; a call with any
        // other id returns false and leaves the text alone.
        super(bindingComponent, root, BR.starNum);
        // The size 10 must cover slots 0 to 9; a new id needs the next slot and a larger size.
        final Object[] bindings = bindViews(bindingComponent, root, 10, sViewsWithIds);
        // Reads slot 1, so it has to run after bindViews has filled the array.
        bindText(bindings);
        this.ivViptag = (ImageView) bindings[2];
        this.tvPhone = (TextView) bindings[3];
        this.tvXuyuanhao = (TextView) bindings[4];
        this.tvXiaoqingma = (TextView) bindings[5];
        this.btnSignout = (Button) bindings[6];
        this.btnGovip = (Button) bindings[7];
        this.btnRefreshStar = (Button) bindings[8];
        this.btnFreeBook = (Button) bindings[9];
    }

    /**
     * Takes the count as a String, so callers convert a number first. A null is stored as given
     * and written on the next pass.
     */
    public void setStarNum(@Nullable String starNum) {
        setText(starNum);
    }
}
