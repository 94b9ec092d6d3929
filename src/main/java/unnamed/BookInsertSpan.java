/*
 * Draws an inserted book card inside editor text: a shadow background, a cover image on the left,
 * and the title and author to its right. The constructor fixes all geometry, paints and the
 * shortened title, and starts loading the cover from cache or network. draw only paints from those
 * precomputed fields, showing a filled placeholder rectangle until a bitmap is stored through
 * setCoverBitmap. Width follows the screen width minus the inherited margins, and height is fixed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.editor.bean.BookInsertInfo;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotUtil;

public class BookInsertSpan extends DrawableHost {

    public static final int COVER_WIDTH = Util.dipToPixel2(33);
    public static final int COVER_HEIGHT = Util.dipToPixel2(44);
    public static final int LEFT_MARGIN = Util.dipToPixel2(12);
    public static final int TITLE_GAP = Util.dipToPixel2(10);
    public static final int TOP_PADDING = Util.dipToPixel2(10);
    public static final int SPAN_PADDING = Util.dipToPixel2(6);
    public static final int TITLE_BASELINE = Util.dipToPixel2(16);
    public static final int AUTHOR_BASELINE = Util.dipToPixel2(38);

    public BookInsertInfo bookInfo;
    public Bitmap coverBitmap;
    public Drawable shadowDrawable;
    public int coverX;
    public int textX;
    public int totalHeight;
    public Paint coverBackgroundPaint;
    public Paint titlePaint;
    public String displayTitle;
    public Paint authorPaint;
    public RectF coverRect;

    public BookInsertInfo getBookInfo() {
        return bookInfo;
    }

    public BookInsertSpan(BookInsertInfo bookInfo) {
        this.bookInfo = bookInfo;
        coverRect = new RectF();
        // Cover height plus top and span padding on both sides, e.g. 44 + 2*10 + 2*6 = about 76
        // dp. It must be set before setBounds below, because getHeight returns it.
        totalHeight = COVER_HEIGHT + TOP_PADDING * 2 + SPAN_PADDING * 2;
        shadowDrawable = APP.getResources().getDrawable(R.drawable.zyeditor_span_book_shadow);
        // Bounds start at the span's origin, so the shadow covers the whole span in the coordinate
        // space draw uses.
        shadowDrawable.setBounds(0, 0, getWidth(), getHeight());
        if (bookInfo != null && !StringUtils2.isEmpty(bookInfo.pic)) {
            String fileName = PluginRely.getDownloadFullIconPathHashCode(bookInfo.pic);
            coverBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), fileName, COVER_WIDTH, COVER_HEIGHT);
            // A cache miss or a recycled bitmap starts an asynchronous download under the same
            // file name; the listener gets this span so it can store the result.
            if (coverBitmap == null || coverBitmap.isRecycled()) {
                VolleyLoader.getInstance().get(bookInfo.pic, fileName, new BitmapResponseListener(this, fileName), COVER_WIDTH, COVER_HEIGHT);
            }
        }
        coverBackgroundPaint = new Paint();
        coverBackgroundPaint.setColor(APP.getResources().getColor(R.color.color_fff5f5f5));
        coverBackgroundPaint.setAntiAlias(true);
        titlePaint = new Paint();
        titlePaint.setColor(APP.getResources().getColor(R.color.color_222222));
        titlePaint.setTextSize(Util.dipToPixel2(14));
        titlePaint.setFakeBoldText(true);
        titlePaint.setAntiAlias(true);
        authorPaint = new Paint();
        authorPaint.setColor(APP.getResources().getColor(R.color.color_59222222));
        authorPaint.setTextSize(Util.dipToPixel2(10));
        authorPaint.setAntiAlias(true);
        // E.g. 12 + 6 = 18 dp for the cover, and 18 + 33 + 10 = 61 dp for the title and author
        // column.
        coverX = LEFT_MARGIN + SPAN_PADDING;
        textX = coverX + COVER_WIDTH + TITLE_GAP;
        if (bookInfo != null && bookInfo.bookName != null) {
            displayTitle = bookInfo.bookName;
            int textWidth = (int) titlePaint.measureText(bookInfo.bookName);
            // Space left for the title after the text column start and three side paddings.
            int maxWidth = getWidth() - textX - getSidePadding() * 3;
            if (textWidth > maxWidth) {
                // Estimates how many characters fit by dividing by the width of one sample
                // character, e.g. 200 px / 20 px = 10; a 14-character title then shows its first
                // 10 characters plus an ellipsis.
                int maxWordCount = maxWidth / (int) titlePaint.measureText("\u9605");
                // Titles no longer than that count are kept whole, even though they measured too
                // wide.
                if (bookInfo.bookName.length() > maxWordCount) {
                    displayTitle = bookInfo.bookName.substring(0, maxWordCount) + "...";
                }
            }
        }
    }

    /**
     * Stores a loaded cover, which draw shows on its next call instead of the placeholder
     * rectangle; the same bitmap is returned.
     */
    public static Bitmap setCoverBitmap(BookInsertSpan span, Bitmap bitmap) {
        span.coverBitmap = bitmap;
        return bitmap;
    }


    @Override
    public int getHeight() {
        return totalHeight;
    }

    @Override
    public int getWidth() {
        // Screen width minus the inherited horizontal margin and padding on both sides.
        return EmotUtil.getScreenWidth() - (HORIZONTAL_MARGIN + HORIZONTAL_PADDING) * 2;
    }

    @Override
    public int getTopPadding() {
        return BASE_PADDING + SPAN_PADDING;
    }

    @Override
    public int getSidePadding() {
        return BASE_PADDING + SPAN_PADDING;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        shadowDrawable.draw(canvas);
        // Content starts below the top padding and the span padding, e.g. 10 + 6 = 16 dp, and the
        // title and author baselines are offset from there.
        int tempY = TOP_PADDING + SPAN_PADDING;
        coverRect.set(coverX, tempY, coverX + COVER_WIDTH, tempY + COVER_HEIGHT);
        // A missing or recycled cover is replaced by a filled rectangle of the same size and
        // position.
        if (coverBitmap == null || coverBitmap.isRecycled()) {
            canvas.drawRect(coverX, tempY, coverX + COVER_WIDTH, tempY + COVER_HEIGHT, coverBackgroundPaint);
        } else {
            canvas.drawBitmap(coverBitmap, null, coverRect, paint);
        }
        if (bookInfo != null) {
            if (displayTitle != null) {
                canvas.drawText(displayTitle, textX, tempY + TITLE_BASELINE, titlePaint);
            }
            if (bookInfo.author != null) {
                canvas.drawText(bookInfo.author, textX, tempY + AUTHOR_BASELINE, authorPaint);
            }
        }
    }

}
