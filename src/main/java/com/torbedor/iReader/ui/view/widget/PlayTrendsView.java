package com.torbedor.iReader.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;

import unnamed.ReadThemeUtil;

/**
 * The "now playing" entry of an audio book in the reading menus: shown while something plays
 * (AudioPlayEntryUtils registers every such view and shows, themes and animates it), it pulses
 * while playback runs, and a tap opens the player (AudioPlayEntryUtils' click listener, which also
 * tells the {@link IEventListener}).
 */
public class PlayTrendsView extends TextView {

    /** Exposure and click of the entry, for the statistics of the screen that holds it. */
    public interface IEventListener {
        void onFirstVisible();

        void onClick();
    }

    private IEventListener mEventListener;
    private boolean mApplyTheme = true;
    private boolean mAniming;
    private boolean mShownOnce;
    private int mDefaultTextColor;

    public PlayTrendsView(Context context) {
        this(context, null);
    }

    public PlayTrendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultTextColor = getCurrentTextColor();
        setVisibility(GONE);
    }

    public void setEventListener(IEventListener listener) {
        mEventListener = listener;
    }

    public IEventListener getEventListener() {
        return mEventListener;
    }

    /** The standard inner padding of the entry. */
    public void setDefaultPadding() {
        int horizontal = Util.dipToPixel2(getContext(), 8);
        int vertical = Util.dipToPixel2(getContext(), 4);
        setPadding(horizontal, vertical, horizontal, vertical);
    }

    /** false: keep the default colours whatever reading theme is in use. */
    public void setApplyTheme(boolean applyTheme) {
        mApplyTheme = applyTheme;
        updateThemeColor();
    }

    /** The large form, as in the reader's title bar. */
    public void setViewBig() {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    /** Shows the entry; the first time it shows, the listener hears of it. */
    public void setVisible() {
        setVisibility(VISIBLE);
        if (!mShownOnce) {
            mShownOnce = true;
            if (mEventListener != null) {
                mEventListener.onFirstVisible();
            }
        }
    }

    /** Text in the reading theme's colour (when themes apply and one is set). */
    public void updateThemeColor() {
        setTextColor(mApplyTheme && ReadThemeUtil.themeColor != 0 ? ReadThemeUtil.themeColor : mDefaultTextColor);
    }

    /** Pulses while playback runs. */
    public void startAnim() {
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
        mAniming = true;
    }

    public void endAnim() {
        clearAnimation();
        mAniming = false;
    }

    public boolean getIsAniming() {
        return mAniming;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAniming) {
            clearAnimation();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE && mAniming) {
            clearAnimation();
            mAniming = false;
        }
    }
}
