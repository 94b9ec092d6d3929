package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * An animation content that draws itself (Lottie's DrawingContent): a fill, stroke or group that
 * paints onto the canvas under the parent's matrix and alpha and reports its bounds.
 */
public interface DrawingContent extends Mergeable {

    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    void getBounds(RectF outBounds, Matrix parentMatrix);
}
