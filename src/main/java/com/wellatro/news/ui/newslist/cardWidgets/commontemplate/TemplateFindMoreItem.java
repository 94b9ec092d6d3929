/*
 * Draws a filled shape whose body is a rectangle starting moveDistance pixels from the left, plus
 * a curved bulge on its left edge. The curve's control point sits at minus moveDistance, so a
 * larger offset moves the body right and deepens the bulge. Corner radii come from XML attributes
 * or setCorner, and the fill colour from a theme resource or setColor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdView;

public class TemplateFindMoreItem extends YdView {

    public final Paint paint = new Paint();
    public boolean useRoundCorners;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;
    public final Path path = new Path();
    public int moveDistance;

    public TemplateFindMoreItem(Context context) {
        // Only the attribute constructor reads radii, sets up the paint and enables drawing.
        super(context);
    }

    public TemplateFindMoreItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
        setWillNotDraw(false);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Radii absent from XML stay 0, giving square corners.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TemplateFindMoreItem);
            topLeftRadius = array.getDimensionPixelOffset(2, 0);
            bottomLeftRadius = array.getDimensionPixelOffset(1, 0);
            topRightRadius = array.getDimensionPixelOffset(4, 0);
            bottomRightRadius = array.getDimensionPixelOffset(3, 0);
            array.recycle();
        }
    }

    public final void initPaint() {
        // The rounded path uses the float-coordinate addRoundRect added in Lollipop; older
        // versions fall back to plain rectangles.
        useRoundCorners = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.theme_channel_find_more_bg));
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true); // 设置图像的抖动
        paint.setStrokeCap(Paint.Cap.ROUND); // 设置笔触为圆形
        paint.setStrokeJoin(Paint.Join.ROUND); // 设置拐弯为圆形

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (useRoundCorners) {
            // One Path is reused: reset before each shape so the body and the bulge are drawn
            // separately.
            path.reset();
            // Coordinates are local to the view, from 0 to getWidth and getHeight.
            path.addRoundRect(moveDistance, 0, getWidth(), getHeight(),
                    new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                            bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
            canvas.drawPath(path, paint);
            path.reset();
            // Bulge from (moveDistance, topLeftRadius) to (moveDistance, height -
            // bottomLeftRadius). With moveDistance 20, height 100 and radii 10, it runs from
            // (20,10) to (20,90) with control (-20,50), and its leftmost point is 0.25·20 +
            // 0.5·(-20) + 0.25·20 = 0, exactly the view's left edge.
            path.moveTo(moveDistance, topLeftRadius);
            path.quadTo(-moveDistance, getHeight() / 2, moveDistance, getHeight() - bottomLeftRadius);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            path.reset();
            path.addRect(moveDistance, 0, getWidth(), getHeight(), Path.Direction.CW);
            canvas.drawPath(path, paint);
            path.reset();
            // Without corners the bulge spans the full height, from y = 0 to getHeight().
            path.moveTo(moveDistance, 0);
            path.quadTo(-moveDistance, getHeight() / 2, moveDistance, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
        // Redraws at once with the new colour.
        invalidate();
    }

    public void setCorner(int topLeft, int bottomLeft, int topRight, int bottomRight) {
        this.topLeftRadius = topLeft;
        this.bottomLeftRadius = bottomLeft;
        this.topRightRadius = topRight;
        this.bottomRightRadius = bottomRight;
        invalidate();
    }

    public void setMoveDistance(int moveDistance) {
        // No invalidate here, so the new offset appears only on the next draw.
        this.moveDistance = moveDistance;
    }
}
