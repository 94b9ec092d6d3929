/*
 * Custom view that fills a shape with a bulging left edge and a straight right edge, inset top and
 * bottom by moveDistance. The fill colour comes from a theme resource or from setColor, and the
 * path is rebuilt on every draw.
 */
package com.wellatro.news.ui.newthememode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdView;

public class FindMoreView extends YdView {
    public int moveDistance;
    public final Paint paint = new Paint();
    public final Path path = new Path();

    public FindMoreView(Context context) {
        // This constructor calls neither initPaint nor setWillNotDraw, so the paint keeps its
        // defaults.
        super(context);
    }

    public FindMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        // Clearing the will-not-draw flag makes the framework call onDraw for this view.
        setWillNotDraw(false);
    }

    public final void initPaint() {
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.theme_channel_find_more_bg));
        paint.setStrokeWidth(3.0f);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset first so each draw starts from an empty path instead of adding to the previous
        // shape.
        path.reset();
        // Left edge bows outward and the right edge is straight, in the view's own coordinates.
        // With height 100 and moveDistance 10, the path starts at (10,10), bends toward (-10,50)
        // and reaches (10,90).
        path.moveTo(moveDistance, moveDistance);
        path.quadTo(-moveDistance, getHeight() / 2, moveDistance, getHeight() - moveDistance);
        path.lineTo(getWidth(), getHeight() - moveDistance);
        path.lineTo(getWidth(), moveDistance);
        path.close();
        canvas.drawPath(path, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
        // invalidate schedules a redraw so the new colour shows at once.
        invalidate();
    }

    public void setMoveDistance(int moveDistance) {
        // No invalidate here, so the new distance appears only at the next draw.
        this.moveDistance = moveDistance;
    }
}
