/*
 * A TextView that paints a LoadingDrawable over its text and forwards pull progress, refresh
 * states, size and color to it. It starts with a default color from ColorConstants and a fixed
 * size. The header that owns it drives the state methods.
 */
package com.wellatro.refreshcomponent.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.ColorConstants;
import unnamed.LoadingDrawable;

@SuppressLint("AppCompatCustomView")
public class LoadingView extends TextView {

    public LoadingDrawable drawable;

    public LoadingView(Context context) {
        super(context);
        initDrawable(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawable(context);
    }

    public final void initDrawable(Context context) {
        drawable = new LoadingDrawable(context, this);
        // The drawable already exists here, so the default color can be forwarded to it before
        // sizing.
        setPaintColor(getResources().getColor(ColorConstants.redColor));

        setGravity(Gravity.CENTER);
        initSize();
    }

    /**
     * Width is the shorter screen side. Height comes from toPx(68), which halves the dp value with
     * integer division before multiplying by density, so it is 34 times the density.
     */
    public final void initSize() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        width = (width >= height) ? height : width;
        height = toPx(68);

        setWidth(width);
        setHeight(height);
    }

    public int toPx(int dp) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPx = (int) ((dm.density * (dp / 2)));

        return widthPx;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    public void setPullLength(float pullLength) {
        if (drawable != null)
            drawable.setPullLength(pullLength);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passes the new measured size on so the drawable tracks the view's bounds.
        drawable.onSizeChanged(getMeasuredWidth(), getMeasuredHeight());
    }

    public void setPullToRefresh() {
        drawable.setPullToRefresh();
    }


    public void setRefreshing() {
        drawable.setRefreshing();
    }

    public void setReset() {
        drawable.setReset();
    }

    public void setPaintColor(int color) {
        drawable.setPaintColor(color);
    }
}
