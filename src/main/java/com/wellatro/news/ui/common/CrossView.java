/*
 * Draws a square made of a filled rounded rect and a stroked rounded rect, with a cross centred on
 * top. The view's size is the larger of the cross side and the rect side, plus padding.
 * initAttributes reads sizes, cap and rotation from the CrossView styleable by index. Each colour
 * comes from a theme attribute when one was found, otherwise from the styleable. setTheme
 * re-resolves only the colours that have a theme attribute stored. Setters that change geometry
 * call requestLayout, while the colour, cap and rotation setters only invalidate. Rect geometry
 * must be refreshed with updateRects before applyCornerRadius, because circular corners are
 * derived from the rect heights.
 */
package com.wellatro.news.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdView;

import unnamed.ThemeAttrUtils;

/**
 * cross view
 * <p>a cross with background form a view, but it can also be presented as [cross & solid] or [cross & stroke]
 */
public class CrossView extends YdView {

    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rectSolidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rectStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private @ColorInt int crossColor;
    private @ColorInt int rectSolidColor;
    private @ColorInt int rectStrokeColor;

    /**
     * The code treats -1 here as "no theme attribute". Any other value is resolved against the
     * current theme by resolveThemeColor, both at setup and in setTheme.
     */
    private int crossColorAttr;
    private int rectSolidColorAttr;
    private int rectStrokeColorAttr;

    private float crossStrokeWidth;
    private Paint.Cap crossStrokeCap;
    private float crossSide;
    /**
     * A value of 90 draws a diagonal X; any other value draws an upright plus.
     */
    private int crossRotate;

    private float rectSide;
    private float rectStrokeWidth;
    private float cornerRadius;

    private float strokeRectRadius;
    private float solidRectRadius;
    private final RectF solidRect = new RectF();
    private final RectF strokeRect = new RectF();

