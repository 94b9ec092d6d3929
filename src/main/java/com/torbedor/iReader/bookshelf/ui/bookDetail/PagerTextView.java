package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page indicator under the book-detail gallery: "current/total", from a two-element array
 * {current, total} given by {@link #setPageText(String[])}.
 */
public class PagerTextView extends View {

    private static final int TEXT_COLOR = 0xFF999999;
    private static final int CURRENT_COLOR = 0xFF333333;

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String mCurrent = "";
    private String mTotal = "";

    public PagerTextView(Context context) {
        this(context, null);
    }

    public PagerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(Color.GRAY);
    }

    /** text[0] is the 1-based current page, text[1] the page count. */
    public void setPageText(String[] text) {
        mCurrent = text != null && text.length > 0 && text[0] != null ? text[0] : "";
        mTotal = text != null && text.length > 1 && text[1] != null ? text[1] : "";
        requestLayout();
        invalidate();
    }

    private String getTail() {
        return "/" + mTotal;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        int textWidth = (int) Math.ceil(mPaint.measureText(mCurrent) + mPaint.measureText(getTail()));
        int textHeight = (int) Math.ceil(mPaint.getFontMetrics().bottom - mPaint.getFontMetrics().top);
        setMeasuredDimension(resolveSize(textWidth + padding * 2, widthMeasureSpec),
                resolveSize(textHeight + padding * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = mPaint.measureText(mCurrent) + mPaint.measureText(getTail());
        float x = (getWidth() - width) / 2;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float y = (getHeight() - (fm.bottom - fm.top)) / 2 - fm.top;
        mPaint.setColor(CURRENT_COLOR);
        canvas.drawText(mCurrent, x, y, mPaint);
        mPaint.setColor(TEXT_COLOR);
        canvas.drawText(getTail(), x + mPaint.measureText(mCurrent), y, mPaint);
    }
}
