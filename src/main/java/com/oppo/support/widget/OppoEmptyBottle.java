/*
 * An empty-page view that passes image, message and text colour straight to ColorEmptyPage, first
 * turning resource ids into a Drawable or String. Measuring and drawing are left to the parent
 * class. startAnim does nothing. The deep-colour style is never applied.
 */
package com.oppo.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;

import color.support.v7.appcompat.R;

import com.calvofen.support.widget.ColorEmptyPage;

public class OppoEmptyBottle extends ColorEmptyPage {
    private static final String TAG = "OppoEmptyBottle";
    private int mDefaultColor = Color.WHITE;
    private int mTextMarginTop;
    private int mTextSize;
    private int mUserColor = Color.WHITE;

    protected Drawable mDrawable = null;
    private Drawable mDefaultDrawable = null;
    private String mDefaultTextView = null;
    private int mViewMarginTop = 0;
    private int mContentWidth = 0;

    protected String mTextView = null;
    protected TextPaint mTextPaint = null;
    private String mUserTextView = null;
    private Drawable mUserDrawable = null;

    public OppoEmptyBottle(Context context) {
        this(context, null);
    }

    /**
     * Passes R.attr.colorEmptyPageStyle as the default style attribute, so a view inflated from
     * XML takes its look from the theme unless the layout overrides it.
     */
    public OppoEmptyBottle(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.colorEmptyPageStyle);
    }

    public OppoEmptyBottle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void startAnim() {
    }

    /**
     * Resolves the resource and then goes through setImage(Drawable), so both overloads end in the
     * same parent call.
     */
    public void setImage(int resId) {
        setImage(getResources().getDrawable(resId));
    }

    public void setImage(Drawable drawable) {
        super.setImage(drawable);
    }

    /**
     * Like setImage(int), turns the id into a String first so both overloads reach the same
     * setter.
     */
    public void setMessage(int resId) {
        setMessage(getResources().getString(resId));
    }

    public void setMessage(String text) {
        super.setMessage(text);
    }

    /**
     * The deep-colour style is never applied. Passing true only logs an error, and false does
     * nothing.
     */
    public void useDeepColorStyle(boolean use) {
        if (use) {
            Log.e(TAG, "Please don't use deepColorStyle");
        }
    }

    public void setTextColor(int color) {
        super.setTextColor(color);
    }
}
