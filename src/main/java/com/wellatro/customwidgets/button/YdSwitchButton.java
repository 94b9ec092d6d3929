package com.wellatro.customwidgets.button;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it; the thumb slides
 * over (when the enable effect is on) and the listener hears of the change. The shadow effect
 * draws a soft shadow under the thumb. While a confirm dialog decides about the change
 * (setDialogConfirmAppearance(true)) the switch is drawn dimmed.
 */
public class YdSwitchButton extends View {

    /**
     * Told when the checked state changes, by a tap or by setChecked.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(YdSwitchButton button, boolean isChecked);
    }

    public static final int DEFAULT_WIDTH_DP = 44;
    public static final int DEFAULT_HEIGHT_DP = 26;
    public static final long ANIMATION_DURATION = 200;

    public boolean checked;
    public boolean shadowEffect;
    public boolean enableEffect = true;
    public boolean dialogConfirmAppearance;
    public int checkedColor = 0xFFF5363A;
    public int uncheckedColor = 0xFFDDDDDD;
    public int thumbColor = Color.WHITE;
    /**
     * 0 = thumb at the left (off), 1 = at the right (on).
     */
    public float thumbPosition;
    public ValueAnimator animator;
    public OnCheckedChangeListener listener;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public YdSwitchButton(Context context) {
        this(context, null);
    }

    public YdSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        moveThumb();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setShadowEffect(boolean shadowEffect) {
        this.shadowEffect = shadowEffect;
        invalidate();
    }

    /**
     * True animates the thumb; false moves it at once.
     */
    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    public void setCheckedColor(int color) {
        this.checkedColor = color;
        invalidate();
    }

    public void setDialogConfirmAppearance(boolean pending) {
        this.dialogConfirmAppearance = pending;
        invalidate();
    }

    public final void moveThumb() {
        float target = checked ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        if (!enableEffect || !isAttachedToWindow()) {
            thumbPosition = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(thumbPosition, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbPosition = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        int alpha = dialogConfirmAppearance || !isEnabled() ? 128 : 255;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = height / 2f;

        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(uncheckedColor, checkedColor, thumbPosition));
        paint.setAlpha(alpha);
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = height * 0.08f;
        float thumbRadius = radius - inset;
        float cx = left + radius + (width - 2 * radius) * thumbPosition;
        float cy = top + radius;
        paint.setColor(thumbColor);
        paint.setAlpha(alpha);
        if (shadowEffect) {
            paint.setShadowLayer(inset, 0, inset / 2, 0x33000000);
        }
        canvas.drawCircle(cx, cy, thumbRadius, paint);
    }

    public static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
