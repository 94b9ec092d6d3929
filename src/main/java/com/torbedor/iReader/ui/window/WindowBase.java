package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A reader window: a full-screen layer over the screen whose content sits at the bottom (added with
 * addButtom in build). A tap outside the content closes it; with animation enabled the content
 * slides in and out. The WindowControl that shows it removes it when the close animation ends.
 */
public class WindowBase extends FrameLayout {

    protected LayoutInflater mInflater;
    protected LinearLayout mButtomLayout;
    protected boolean mAnimationEnabled;
    protected boolean mBuilt;
    public boolean noPaddingTop;
    public boolean noPaddingBottom;
    protected WindowControl mControl;
    protected ListenerWindowStatus mListenerWindowStatus;

    /** Ends the close animation by taking the window away. */
    protected Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            post(new Runnable() {
                @Override
                public void run() {
                    removeSelf();
                }
            });
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public WindowBase(Context context) {
        super(context);
    }

    public WindowBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Builds the window's views (subclasses add theirs after calling this). */
    public void build(int style) {
        mBuilt = true;
        mInflater = LayoutInflater.from(getContext());
        mButtomLayout = new LinearLayout(getContext());
        mButtomLayout.setOrientation(LinearLayout.VERTICAL);
        mButtomLayout.setClickable(true);
        addView(mButtomLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public boolean isBuilt() {
        return mBuilt;
    }

    public void enableAnimation() {
        mAnimationEnabled = true;
    }

    /** Adds content to the bottom part of the window. */
    public void addButtom(View view) {
        mButtomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListenerWindowStatus(ListenerWindowStatus listener) {
        mListenerWindowStatus = listener;
    }

    void attach(WindowControl control) {
        mControl = control;
    }

    /** Whether a point of this layer lies on the window's content. */
    public boolean contains(float x, float y) {
        return hitContent(mButtomLayout, x, y);
    }

    protected static boolean hitContent(View content, float x, float y) {
        return content != null && content.getVisibility() == VISIBLE && content.getHeight() > 0
                && x >= content.getLeft() && x < content.getRight() && y >= content.getTop() && y < content.getBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !contains(event.getX(), event.getY())
                && mControl != null) {
            mControl.dissmiss(getId());
        }
        return true;
    }

    /** The content slides up into place. */
    public void onEnterAnimation() {
        if (!mAnimationEnabled || mButtomLayout == null) {
            return;
        }
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(200);
        mButtomLayout.startAnimation(in);
    }

    /** The content slides away; the window goes when it has. */
    public void onCloseAnimation() {
        if (!mAnimationEnabled || mButtomLayout == null) {
            removeSelf();
            return;
        }
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        out.setDuration(200);
        out.setAnimationListener(mAnimationListener);
        mButtomLayout.startAnimation(out);
    }

    protected void removeSelf() {
        ViewGroup parent = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (mListenerWindowStatus != null) {
            mListenerWindowStatus.onClosed(getId());
        }
    }
}
