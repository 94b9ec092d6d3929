/*
 * Renders text as one vertical column, one character per row, each centered horizontally.
 * onMeasure first creates the paint from the current text color and size and derives the spacing.
 * It then sizes the width to one text size plus horizontal padding and the height to one row per
 * character. draw paints the background and places each character with the same row pitch. The
 * paint and spacing are fixed on the first measure, so later changes to text color or size do not
 * reach them.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import unnamed.LogUtil2;

/**
 * 此类主要用于展示竖版文字的需求
 */
public class VerticalTextView extends TextView {

    /**
     * This paint is created in initPaint and stays null until the first measure.
     */
    public Paint paint;
    /**
     * 每行文字间的行间距
     */
    public float lineSpacing = 2;

    /**
     * 每行文字内，每个字之间的间距
     */
    public float charSpacing = 2;

    /**
     * This flag makes initPaint run only once per view.
     */
    public boolean initialized;

    public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTextView(Context context) {
        super(context);
    }


    public final void initPaint() {
        if (initialized) {
            return;
        }
        initialized = true;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getCurrentTextColor());

        DisplayMetrics dm = getResources().getDisplayMetrics();
        final float density = dm.density;
        paint.setTextSize(getTextSize());

        // These values replace the field defaults: the row gap becomes one eighth of the text
        // size, so 48 px text gives a 6 px gap and a 54 px row pitch.
        lineSpacing = 0;
        charSpacing = getTextSize() / 8;
    }

    @Override
    public void draw(Canvas canvas) {
        CharSequence text = getText();
        Rect rec = new Rect(0, 0, getWidth(), getHeight());
        Drawable bg = getBackground();
        if (bg != null) {
            bg.setBounds(rec);
            bg.draw(canvas);
        }
        if (text == null) {
            return;
        }

        String content = text.toString();

        int paddingLeft = getPaddingLeft();

        int paddingTop = getPaddingTop();
        // The first baseline sits one text size below the top padding, so the first glyph hangs
        // just under the padding.
        float y = paddingTop + getTextSize();

        int charCount = content.length();
        float[] widths = new float[charCount];
        // Per-character widths are needed to center each glyph separately.
        paint.getTextWidths(text, 0, charCount, widths);

        int i = 0;
        for (; i < charCount; i++) {
            char ch = content.charAt(i);
            float currentWidth = widths[i];

            String oneChar = String.valueOf(ch);

            // x is half the view width minus half the glyph width; a 60 px view with a 40 px glyph
            // gives x 10.
            canvas.drawText(oneChar, getWidth() / 2.0F - currentWidth / 2, y, paint);
            // This step equals the per-character height used in onMeasure, so the rows fill the
            // measured height.
            y += lineSpacing + charSpacing + getTextSize();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        initPaint();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        float textSize = getTextSize();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // The width is one text size plus padding; 40 px text with 10 px on each side gives
            // 60.
            width = (int) (paddingLeft + paddingRight + textSize);

            if (widthMode == MeasureSpec.AT_MOST) {
                // Under AT_MOST, the parent's limit caps the natural width.
                width = Math.min(widthSize, width);
            }
        }
        LogUtil2.log("TAG", "text Width:" + width);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            CharSequence text = getText();

            int charCount = 0;
            if (text != null) {
                charCount = text.length();
                // With 5 characters, 40 px text, a 5 px charSpacing and a 0 lineSpacing, the
                // height is 45 × 5 = 225 plus vertical padding.
                height = (int) (paddingTop + paddingBottom + (charSpacing + lineSpacing + textSize) * charCount);
            } else {
                // Null text measures to zero height, with padding ignored.
                height = 0;
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(heightSize, height);
            }
        }

        setMeasuredDimension(width, height);
    }

}
