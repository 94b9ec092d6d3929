package com.torbedor.iReader.sign;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.List;

/**
 * The sign tip under the shelf digest: with several tip items it shows one at a time and every
 * few seconds scrolls up to the next (AutoScrollListener advances when a scroll ends); with none it
 * shows the plain tip.
 */
public class AutoScrollTextView extends TextView {

    private static final long INTERVAL = 3000;

    private List<SignData.DigestItem> mItems;
    private String mTip;
    private int mIndex;
    private boolean mAnimating;

    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            if (mItems == null || mItems.size() < 2 || !isShown()) {
                return;
            }
            TranslateAnimation up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
            up.setDuration(300);
            up.setAnimationListener(new AutoScrollListener(AutoScrollTextView.this));
            startAnimation(up);
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollTextView(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public static void setAnimating(AutoScrollTextView view, boolean animating) {
        view.mAnimating = animating;
    }

    /** Steps to the next item (wrapping). */
    public static void moveToNext(AutoScrollTextView view) {
        if (view.mItems != null && !view.mItems.isEmpty()) {
            view.mIndex = (view.mIndex + 1) % view.mItems.size();
        }
    }

    /** Shows the current item's name (or the tip). */
    public static void updateCurrentText(AutoScrollTextView view) {
        if (view.mItems != null && !view.mItems.isEmpty() && view.mItems.get(view.mIndex) != null) {
            view.setText(view.mItems.get(view.mIndex).name);
        } else {
            view.setText(view.mTip);
        }
    }

    /** Puts the text back in place after a scroll. */
    public static void resetScroll(AutoScrollTextView view) {
        view.clearAnimation();
        view.scrollTo(0, 0);
    }

    public void setTip(String tip) {
        mTip = tip;
        updateCurrentText(this);
    }

    /** The items to scroll through; scrolling starts when there are two or more. */
    public void setDigestItems(List<SignData.DigestItem> items) {
        mItems = items;
        mIndex = 0;
        updateCurrentText(this);
        removeCallbacks(mScroll);
        if (items != null && items.size() > 1) {
            postDelayed(mScroll, INTERVAL);
        }
    }

    /** The item shown now (what a tap opens). */
    public int getCurrentIndex() {
        return mIndex;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScroll);
        super.onDetachedFromWindow();
    }
}
