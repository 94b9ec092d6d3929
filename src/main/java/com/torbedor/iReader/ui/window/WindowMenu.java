package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * A reading menu: a window with a title bar at the top as well as its bottom content. The title
 * bar animates separately (onStartTitleAnimation / onCloseTitleAnimation).
 */
public class WindowMenu extends WindowBase {

    protected LinearLayout mTitleBarLayout;

    public WindowMenu(Context context) {
        super(context);
    }

    public WindowMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(int style) {
        super.build(style);
        mTitleBarLayout = new LinearLayout(getContext());
        mTitleBarLayout.setOrientation(LinearLayout.VERTICAL);
        mTitleBarLayout.setClickable(true);
        addView(mTitleBarLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        enableAnimation();
    }

    /** Puts the title bar's view at the top. */
    public void addTitleBar(View view, ViewGroup.LayoutParams params) {
        mTitleBarLayout.addView(view, params);
    }

    @Override
    public boolean contains(float x, float y) {
        return super.contains(x, y) || hitContent(mTitleBarLayout, x, y);
    }

    public void onStartTitleAnimation(Animation animation) {
        if (mTitleBarLayout != null && animation != null) {
            mTitleBarLayout.startAnimation(animation);
        }
    }

    public void onCloseTitleAnimation(Animation animation) {
        if (mTitleBarLayout != null && animation != null) {
            mTitleBarLayout.startAnimation(animation);
        } else {
            removeSelf();
        }
    }
}
