/*
 * Draws a check icon bitmap stretched into fixed bounds. init loads the selected icon through the
 * loader, writes that bitmap's size into the static width and height, and sets the bounds to
 * match. drawIcon then swaps in whichever icon resource it is given and draws it into those same
 * bounds.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;

public class BookEditCheckDrawable extends BitmapDrawable {
    public static final int SELECTED_ICON_RES = R.drawable.bookshelf_edit_selected;
    public static final int UNSELECTED_ICON_RES = R.drawable.bookshelf_edit_unselected;
    public Paint circlePaint;

    public TextPaint textPaint;
    public Bitmap bitmap;
    public int iconRes;
    /**
     * These start at 28dp, but every init overwrites both statics with the loaded bitmap's size,
     * so all instances share the most recently measured size.
     */
    public static int width = Util.dipToPixel2(APP.getAppContext(), 28);
    public static int height = Util.dipToPixel2(APP.getAppContext(), 28);

    public BookEditCheckDrawable() {
        super();
        init();
    }

    public void init() {
        iconRes = SELECTED_ICON_RES;
        circlePaint = new Paint();
        circlePaint.setColor(APP.getResources().getColor(R.color.bookshelf_download_cicle));
        // The bitmap must be non-null here, since its width and height are read on the next lines.
        bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), iconRes);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        setBounds(0, 0, width, height);
    }

    public void drawIcon(Canvas canvas, int iconRes) {
        this.iconRes = iconRes;
        // The new icon is drawn with a null source rect into the bounds set in init, so an icon of
        // another size is scaled to fit rather than clipped.
        bitmap = ((BitmapDrawable) APP.getResources().getDrawable(this.iconRes)).getBitmap();
        canvas.drawBitmap(bitmap, null, getBounds(), circlePaint);
    }
}
