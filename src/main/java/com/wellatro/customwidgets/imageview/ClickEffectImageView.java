/*
 * Gives an ImageView touch feedback: on press it either lowers the view's alpha or draws a
 * translucent mask over the image, and it undoes the effect on release or cancel. onTouchEvent
 * drives the state through the pressed flag and preparePaint, and onSizeChanged records the size.
 * onDraw then paints the mask as a circle or a rounded rectangle from those values. A mask color
 * changed through the setter shows on the next press, because the paint color is refreshed only
 * then.
 */
package com.wellatro.customwidgets.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.wellatro.customwidgets.R;

public class ClickEffectImageView extends ImageView {
    private static final int USE_TYPE_ALPHA = 0;
    private static final int USE_TYPE_MASK = 1;

    public int viewWidth;
    public int viewHeight;
    public Paint maskPaint;
    /**
     * Set only in mask mode on ACTION_DOWN; onDraw draws the mask only while this is true.
     */
    public boolean pressed;

    /** 两种可以选择的效果，点击变透明或者显示一个mask */
    public int useType = USE_TYPE_MASK;  // 支持的类型

    /**
     * View alpha applied while pressed in alpha mode; release restores 1.0.
     */
    public float alphaTypeAlpha = 0.5f;
    public int maskColor;
    public int maskCornersRadius;
    public RectF maskRect;

    public int maskShapeType = MASK_SHAPE_TYPE_ROUND_RECT;   //支持的mask形状
    private static final int MASK_SHAPE_TYPE_ROUND_RECT = 1;
    private static final int MASK_SHAPE_TYPE_CIRCLE = 0;

    /**
     * No attributes are read, so mask mode is used with maskColor 0 and a rounded-rectangle shape
     * with zero radius.
     */
    public ClickEffectImageView(Context context) {
        super(context);
    }

    public ClickEffectImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ClickEffectImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (isInEditMode()) { // 工具预览
            return;
        }

        pressed = false;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickEffectImageView);
        useType = typedArray.getInt(R.styleable.ClickEffectImageView_use_type, USE_TYPE_MASK);

        // Only the chosen mode's settings are read; in alpha mode maskRect stays null and the mask
        // fields keep their defaults, which is why onDraw creates maskRect when it is missing.
        if (useType == USE_TYPE_ALPHA) { // 使用透明切换
            alphaTypeAlpha = typedArray.getFloat(R.styleable.ClickEffectImageView_alpha_type_alpha, 0.5f);
        } else {
            int defaultColor = getResources().getColor(R.color.widget_color_pressed);
            maskColor = typedArray.getColor(R.styleable.ClickEffectImageView_mask_color, defaultColor);
            maskShapeType = typedArray.getInt(R.styleable.ClickEffectImageView_mask_shape_type, MASK_SHAPE_TYPE_ROUND_RECT);
            // The default is the field's current value, which is 0 unless it was changed.
            maskCornersRadius = typedArray.getDimensionPixelSize(R.styleable.ClickEffectImageView_mask_corners_radius, maskCornersRadius);
            maskRect = new RectF();
        }
        typedArray.recycle();
    }

    /**
     * 可以在初始化时设置了之后再动态传入
     */
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    /**
     * 只有mask电子才能设置
     */
    public void setMaskCornersRadius(int maskCornersRadius) {
        this.maskCornersRadius = maskCornersRadius;
    }

    /**
     * mask的形状，只有mask电子才能设置
     */
    public void setMaskType(int maskShapeType) {
        this.maskShapeType = maskShapeType;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The image draws first and the mask is painted over it.
        if (!pressed) {
            return;
        }

        // maskPaint exists only after a press in mask mode.
        if (maskPaint == null) {
            return;
        }

        if (maskShapeType == MASK_SHAPE_TYPE_CIRCLE) { // 圆
            // The circle fits the shorter side; a 100x60 view gets radius 30 centred at (50, 30).
            int smallSize = Math.min(viewWidth, viewHeight);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, smallSize / 2.0f, maskPaint);
        } else { // 圆角矩形
            if (maskRect == null) {
                maskRect = new RectF();
            }
            maskRect.set(0, 0, viewWidth, viewHeight);
            canvas.drawRoundRect(maskRect, maskCornersRadius, maskCornersRadius, maskPaint);
        }
    }

    /**
     * Creates the paint once, and setWillNotDraw(false) makes sure onDraw runs. The color is
     * copied on every press, so setMaskColor takes effect at the next touch.
     */
    public final void preparePaint() {
        if (maskPaint == null) {
            maskPaint = new Paint();
            maskPaint.setStyle(Paint.Style.FILL);
            setWillNotDraw(false);
            maskPaint.setAntiAlias(true);
            setDrawingCacheEnabled(true);
        }

        maskPaint.setColor(maskColor);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ImageView handles clicks first; if it does not consume ACTION_DOWN, returning false
        // stops the rest of the gesture, so a view that doesn't take touches shows no feedback.
        boolean result = super.onTouchEvent(event);

        int action = event.getAction();
        if (!result) {
            if (action == MotionEvent.ACTION_DOWN) {
                return false;
            }
        }

        // getAction is compared unmasked, so secondary-pointer actions fall to default and leave
        // the state unchanged.
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (useType == USE_TYPE_ALPHA) { // 使用透明切换
                    pressed = false;
                    setAlpha(1.0f);
                } else {
                    pressed = false;
                }
                invalidate();
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                if (useType == USE_TYPE_ALPHA) { // 使用透明切换
                    // Alpha mode never sets pressed, so onDraw draws nothing and only the view
                    // alpha changes.
                    pressed = false;
                    setAlpha(alphaTypeAlpha);
                } else {
                    pressed = true;
                    preparePaint();
                }
                invalidate();
            }
            break;
            default:
                break;
        }

        return result;
    }

    public void setAlphaValueForAlphaType(float alphaTypeAlpha) {
        this.alphaTypeAlpha = alphaTypeAlpha;
    }

    /**
     * Changing the type after construction does not read the other mode's attributes, so the new
     * mode uses whatever its fields already hold.
     */
    public void setChooseType(int type) {
        this.useType = type;
    }
}
