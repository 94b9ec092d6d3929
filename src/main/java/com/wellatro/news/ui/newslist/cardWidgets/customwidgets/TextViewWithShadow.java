/*
 * Draws text with an outline: a second YdTextView, painted as a stroke in the shadow color, is
 * drawn under this view's own text. The companion is built from the same attributes and then kept
 * in step by copying this view's text before measuring, measuring with the same specs, laying out
 * at the same bounds and sharing layout params, so both texts line up.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class TextViewWithShadow extends YdTextView {
    /**
     * Not added to any parent here; this view measures, lays out and draws it itself.
     */
    public YdTextView shadowTextView;
    /**
     * White when the XML gives none.
     */
    public int shadowColor;
    public int shadowRadius;

    public TextViewWithShadow(Context context) {
        super(context);
        // loadAttributes is skipped on this path, so shadowColor and shadowRadius stay 0, giving a
        // zero-width stroke in transparent color.
        shadowTextView = new YdTextView(context);
        initShadow();
    }

    public TextViewWithShadow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built with the same attributes and style so the companion's XML-given styling matches
        // this view.
        shadowTextView = new YdTextView(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initShadow();
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        float scale = getResources().getDisplayMetrics().density;
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithShadow);
        shadowColor = styledAttrs.getColor(0, Color.WHITE);
        // Stored in pixels with a default of 2 px, and used as the stroke width.
        shadowRadius = styledAttrs.getDimensionPixelOffset(1, 2);
        styledAttrs.recycle();
    }

    public void initShadow() {
        TextPaint paint = shadowTextView.getPaint();
        // STROKE paints only the glyph outlines, at a width of shadowRadius pixels.
        paint.setStrokeWidth(shadowRadius);
        paint.setStyle(Paint.Style.STROKE);
        shadowTextView.setTextColor(shadowColor);
        //保持一致
        shadowTextView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // the stroked outline goes first, the text is drawn over it
        shadowTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The companion gets the same bounds so its outline falls exactly behind this view's text.
        shadowTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence cs = shadowTextView.getText();
        // The text is copied only when it differs, and a redraw is requested so the new outline
        // appears; both views are then measured with identical specs.
        if (cs == null || !cs.equals(getText())) {
            shadowTextView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        shadowTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Sharing the params keeps the companion sized by the same rules as this view.
        shadowTextView.setLayoutParams(params);
    }
}