    public CrossView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public CrossView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public CrossView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.wellatro.news.R.styleable.CrossView);
        // The rect side is set before the stroke width and corner radius, and each of those
        // setters recomputes the rects. The default radius of -1 means circular corners.
        setCrossSide(typedArray.getDimensionPixelSize(2, 0));
        setCrossStrokeWidth(typedArray.getDimensionPixelSize(4, 0));
        setCrossStrokeCap(typedArray.getInt(3, 1));
        setCrossRotate(typedArray.getInt(1, 90));

        setRectSide(typedArray.getDimensionPixelSize(6, 0));
        setRectStrokeWidth(typedArray.getDimensionPixelSize(9, 0));
        setRectCornerRadius(typedArray.getDimensionPixelSize(5, -1));

        // This must run before the colour branches below, because they read the three attribute
        // fields it fills.
        resolveThemeAttrs(context, attrs);

        if (crossColorAttr != -1) {
            setCrossColor(resolveThemeColor(crossColorAttr, 0xFF000000));
        } else {
            setCrossColor(typedArray.getColor(0, 0xFF000000));
        }
        if (rectSolidColorAttr != -1) {
            setRectSolidColor(resolveThemeColor(rectSolidColorAttr, Color.TRANSPARENT));
        } else {
            setRectSolidColor(typedArray.getColor(7, Color.TRANSPARENT));
        }
        if (rectStrokeColorAttr != -1) {
            setRectStrokeColor(resolveThemeColor(rectStrokeColorAttr, Color.TRANSPARENT));
        } else {
            setRectStrokeColor(typedArray.getColor(8, Color.TRANSPARENT));
        }

        typedArray.recycle();

        // Only the style is set here. Stroke widths and colours were already pushed into the
        // paints by the setters above, and the solid paint keeps its default fill style.
        initPaints();
    }

    private void initPaints() {
        crossPaint.setStyle(Paint.Style.STROKE);
        rectStrokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // transform whole canvas, and all sub methods do not have to deal with the transform matrix and padding issues
        canvas.save();
        // After this single translate, drawRects and drawCross work in coordinates that start at
        // the content's top left corner.
        canvas.translate(getPaddingLeft(), getPaddingTop());

        drawRects(canvas);
        drawCross(canvas);

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int ws = MeasureSpec.getSize(widthMeasureSpec);
        int hm = MeasureSpec.getMode(heightMeasureSpec);
        int hs = MeasureSpec.getSize(heightMeasureSpec);
        // Example: crossSide 20, rectSide 30 and padding 4 on each side give a desired width of
        // 38. Under AT_MOST 32 the view measures 32, and under EXACTLY it takes the given size
        // whatever the content needs.
        int width = (int) Math.max(crossSide, rectSide) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.max(crossSide, rectSide) + getPaddingTop() + getPaddingBottom();

        int measuredWidth, measuredHeight;
        switch (wm) {
            case MeasureSpec.EXACTLY:
                measuredWidth = ws;
                break;
            case MeasureSpec.AT_MOST:
                measuredWidth = Math.min(width, ws);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measuredWidth = width;
                break;
        }
        switch (hm) {
            case MeasureSpec.EXACTLY:
                measuredHeight = hs;
                break;
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.min(height, hs);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measuredHeight = height;
                break;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * set cross color
     *
     * @param crossColor cross color
     */
    public void setCrossColor(@ColorInt int crossColor) {
        this.crossColor = crossColor;
        crossPaint.setColor(this.crossColor);
        invalidate();
    }

    public void setCrossColorAttr(@AttrRes int color) {
        // The attribute is stored, so a later setTheme call re-resolves this colour. It will then
        // also replace any colour set directly through setCrossColor.
        crossColorAttr = color;
        setCrossColor(resolveThemeColor(crossColorAttr, 0xFF000000));
    }

    /**
     * set cross rotation
     *
     * @param rotation cross rotation
     */
    public void setCrossRotate(int rotation) {
        this.crossRotate = rotation;
        invalidate();
    }

    /**
     * set cross side length
     *
     * @param side length
     */
    public void setCrossSide(float side) {
        // Negative sides are clamped to 0. The side feeds onMeasure, so the view asks for a new
        // layout rather than only a redraw.
        if (side < 0) {
            this.crossSide = 0;
        } else {
            this.crossSide = side;
        }
        requestLayout();
    }

    /**
     * set cross stroke cap
     *
     * @param strokeCap stoke cap
     */
    public void setCrossStrokeCap(int strokeCap) {
        // 0 selects BUTT and any other value selects ROUND; the styleable default of 1 gives
        // ROUND.
        crossStrokeCap = strokeCap == 0 ? Paint.Cap.BUTT : Paint.Cap.ROUND;
        crossPaint.setStrokeCap(crossStrokeCap);
        invalidate();
    }

    /**
     * set cross stroke width
     *
     * @param strokeWidth stroke width
     */
    public void setCrossStrokeWidth(float strokeWidth) {
        if (strokeWidth < 0) {
            this.crossStrokeWidth = 0;
        } else {
            this.crossStrokeWidth = strokeWidth;
        }
        crossPaint.setStrokeWidth(crossStrokeWidth);
        invalidate();
    }

    /**
     * set rect corner radius, negative value will do circle corner radius
     *
     * @param radius corner radius
     */
    public void setRectCornerRadius(float radius) {
        applyCornerRadius(radius);
        invalidate();
    }

    /**
     * A negative radius makes each rect's corners half its own height, giving round ends.
     * Otherwise the stroke path is inset by half the stroke width and the fill by the whole width.
     * Example: radius 10 and stroke 4 give a stroke radius of 8 and a fill radius of 6, so both
     * curves follow the same outer corner. The result depends on the current rects and stroke
     * width, which is why the size setters call this after updateRects.
     */
    private void applyCornerRadius(float radius) {
        cornerRadius = radius;
        if (radius < 0) {
            solidRectRadius = solidRect.height() / 2.0f;
            strokeRectRadius = strokeRect.height() / 2.0f;
        } else {
            solidRectRadius = radius - rectStrokeWidth;
            strokeRectRadius = radius - rectStrokeWidth / 2.0f;
        }
    }

    /**
     * set rect side length
     *
     * @param side length
     */
    public void setRectSide(float side) {
        if (side < 0) {
            this.rectSide = 0;
        } else {
            this.rectSide = side;
        }
        updateRects();
        applyCornerRadius(cornerRadius);
        requestLayout();
    }

    /**
     * set rect fill color
     *
     * @param solidColor fill color
     */
    public void setRectSolidColor(@ColorInt int solidColor) {
        this.rectSolidColor = solidColor;
        rectSolidPaint.setColor(this.rectSolidColor);
        invalidate();
    }

    public void setRectSolidColorAttr(@AttrRes int color) {
        rectSolidColorAttr = color;
        setRectSolidColor(resolveThemeColor(rectSolidColorAttr, Color.TRANSPARENT));
    }

    /**
     * set rect stroke color
     *
     * @param strokeColor stroke color
     */
    public void setRectStrokeColor(@ColorInt int strokeColor) {
        this.rectStrokeColor = strokeColor;
        rectStrokePaint.setColor(this.rectStrokeColor);
        invalidate();
    }

    public void setRectStrokeColorAttr(@AttrRes int color) {
        rectStrokeColorAttr = color;
        setRectStrokeColor(resolveThemeColor(rectStrokeColorAttr, Color.TRANSPARENT));
    }

    /**
     * set rect stroke width
     *
     * @param strokeWidth stroke width
     */
    public void setRectStrokeWidth(float strokeWidth) {
        if (strokeWidth < 0) {
            this.rectStrokeWidth = 0;
        } else {
            this.rectStrokeWidth = strokeWidth;
        }
        updateRects();
        applyCornerRadius(cornerRadius);
        rectStrokePaint.setStrokeWidth(this.rectStrokeWidth);
        requestLayout();
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Only colours backed by a stored theme attribute are refreshed; colours given directly
        // are kept.
        super.setTheme(theme);
        if (crossColorAttr != -1) {
            setCrossColor(resolveThemeColor(crossColorAttr, 0xFF000000));
        }
        if (rectSolidColorAttr != -1) {
            setRectSolidColor(resolveThemeColor(rectSolidColorAttr, Color.TRANSPARENT));
        }
        if (rectStrokeColorAttr != -1) {
            setRectStrokeColor(resolveThemeColor(rectStrokeColorAttr, Color.TRANSPARENT));
        }
    }

    /**
     * draw rect
     *
     * @param canvas canvas
     */
    private void drawRects(Canvas canvas) {
        // When the cross is larger, the rect is moved to the centre of the cross's square.
        // Example: cross 40 and rect 30 give an offset of 5. Otherwise the rect starts at the
        // origin.
        float offset = crossSide - rectSide > 0 ? (crossSide - rectSide) / 2 : 0;
        canvas.save();
        canvas.translate(offset, offset);
        canvas.drawRoundRect(solidRect, solidRectRadius, solidRectRadius, rectSolidPaint);
        canvas.drawRoundRect(strokeRect, strokeRectRadius, strokeRectRadius, rectStrokePaint);
        canvas.restore();
    }

    private void drawCross(Canvas canvas) {
        canvas.save();
        // The origin is moved to the centre of the larger square, so both arms can be drawn
        // symmetrically around 0.
        float offset = crossSide > rectSide ? crossSide / 2 : rectSide / 2;
        canvas.translate(offset, offset);
        if (crossRotate == 90) {
            float extend;
            if (crossStrokeCap == Paint.Cap.BUTT) {
                // A butt end on a 45 degree line reaches w/(2*sqrt 2) beyond its endpoint on each
                // axis. For example a width of 4 gives about 1.414, and pulling the ends in by
                // that amount keeps the stroke inside crossSide.
                extend = (float) Math.sqrt(crossStrokeWidth * crossStrokeWidth / 8.0f);
            } else {
                extend = crossStrokeWidth / 2.0f;
            }
            // Example: crossSide 20 with a round cap and width 4 gives size 10 - 2 = 8, so each
            // diagonal runs from -8 to 8 on both axes.
            float size = crossSide / 2 - extend;

            canvas.drawLine(-size, size, size, -size, crossPaint);
            canvas.drawLine(-size, -size, size, size, crossPaint);
        } else {
            float extend;
            if (crossStrokeCap == Paint.Cap.BUTT) {
                // Butt ends of horizontal and vertical lines don't reach past their endpoints
                // along the line, so no inset is needed. Round caps still reach half the width
                // beyond each end.
                extend = 0;
            } else {
                extend = crossStrokeWidth / 2.0f;
            }
            float size = crossSide / 2 - extend;

            canvas.drawLine(0, size, 0, -size, crossPaint);
            canvas.drawLine(-size, 0, size, 0, crossPaint);
        }

        canvas.restore();
    }

    private void updateRects() {
        // Example: side 30 and stroke 4 give a fill of 4..26 and a stroke path of 2..28. A stroke
        // is drawn centred on its path, so its outer edge reaches 0..30 and its inner edge meets
        // the fill at 4.
        solidRect.set(rectStrokeWidth, rectStrokeWidth, rectSide - rectStrokeWidth, rectSide - rectStrokeWidth);
        strokeRect.set(rectStrokeWidth / 2, rectStrokeWidth / 2, rectSide - rectStrokeWidth / 2, rectSide - rectStrokeWidth / 2);
    }

    private void resolveThemeAttrs(Context context, AttributeSet attr) {
        crossColorAttr = ThemeAttrUtils.resolveThemeAttr(context, attr, R.attr.crossColor);
        rectSolidColorAttr = ThemeAttrUtils.resolveThemeAttr(context, attr, R.attr.rectSolidColor);
        rectStrokeColorAttr = ThemeAttrUtils.resolveThemeAttr(context, attr, R.attr.rectStrokeColor);
    }

    private int resolveThemeColor(int attr, int default_color) {
        // The colour is read from the view's current theme, and the TypedArray is recycled after
        // the read. When attr is -1, or the theme has no value for it, the given default is
        // returned.
        if (attr != -1) {
            int[] attrs = {attr};
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs);
            int color = typedArray.getColor(0, default_color);
            typedArray.recycle();
            return color;
        }
        return default_color;
    }
}
