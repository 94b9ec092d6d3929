/*
 * A View subclass for splash screens whose drawing defers entirely to View; the two constructors
 * let it be inflated from XML with or without a default style attribute.
 */
package com.wellatro.ad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SplashWaveView extends View {

    public SplashWaveView(Context context, AttributeSet attriS) {
        super(context, attriS);
        new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Draws nothing beyond what the base View itself draws.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public SplashWaveView(Context context, AttributeSet attriS, int defStyleAttr) {
        super(context, attriS, defStyleAttr);
        new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
