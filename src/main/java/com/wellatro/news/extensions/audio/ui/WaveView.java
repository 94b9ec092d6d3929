/*
 * Draws an animated water fill: two sine waves in opposite phase over a surface set by waterLevel,
 * each column ending on the lower half of a circle as wide as the view. A message loop drives the
 * motion: message 0 on the weak handler invalidates the view and re-posts itself every 60 ms while
 * running is true, and each onDraw advances the phase by one. run() steps waterLevel toward
 * levelTarget with postInvalidate, so it can run off the UI thread.
 */
package com.wellatro.news.extensions.audio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class WaveView extends View implements Runnable {
    public final Paint primaryPaint;
    public final Paint secondaryPaint;
    public boolean running;

    //水面的垂直位置
    public float waterY;

    //波的垂直方向的位置
    public float waterLevel;

    //波的幅度
    public float amplitude;

    public int alpha;

    public float levelTarget;
    public float levelSpeed;
    public float levelStep;

    // 相位
    public long phase;
    public WeakHandler handler;
    /**
     * Kept in a field because WeakHandler holds the listener only weakly; without this strong
     * reference it could be collected and the redraw loop would stop.
     */
    private WeakHandler.MessageListener messageListener;

    public WaveView(final Context context) {
        super(context);
        alpha = 150;

        amplitude = 16.0f;
        primaryPaint = new Paint();
        secondaryPaint = new Paint();
        waterLevel = 0.3f;
        initPaints(context);
    }

    public WaveView(final Context context, final AttributeSet set) {
        super(context, set);
        alpha = 150;

        amplitude = 16.0f;
        primaryPaint = new Paint();
        secondaryPaint = new Paint();
        waterLevel = 0.3f;
        initPaints(context);
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        final int width = this.getWidth();
        final int height = this.getHeight();
        if (this.running) {
            if (height == 0 || width == 0) {
                return;
            }
            // Wraps the phase to keep phase*width bounded; each step shifts the wave by 3.3% of
            // its period, about 30 frames per cycle.
            if (this.phase >= 8388607L) {
                this.phase = 0L;
            }

            //相位偏移量。
            this.phase += 1L;

            //水面的垂直位置 = 视图的高度 * (1 - 水位).
            waterY = height * (1.0f - waterLevel);
            // Example: height 200 and level 0.3 put the surface at y=140; each column draws from
            // 140-n and 140+n down to the circle edge.
            for (int i = 0; i < width; ++i) {
                final double n = amplitude * Math.sin(
                        (phase * width * 0.033f + i) * 2.0f * 3.141592653589793 / width);

                int waterY = (int) (this.waterY - n);
                int endY = (int) (this.waterY + n);

                final int n2 = width / 2;
                if (i >= 0 && i <= width) {
                    // endX is a y value: n2 + sqrt(i*(2*n2-i)) traces the bottom half of a circle
                    // of radius width/2 centred at (n2, n2); with width 200, i=100 gives 200 and
                    // i=0 gives 100.
                    int endX = (int) Math.pow(i * (n2 + n2 - i), 0.5) + n2;

                    // 最外侧的列不绘制线段
                    if (i < 2 || i > width - 3) {
                        waterY = endY = endX;
                    }

                    // The primary line starts at waterY - n and the secondary at waterY + n,
                    // giving two mirrored waves with different alpha.
                    canvas.drawLine(i, waterY, i, endX, primaryPaint);
                    canvas.drawLine(i, endY, i, endX, secondaryPaint);
                }
            }
            canvas.restore();
        }
    }

    /**
     * The loop ends at once when levelSpeed is 0; it also ends when waterLevel reaches levelTarget
     * in the direction of levelSpeed's sign.
     */
    public void run() {
        while ((levelSpeed > 0 && waterLevel < levelTarget) || (levelSpeed < 0 && waterLevel > levelTarget)) {
            waterLevel += levelStep;
            try {
                Thread.sleep(1);
                postInvalidate();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setAmplitude(final float amplitude) {
        this.amplitude = amplitude;
    }

    /**
     * Takes a fraction from 0 to 1, so 0.5 gives 127; only the primary paint changes.
     */
    public void setWaterAlpha(final float n) {
        alpha = (int) (n * 255.0f);
        primaryPaint.setAlpha(alpha);
    }

    public void setWaterLevel(final float waterLevel) {
        this.waterLevel = waterLevel;
    }

    public final void initPaints(final Context context) {
        primaryPaint.setStrokeWidth(1.0f);
        // 0xFFFFFF has zero alpha, so setAlpha must follow setColor for the paint to show; the
        // secondary paint gets half, 75 of the default 150.
        primaryPaint.setColor(0xFFFFFF);
        primaryPaint.setAlpha(alpha);

        secondaryPaint.setStrokeWidth(1.0f);
        secondaryPaint.setColor(0xFFFFFF);
        secondaryPaint.setAlpha(alpha / 2);
        messageListener = new WeakHandler.MessageListener() {
            public void onMessage(final Message message) {
                // Message 0 redraws and schedules itself again, so the loop stops once running is
                // false.
                if (message.what == 0) {
                    WaveView.this.invalidate();
                    if (WaveView.this.running) {
                        WaveView.this.handler.sendEmptyMessageDelayed(0, 60L);
                    }
                }
            }
        };
        handler = new WeakHandler(context, messageListener);
    }

    /**
     * Holds the context and listener only weakly, and drops messages once the context has been
     * collected.
     */
    public static class WeakHandler extends Handler {
        public final WeakReference<Context> contextRef;
        public WeakReference<MessageListener> listenerRef;

        public WeakHandler(final Context context, final MessageListener messageListener) {
            contextRef = new WeakReference<>(context);
            listenerRef = new WeakReference<>(messageListener);
        }

        public void handleMessage(final Message message) {
            if (contextRef.get() == null) {
                return;
            }
            final MessageListener messageListener = listenerRef.get();
            if (messageListener != null) {
                messageListener.onMessage(message);
            }
        }

        public interface MessageListener {
            void onMessage(final Message p0);
        }

    }
}
