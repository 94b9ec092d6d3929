/*
 * Draws a round button with a filled circle, an optional outer stroke, centred text and a border
 * arc whose length tracks progress. Sizes and colours come from XML attributes. initPaints then
 * computes the centre, the text position and the circle path that PathMeasure cuts into the arc in
 * onDraw. setProgress sets the arc from a percentage and shows it as text, and runCountdown
 * animates the arc from full to empty over a given time.
 */
package com.wellatro.ad.ui.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.wellatro.ad.R;

/**
 * 跳过按钮，带进度边框
 * Support view can be used in xml，which can set color of border, backgroud,text;and can set the width of border.
 * support setProgress and countdown animation
 */
public class AdSkipButton extends View {

    //直接量定义
    public static final Path.Direction[] DIRECTIONS = {Path.Direction.CW, Path.Direction.CCW};

    //默认值定义
    //边框色
    public int borderColor = 0xffff0000;
    //边框宽度
    public int borderWidth = 10;
    //按钮填充色
    public int buttonColor = 0xff888888;
    //文本颜色
    public int textColor = 0xffffffff;
    //文本字号
    public int textSize = 10;
    //圆按钮半径
    public int radius = 50;
    //辅助边框颜色
    public int strokeColor = 0x00;
    //辅助边框宽度
    public int strokeWidth = 0;
    //辅助边框与填充边框的间距
    public int strokeGap = 0;

    //旋转方向
    public Path.Direction direction;
    //标识出Progress路径的前端
    public float progress;
    //文本绘画空间
    public Paint textPaint;
    //边框绘画空间
    public Paint borderPaint;
    //填充绘画空间
    public Paint fillPaint;
    //辅助空间
    public Paint strokePaint;
    //文本内容
    public String text = "";
    //圆心点
    public int center;
    //Text显示的起始位置点
    public int textX, textY;
    //Progress运行的路径记录
    public Path progressPath;
    //整个圆形的路径记录
    public Path circlePath;
    /**
     * Measures circlePath so onDraw can take the first progress px of it as the border arc.
     */
    public PathMeasure pathMeasure;
    //整个圆形路径的长度
    public float pathLength;
    //倒计时动画
    public ValueAnimator countdownAnimator;

    public AdSkipButton(Context context) {
        this(context, null);
    }

    public AdSkipButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdSkipButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdSkipButton);
        borderColor = a.getColor(R.styleable.AdSkipButton_ad_border_color, borderColor);
        borderWidth = a.getDimensionPixelSize(R.styleable.AdSkipButton_ad_border_width, borderWidth);
        buttonColor = a.getColor(R.styleable.AdSkipButton_ad_button_bg, buttonColor);
        textColor = a.getColor(R.styleable.AdSkipButton_ad_text_color, textColor);
        textSize = a.getDimensionPixelSize(R.styleable.AdSkipButton_ad_text_size, textSize);
        radius = a.getDimensionPixelSize(R.styleable.AdSkipButton_ad_button_radius, radius);
        // Null when the attribute is absent; the text checks use TextUtils.isEmpty, which covers
        // that.
        text = a.getString(R.styleable.AdSkipButton_ad_text);
        strokeColor = a.getColor(R.styleable.AdSkipButton_ad_stroke_color, strokeColor);
        strokeWidth = a.getDimensionPixelSize(R.styleable.AdSkipButton_ad_stroke_width, strokeWidth);
        strokeGap = a.getDimensionPixelOffset(R.styleable.AdSkipButton_ad_stroke_gap, strokeGap);
        // 0 selects clockwise and 1, the default, counterclockwise.
        int directionIndex = a.getInt(R.styleable.AdSkipButton_ad_rotate_direction, 1);
        direction = DIRECTIONS[directionIndex];
        a.recycle();
        initPaints();
    }

    /**
     * Sums the per-character advances from textPaint to get the width used to centre the text;
     * empty or null text gives 0. Needs the textPaint created in initPaints.
     */
    public final int measureTextWidth() {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        float[] ls = new float[text.length()];
        textPaint.getTextWidths(text, ls);
        float total = 0;
        for (float l: ls) {
            total += l;
        }
        return (int) total;
    }

    //关闭动画
    public void cancelAnimation() {
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
    }

    /** Ends a running countdown at once; its listener hears the end as if the time ran out. */
    public void finishCountdown() {
        if (countdownAnimator != null && countdownAnimator.isRunning()) {
            countdownAnimator.end();
        }
    }

    /**
     * Cancels any countdown and empties the border arc; the text is kept.
     */
    public void reset() {
        cancelAnimation();
        progress = 0;
        invalidate();
    }

    public final void initPaints() {
        //圆心点
        center = radius + strokeWidth;

        //文字Paint
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        updateTextPosition();

        //边框Paint
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        //圆形Paint
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(buttonColor);

        // The auxiliary stroke exists only when both its width and colour are non-zero. It then
        // sets strokeGap to 6 px, replacing any XML value.
        if (strokeWidth != 0 && strokeColor != 0) {
            strokeGap = 6;
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
        }

        //Progress path初始化
        circlePath = new Path();
        // The arc radius subtracts half the border width, the stroke width and the gap from the
        // button radius; e.g. radius 50, border 10 and no stroke give 45, with center 50 and a
        // path of about 283 px.
        float r = radius - (borderWidth >> 1) - strokeWidth - strokeGap;
        circlePath.addCircle(center, center, r, direction);

        pathMeasure = new PathMeasure(circlePath, true);
        pathLength = pathMeasure.getLength();
        progressPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(center, center, radius, fillPaint);
        if (strokePaint != null) {
            canvas.drawCircle(center, center, radius, strokePaint);
        }
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, textX, textY, textPaint);
        }
        // Rebuilds the arc on every draw. lineTo(0, 0) gives the path a first operation so the
        // segment also shows on hardware-accelerated canvases of older releases. getSegment then
        // copies the first progress px of the circle, starting with a moveTo.
        progressPath.reset();
        progressPath.lineTo(0, 0);
        pathMeasure.getSegment(0, progress, progressPath, true);
        canvas.drawPath(progressPath, borderPaint);
    }

    /**
     * 设置边框颜色
     *
     * @param color color
     */
    public void setBorderColor(int color) {
        borderColor = color;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * 设置进度值(0-100)
     *
     * @param progress_pc 进度值
     */
    public void setProgress(int progress_pc) {
        // Example: 50 gives the text "50%" and, with a 283 px path, an arc of about 141 px; the
        // text is centred again because its width changed.
        text = String.valueOf(progress_pc) + "%";
        updateTextPosition();
        progress = pathLength * progress_pc / 100.0F;
        invalidate();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void runCountdown(long duration, AnimatorListenerAdapter listener) {
        // A single value animates from 0 to 1, so progress falls linearly from the full path
        // length to 0 over duration.
        countdownAnimator = ValueAnimator.ofFloat(1.0F);
        countdownAnimator.setDuration(duration);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        if (listener != null) {
            // The caller's listener receives the animator's start, end and cancel events.
            countdownAnimator.addListener(listener);
        }
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                progress = pathLength * (1 - value);
                invalidate();
            }
        });
        countdownAnimator.start();
    }

    public final void updateTextPosition() {
        // The text's left edge is the centre minus half its width. The baseline is the centre
        // minus half of descent plus ascent; ascent is negative, so ascent -9 and descent 3 put
        // the baseline 3 px below the centre.
        textX = center - (measureTextWidth() >> 1);
        textY = center - ((int) (textPaint.descent() + textPaint.ascent()) >> 1);
    }
}
