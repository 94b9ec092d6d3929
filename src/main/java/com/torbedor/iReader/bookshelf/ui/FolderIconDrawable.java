/*
 * Draws a folder tile: a solid background over the bounds and, when a title is set, as many
 * leading characters of the title as fit, centered. The text is measured and placed on every draw,
 * so setTitle takes effect at the next draw without a bounds change.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class FolderIconDrawable extends BitmapDrawable {
    public String title;
    public Paint backgroundPaint;
    public TextPaint textPaint;

    public FolderIconDrawable() {
        initPaints();
    }

    public void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(APP.getResources().getColor(R.color.theme_bookshelf_floder_color));
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(APP.getAppContext().getResources().getColor(R.color.color_fffcfcfc));
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), backgroundPaint);
        if(!TextUtils.isEmpty(title)){
            float[] textWidth = new float[title.length()];
            textPaint.getTextWidths(title, textWidth);
            // Width available for text once the fixed padding is taken off.
            float validWidth = getBounds().width() - textPadding;
            //逐个字累加 直到宽度超出
            int index = 0;
            float width = 0;
            while (index < textWidth.length && (width += textWidth[index]) <= validWidth) {
                index++;
            }
            // If not even the first character fits, index is 0 and an empty string is drawn.
            String tempTxt = title.substring(0, index);

            Rect bounds = new Rect();
            textPaint.getTextBounds(tempTxt, 0, tempTxt.length(), bounds);
            // Centers horizontally by the measured width and vertically by the font height. textY
            // is the top of the box, so the ascent is subtracted to reach the baseline.
            textX = (getBounds().width() - (bounds.right - bounds.left)) / 2;
            textY = (getBounds().height() - (int) (textPaint.descent() - textPaint.ascent())) / 2;
            canvas.drawText(tempTxt, textX, textY - textPaint.ascent(), textPaint);
        }
    }

    public int textX;
    public int textY;

    public void setTitle(String all) {
        this.title = all;
    }


    public static final int iconSize = Util.dipToPixel2(APP.getAppContext(), 20);
    public static final int textPadding = Util.dipToPixel2(APP.getAppContext(), 6);
}
