package unnamed;

import android.graphics.Bitmap;

/**
 * The bitmap painter draws bitmaps at a specified location.
 */
public interface BitmapPainter {
    public Bitmap getBitmap();

    public int getColor();

    public float getRadius();

    public float getAlpha();

    /**
     * The position is given as column and row, with zoomFactor passed alongside.
     */
    public void drawAt(int col, int row, double zoomFactor);
}
