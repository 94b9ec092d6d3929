/*
 * Drawable that paints two filled waves near its bottom edge, a front layer and a back layer at
 * alpha 76, and slides them sideways. onBoundsChange lays out control points for both layers. The
 * inner WaveTimer, ticked from draw, shifts the points by amplitude on each update and rebuilds
 * both paths with buildPath. Once the total shift reaches a wavelength, updatePoints snaps the
 * points back, and because the pattern repeats every wavelength the jump does not show. Until
 * bounds are set there are no points, so nothing visible is painted.
 */
package com.torbedor.iReader.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationTimer;

public class WaveDrawable extends Drawable {
    public static final int SIZE_SMALL = 1;
    public static final int SIZE_MEDIUM = 3;
    public static final int SIZE_LARGE = 5;
    public static final int DEFAULT_DURATION = 2000;

    public WaveTimer waveTimer;
    public Paint frontPaint;
    public Paint backPaint;
    public int strokeWidth;
    public int color;
    public float phase;// 相位
    public float amplitude;// 每帧水平移动距离
    public float waveY;// 水平方向与Y轴交点
    public float offset;// 波形在X轴初始位置
    public float waveLength;// 波长
    public List<WavePoint> frontPoints;
    public List<WavePoint> backPoints;
    public Path frontPath;
    public Path backPath;
    public int width;// 波形绘图区域宽
    public int height;// 波形绘图区域高
    public boolean running;

    public static final int DEFAULT_WIDTH_DP = 14;
    public static final int DEFAULT_COLOR = Color.parseColor("#ffddebe5");

    public WaveDrawable() {
        this(DEFAULT_COLOR);
    }

    public WaveDrawable(int color) {
        this(true, color, Util.dipToPixel2(APP.getAppContext(), DEFAULT_WIDTH_DP), SIZE_LARGE);
    }

    /**
     * @param running      是否开始动画
     * @param color        颜色
     * @param strokeWidth  波峰高度
     * @param amplitudeDiv 移动速度档位
     */
    public WaveDrawable(boolean running, int color, int strokeWidth, int amplitudeDiv) {
        this.running = running;
        this.color = color;
        this.strokeWidth = strokeWidth;

        // amplitudeDiv picks the shift per update: SIZE_SMALL 5 dp, SIZE_MEDIUM 1 dp, SIZE_LARGE 2
        // px, and any other value 1 px.
        switch (amplitudeDiv) {
            case SIZE_SMALL:
                this.amplitude = Util.dipToPixel(APP.getAppContext(), 5);
                break;
            case SIZE_MEDIUM:
                this.amplitude = Util.dipToPixel(APP.getAppContext(), 1);
                break;
            case SIZE_LARGE:
                this.amplitude = 2f;
                break;
            default:
                this.amplitude = 1f;
                break;
        }
        initPaints();
    }

    private void initPaints() {
        frontPoints = new ArrayList<WavePoint>();
        backPoints = new ArrayList<WavePoint>();

        frontPaint = new Paint();
        frontPaint.setAntiAlias(true);
        frontPaint.setStyle(Paint.Style.FILL);
        frontPaint.setColor(color);

        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setColor(color);
        backPaint.setAlpha(76);//默认约30%不透明度

        frontPath = new Path();
        backPath = new Path();

        waveTimer = new WaveTimer();
        waveTimer.setDuration(DEFAULT_DURATION);
    }

    @Override
    public void draw(Canvas canvas) {
        // The paths become null when buildPath had no points; the timer is ticked after painting
        // either way.
        if (frontPath != null && backPath != null) {
            canvas.drawPath(frontPath, frontPaint);
            canvas.drawPath(backPath, backPaint);
        }
        waveTimer.tick(this);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.width = Math.abs((bounds.width()));
        this.height = Math.abs(bounds.height());
        // The centre line sits one strokeWidth above the bottom, so front troughs reach exactly
        // the bottom edge.
        waveY = height - strokeWidth;
        // The integer division happens before the float store, so width 101 gives 303 / 2 = 151.
        waveLength = width * 3 / 2;
        offset = -waveLength;

        // Because waveLength is about 1.5 × width, for any width of 2 or more this rounds to 1
        // cycle, giving 4 × 1 + 5 = 9 points. Width 1 gives 2 cycles. Width 0 gives 0/0 = NaN,
        // which Math.round turns into 0, so 5 points.
        int mCycleCount = (int) Math.round(width / waveLength + 0.5);
        frontPoints.clear();
        backPoints.clear();
        // Front points step a quarter wavelength from x = -waveLength, and their y values repeat
        // centre, trough (lower on screen), centre, crest every four points. With width 300 the 9
        // points run from -450 to 450.
        for (int i = 0; i < 4 * mCycleCount + 5; i++) {
            float x = i * waveLength / 4 - waveLength;

            float y = 0;
            switch (i % 4) {
                case 0:
                case 2:
                    y = waveY;
                    break;
                case 1:
                    y = waveY + strokeWidth;
                    break;
                case 3:
                    y = waveY - strokeWidth;
                    break;
            }

            WavePoint p = new WavePoint(x, y);
            frontPoints.add(p);
        }
        // The back layer starts a third of a wavelength further left and has crest and trough
        // swapped.
        for (int j = 0; j < 4 * mCycleCount + 5; j++) {
            float x = j * waveLength / 4 - waveLength - waveLength / 3;

            float y = 0;
            switch (j % 4) {
                case 0:
                case 2:
                    y = waveY;
                    break;
                case 1:
                    y = waveY - strokeWidth;
                    break;
                case 3:
                    y = waveY + strokeWidth;
                    break;
            }

            WavePoint p = new WavePoint(x, y);
            backPoints.add(p);
        }
    }

