/*
 * Draws a pulsing ripple: a fixed filled dot of radius 9 at the view center, plus expanding rings,
 * each with a larger, fainter halo behind it. start() sets running and runs waveRunnable, which
 * adds a Wave and reposts itself every 700ms while running stays true. onDraw draws and prunes the
 * shared waves list and keeps requesting frames every 10ms until the list is empty. Each Wave
 * works out its radius and alpha from the time since it was created, passed through the view's
 * interpolator.
 */
package com.wellatro.news.ui.widgets.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.StatisticsEvent;
import unnamed.LogUtils3;

/**
 * 涟漪效果的View
 */
public class WaveCircleView extends View {
    public static final String TAG = WaveCircleView.class.getSimpleName();
    public final List<Wave> waves = new ArrayList<>();
    public Interpolator interpolator = new LinearInterpolator();
    //视图属性.
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //状态变量
    public boolean running;
    public Iterator<Wave> iterator;
    public Wave currentWave;
    public long lastWaveTime;

    public WaveCircleView(Context context) {
        super(context);
    }

    public WaveCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A fresh iterator is taken each frame so that expired waves can be removed during the
        // loop.
        iterator = waves.iterator();
        //全圆部分
        drawCenter(canvas);
        while (iterator.hasNext()) {
            currentWave = iterator.next();
            // Waves at or past DURATION (2000ms) are dropped before drawing, so the interpolator
            // input stays below 1. With at least 700ms between waves, no more than three are drawn
            // in one frame.
            if (System.currentTimeMillis() - currentWave.startTime >= Wave.DURATION) {
                iterator.remove();
                continue;
            }
            //渐变圆
            drawHalo(canvas);
            //绘制涟漪效果
            drawRing(canvas);
            // When the list holds more than 10 waves, the wave just drawn is removed.
            if (waves.size() > 10) {
                iterator.remove();
            }
        }
        // Redrawing repeats about every 10ms; once every wave has expired the loop stops until
        // addWave calls invalidate again.
        if (!waves.isEmpty()) {
            postInvalidateDelayed(10);
        }
    }

    public void setColor(int color) {
        ringPaint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        // A null argument falls back to a linear interpolator, because Wave calls the interpolator
        // on every frame.
        this.interpolator = interpolator;
        if (null == this.interpolator) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setStyle(Paint.Style style) {
        ringPaint.setStyle(style);
    }

    /**
     * 绘制渐变圆
     */
    public final void drawHalo(final Canvas canvas) {
        haloPaint.setColor(Color.parseColor("#FF684F"));
        haloPaint.setAlpha(currentWave.getHaloAlpha());
        // The halo is 1.6 times the ring radius at half its alpha, and it is drawn before drawRing
        // so the ring lies over it.
        canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, currentWave.getHaloRadius(), haloPaint);
    }

    /**
     * 绘制涟漪效果
     */
    public final void drawRing(final Canvas canvas) {
        ringPaint.setColor(Color.parseColor("#FF684F"));
        ringPaint.setAlpha(currentWave.getAlpha());
        canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, currentWave.getRadius(), ringPaint);
    }

    /**
     * 启动涟漪动画
     */
    public void start() {
        // The running flag turns repeated calls into no-ops while waves are already being
        // scheduled.
        if (!running) {
            running = true;
            waveRunnable.run();
        }
    }

    private final static long WAVE_DELAYED = 700;

    public final Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                addWave();
                postDelayed(waveRunnable, WAVE_DELAYED);
            }
        }
    };

    //waves将直接准备动画
    public final void addWave() {
        final long now = System.currentTimeMillis();
        //距离上一次点击波纹时间不足WAVE_DELAYED 剔除
        if ((now - lastWaveTime) < WAVE_DELAYED) {
            return;
        }
        Wave wave = new Wave();
        waves.add(wave);
        invalidate();
        //记录最后一次点击波纹显示的时间
        lastWaveTime = now;
    }

    public void reportExplodeEvent() {
        LogUtils3.v(TAG, "reportExplode");
        // Sends a statistics event built from fixed ids; it does not change any drawing state.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1909);
        builder.setPageId(17);
        builder.setCardId(129);
        builder.report();
    }

    /**
     * 绘制中心实心圆
     */
    public final void drawCenter(final Canvas canvas) {
        centerPaint.setAlpha(255);
        centerPaint.setColor(Color.parseColor("#FF684F"));
        centerPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, 9F, centerPaint);
    }

    /**
     * 波纹对象
     */
    public class Wave {
        public final long startTime;
        final static float MAX_RADIUS = 18.0F;
        final static float MIN_RADIUS = 9.0F;
        final static float DELTA_RADIUS = MAX_RADIUS - MIN_RADIUS;
        final static int MAX_ALPHA = 255;
        final static long DURATION = 2000L;

        public Wave() {
            this.startTime = System.currentTimeMillis();
        }

        public float getRadius() {
            final long now = System.currentTimeMillis();
            // The elapsed fraction of the 2000ms lifetime is mapped onto the radius range 9 to 18.
            // With the default linear interpolator at 1000ms, ratio 0.5 gives radius 13.5 and halo
            // radius 21.6.
            float ratio = (now - startTime) * 1.0f / DURATION;
            return MIN_RADIUS + interpolator.getInterpolation(ratio) * DELTA_RADIUS;
        }

        public float getHaloRadius() {
            double ratio = 1.6;
            return (float) (getRadius() * ratio);
        }

        public int getAlpha() {
            // Converts the radius back into a growth fraction and interpolates it again. With a
            // linear interpolator at radius 13.5, the fraction 0.5 gives 255 - 127.5, truncated to
            // 127, and getHaloAlpha then returns 63.
            float ratio = (getRadius() - MIN_RADIUS) / DELTA_RADIUS;
            //透明度随插值后的半径比例从MAX_ALPHA递减
            return (int) (MAX_ALPHA - interpolator.getInterpolation(ratio) * MAX_ALPHA);
        }

        public int getHaloAlpha() {
            return getAlpha() / 2;
        }
    }
}
