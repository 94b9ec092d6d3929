/*
 * Drawable that fills its whole bounds with a three-colour vertical gradient; the gradient is
 * built once, in the constructor, from the display height.
 */
package com.torbedor.iReader.ui.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.torbedor.iReader.app.DeviceInfor;

public class GradientFillDrawable extends Drawable {
    public Paint paint;
    public int startColor, midColor, endColor;//渐变起点、中点、终点颜色

    public GradientFillDrawable(int startColor, int midColor, int endColor) {
        this.startColor = startColor;
        this.midColor = midColor;
        this.endColor = endColor;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        int colors[] = {startColor, midColor, endColor};
        // Stops fall at 0, 42% and 78% of the span, and CLAMP holds the end colour past 78%. With
        // a display height of 2000 the span is 700 px, the mid colour sits at y 294, and the end
        // colour holds from y 546 down.
        float positions[] = {0, 0.42f, 0.78f};
        // The gradient is laid out in canvas coordinates starting at y 0, not at the bounds top,
        // and later changes to the colour fields do not reach this shader.
        paint.setShader(new LinearGradient(0, 0, 0, DeviceInfor.DisplayHeight() * 0.35f, colors, positions, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        if (paint != null) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
