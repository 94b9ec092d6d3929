/*
 * Paints a tinted background drawable with bold white text centred on it. The constructor loads
 * the background and tints it with a theme colour. setText stores the string and, when autoSize is
 * on, resizes the bounds to a square that fits the text. draw paints nothing while the text is
 * empty.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;

public class EditNumberDrawable extends Drawable {

    public final boolean autoSize;
    public final Paint textPaint;
    public final int textOffset;
    public final Drawable background;
    public final Context context;


    public String text = "";


    public EditNumberDrawable(Context context, boolean autoSize, int drawableId, int textSize) {
        this.context = context;
        this.autoSize = autoSize;
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(textSize);
        background = APP.getResources().getDrawable(drawableId);
        // SRC_ATOP applies the tint only over the background's opaque pixels, so its shape is
        // kept.
        background.setColorFilter(APP.getResources().getColor(R.color.theme_image_color2), PorterDuff.Mode.SRC_ATOP);
        // This is one dip in pixels. draw passes it negated as the offset argument of the
        // text-line helper.
        textOffset = Util.dipToPixel2(context, 1);
    }

    public EditNumberDrawable(Context context, boolean autoSize) {
        this(context, autoSize, R.drawable.bookshelf_edit_num, Util.dipToPixel(context, 10));
    }

    /**
     * autoSize时按文字大小调整边界
     */
    public void setText(String text) {
        // With autoSize on, text must be non-null, because its length is read below.
        this.text = text;
        if (autoSize) {
            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);
            // The square's side is the larger text dimension plus 8dp of padding on each side. For
            // example, text bounds of 12x16 px, at a density where 8dp is 16 px, give a 48x48 box.
            int size = Math.max(rect.width(), rect.height());
            setBounds(new Rect(0, 0, size + Util.dipToPixel(APP.getAppContext(), 8) * 2, size
                    + Util.dipToPixel(APP.getAppContext(), 8) * 2));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A null or empty text skips the whole draw, background included.
        if (background != null && !TextUtils.isEmpty(text)) {
            Rect rect = getBounds();
            // The background is resized on every draw, so it follows bounds set either by setText
            // or by callers.
            background.setBounds(rect);
            background.draw(canvas);
            UiUtil.drawTextLine(canvas, text, new RectF(rect), Gravity.CENTER, textPaint, -textOffset);
        }
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

}
