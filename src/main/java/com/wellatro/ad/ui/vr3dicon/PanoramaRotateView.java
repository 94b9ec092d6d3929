/*
 * A custom View reads its styling (hint text, line widths, text size, color and rotation duration)
 * from XML attributes, then hands drawing to a PanoramaRenderer built from those values. The
 * renderer is created on the first layout, so until then the attach, detach and draw callbacks do
 * nothing. After that, attaching starts it, detaching stops it and onDraw passes it the canvas.
 */
package com.wellatro.ad.ui.vr3dicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.ad.R;

import unnamed.PanoramaRenderer;

public class PanoramaRotateView extends View {
    public float rotateDuration;
    public int innerLineWidth;
    public int borderLineWidth;
    public int hintTextSize;
    public int iconColor;
    public String hintText;

    public Context context;
    public PanoramaRenderer rotator;

    public PanoramaRotateView(Context context) {
        this(context, null);
    }

    public PanoramaRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanoramaRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdPanoramaRotateView);
        hintText = a.getString(R.styleable.AdPanoramaRotateView_ad_hintText);
        if (TextUtils.isEmpty(hintText)) hintText = "全景";
        // getDimensionPixelSize returns these defaults unchanged, so 4, 1 and 27 are raw pixels,
        // not dp. An empty or missing hint text falls back to the built-in label above.
        borderLineWidth = a.getDimensionPixelSize(R.styleable.AdPanoramaRotateView_ad_borderLineWidth, 4);
        innerLineWidth = a.getDimensionPixelSize(R.styleable.AdPanoramaRotateView_ad_innerLineWidth, 1);
        hintTextSize = a.getDimensionPixelSize(R.styleable.AdPanoramaRotateView_ad_hintTextSize, 27);
        iconColor = a.getColor(R.styleable.AdPanoramaRotateView_ad_iconColor, context.getResources().getColor(android.R.color.white));
        rotateDuration = a.getFloat(R.styleable.AdPanoramaRotateView_ad_rotateDuration, 1.2f);
        // recycle must come after the last attribute read, because the TypedArray cannot be used
        // once it is recycled.
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotator != null) rotator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotator != null) rotator.stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rotator != null) rotator.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The renderer gets the attribute values once, here; changing the public fields later does
        // not affect a renderer that already exists.
        if (rotator == null) {
            rotator = new PanoramaRenderer(context, this, hintText, hintTextSize, borderLineWidth, innerLineWidth, iconColor, rotateDuration);
            // Started here because onAttachedToWindow normally runs before the first layout, while
            // rotator was still null, so its start call was skipped.
            rotator.start();
        }
    }
}
