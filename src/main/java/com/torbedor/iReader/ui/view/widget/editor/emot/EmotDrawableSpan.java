package com.torbedor.iReader.ui.view.widget.editor.emot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotInfo;

/**
 * A sticker drawn as its picture (the size given, else the text's height); until the picture is
 * loaded it shows as "[name]".
 */
public class EmotDrawableSpan extends ReplacementSpan implements EmotSpan {

    private final String mSource;
    private final String mText;
    private int mSize;
    private final RectF mRect = new RectF();

    public EmotDrawableSpan(String source) {
        mSource = source;
        mText = EmotUtil.getSimpleText(source);
    }

    public void setSize(int size) {
        mSize = size;
    }

    @Override
    public String getEmotSource() {
        return mSource;
    }

    private Bitmap bitmap() {
        EmotInfo emot = EmotUtil.findEmot(mSource);
        return emot == null || emot.sticker_url == null ? null
                : VolleyLoader.getInstance().getCachedBitmap(emot.sticker_url, mSize, mSize);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int size = mSize > 0 ? mSize : (int) (paint.getTextSize() * 1.2f);
        return bitmap() != null ? size : (int) Math.ceil(paint.measureText(mText));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Bitmap bitmap = bitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            canvas.drawText(mText, x, y, paint);
            return;
        }
        int size = mSize > 0 ? mSize : (int) (paint.getTextSize() * 1.2f);
        mRect.set(x, bottom - size, x + size, bottom);
        canvas.drawBitmap(bitmap, null, mRect, paint);
    }
}
