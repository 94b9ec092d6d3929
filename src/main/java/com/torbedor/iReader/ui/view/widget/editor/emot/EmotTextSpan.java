package com.torbedor.iReader.ui.view.widget.editor.emot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * A sticker shown as its plain-text name ("[name]") where pictures are not wanted.
 */
public class EmotTextSpan extends ReplacementSpan implements EmotSpan {

    private final String mSource;
    private final String mText;

    public EmotTextSpan(String source) {
        mSource = source;
        mText = EmotUtil.getSimpleText(source);
    }

    @Override
    public String getEmotSource() {
        return mSource;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) Math.ceil(paint.measureText(mText));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        canvas.drawText(mText, x, y, paint);
    }
}
