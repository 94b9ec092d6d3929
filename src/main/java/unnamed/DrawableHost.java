package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotUtil;

/**
 * A block that the note editor shows in place of its text (an inserted book card, BookInsertSpan,
 * or picture, EditorImageSpan). The subclass gives its size (getWidth/getHeight, paddings and
 * side insets) and draws itself; the host reports that size to the text layout, keeps the block's
 * place on screen (bounds), and tells its listener when the block changed (redraw) or when the
 * reader tapped its delete corner (remove it from the text).
 */
public abstract class DrawableHost extends ReplacementSpan {

    /** Size of the delete corner, and the side inset of a picture. */
    public static final int DEFAULT_SIZE = Util.dipToPixel2(20);
    /** Padding every block keeps around its content. */
    public static final int BASE_PADDING = Util.dipToPixel2(4);
    /** Space between the editor's edges and a block. */
    public static final int HORIZONTAL_MARGIN = Util.dipToPixel2(16);
    /** Inner padding of a block on its left and right. */
    public static final int HORIZONTAL_PADDING = Util.dipToPixel2(4);
    /** Margin a picture keeps from both edges of the editor. */
    public static final int SIDE_MARGIN = Util.dipToPixel2(16);

    /** Hears a block: it changed and needs a redraw, or the reader deleted it. */
    public interface DrawableListener {
        void onDrawableChanged(DrawableHost drawable);

        void onDrawableRemoved(DrawableHost drawable);
    }

    public DrawableListener listener;

    /** Width the editor gives a block's line; the screen width less the margins until set. */
    public int viewWidth = EmotUtil.getScreenWidth() - HORIZONTAL_MARGIN * 2;

    /** Where the block was laid out in the editor (left/top of its box, and its size). */
    public Rect bounds = new Rect();

    public abstract int getWidth();

    public abstract int getHeight();

    public int getTopPadding() {
        return 0;
    }

    public int getSidePadding() {
        return 0;
    }

    public int getLeftInset() {
        return 0;
    }

    public int getRightInset() {
        return 0;
    }

    /** Recomputes the block's size into bounds and asks for a redraw. */
    public void updateLayout() {
        bounds.right = bounds.left + getWidth();
        bounds.bottom = bounds.top + getHeight();
        if (listener != null) {
            listener.onDrawableChanged(this);
        }
    }

    /** Whether (x, y), in editor coordinates, lies on the block's delete corner (top right). */
    public boolean hitTest(int x, int y) {
        return x >= bounds.right - DEFAULT_SIZE && x <= bounds.right
                && y >= bounds.top && y <= bounds.top + DEFAULT_SIZE;
    }

    /** A tap at (x, y): on the delete corner it removes the block and returns true. */
    public boolean onTap(int x, int y) {
        if (!hitTest(x, y)) {
            return false;
        }
        if (listener != null) {
            listener.onDrawableRemoved(this);
        }
        return true;
    }

    /**
     * The block's width with its insets and side paddings; the line gets the block's height with
     * its top paddings above the baseline.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int height = getHeight() + getTopPadding() * 2;
        if (fm != null) {
            fm.ascent = -height;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return getWidth() + getLeftInset() + getRightInset() + getSidePadding() * 2;
    }

    @Override
    public abstract void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                              int bottom, Paint paint);
}
