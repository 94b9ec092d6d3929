/*
 * Strokes a single dashed or dotted line, across the view's width when horizontal and down its
 * middle otherwise. The length, advance and stroke width setters pass their inputs through
 * ScreenUtil.toPixels before storing them. onDraw rebuilds the path on every draw but caches the
 * two path effects, and setLength and setAdvance drop that cache so the next draw uses the new
 * sizes. setStrokeWidth updates the paint at once instead.
 */
package com.wellatro.chameleon.parser.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ScreenUtil;

public class DashLineView extends View{

    public Paint paint;

    public boolean horizontal;

    // 圆或方，默认是虚线
    public String shape;
    // 圆点或虚线点的长度
    public float length = ScreenUtil.toPixels(1.0F);
    // 圆点或虚线点的间距
    public float advance = ScreenUtil.toPixels(1.0F);
    // 线宽
    public float strokeWidth = ScreenUtil.toPixels(1.0F);

    public Path path;

    public DashPathEffect dashPathEffect;
    public PathEffect shapePathEffect;

    public DashLineView(Context context) {
        super(context);
        initPaint();
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    /**
     * This runs after the field initializers, so the paint starts with the default converted
     * stroke width.
     */
    public void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#D9D9D9"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // One Path object is reused across draws and reset each time, so no segment from an
        // earlier frame remains.
        if (path == null) {
            path = new Path();
        }
        path.reset();
        path.moveTo(0, length);// 起点

        if (TextUtils.equals("circle", shape)) {
            // In circle mode this circle becomes the stamp shape: PathDashPathEffect repeats it
            // every advance pixels along the line, rotated to follow it.
            path.addCircle(length / 2, 0, length / 2, Path.Direction.CW);
            // Each effect is built when missing and reused until length or advance changes.
            if (shapePathEffect == null) {
                shapePathEffect = new PathDashPathEffect(path, advance, 0, PathDashPathEffect.Style.ROTATE);// 添加邻近虚线点
            }
            paint.setPathEffect(shapePathEffect);
        } else {
            // For example, length 3 and advance 2 give a 3px dash followed by a 2px gap, repeating
            // every 5px.
            if (dashPathEffect == null) {
                // 间隔  偏靠左或上
                dashPathEffect = new DashPathEffect(new float[]{length, advance}, 0);
            }
            paint.setPathEffect(dashPathEffect);
        }

        // Horizontal lines run at y = length, and vertical ones at x = getWidth() / 2 - length / 2
        // with integer division of the width: width 11 and length 2 give 5 - 1 = 4.
        if (horizontal) {
            path.lineTo(getWidth(), length);// 终点
        } else {
            path.moveTo(getWidth() / 2 - length / 2, length);// 起点
            path.lineTo(getWidth() / 2 - length / 2, getHeight());// 终点
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Clearing both effects makes onDraw rebuild them with the new spacing, and the view is not
     * invalidated here.
     */
    public void setAdvance(float advance) {
        this.advance = ScreenUtil.toPixels(advance);
        dashPathEffect = null;
        shapePathEffect = null;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setHorizontal(String dividerOrientation) {
        // Any value other than "horizontal", including null, selects the vertical line.
        horizontal = TextUtils.equals("horizontal", dividerOrientation);
    }

    public void setLength(float length) {
        this.length = ScreenUtil.toPixels(length);
        dashPathEffect = null;
        shapePathEffect = null;
    }

    /**
     * Only "circle" changes the drawing; any other value, including null, draws dashes.
     */
    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setStrokeWidth(float strokeWidth) {
        // This reaches the paint immediately, unlike length and advance, which take effect through
        // the rebuilt effects on the next draw.
        this.strokeWidth = ScreenUtil.toPixels(strokeWidth);
        paint.setStrokeWidth(this.strokeWidth);
    }
}
