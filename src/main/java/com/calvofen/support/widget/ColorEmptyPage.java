package com.calvofen.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ColorOS empty-state view: an image with a message under it, both centred. Wrap-content takes
 * the image's and the text's size.
 */
public class ColorEmptyPage extends View {
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int textMarginTop;
    private Drawable image;
    private String message;

    public ColorEmptyPage(Context context) {
        this(context, null);
    }

    public ColorEmptyPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorEmptyPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(TextPaint.Align.CENTER);
        textPaint.setColor(0x99000000);
        textMarginTop = (int) (12 * density);
    }

    public void setImage(Drawable drawable) {
        image = drawable;
        requestLayout();
        invalidate();
    }

    public void setMessage(String text) {
        message = text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    private int imageHeight() {
        return image == null ? 0 : image.getIntrinsicHeight();
    }

    private int textHeight() {
        return message == null || message.isEmpty() ? 0 : (int) Math.ceil(textPaint.getFontSpacing()) + textMarginTop;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.max(image == null ? 0 : image.getIntrinsicWidth(),
                message == null ? 0 : (int) Math.ceil(textPaint.measureText(message)));
        int height = imageHeight() + textHeight();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int top = (getHeight() - imageHeight() - textHeight()) / 2;
        if (image != null) {
            int w = image.getIntrinsicWidth();
            image.setBounds(centerX - w / 2, top, centerX - w / 2 + w, top + imageHeight());
            image.draw(canvas);
        }
        if (message != null && !message.isEmpty()) {
            float baseline = top + imageHeight() + textMarginTop - textPaint.ascent();
            canvas.drawText(message, centerX, baseline, textPaint);
        }
    }
}
