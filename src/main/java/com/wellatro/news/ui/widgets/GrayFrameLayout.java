package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Draws all children in grayscale: a colour matrix with saturation zero is set as the paint of a
 * hardware layer, so everything the layout renders passes through that filter.
 */
public class GrayFrameLayout extends FrameLayout {

    public Paint paint = new Paint();

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
