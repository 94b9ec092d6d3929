/*
 * Draws a drawable over a share of a view's padded area. The setters store the drawable, ratio and
 * anchors and return this for chaining. drawClipped reads them at draw time to compute the bounds,
 * so changes apply on the next draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DrawableClipper implements DrawableClipConfig {
    public float ratio;
    public Drawable drawable;
    public boolean anchorTop;
    public boolean anchorBottom;

    public void drawClipped(View v, Canvas canvas) {
        // No drawable or a ratio of 0 skips drawing entirely; with neither anchor set, the full
        // padded area is used.
        if (drawable == null || ratio == 0)
            return;
        Rect rect = new Rect();
        rect.left = v.getPaddingLeft();
        rect.top = v.getPaddingTop();
        rect.right = v.getWidth() - v.getPaddingRight();
        rect.bottom = v.getHeight() - v.getPaddingBottom();
        // Top anchor keeps the top edge and scales the height; with top 10, bottom 110 and ratio
        // 0.25, bottom becomes 10 + 100 * 0.25 = 35. It wins if both anchors are set.
        if (anchorTop) {
            rect.bottom = (int) (rect.top + (rect.bottom - rect.top) * ratio);
        } else if (anchorBottom) {
            // Bottom anchor keeps the bottom edge; with top 10, bottom 110 and ratio 0.25, top
            // becomes 110 - 25 = 85.
            rect.top = (int) (rect.bottom - (rect.bottom - rect.top) * ratio);
        }

        drawable.setBounds(rect);
        drawable.draw(canvas);
    }

    @Override
    public DrawableClipConfig setAnchorBottom(boolean anchorBottom) {
        this.anchorBottom = anchorBottom;
        return this;
    }

    public DrawableClipConfig setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public DrawableClipConfig setRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    @Override
    public DrawableClipConfig setAnchorTop(boolean anchorTop) {
        this.anchorTop = anchorTop;
        return this;
    }


}
