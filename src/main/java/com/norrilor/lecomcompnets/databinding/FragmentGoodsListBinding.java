/*
 * Connects a layout with five buttons to five nullable click listeners, while four further views
 * are exposed only by id. Each setter stores its listener, sets its own dirty bit, fires a
 * property notification and requests a rebind. executeBindings then snapshots and clears the bits
 * and reattaches only the listeners whose bit, or the invalidate-all bit 0x20, is set. The inflate
 * and bind factories all reach the constructor, which maps the views and forces a full first pass.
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

public class FragmentGoodsListBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no sub-layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only slots 6 to 9 are found by id; slots 1 to 5 are the buttons that mapBindings locates by
     * their binding tags, since they carry listener bindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.goods_phonics, 6);
        sViewsWithIds.put(R.id.goods_book_card, 7);
        sViewsWithIds.put(R.id.goods_words, 8);
        sViewsWithIds.put(R.id.goods_le, 9);
    }
    // views
    @NonNull
    public final RelativeLayout goodsBookCard;
    @NonNull
    public final RelativeLayout goodsLe;
    @NonNull
    public final RelativeLayout goodsPhonics;
    @NonNull
    public final LinearLayout goodsWords;
    /**
     * Root view at slot 0, together with the five tag-located buttons at slots 1 to 5 that receive
     * listeners.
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
    // variables
    @Nullable
    View.OnClickListener mDetailLP;
    /**
     * Each listener field is written by its setter and read once per pass in executeBindings; null
     * is allowed and removes the button's listener.
     */
    @Nullable
    View.OnClickListener mDetailWords;
    @Nullable
    View.OnClickListener mDetailLE;
    @Nullable
    View.OnClickListener mDetailSightWords;
    @Nullable
    View.OnClickListener mDetailBookCard;

    /**
     * Bit layout: 0x1 detailLP, 0x2 detailWords, 0x4 detailLE, 0x8 detailSightWords, 0x10
     * detailBookCard, and 0x20 everything; the initial -1 is replaced by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 for the root, 1 to 5 for the tagged buttons and 6 to 9 for the id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.goodsBookCard = (RelativeLayout) bindings[7];
        this.goodsLe = (RelativeLayout) bindings[9];
        this.goodsPhonics = (RelativeLayout) bindings[6];
        this.goodsWords = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags on the root and buttons are cleared once they have been mapped, because they served
        // only to locate the views.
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit; every mask in executeBindings includes 0x20, so
            // all five buttons are reassigned.
            mDirtyFlags = 0x20L;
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
        // The ids 1 to 5 here are the same numbers the setters pass to notifyPropertyChanged; an
        // unknown id returns false, and a value that is not an OnClickListener throws
        // ClassCastException.
        if (3 == variableId) {
            setDetailLP((View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setDetailWords((View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setDetailLE((View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setDetailSightWords((View.OnClickListener) variable);
        }
        else if (1 == variableId) {
            setDetailBookCard((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Order of steps: store the field, set bit 0x1 under the lock, notify, then schedule; because
     * the field is written before the bit, a pass that sees the bit also sees the new listener.
     */
    public void setDetailLP(@Nullable View.OnClickListener detailLP) {
        this.mDetailLP = detailLP;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding under id 3, the same id setVariable uses
        // for this property.
        notifyPropertyChanged(3);
        // Only schedules a pass, so setting all five listeners in a row results in one
        // executeBindings call.
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getDetailLP() {
        return mDetailLP;
    }

    public void setDetailWords(@Nullable View.OnClickListener detailWords) {
        this.mDetailWords = detailWords;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getDetailWords() {
        return mDetailWords;
    }

    public void setDetailLE(@Nullable View.OnClickListener detailLE) {
        this.mDetailLE = detailLE;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getDetailLE() {
        return mDetailLE;
    }

    public void setDetailSightWords(@Nullable View.OnClickListener detailSightWords) {
        this.mDetailSightWords = detailSightWords;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getDetailSightWords() {
        return mDetailSightWords;
    }

    public void setDetailBookCard(@Nullable View.OnClickListener detailBookCard) {
        this.mDetailBookCard = detailBookCard;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getDetailBookCard() {
        return mDetailBookCard;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means that a setter running concurrently
        // sets its bit again for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 取出不同的对象 赋值给不同的变量
        View.OnClickListener detailLP = mDetailLP;
        // The fields are read after the flags were cleared, so a newer value written meanwhile is
        // also flagged and is applied again on the next pass.
        View.OnClickListener detailWords = mDetailWords;
        View.OnClickListener detailLE = mDetailLE;
        View.OnClickListener detailSightWords = mDetailSightWords;
        View.OnClickListener detailBookCard = mDetailBookCard;

        // 不同变量的处理方法
        boolean flagDetailWords = (dirtyFlags & 0x22L) != 0;
        // Each mask combines the variable's bit with 0x20; for example, after only setDetailLE the
        // flags are 0x4, so 0x4 & 0x24 is non-zero and this is true, while 0x4 & 0x22 is 0 and
        // mboundView3 is skipped.
        boolean flagDetailLE = (dirtyFlags & 0x24L) != 0;
        boolean flagDetailSightWords = (dirtyFlags & 0x28L) != 0;
        boolean flagDetailBookCard = (dirtyFlags & 0x30L) != 0;

        // 执行 代码块区
        if ((dirtyFlags & 0x21L) != 0) {
            // Slot 1 gets detailLP when bit 0x1 or 0x20 is set; a null listener clears the click
            // handler.
            this.mboundView1.setOnClickListener(detailLP);
        }
        if (flagDetailBookCard) {
            // Slot 2 takes the book-card listener, so the slot order differs from the bit order.
            this.mboundView2.setOnClickListener(detailBookCard);
        }
        if (flagDetailWords) {
            // Slot 3 takes detailWords, tested against 0x22.
            this.mboundView3.setOnClickListener(detailWords);
        }
        if (flagDetailSightWords) {
            // Slot 4 takes detailSightWords, tested against 0x28.
            this.mboundView4.setOnClickListener(detailSightWords);
        }
        if (flagDetailLE) {
            // Slot 5 takes detailLE, tested against 0x24.
            this.mboundView5.setOnClickListener(detailLE);
        }
    }

    @NonNull
    public static FragmentGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into parent, attaching only when attachToParent is true, and returns the
        // binding that DataBindingUtil creates for this layout.
        return (FragmentGoodsListBinding) DataBindingUtil.<FragmentGoodsListBinding>inflate(inflater, R.layout.fragment_goods_list, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static FragmentGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and then checks the tag in bind.
        return bind(inflater.inflate(R.layout.fragment_goods_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root tag of this layout; any other tag, including none, throws with the
        // tag shown in the message.
        if (!"layout/fragment_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGoodsListBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered in the constructor, so no observed field change is
        // ever handled.
        return false;
    }
}