    /**
     * Even-indexed points are curve ends and odd-indexed points are quadratic controls. The count
     * is always 4n + 5, which is odd, so the loop stops on the last index. The shape then closes
     * up to canvas y 0 and back to offset, filling everything above the wave.
     */
    private Path buildPath(Path path, List<WavePoint> points) {
        if (points == null || points.size() == 0 || frontPath == null || backPath == null) {
            return null;
        }
        path.reset();
        path.moveTo(points.get(0).getX(), points.get(0).getY());
        int i = 0;
        for (; i < points.size() - 2; i = i + 2) {
            path.quadTo(points.get(i + 1).getX(), points.get(i + 1).getY(), points.get(i + 2).getX(), points.get(i + 2)
                    .getY());
        }
        path.lineTo(points.get(i).getX(), 0);
        path.lineTo(offset, 0);
        path.close();
        return path;
    }

    public int getLineWidth() {
        return strokeWidth;
    }

    /**
     * The new value reaches the points only at the next onBoundsChange, since that is the only
     * place they are laid out.
     */
    public void setLineWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        frontPaint.setColor(color);
        backPaint.setColor(color);
        backPaint.setAlpha(76);//默认约30%不透明度
        invalidateSelf();
    }

    public void startOrRestart() {
        if (!waveTimer.isStarted()) {
            waveTimer.start();
        }

        // With running false, onUpdate moves nothing, so no restart or redraw is requested.
        if (running) {
            waveTimer.restart();
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // This one alpha replaces both layers, overriding the back layer's 76 until setColor sets
        // it again.
        frontPaint.setAlpha(alpha);
        backPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public class WavePoint {
        public float x;
        public float y;

        public WavePoint(float x, float y) {
            super();
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    public class WaveTimer extends AnimationTimer {

        @Override
        public void onUpdate(float value) {
            // Each update shifts every front point and the closing offset right by amplitude, and
            // phase counts that shift since the last reset.
            if (running) {
                phase += amplitude;

                if (waveY < 0) {
                    waveY = 0;
                }

                offset += amplitude;

                for (int i = 0; i < frontPoints.size(); i++) {// 遍历十字交叉点集合
                    frontPoints.get(i).setX(frontPoints.get(i).getX() + amplitude);
                }
                for (int i = 0; i < backPoints.size(); i++) {// 遍历十字交叉点集合
                    // Back x is taken from the front point at the same index plus a quarter
                    // wavelength, rather than moved on its own; both lists are always filled to
                    // the same length, so index i exists.
                    backPoints.get(i).setX(frontPoints.get(i).getX() + amplitude + waveLength / 4);
                }

                // With waveLength 450 and amplitude 2, this snaps back after 225 updates.
                if (phase >= waveLength) {
                    phase = 0;
                    updatePoints();
                }
                if (frontPath == null) {
                    frontPath = new Path();
                    backPath = new Path();
                }
                frontPath = buildPath(frontPath, frontPoints);
                backPath = buildPath(backPath, backPoints);
            }
        }
    }

    /**
     * Both layers return to the same x grid here; the back layer's quarter-wavelength lead comes
     * back with the next onUpdate.
     */
    private void updatePoints() {
        offset = -waveLength;
        for (int i = 0; i < frontPoints.size(); i++) {// 遍历十字交叉点集合
            frontPoints.get(i).setX(i * waveLength / 4 - waveLength);
        }
        for (int i = 0; i < backPoints.size(); i++) {// 遍历十字交叉点集合
            backPoints.get(i).setX(i * waveLength / 4 - waveLength);
        }
    }
}
