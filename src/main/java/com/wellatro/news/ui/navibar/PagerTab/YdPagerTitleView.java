/*
 * A title view whose colour, text size and bottom padding are interpolated by a fraction clamped
 * to 0..1. onPageOffsetChanged moves from the normal values at 0 to the selected ones at 1, and
 * onPageOffsetSet runs the other way. The setters must be called before scrolling starts, since
 * the fields start at 0 and null. The whole-step callbacks only swap colour and typeface, leaving
 * size and padding as the last offset call set them.
 */
package com.wellatro.news.ui.navibar.PagerTab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ColorEvaluator;
import unnamed.PageIndicatorHelper;

/**
 * A nightmode-aware {@link YdTextView} that animates the title text colour and
 * size between "normal" and "selected" in response to {@link PageIndicatorHelper}
 * updates.
 */
public class YdPagerTitleView extends YdTextView implements PageIndicatorHelper.PageListener {

    public int selectedColor;
    public int normalColor;
    public float normalSize;
    public float selectedSize;
    public Typeface normalTypeface;
    public Typeface selectedTypeface;
    public boolean alignBottom;
    public int highTabPaddingBottom;

    public YdPagerTitleView(Context context) {
        super(context);
        init(context);
    }

    public YdPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YdPagerTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        // No attributes are read.
    }

    @Override
    public void onPageOffsetChanged(int currentPosition, int nextPosition, float offsetFraction, boolean wentLeft) {
        float fraction = offsetFraction > 1.0f ? 1.0f : offsetFraction;
        if (fraction < 0.0f) {
            fraction = 0.0f;
        }
        // Colour is only rewritten when the two colours differ.
        if (selectedColor != normalColor) {
            setTextColor(ColorEvaluator.evaluate(fraction, normalColor, selectedColor));
        }
        float delta = selectedSize - normalSize;
        // Size and padding are skipped when the two sizes are equal. For example, normalSize 40,
        // selectedSize 50 and fraction 0.5 give 40 × (0.25 × 0.5 + 1) = 45 px.
        if (Math.abs(delta) > 1.0E-6d) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize * ((selectedSize / normalSize - 1.0f) * fraction + 1.0f));
            if (alignBottom) {
                // Padding shrinks as the title grows: a highTabPaddingBottom of 10 at fraction
                // 0.25 gives (int) 7.5 = 7, and the padding reaches 0 at fraction 1.
                setPadding(0, 0, 0, (int) ((1.0f - fraction) * highTabPaddingBottom));
            }
        }
    }

    @Override
    public void onPageOffsetSet(int currentPosition, int nextPosition, float offsetFraction, boolean wentLeft) {
        float fraction = offsetFraction > 1.0f ? 1.0f : offsetFraction;
        if (fraction < 0.0f) {
            fraction = 0.0f;
        }
        if (selectedColor != normalColor) {
            setTextColor(ColorEvaluator.evaluate(fraction, selectedColor, normalColor));
        }
        float delta = selectedSize - normalSize;
        if (Math.abs(delta) > 1.0E-6d) {
            // This is the reverse curve. With the same sizes 40 and 50 at fraction 0.5, it gives
            // 50 × (1 − 0.2 × 0.5) = 45 px, matching the forward call at the midpoint.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize * (1.0f - (1.0f - normalSize / selectedSize) * fraction));
            if (alignBottom) {
                // Padding grows with the fraction and reaches highTabPaddingBottom once the title
                // is back at normalSize.
                setPadding(0, 0, 0, (int) (fraction * highTabPaddingBottom));
            }
        }
    }

    @Override
    public void onPageSelected2(int position, int toPosition) {
        // Sets normalColor and normalTypeface; onPageDeselected below sets the selected pair.
        setTextColor(normalColor);
        setTypeface(normalTypeface);
    }

    @Override
    public void onPageDeselected(int position, int toPosition) {
        setTextColor(selectedColor);
        setTypeface(selectedTypeface);
    }

    // Methods for user configurations

    public void setNormalColor(int color) {
        normalColor = color;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setNormalSize(float size) {
        normalSize = size;
    }

    public void setSelectedlSize(float size) {
        selectedSize = size;
    }

    public void setNormalTypeface(Typeface typeface) {
        normalTypeface = typeface;
    }

    public void setSelectedTypeface(Typeface typeface) {
        selectedTypeface = typeface;
    }

    public void setAlignBottom(boolean alignBottom) {
        this.alignBottom = alignBottom;
    }

    public void setHighTabPaddingBottom(int paddingBottom) {
        highTabPaddingBottom = paddingBottom;
    }

    public float getNormalSize() {
        return normalSize;
    }

    public float getSelectedSize() {
        return selectedSize;
    }

    public boolean getAlignBottom() {
        return alignBottom;
    }
}
