/*
 * Binding of view_free_star_activity: the title variable shown in slot 1, and the detail and
 * participate buttons found by id.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.norrilor.lecomcompnets.BR;
import com.norrilor.lp2.R;

/**
 * Slot 1 holds the title text view, which TextVariableBinding takes through bindText, so the ids
 * below start at slot 2.
 */
public class ViewFreeStarActivityBinding extends TextVariableBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_detail, 2);
        sViewsWithIds.put(R.id.btn_participate, 3);
    }

    @NonNull
    public final Button btnDetail;
    @NonNull
    public final Button btnParticipate;

    public ViewFreeStarActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // BR.title makes setVariable accept only the title variable and send notifications under
        // that id.
        super(bindingComponent, root, BR.title);
        final Object[] bindings = bindViews(bindingComponent, root, 4, sViewsWithIds);
        // Must follow bindViews, because it reads slot 1 of the returned array and clears that
        // view's tag.
        bindText(bindings);
        this.btnDetail = (Button) bindings[2];
        this.btnParticipate = (Button) bindings[3];
    }

    /**
     * Stores the title and marks the binding dirty, so the text view changes on the next binding
     * pass rather than at once.
     */
    public void setTitle(@Nullable String title) {
        setText(title);
    }
}
