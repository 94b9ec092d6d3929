/*
 * Draws a loading line reading "正在加载，已完成N%" above a thin rounded bar whose filled width follows a
 * 0–100 progress value. The constructor reads sizes and the color from styled attributes and then
 * creates the paints. After that, onDraw rebuilds the bar rectangle and the text on every pass
 * from the current size and progress. onMeasure takes the full width from its spec and uses 35dp
 * of height unless an exact height is given. setProgress caps values at 100 and redraws from any
 * thread.
 */
package com.wellatro.news.ui.widgets.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.common.R;

import unnamed.ThreadUtil;

public class DownloadProgressBar extends View {

    public int barColor;


    /**
     * Percentage from 0 to 100. Values of 100 and above are capped by setProgress, and lower
     * values are stored unchanged.
     */
    public float progress;


    /**
     * Rebuilt on every drawProgressBar call, so the value set in initPaints is only a placeholder.
     */
    public RectF barBounds;


    public int barHeight;


    public int borderWidth;

    public Paint textPaint;

    public Paint barPaint;

    public int loadingColor;

    public int downloadTextSize;

    public Rect textBounds;


    public String progressText;

    public int radius;


    public DownloadProgressBar(Context context) {
        this(context, null, 0);
    }


    public DownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readStyleAttributes(attrs);
    }

    public void setReset(boolean reset) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressBar(canvas);
        drawProgressText(canvas);
    }

    public void reset() {
        this.setProgress(0);
    }

    public final void readStyleAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DownloadProgressBar);
        try {
            // The defaults passed to getDimension are returned unchanged, as plain pixels, when an
            // attribute is missing from the XML.
            downloadTextSize = (int) a.getDimension(R.styleable.DownloadProgressBar_downloadTextSize, 12.0F);
            loadingColor = a.getColor(R.styleable.DownloadProgressBar_loadingColor, Color.parseColor("#0f82fe"));
            radius = (int) a.getDimension(R.styleable.DownloadProgressBar_radius, 6);
            borderWidth = (int) a.getDimension(R.styleable.DownloadProgressBar_borderWidth, 1);
            barHeight = (int) a.getDimension(R.styleable.DownloadProgressBar_barHeight, 12);
        } finally {
            // Recycling in finally frees the TypedArray even if a read throws. Paint setup comes
            // after, so it sees the values read here.
            a.recycle();
        }
        initPaints();
    }

    public final void initPaints() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(downloadTextSize);
        textBounds = new Rect();
        // At construction the measured height is still 0, so these bounds are not used for
        // drawing. drawProgressBar replaces them.
        barBounds = new RectF(0, getMeasuredHeight() - barHeight + dpToPx(5),
                0, getMeasuredHeight() - borderWidth);
        progress = 0;
        barColor = loadingColor;
    }

    private int getTextHeight() {
        progressText = getProgressText();
        // Overrides the styled text size with 14dp. drawProgressText calls this before drawText,
        // so the text is drawn at 14dp.
        textPaint.setTextSize(dpToPx(14));
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        // Twice the glyph height of the current text, used as the text baseline so the line sits
        // one text height below the top.
        return textHeight << 1;
    }

    private String getProgressText() {
        return "正在加载，已完成" + (int) progress + "%";
    }

    public final void drawProgressText(Canvas canvas) {
        textPaint.setColor(barColor);
        progressText = getProgressText();
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        int startX = (getMeasuredWidth() - textWidth) / 2;
        float startY = getTextHeight();
        // Drawn flush left at x = 0, with the baseline at twice the text height.
        canvas.drawText(progressText, 0, startY, textPaint);
    }

    public final void drawProgressBar(Canvas canvas) {
        int workingWidth = getWidth();
        // Example: width 400 px, barHeight 12 and progress 50 give (400 − 12) × 0.5 = 194 px of
        // filled bar.
        final float normalizedProgress = (progress * 1f) / 100f;
        float progressBarAreaWidth = workingWidth - barHeight;
        float progressWidth = progressBarAreaWidth * normalizedProgress;
        barPaint.setColor(barColor);
        // The bar hangs from the bottom edge. With a 70 px height, barHeight 12, borderWidth 1 and
        // a density of 2, it spans y = 68 to 69.
        final float startLeft = 0, startTop = getMeasuredHeight() - barHeight + dpToPx(5);
        final float progressEndRight = progressWidth;
        final float progressEndBottom = getMeasuredHeight() - borderWidth;
        barBounds = new RectF(startLeft, startTop, progressEndRight, progressEndBottom);
        canvas.drawRoundRect(barBounds, radius, radius, barPaint);
    }

    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The cast truncates toward zero. For example, 35dp at density 2.75 gives 96 px, not 97.
        return (int) (dp * density);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                desiredHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                // AT_MOST uses a fixed 35dp, without comparing it to the size limit passed in.
                final int minDesiredHeight = dpToPx(35);
                desiredHeight = minDesiredHeight;
                break;
            case MeasureSpec.UNSPECIFIED:
                desiredHeight = dpToPx(35);
                break;
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }


    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Caps at 100. For example, 120 is stored as 100, while -5 is kept as -5.
        if (progress < 100)
            this.progress = progress;
        else
            this.progress = 100;

        // invalidate may only be called on the UI thread. postInvalidate queues the redraw from
        // other threads.
        if (ThreadUtil.isMainThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }


}
