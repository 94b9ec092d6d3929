/*
 * Covers an Activity's whole window with a shadow that has a hole cut around a target view, and
 * places extra views (layers) around that hole. A caller sets the target and shape, adds layer
 * views with LayerParams, and then calls show. show adds this view to the decor view and, when the
 * context is a NightModeCallback, registers it for back presses. Layout computes the hole's center
 * and radius from the target and positions each layer against the hole. Drawing paints the shadow
 * into a bitmap, clears the hole and copies the result onto the canvas. Clicks and back presses
 * call the stored listener and, with clickExit set, detach the layer.
 */
package com.wellatro.customwidgets.view.guidelayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;

import com.wellatro.customwidgets.R;

import java.util.Collection;
import java.util.LinkedList;

import unnamed.BackPressListener;
import unnamed.NightModeCallback;

/**
 * 需要在顶层Activity显示, 如果非顶层剧的的Activity显示GuideLayer若有多层Activity,需自行处理堆栈转发backPress
 */
public class GuideLayer extends FrameLayout implements BackPressListener {

    /**
     * Outline of the hole: CIRCULAR uses center and radius, while ELLIPSE and RECTANGULAR span the
     * target's width and height around center. Both layout and drawing treat a null shape as
     * CIRCULAR.
     */
    public enum Shape {
        CIRCULAR,
        //圆形

        ELLIPSE,
        //椭圆, 适合长宽不同的view

        RECTANGULAR
        //矩形
    }

    /**
     * Layer views paired with their placement params, in insertion order. Each view is also a
     * child added by addLayer, and layoutLayers places them in this order.
     */
    public final Collection<Pair<View, LayerParams>> layers;

    public View target;

    /**
     * Target's top-left corner in window coordinates, filled by onLayout only while center is
     * still null.
     */
    public int[] location;

    /**
     * -1 means unset, and onLayout then replaces it with a value derived from the target's size.
     * RECTANGULAR drawing also uses it as the corner radius.
     */
    public int radius = -1;

    /**
     * When true, a derived radius is half the target's shorter side rather than half its diagonal.
     */
    public boolean useMinRadius;

    /**
     * Hole center as {x, y}. It is computed from the target only while null, so it stays fixed
     * across later layouts until setCenter replaces it.
     */
    public int[] center;

    /**
     * Scratch bitmap that drawMask recreates on every draw and recycles after copying it to the
     * canvas.
     */
    public Bitmap maskBitmap;

    /**
     * Paint that carries the CLEAR transfer mode used to cut the hole; it is created on the first
     * draw.
     */
    public Paint maskPaint;

    public PorterDuffXfermode xfermode;

    public Shape shape;

    /**
     * Stored here instead of being handed to View. Both the installed click handler and
     * onBackPressed call it with this layer.
     */
    public View.OnClickListener clickListener;

    /**
     * When true, a click or back press dismisses the layer after the listener has run.
     */
    public boolean clickExit;

    /**
     * Shadow color. 0 selects R.color.widget_shadow instead.
     */
    public int bgColor;

    public final Context context;

    /**
     * The context is kept because show casts it to Activity to reach the decor view and may
     * register with it as a NightModeCallback.
     */
    public GuideLayer(Context context) {
        super(context);
        this.context = context;
        this.layers = new LinkedList<>();
    }

    public int[] getCenter() {
        return center;
    }

    public int[] getLocation() {
        return location;
    }

    public int getRadius() {
        return radius;
    }

    public View getTarget() {
        return target;
    }

