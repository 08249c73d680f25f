/*
 * Holds the views of the fragment_goods_list_lp_side layout and routes five optional click
 * listeners to its five buttons. An instance comes from inflate or bind, whose tag check guards
 * the constructor; the constructor fills a ten-slot view array and then invalidates everything.
 * Setters store a listener, raise one bit in mDirtyFlags under the instance lock, notify observers
 * and request a rebind. executeBindings drains the bits and sets listeners only on the buttons
 * whose bit, or the full-rebind bit, is raised.
 */
package com.norrilor.lecomcompnets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilor.lp2.R;

public class FragmentGoodsListLpSideBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 6 to 9 of the binding array to the views with ids goods_words, goods_phonics,
     * goods_le and goods_book_card.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * These public containers are located by id, not by binding tag, and no listener is bound to
     * them here.
     */
    @NonNull
    public final RelativeLayout goodsBookCard;
    @NonNull
    public final RelativeLayout goodsLe;
    @NonNull
    public final RelativeLayout goodsPhonics;
    @NonNull
    public final LinearLayout goodsWords;
    /**
     * The root and the buttons occupy tagged slots 0 to 5. Button n shows the listener whose bit
     * executeBindings tests for it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView5;
    /**
     * Each listener may be null, which removes the click handler from its button on the next pass.
     */
    @Nullable
    View.OnClickListener mDetailBookCard;
    @Nullable
    View.OnClickListener mDetailLE;
    @Nullable
    View.OnClickListener mDetailLP;
    @Nullable
    View.OnClickListener mDetailSightWords;
    @Nullable
    View.OnClickListener mDetailWords;
    /**
     * Bits 0 to 4 stand for LP, Words, LE, SightWords and BookCard, and bit 5 means rebind
     * everything. The constructor overwrites the initial -1 with 32.
     */
    private long mDirtyFlags = -1L;

    /**
     * Assigning the field before locking to set bit 0 guarantees that the pass which clears the
     * bit reads this listener; it ends up on mboundView3.
     */
    public void setDetailLP(@Nullable View.OnClickListener Listener) {
        this.mDetailLP = Listener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);
        // The rebind is requested after the flag is set, so the pass it schedules finds work to
        // do.
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getDetailLP() {
        return this.mDetailLP;
    }

    /**
     * Bit 1 maps to mboundView1, and notification id 5 matches the one setVariable dispatches
     * here.
     */
    public void setDetailWords(@Nullable View.OnClickListener Listener) {
        this.mDetailWords = Listener;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getDetailWords() {
        return this.mDetailWords;
    }

    /**
     * Bit 2 maps to mboundView4, with notification id 2.
     */
    public void setDetailLE(@Nullable View.OnClickListener Listener) {
        this.mDetailLE = Listener;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getDetailLE() {
        return this.mDetailLE;
    }

    /**
     * Bit 3 maps to mboundView2, with notification id 4.
     */
    public void setDetailSightWords(@Nullable View.OnClickListener Listener) {
        this.mDetailSightWords = Listener;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getDetailSightWords() {
        return this.mDetailSightWords;
    }

    /**
     * Bit 4 maps to mboundView5, with notification id 1.
     */
    public void setDetailBookCard(@Nullable View.OnClickListener Listener) {
        this.mDetailBookCard = Listener;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getDetailBookCard() {
        return this.mDetailBookCard;
    }

    @NonNull
    public static FragmentGoodsListLpSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null component is passed straight through to DataBindingUtil, while the shorter overloads
     * supply the default component.
     */
    @NonNull
    public static FragmentGoodsListLpSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentGoodsListLpSideBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_goods_list_lp_side, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGoodsListLpSideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflating without a parent and then calling bind means the root tag check also applies on
     * this path.
     */
    @NonNull
    public static FragmentGoodsListLpSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_goods_list_lp_side, (ViewGroup) null, false), component);
    }

    @NonNull
    public static FragmentGoodsListLpSideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoodsListLpSideBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root must carry exactly this layout tag. A mismatched or missing tag throws before
        // any view is mapped.
        if (!"layout/fragment_goods_list_lp_side_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentGoodsListLpSideBinding(component, view);
        }
    }

    public FragmentGoodsListLpSideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 10 covers tagged slots 0 to 5 plus id slots 6 to 9; the casts below rely on this
        // slot order.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.goodsBookCard = (RelativeLayout) bindings[9];
        this.goodsLe = (RelativeLayout) bindings[8];
        this.goodsPhonics = (RelativeLayout) bindings[7];
        this.goodsWords = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag after capture leaves the views without their binding tags once this
        // object owns them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.setRootTag(root);
        // Sets the full-rebind bit so the first pass installs all five current listeners.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 32 is enough, because every test in executeBindings
            // includes bit 5.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    /**
     * Any nonzero flag counts as pending, including the full-rebind bit left by the constructor.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Dispatches on ids 1 to 5 and returns false for anything else, leaving the fields unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            this.setDetailLP((View.OnClickListener) variable);
        } else if (5 == variableId) {
            this.setDetailWords((View.OnClickListener) variable);
        } else if (2 == variableId) {
            this.setDetailLE((View.OnClickListener) variable);
        } else if (4 == variableId) {
            this.setDetailSightWords((View.OnClickListener) variable);
        } else if (1 == variableId) {
            this.setDetailBookCard((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reading and zeroing the flags in one locked step keeps bits raised during the pass for a
        // later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The listener fields are read after the lock, and each setter's write before its locked
        // flag update makes the value visible here.
        View.OnClickListener detailLP = this.mDetailLP;
        View.OnClickListener detailWords = this.mDetailWords;
        View.OnClickListener detailLE = this.mDetailLE;
        View.OnClickListener detailSightWords = this.mDetailSightWords;
        View.OnClickListener detailBookCard = this.mDetailBookCard;
        // 34 is bit 1 plus bit 5. Flags of 2 or 32 pass this test, while flags of 16 reach only
        // the BookCard block and update mboundView5.
        if ((dirtyFlags & 34L) != 0L) {
            this.mboundView1.setOnClickListener(detailWords);
        }

        if ((dirtyFlags & 40L) != 0L) {
            this.mboundView2.setOnClickListener(detailSightWords);
        }

        if ((dirtyFlags & 33L) != 0L) {
            this.mboundView3.setOnClickListener(detailLP);
        }

        if ((dirtyFlags & 36L) != 0L) {
            this.mboundView4.setOnClickListener(detailLE);
        }

        if ((dirtyFlags & 48L) != 0L) {
            this.mboundView5.setOnClickListener(detailBookCard);
        }

    }

    /**
     * The super call declares 0 observable fields, so there is no change to react to and this
     * always returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the constructor's index for that field; shifting one would
        // cast the wrong view.
        sViewsWithIds.put(R.id.goods_words, 6);
        sViewsWithIds.put(R.id.goods_phonics, 7);
        sViewsWithIds.put(R.id.goods_le, 8);
        sViewsWithIds.put(R.id.goods_book_card, 9);
    }
}
