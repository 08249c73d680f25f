/*
 * Base for focusable popups, full-screen by default, that build their content through the abstract
 * initContentView while being constructed. Every constructor passes focusable true to PopupWindow
 * and then runs init, which stores the context, sets mActivity when that context is an Activity,
 * and installs the built view. The show methods record the anchor's root view in mRootView and
 * call the setShowBackground hook, and dismiss removes mBackground from that root before closing,
 * so dismiss depends on one of the show methods having run first.
 */
package com.norrilor.lecomcompnets.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norrilor.lecomcompnets.util.LogUtils;

public abstract class BasePopWindow extends PopupWindow {
    protected Context mContext;
    protected View mBackground;
    protected ViewGroup mRootView;
    /**
     * Stays null when the popup was built from a context that is not an Activity.
     */
    @Nullable protected Activity mActivity;

    public BasePopWindow(Context context) {
        super((View) null, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        init(context);
    }

    public BasePopWindow(Context context, int width, int height) {
        super((View) null, width, height, true);
        init(context);
    }

    public BasePopWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        init(contentView.getContext());
    }

    public BasePopWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        init(contentView.getContext());
    }

    private void init(Context context) {
        mContext = context;
        if (mContext instanceof Activity) {
            mActivity = (Activity) mContext;
        }
        setFocusable(true);
        mBackground = new View(context);
        setOutsideTouchable(true);

        // Called from the superclass constructor, so subclass field initializers and constructor
        // bodies have not yet run when it executes.
        View contentView = initContentView();
        setContentView(contentView);

    }

    @Override public void dismiss() {
        LogUtils.i("dismiss!!!!!!!!");
        // mRootView is assigned only in showAsDropDown and showAtLocation.
        mRootView.removeView(mBackground);
        super.dismiss();
    }

    @Override public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);

        mRootView = (ViewGroup) anchor.getRootView();
        setShowBackground(anchor);
    }

    @Override public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        mRootView = (ViewGroup) parent.getRootView();
        setShowBackground(parent);
    }

    /**
     * Hook for subclasses to place a background in the root view after showing; this default does
     * nothing.
     */
    protected void setShowBackground(View parent){


    }

    protected abstract View initContentView();

}