    public void setCenter(int[] center) {
        this.center = center;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * 设置除了空白外的部分背景色
     */
    public void setBgColor(int color) {
        this.bgColor = color;
    }

    public void setClickExit(boolean clickExit) {
        this.clickExit = clickExit;
    }

    /**
     * Always returns true, so the back press counts as consumed even when clickExit is false and
     * the layer stays.
     */
    @Override
    public boolean onBackPressed() {
        if (clickListener != null)
            clickListener.onClick(this);
        if (clickExit)
            dismiss();
        return true;
    }

    /**
     * 需要在add之前设置 target & shape
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // FrameLayout draws its children later, in dispatchDraw, so layer views appear on top of
        // the shadow.
        drawMask(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // target must be non-null and already laid out, or its width and height read as 0.
        // Example: a target at (100, 400) sized 200x80 gives center (200, 440).
        if (center == null) {
            location = new int[2];
            target.getLocationInWindow(location);
            center = new int[2];
            center[0] = location[0] + target.getWidth() / 2;
            center[1] = location[1] + target.getHeight() / 2;
        }

        // Example for a 200x80 target: half the diagonal is sqrt(40000 + 6400) / 2, about 107;
        // with useMinRadius it is 80 / 2 = 40.
        if (radius == -1)
            radius = getTargetViewRadius();

        // FrameLayout's own layout pass is not called, so children are positioned only through
        // layers.
        layoutLayers(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only stores the listener, so it reacts to taps only after installClickHandler has registered
     * the internal View listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    private int getTargetViewRadius() {
        final int width = target.getWidth();
        final int height = target.getHeight();
        // In the min branch the division is integer division; the diagonal result is truncated by
        // the cast.
        return (int) (useMinRadius ? Math.min(width, height) / 2 : Math.sqrt(width * width + height * height) / 2); // c = sqrt(a^2 + b^2)
    }

    public final void layoutLayers(boolean changed, int l, int t, int r, int b) {
        for (Pair<View, LayerParams> v : layers)
            layoutView(v.first, v.second, changed, l, t, r, b);
    }

    /**
     * Undoes show and addLayer: removes the children, removes this view from its parent, then
     * drops the back-press registration. The layers collection keeps its pairs.
     */
    public final void detach() {
        removeAllViews();
        if (getParent() != null) {
            ViewManager manager = (ViewManager) getParent();
            manager.removeView(this);
        }
        if (context instanceof NightModeCallback) {
            ((NightModeCallback) context).removeOnBackPressListener(this);
        }
    }

    /**
     * Registers the real View click listener, which forwards to clickListener and may dismiss.
     * Builder.build calls it. Setting a click listener also makes this view clickable, so taps on
     * the shadow stop here rather than reaching the views beneath.
     */
    public final void installClickHandler() {
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onClick(GuideLayer.this);
                if (clickExit)
                    dismiss();
            }
        });
    }

    /**
     * Does nothing without a target. The context must be an Activity, because the layer is added
     * over its whole decor view.
     */
    public void show() {
        if (target == null) {
            return;
        }

        // Any background, even a transparent one, clears the ViewGroup's will-not-draw flag, so
        // onDraw runs and paints the mask.
        setBackgroundColor(0); // 背景色设置透明

        ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(this);
        if (context instanceof NightModeCallback) {
            ((NightModeCallback) context).addOnBackPressListener(this);
        }
    }

    /**
     * Positions one layer view against the hole's bounding box. The box comes from the shape, the
     * direction picks the side or corner, then the offsets shift the view and l and t are added.
     * Example: circle at (200, 440) with radius 107 gives a box from x 93 to 307 and y 333 to 547.
     * A 120x50 view placed BOTTOM lands at (140, 547) to (260, 597); placed LEFT, it starts at x
     * 93 - 120 = -27 and y 440 - 25 = 415.
     */
    public final void layoutView(View v, LayerParams params, boolean changed, int l, int t, int r, int b) {
        LayerParams.Direction direct = params.getDirection();
        if (direct == null)
            direct = LayerParams.Direction.BOTTOM;
        // Target size is used only for ELLIPSE and RECTANGULAR boxes.
        final int width = target.getWidth();
        final int height = target.getHeight();

        final int vw = v.getMeasuredWidth();
        final int vh = v.getMeasuredHeight();

        int startX = 0;
        int topY = 0;
        int rightXWhenLeft = 0;
        int bottomYWhenTop = 0;
        // bounds of the highlighted area around the target
        switch (shape == null ? Shape.CIRCULAR : shape) {
            case CIRCULAR:
                startX = center[0] - radius;
                rightXWhenLeft = center[0] + radius;
                topY = center[1] - radius;
                bottomYWhenTop = center[1] + radius;
                break;
            case ELLIPSE:
            case RECTANGULAR:
                startX = center[0] - width / 2;
                rightXWhenLeft = center[0] + width / 2;
                topY = center[1] - height / 2;
                bottomYWhenTop = center[1] + height / 2;
                break;
        }
        // Default top is just below the box; BOTTOM, LEFT_BOTTOM and RIGHT_BOTTOM keep it.
        int vTopY = bottomYWhenTop;

        switch (direct) {
            case LEFT:
                startX = startX - vw;
                vTopY = center[1] - vh / 2;
                break;
            case LEFT_TOP:
                startX = startX - vw;
                vTopY = topY - vh;
                break;
            case LEFT_BOTTOM:
                startX = startX - vw;
                break;
            case TOP:
                startX = center[0] - vw / 2;
                vTopY = topY - vh;
                break;
            case RIGHT_TOP:
                startX = rightXWhenLeft;
                vTopY = topY - vh;
                break;
            case RIGHT:
                startX = rightXWhenLeft;
                vTopY = center[1] - vh / 2;
                break;
            case RIGHT_BOTTOM:
                startX = rightXWhenLeft;
                break;
            case CENTER:
                startX = center[0] - vw / 2;
                vTopY = center[1] - vh / 2;
                break;
            case BOTTOM:
            default:
                startX = center[0] - vw / 2;
                break;
        }

        int offsetX = params.getOffsetX();
        int offsetY = params.getOffsetY();
        startX += offsetX;
        vTopY += offsetY;
        v.layout(startX + l, vTopY + t, startX + vw + l, vTopY + vh + t);
    }

    /**
     * Paints the shadow into an offscreen ARGB_8888 bitmap the size of the canvas, cuts the hole
     * with the CLEAR paint, which sets those pixels to transparent, then copies the bitmap onto
     * the canvas. Clearing inside the offscreen bitmap confines CLEAR to the shadow pixels.
     */
    public final void drawMask(Canvas canvas) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        // Returns early on a zero-sized canvas, since createBitmap rejects a zero width or height.
        if (width <= 0 || height <= 0)
            return;
        maskBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(maskBitmap);
        Paint paint = new Paint();
        if (bgColor != 0x00000000) {
            paint.setColor(bgColor);
        } else {
            paint.setColor(getResources().getColor(R.color.widget_shadow));
        }
        mCanvas.drawRect(0, 0, mCanvas.getWidth(), mCanvas.getHeight(), paint);

        if (maskPaint == null)
            maskPaint = new Paint();

        // CLEAR cuts the highlighted area out of the shadow
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        maskPaint.setXfermode(xfermode);
        maskPaint.setAntiAlias(true);
        if (shape != null) {
            RectF rect = new RectF();
            switch (shape) {
                case CIRCULAR:
                    mCanvas.drawCircle(center[0], center[1], radius, maskPaint);
                    break;
                case ELLIPSE:
                    rect.left = center[0] - target.getWidth() / 2;
                    rect.top = center[1] - target.getHeight() / 2;
                    rect.right = center[0] + target.getWidth() / 2;
                    rect.bottom = center[1] + target.getHeight() / 2;
                    mCanvas.drawOval(rect, maskPaint);
                    break;
                case RECTANGULAR:
                    rect.left = center[0] - target.getWidth() / 2;
                    rect.top = center[1] - target.getHeight() / 2;
                    rect.right = center[0] + target.getWidth() / 2;
                    rect.bottom = center[1] + target.getHeight() / 2;
                    // radius doubles as the corner radius here, while the hole's box uses the
                    // target's size.
                    mCanvas.drawRoundRect(rect, radius, radius, maskPaint);
                    break;
            }
        } else
            mCanvas.drawCircle(center[0], center[1], radius, maskPaint);

        canvas.drawBitmap(maskBitmap, 0, 0, paint); // 效果已经画在maskBitmap上面了，这里直接添加到canvas上就可以了

        maskBitmap.recycle();
    }

    /**
     * The wrap-content child lets FrameLayout measure the view, and layoutView needs that measured
     * size; the pair in layers lets onLayout place it.
     */
    public void addLayer(View v, LayerParams params) {
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        layers.add(new Pair<>(v, params));
    }

    public void dismiss() {
        dismissAnimated(false);
    }

    /**
     * Without a target nothing happens. When animated, alpha fades to 0 over 200 ms and detach
     * runs on end or on cancel, so an interrupted fade still removes the layer.
     */
    public void dismissAnimated(boolean animated) {
        if (target == null)
            return;
        if (animated) {
            clearAnimation();
            animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    detach();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    detach();
                }
            }).start();
        } else {
            detach();
        }
    }

    /**
     * Fluent setup for a GuideLayer. build must be called because it installs the click handler;
     * the caller then calls show on the result.
     */
    public static class Builder {
        public final GuideLayer layer;

        public Builder(Context context) {
            this.layer = new GuideLayer(context);
        }

        public Builder setTarget2(View view) {
            layer.setTarget(view);
            return this;
        }

        public Builder setShape2(Shape shape) {
            layer.setShape(shape);
            return this;
        }

        public Builder setRadius2(int radius) {
            layer.setRadius(radius);
            return this;
        }

        public Builder addLayer(View view, LayerParams params) {
            layer.addLayer(view, params);
            return this;
        }

        public Builder setClickExit2(boolean clickExit) {
            layer.setClickExit(clickExit);
            return this;
        }

        public Builder setClickListener(View.OnClickListener listener) {
            layer.setOnClickListener(listener);
            return this;
        }

        public GuideLayer build() {
            installLayerClick(layer);
            return layer;
        }
    }

    /**
     * Static helpers that reach a layer's click handler, listener, exit flag and detach from
     * outside an instance.
     */
    public static void installLayerClick(GuideLayer layer) {
        layer.installClickHandler();
    }

    public static OnClickListener getClickListener(GuideLayer layer) {
        return layer.clickListener;
    }

    public static boolean isClickExit(GuideLayer layer) {
        return layer.clickExit;
    }

    public static void detachLayer(GuideLayer layer) {
        layer.detach();
    }
}
