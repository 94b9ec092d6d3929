/*
 * A GalleryViewPager that can move pages vertically, records where each touch starts horizontally,
 * and can switch off touch paging. Only the two-argument constructor installs
 * VerticalPageTransformer. An IllegalArgumentException thrown while the pager handles a touch is
 * caught, and the event is reported as unhandled. The Themeable and FitSystemWindowsHost methods
 * do nothing: isAttrStable returns false and getView returns null.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.customwidgets.view.gallery.GalleryViewPager;

import unnamed.FitSystemWindowsHost;
import unnamed.FitSystemWindowsListener;
import unnamed.Themeable;

public class YdVerticalViewPager extends GalleryViewPager implements Themeable, FitSystemWindowsHost {
    public boolean enableTouch = true;
    public float startX;

    public YdVerticalViewPager(Context context) {
        super(context);
    }

    public YdVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the inflation constructor installs the transformer, so a pager built with a Context
        // alone keeps the default horizontal motion.
        setPageTransformer(false, new VerticalPageTransformer());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the raw screen x of the latest ACTION_DOWN before dispatch, so getStartX is
        // updated even while touch is disabled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getRawX();
        }
        return super.dispatchTouchEvent(ev);
    }

    public float getStartX() {
        return startX;
    }

    /**
     * Fades pages and cancels the horizontal offset so that pages move vertically.
     */
    public class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position) {
            // Pages fade linearly with distance from the centre: position 0 is opaque, 0.25 gives
            // 0.75 and -0.5 gives 0.5. At or beyond ±1 the alpha stays 0.
            float alpha = 0;
            if (0 <= position && position <= 1) {
                alpha = 1 - position;
            } else if (-1 < position && position < 0) {
                alpha = position + 1;
            }
            view.setAlpha(alpha);
            // translationX cancels the pager's horizontal offset; a page at 0.5 is shifted back by
            // half its width. translationY then moves the page by the same fraction of its height,
            // so it slides vertically.
            view.setTranslationX(view.getWidth() * -position);
            float yPosition = position * view.getHeight();
            view.setTranslationY(yPosition);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With enableTouch false the && short-circuits, super is never called and the pager
            // neither intercepts nor scrolls.
            return enableTouch && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Same rule as interception: touches are ignored while disabled, and an
            // IllegalArgumentException counts as unhandled.
            return enableTouch && super.onTouchEvent(ev);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    @Override
    public void setTheme(Resources.Theme theme) {

    }

    @Override
    public void setOnFitSystemWindowsListener(FitSystemWindowsListener listener) {

    }

    @Override
    public boolean isAttrStable(long toInt) {
        return false;
    }

    @Override
    public View getView() {
        return null;
    }
}
