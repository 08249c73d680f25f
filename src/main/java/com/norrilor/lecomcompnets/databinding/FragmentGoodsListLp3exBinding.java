/*
 * Binds the fragment_goods_list_lp_side... no wait, file 1 first.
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

public class FragmentGoodsListLp3exBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null and resolves only this layout's
     * own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 6 to 9, which fill the four public container fields; it
     * is filled once in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout goodsBookCard;
    @NonNull
    public final RelativeLayout goodsLe;
    @NonNull
    public final RelativeLayout goodsPhonics;
    @NonNull
    public final LinearLayout goodsWords;
    /**
     * The root and the five buttons come from binding-tag slots 0 to 5. Only executeBindings uses
     * them, and each button receives exactly one listener.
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
     * Listener fields are written without the lock, yet executeBindings sees the latest value
     * because each setter writes its field before locking to set the flag. A null value clears the
     * button's click listener.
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
     * Bits 0 to 4 mark which listener changed, and bit 5 forces every button to rebind. The
     * all-ones start value is replaced by 32 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * The field is written before bit 0 is set, so a pass that sees the bit also reads the new
     * listener. Reversing the order could let a pass clear the bit and bind the old value. Bit 0
     * routes to mboundView3.
     */
    public void setDetailLP(@Nullable View.OnClickListener Listener) {
        this.mDetailLP = Listener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // This is the same id that setVariable maps to this setter, so observers and variable
        // lookups agree.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getDetailLP() {
        return this.mDetailLP;
    }

    /**
     * Bit 1 routes this listener to mboundView1.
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
     * Bit 2 routes this listener to mboundView4.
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
     * Bit 3 routes this listener to mboundView2.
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
     * Bit 4 routes this listener to mboundView5.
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
    public static FragmentGoodsListLp3exBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoodsListLp3exBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentGoodsListLp3exBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_goods_list_lp3ex, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGoodsListLp3exBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind, so the root tag is
     * still checked before construction.
     */
    @NonNull
    public static FragmentGoodsListLp3exBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_goods_list_lp3ex, (ViewGroup)null, false), component);
    }

    @NonNull
    public static FragmentGoodsListLp3exBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view's tag must equal this layout's root tag. Any other tag, including null, throws a
     * RuntimeException that names the tag it found.
     */
    @NonNull
    public static FragmentGoodsListLp3exBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        if (!"layout/fragment_goods_list_lp3ex_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentGoodsListLp3exBinding(component, view);
        }
    }

    /**
     * Views must be captured and their tags cleared before invalidateAll, because the rebind it
     * requests reads the button fields.
     */
    public FragmentGoodsListLp3exBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills ten slots: 0 to 5 from tagged views and 6 to 9 from the ids in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.goodsBookCard = (RelativeLayout)bindings[9];
        this.goodsLe = (RelativeLayout)bindings[8];
        this.goodsPhonics = (RelativeLayout)bindings[7];
        this.goodsWords = (LinearLayout)bindings[6];
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (Button)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (Button)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.mboundView3 = (Button)bindings[3];
        this.mboundView3.setTag((Object)null);
        this.mboundView4 = (Button)bindings[4];
        this.mboundView4.setTag((Object)null);
        this.mboundView5 = (Button)bindings[5];
        this.mboundView5.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags, because bit 5 alone makes every mask in executeBindings
     * match.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    /**
     * Returns true from construction until the first pass, and again after any setter or
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * An unknown id returns false and changes nothing. A known id whose value is not an
     * OnClickListener throws from the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            this.setDetailLP((View.OnClickListener)variable);
        } else if (5 == variableId) {
            this.setDetailWords((View.OnClickListener)variable);
        } else if (2 == variableId) {
            this.setDetailLE((View.OnClickListener)variable);
        } else if (4 == variableId) {
            this.setDetailSightWords((View.OnClickListener)variable);
        } else if (1 == variableId) {
            this.setDetailBookCard((View.OnClickListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Copying and zeroing the flags under the lock means a setter that runs during the pass sets a
     * fresh bit and triggers another pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener detailLP = this.mDetailLP;
        View.OnClickListener detailWords = this.mDetailWords;
        View.OnClickListener detailLE = this.mDetailLE;
        View.OnClickListener detailSightWords = this.mDetailSightWords;
        View.OnClickListener detailBookCard = this.mDetailBookCard;
        // Each mask is one listener bit plus bit 5. For example, 34 is 32 + 2, so mboundView1
        // rebinds after setDetailWords or a full invalidation; flags of 8 touch only mboundView2.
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
     * The super call registers 0 observable fields, so there is never a field change to handle.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes read in the constructor: 6 goodsWords, 7
        // goodsPhonics, 8 goodsLe, 9 goodsBookCard.
        sViewsWithIds.put(R.id.goods_words, 6);
        sViewsWithIds.put(R.id.goods_phonics, 7);
        sViewsWithIds.put(R.id.goods_le, 8);
        sViewsWithIds.put(R.id.goods_book_card, 9);
    }
}
