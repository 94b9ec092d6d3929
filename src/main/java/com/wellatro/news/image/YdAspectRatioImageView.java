/*
 * Measures an image view whose height follows the loaded drawable while autoMeasureHeight is on.
 * The width comes straight from the width spec, and the height is derived from the drawable's
 * intrinsic size. The result is capped by the value last passed to setMaxHeight. With automatic
 * height off, no drawable, or a drawable whose intrinsic width is zero, measuring falls back to
 * the parent class.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class YdAspectRatioImageView extends YdNetworkImageView {

    public boolean autoMeasureHeight = true;
    public int maxHeight;

    public YdAspectRatioImageView(Context context) {
        this(context, null);
    }

    public YdAspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdAspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoMeasureHeight) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            final Drawable drawable = getDrawable();
            if (drawable == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // A zero intrinsic width would be a divisor below, so the parent measures instead.
            if (drawable.getIntrinsicWidth() == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            final int height;
            // Drawables wider than tall get a fixed height of 1.3 times the width
            if (drawable.getIntrinsicHeight() < drawable.getIntrinsicWidth()) {
                height = (int) (width * 1.3);
            } else {
                // Square or taller drawables keep their ratio: a 200x300 drawable at width 400
                // gives 400*300/200 = 600.
                height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            }
            // A maxHeight below 1, including the default 0, means no cap.
            setMeasuredDimension(width, Math.min(height, maxHeight < 1 ? Integer.MAX_VALUE : maxHeight));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * set whether let view measure height automatically with ratio
     */
    public void setAutoMeasureHeight(boolean autoMeasureHeight) {
        this.autoMeasureHeight = autoMeasureHeight;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        super.setMaxHeight(maxHeight);
        this.maxHeight = maxHeight;
    }
}
