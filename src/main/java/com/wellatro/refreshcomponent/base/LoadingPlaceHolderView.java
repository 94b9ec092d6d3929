/*
 * Draws a skeleton of list items as flat bars while content loads. Sizes come from a design width
 * and are rescaled to the real view width. onLayout recomputes the scale, padding, gap and
 * thumbnail size. onDraw then walks down the view with a shared cursorY, drawing
 * text-with-thumbnail blocks and three-thumbnail blocks in a fixed order. Colors follow night mode
 * and are reloaded when the theme changes.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.refreshcomponent.R;

import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.Themeable;

public class LoadingPlaceHolderView extends View implements Themeable {

    public static final int TOP_PADDING = ScreenUtil.dpToPx(26);
    public static final int SIDE_PADDING = ScreenUtil.dpToPx(15);
    public static final float BASE_WIDTH = ScreenUtil.getDesignWidth();
    public static final int STRIPE_WIDTH = ScreenUtil.dpToPx(3);
    /**
     * Ratio of the actual width to BASE_WIDTH; it stays 1 until the view has a nonzero width.
     */
    public float scale = 1;
    public int width;
    public int paddingTop;
    public int paddingSide;
    public int gap;

    public Rect rect;
    public Paint paint;
    /**
     * Scratch coordinates shared by the draw helpers; cursorY carries the running top edge from
     * one block to the next.
     */
    public int cursorX, cursorY, top, right, bottom, backgroundColor, barColor;
    public int itemWidth, itemHeight;

    public LoadingPlaceHolderView(Context context) {
        super(context);
        initPaint();
    }

    public LoadingPlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LoadingPlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void updateLayout() {
        int w = getWidth();
        if (w > 0) {
            scale = w / BASE_WIDTH;
        }
        width = (int) (BASE_WIDTH * scale);
        paddingTop = (int) (TOP_PADDING * scale);
        paddingSide = (int) (SIDE_PADDING * scale);
        gap = (int) (STRIPE_WIDTH * scale);

        setPadding(paddingSide, paddingTop, paddingSide, 0);
        // Item width splits the inner width into three after removing one gap. With width 1080,
        // side padding 45 and gap 9, this is (1080 - 99) / 3 = 327, and the height is 0.67 times
        // that, 219.
        float calcWidth = getPaddingLeft() * 2 + gap;
        itemWidth = (int) (width - calcWidth) / 3;
        itemHeight = (int) (itemWidth * 0.67f);

    }

    public final void initPaint() {
        rect = new Rect();
        paint = new Paint();
        paint = new Paint();
        updateColors();
    }

    public final void updateColors() {
        if (NightModePrefs.getInstance().isNightMode()) {
            backgroundColor = ResourceUtil.getColor(R.color.black_333333);
            barColor = ResourceUtil.getColor(R.color.black_1a1f24);
        } else {
            backgroundColor = ResourceUtil.getColor(R.color.white_ffffff);
            barColor = ResourceUtil.getColor(R.color.white_f3f3f3);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(barColor);
        // Colors are applied on every draw, so a theme update only needs an invalidate.
        setBackgroundColor(backgroundColor);
        super.onDraw(canvas);
        // cursorY restarts at the top padding each frame. The calls must keep this order because
        // each block starts where the previous one ended.
        cursorY = getPaddingTop();
        drawBodyBars(canvas);
        drawHeaderBars(canvas);
        drawBodyBars(canvas);
        drawBodyBars(canvas);
        drawHeaderBars(canvas);
        drawBodyBars(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateLayout();
    }

    public final void drawBodyBars(Canvas canvas) {
        // The left text bars stop 16 dp before the thumbnail on the right.
        int titleRight = width - getPaddingRight() - itemWidth - dpToPx(16);

        cursorX = getPaddingLeft();// start
        // Scaled distances are truncated to whole dp before conversion, so with scale 1.5 the 7 dp
        // step becomes 10 dp.
        top = cursorY + dpToPx((int) (7 * scale));
        right = titleRight;
        bottom = top + dpToPx((int) (10 * scale));
        rect.set(cursorX, top, right, bottom);
        canvas.drawRect(rect, paint);

        cursorX = getPaddingLeft();
        top = bottom + dpToPx((int) (10 * scale));
        right = cursorX + dpToPx((int) (168 * scale));
        bottom = top + dpToPx((int) (10 * scale));
        rect.set(cursorX, top, right, bottom);
        canvas.drawRect(rect, paint);

        cursorX = getPaddingLeft();
        top = bottom + dpToPx((int) (19 * scale));
        right = cursorX + dpToPx((int) (65 * scale));
        bottom = top + dpToPx((int) (7 * scale));
        rect.set(cursorX, top, right, bottom);
        canvas.drawRect(rect, paint);

        // The thumbnail is aligned to the block's starting cursorY, beside the text bars.
        cursorX = width - getPaddingRight() - itemWidth;
        top = cursorY;
        right = width - getPaddingRight();
        bottom = top + itemHeight;
        rect.set(cursorX, top, right, bottom);
        canvas.drawRect(rect, paint);

        // The next block starts 42 scaled dp below the thumbnail's bottom, not below the text
        // bars.
        cursorY = bottom + dpToPx((int) (42 * scale));
    }

    public final void drawHeaderBars(Canvas canvas) {
        cursorX = getPaddingLeft();
        top = cursorY;
        right = width - getPaddingRight();
        bottom = top + dpToPx((int) (10 * scale));
        rect.set(cursorX, top, right, bottom);
        canvas.drawRect(rect, paint);

        // Three thumbnails side by side, separated by gap, under a full-width title bar.
        cursorX = getPaddingLeft();
        top = bottom + dpToPx((int) (13 * scale));
        right = cursorX + itemWidth;
        bottom = top + itemHeight;
        rect.set(cursorX, top, right, bottom);
        canvas.drawRect(rect, paint);

        cursorX = right + gap;
        top = top;
        right = cursorX + itemWidth;
        bottom = top + itemHeight;
        rect.set(cursorX, top, right, bottom);
        canvas.drawRect(rect, paint);

        cursorX = right + gap;
        top = top;
        right = cursorX + itemWidth;
        bottom = top + itemHeight;
        rect.set(cursorX, top, right, bottom);
        canvas.drawRect(rect, paint);

        // A short caption bar under the first thumbnail.
        cursorX = getPaddingLeft();
        top = bottom + dpToPx((int) (9 * scale));
        right = cursorX + itemWidth;
        bottom = top + dpToPx((int) (7 * scale));
        rect.set(cursorX, top, right, bottom);
        canvas.drawRect(rect, paint);

        cursorY = bottom + dpToPx((int) (42 * scale));
    }

    public final int dpToPx(int i) {
        return ScreenUtil.dpToPx((float) i);
    }


    @Override
    public void setTheme(Resources.Theme theme) {
        // Reloads the night or day colors and redraws.
        updateColors();
        invalidate();
    }

    @Override
    public boolean isAttrStable(long attributeId) {
        return false;
    }

    @Override
    public View getView() {
        return this;
    }
}
