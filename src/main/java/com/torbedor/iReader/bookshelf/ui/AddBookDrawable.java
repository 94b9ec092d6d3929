/*
 * Draws the "add local book" tile for the bookshelf: a half-transparent filled rectangle, a
 * centered label, and a small right-angled triangle under the rectangle's right edge. The paints
 * and the label text are set once, at construction. applyCompactLayout sets the bottom inset, the
 * triangle size and the text size. onBoundsChange turns those values into the triangle path and
 * the text origin that draw uses. applyCompactLayout therefore has to run before the bounds are
 * set, or the cached positions come from old text bounds.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import unnamed.ColorUtil;

public class AddBookDrawable extends BitmapDrawable {
    public String text;
    public Paint fillPaint;
    public TextPaint textPaint;
    /**
     * Pixels cut from the bottom of the filled rectangle; the triangle hangs down into this strip.
     */
    public int bottomInset;
    /**
     * Length in pixels of each short side of the triangle at the bottom-right corner.
     */
    public int arrowSize;
    public Path arrowPath;
    public Rect textBounds;

    public AddBookDrawable() {
        initPaints();
    }

    public void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // The rectangle and the triangle share this paint: the content color passed through
        // applyAlpha with 0.5f.
        fillPaint.setColor(ColorUtil.applyAlpha(APP.getAppContext().getResources().getColor(R.color.colorContent), 0.5f));
        arrowPath = new Path();
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(APP.getAppContext().getResources().getColor(R.color.color_fffcfcfc));
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 9));
        textBounds = new Rect();
        text = APP.getAppContext().getString(R.string.bookshelf_add_local_book);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds().left,
                getBounds().top,
                getBounds().right,
                getBounds().bottom - bottomInset,
                fillPaint);
        // textY marks the top of the text box, and ascent is negative, so subtracting it moves the
        // origin down to the baseline.
        canvas.drawText(text,
                        textX,
                        textY - textPaint.ascent(),
                        textPaint);
        canvas.drawPath(arrowPath, fillPaint);
    }


    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        arrowPath.reset();
        // The right angle sits at the rectangle's bottom-right corner, with sides of arrowSize
        // going down and to the left. Bounds (0,0,200,300), inset 20 and arrow 10 give the points
        // (200,290), (200,280) and (190,280). This uses height rather than bottom, so it matches
        // the rectangle only when the bounds start at top 0.
        arrowPath.moveTo(getBounds().right, getBounds().height() - bottomInset + arrowSize);
        arrowPath.lineTo(getBounds().right, getBounds().height() - bottomInset);
        arrowPath.lineTo(getBounds().right - arrowSize, getBounds().height() - bottomInset);
        arrowPath.close();
        // Centers the measured label. A width of 200 and text bounds 80 wide give textX = 60.
        // textBounds is filled only by applyCompactLayout; until then it is empty and textX is
        // half the width.
        textX = (getBounds().width() - (textBounds.right - textBounds.left)) / 2;
        // Centers the label vertically in the area above the inset. Height 300, inset 20 and a
        // font height of 40 give textY = 120.
        textY = (getBounds().height() - bottomInset - (int) (textPaint.descent() - textPaint.ascent())) / 2;

    }

    public int textX;
    public int textY;

    /**
     * Stores the inset and the triangle size, then measures the label again at 5sp when showName
     * is true and at 9sp otherwise. The new positions take effect only at the next bounds change.
     */
    public void applyCompactLayout(boolean showName, int arrow, int textBottomInset) {
        this.arrowSize = arrow;
        this.bottomInset = textBottomInset;

        if (showName) { //smallView
            textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 5));
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
        } else { //large View
            textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 9));
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
        }
    }

    public static final int iconSize = Util.dipToPixel2(APP.getAppContext(), 20);
    public static final int smallPadding = Util.dipToPixel2(APP.getAppContext(), 5);
    public static final int tinyPadding = Util.dipToPixel2(APP.getAppContext(), 3);
}
