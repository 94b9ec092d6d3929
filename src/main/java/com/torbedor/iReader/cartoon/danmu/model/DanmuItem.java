package com.torbedor.iReader.cartoon.danmu.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import unnamed.DanmuUtil;

/**
 * One danmu as it runs through a lane (DanmuController): its text in a rounded half-transparent
 * box, measured once by prepare. The controller moves it with setPosition (x from the lane's
 * left, y from the lane's top), shifts it with setOffset, and keeps in time the moment (ms of the
 * lane's clock) at which it has fully entered the lane, so the next one may follow.
 */
public class DanmuItem {
    private static final int TEXT_SIZE = Util.dipToPixel2(APP.getAppContext(), 14);
    private static final int PADDING = Util.dipToPixel2(APP.getAppContext(), 10);

    public final Danmu danmu;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private String text = "";
    private int width;
    private int x;
    private int y;
    private int offset;
    private long time;

    public DanmuItem(Danmu danmu) {
        this.danmu = danmu;
    }

    /** Sets up the paints and measures the text; call once before the item is drawn. */
    public void prepare() {
        text = danmu == null || danmu.content == null ? "" : danmu.content;
        textPaint.setTextSize(TEXT_SIZE);
        textPaint.setColor(Color.WHITE);
        boxPaint.setColor(0x66000000);
        width = (int) Math.ceil(textPaint.measureText(text)) + PADDING * 2;
    }

    /** Draws the item on a canvas translated to the lane's top left corner. */
    public void draw(Canvas canvas) {
        float left = x + offset;
        float height = DanmuUtil.laneHeight;
        box.set(left, y, left + width, y + height);
        canvas.drawRoundRect(box, height / 2, height / 2, boxPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = y + (height - metrics.bottom - metrics.top) / 2;
        canvas.drawText(text, left + PADDING, baseline, textPaint);
    }

    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        boxPaint.setAlpha(alpha * 0x66 / 0xff);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x + offset;
    }

    public int getWidth() {
        return width;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
