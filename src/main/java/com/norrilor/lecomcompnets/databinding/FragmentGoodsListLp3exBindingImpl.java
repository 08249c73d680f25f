/*
 * Connects five listener setters to the buttons of the goods-list layout, keyed by BR ids, as a
 * subclass of FragmentGoodsListLp3exBinding. The public constructor maps the layout into a
 * ten-slot array and forwards it to a private constructor. That constructor hands four id-located
 * containers to the superclass and keeps the root and the five buttons itself. Setters flag a bit
 * and request a rebind, and executeBindings snapshots the flags and updates only the affected
 * buttons. The mDirtyFlags declared at the end of this class is the state shared by its setters,
 * invalidateAll and executeBindings.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norrilor.lecomcompnets.BR;
import com.norrilor.lecomcompnets.R;

public class FragmentGoodsListLp3exBindingImpl extends FragmentGoodsListLp3exBinding  {

    /**
     * There are no included layouts; only slots 6 to 9 come from view ids, registered in the
     * static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.goods_words, 6);
        sViewsWithIds.put(R.id.goods_phonics, 7);
        sViewsWithIds.put(R.id.goods_le, 8);
        sViewsWithIds.put(R.id.goods_book_card, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These buttons come from tagged slots 1 to 5, and each receives one listener in
     * executeBindings.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;

    /**
     * Construction is split so that mapBindings runs before the superclass call and its array
     * feeds the field assignments; the superclass maps its own fields.
     */
    public FragmentGoodsListLp3exBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentGoodsListLp3exBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9, 8, 7 and 6 hold the views for goods_book_card, goods_le, goods_phonics and
        // goods_words, as registered in sViewsWithIds; the superclass assigns those fields.
        super(bindingComponent, root);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once each view is captured, before setRootTag records this binding on
        // the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);

        setRootTag(root);
        // This runs last so the first rebind sees every button field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone satisfies every mask in executeBindings, so a full pass rebinds
                // all five buttons.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * An unknown id returns false and leaves state untouched. A value of the wrong type throws
     * from its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.detailLP == variableId) {
            setDetailLP((android.view.View.OnClickListener) variable);
        }
        else if (BR.detailWords == variableId) {
            setDetailWords((android.view.View.OnClickListener) variable);
        }
        else if (BR.detailLE == variableId) {
            setDetailLE((android.view.View.OnClickListener) variable);
        }
        else if (BR.detailSightWords == variableId) {
            setDetailSightWords((android.view.View.OnClickListener) variable);
        }
        else if (BR.detailBookCard == variableId) {
            setDetailBookCard((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag is set under the lock, so a pass that reads flag 0x1
     * also sees this listener. A null value removes the click listener from mboundView3.
     */
    public void setDetailLP(@Nullable android.view.View.OnClickListener DetailLP) {
        this.mDetailLP = DetailLP;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detailLP);
        super.requestRebind();
    }
    /**
     * Flag 0x2 sends this listener to mboundView1.
     */
    public void setDetailWords(@Nullable android.view.View.OnClickListener DetailWords) {
        this.mDetailWords = DetailWords;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.detailWords);
        super.requestRebind();
    }
    /**
     * Flag 0x4 sends this listener to mboundView4.
     */
    public void setDetailLE(@Nullable android.view.View.OnClickListener DetailLE) {
        this.mDetailLE = DetailLE;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.detailLE);
        super.requestRebind();
    }
    /**
     * Flag 0x8 sends this listener to mboundView2.
     */
    public void setDetailSightWords(@Nullable android.view.View.OnClickListener DetailSightWords) {
        this.mDetailSightWords = DetailSightWords;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.detailSightWords);
        super.requestRebind();
    }
    /**
     * Flag 0x10 sends this listener to mboundView5.
     */
    public void setDetailBookCard(@Nullable android.view.View.OnClickListener DetailBookCard) {
        this.mDetailBookCard = DetailBookCard;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.detailBookCard);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a setter that races with this
            // pass leaves its bit set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener detailLP = mDetailLP;
        android.view.View.OnClickListener detailWords = mDetailWords;
        android.view.View.OnClickListener detailLE = mDetailLE;
        android.view.View.OnClickListener detailSightWords = mDetailSightWords;
        android.view.View.OnClickListener detailBookCard = mDetailBookCard;
        // Each mask combines one listener bit with 0x20. Calling setDetailWords alone gives flags
        // 0x2, so only this block runs; after invalidateAll the flags are 0x20 and all five blocks
        // run.
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView1.setOnClickListener(detailWords);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView2.setOnClickListener(detailSightWords);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView3.setOnClickListener(detailLP);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView4.setOnClickListener(detailLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView5.setOnClickListener(detailBookCard);
        }
    }

    /**
     * No observable fields are registered, so nothing ever reaches this handler.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailLP
        flag 1 (0x2L): detailWords
        flag 2 (0x4L): detailLE
        flag 3 (0x8L): detailSightWords
        flag 4 (0x10L): detailBookCard
        flag 5 (0x20L): null
    flag mapping end*/
}
