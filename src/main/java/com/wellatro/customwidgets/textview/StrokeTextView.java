/*
 * Draws text with an outline by pairing this view with a second TextView whose paint is set to
 * stroke mode. On each draw, that copy is painted first, and this view's own text is then painted
 * over it with a vertical two-color gradient. Measure, layout and layout params are forwarded to
 * the copy so both render the same text in the same box, and measure also copies the current text
 * over when it differs. The XML constructors fill the stroke and gradient fields from styled
 * attributes, and syncOutline pushes the stroke settings into the copy.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.customwidgets.R;

/**
 * 此类主要用于支持对文字进行描边的需求
 */
public class StrokeTextView extends TextView {
    /**
     * The copy is never added to a view hierarchy; it is only measured, laid out and drawn through
     * this view's own callbacks.
     */
    public final TextView outlineView;
    public int strokeColor = Color.WHITE;
    public int strokeWidth = 3;
    public int topColor = Color.WHITE;
    public int bottomColor = Color.WHITE;

    public StrokeTextView(Context context) {
        super(context);
        outlineView = new TextView(context);
        syncOutline();
    }

    /**
     * Changing strokeWidth, strokeColor or gravity later has no effect on the outline until this
     * method runs again.
     */
    public final void syncOutline() {
        TextPaint textPaint = this.outlineView.getPaint();
        textPaint.setStrokeWidth((float) this.strokeWidth);
        // STROKE style draws each glyph as an outline strokeWidth pixels thick, and the filled
        // text drawn afterwards sits inside it.
        textPaint.setStyle(Paint.Style.STROKE);
        this.outlineView.setTextColor(this.strokeColor);
        this.outlineView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The outline goes first so the filled gradient text covers its inner half and only the
        // outer edge shows.
        this.outlineView.draw(canvas);
        int hi = getMeasuredHeight();
        // The gradient runs from y 0 to the measured height, with topColor at the top edge and
        // bottomColor at the bottom; for a height of 60, y 30 is an even blend, and CLAMP holds
        // the end colors beyond that range.
        Shader shader = new LinearGradient(0.0F, 0.0F, 0.0F, (float)hi, new int[]{this.topColor, this.bottomColor}, (float[])null, Shader.TileMode.CLAMP);
        // A shader on the paint overrides its plain color, so the fill shows the gradient rather
        // than the text color.
        this.getPaint().setShader(shader);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Using the same bounds as this view keeps the two texts aligned when the copy draws onto
        // this view's canvas.
        this.outlineView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = this.outlineView.getText();
        // Text only reaches the copy here, and equals avoids a needless redraw when the content is
        // unchanged.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            this.outlineView.setText(this.getText());
            // A redraw is scheduled so the outline with the new text appears.
            this.postInvalidate();
        }

        // Measuring with the same specs lets the copy break lines exactly as this view does.
        this.outlineView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        this.outlineView.setLayoutParams(params);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing the same attrs gives the copy the same XML text size, font and gravity.
        this.outlineView = new TextView(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, 0, 0);
        this.strokeColor = array.getColor(R.styleable.StrokeTextView_stroke_textview_color, this.getResources().getColor(R.color.widget_white_bgd));
        // getDimension converts the attribute to pixels and the int cast truncates it; without the
        // attribute, the width stays 3 px.
        this.strokeWidth = (int)array.getDimension(R.styleable.StrokeTextView_stroke_textview_width, (float)this.strokeWidth);
        // Both gradient ends default to the current text color, so without these attributes the
        // fill looks solid.
        this.topColor = array.getColor(R.styleable.StrokeTextView_stroke_textview_top_color, this.getCurrentTextColor());
        this.bottomColor = array.getColor(R.styleable.StrokeTextView_stroke_textview_bottom_color, this.getCurrentTextColor());
        array.recycle();
        this.syncOutline();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.outlineView = new TextView(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, defStyle, 0);
        this.strokeColor = array.getColor(R.styleable.StrokeTextView_stroke_textview_color, this.getResources().getColor(R.color.widget_white_bgd));
        this.strokeWidth = (int)array.getDimension(R.styleable.StrokeTextView_stroke_textview_width, (float)this.strokeWidth);
        this.topColor = array.getColor(R.styleable.StrokeTextView_stroke_textview_top_color, this.getCurrentTextColor());
        this.bottomColor = array.getColor(R.styleable.StrokeTextView_stroke_textview_bottom_color, this.getCurrentTextColor());
        array.recycle();
        this.syncOutline();
    }
}
