/*
 * Gives a view rounded corners, a circle shape and a border, holding the view only weakly.
 * Settings arrive through the with* builders or readAttributes, which only store values, or
 * through the Roundable setters, which also rebuild the shape or redraw. On Lollipop and above the
 * shape becomes a view outline with clip-to-outline. Below that it becomes a Path that clipCanvas
 * clips to and drawBorder masks with. cornerRadii holds eight values, an x and a y radius per
 * corner in top-left, top-right, bottom-right, bottom-left order as Path.addRoundRect expects.
 * Both the clip path and the border drawing share it.
 */
package com.wellatro.news.helper.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.wellatro.news.image.R;

import java.lang.ref.WeakReference;

import unnamed.NightModeManager;
import unnamed.Roundable;
import unnamed.ThemeAttrUtils;

public class RoundHelper implements Roundable {
    /**
     * Static, so it is shared by every instance; the first constructor loads it from resources,
     * and zero means not yet loaded.
     */
    public static int DEFAULT_CORNER_RADIUS = 0;
    public boolean circle;
    /**
     * 1 to 8 select a corner pattern in updateShape, and any other value rounds all corners;
     * isRounded treats only nonzero values as a hide mode.
     */
    public int hideSide = 0;
    public int cornerRadius;
    /**
     * Filled by updateShape; until then every entry is 0, so a non-circle path built earlier has
     * square corners.
     */
    public float[] cornerRadii = new float[8];
    public int borderColor = 0;
    public int borderWidth = 0;
    /**
     * Reused by drawRoundRect so no Path is allocated on each draw.
     */
    public Path roundRectPath = new Path();
    /**
     * The view size minus padding, recomputed by buildClipPath and by the circle branch of
     * updateShape.
     */
    public RectF contentBounds = new RectF();
    /**
     * The pre-Lollipop clip shape, built by buildClipPath and applied by clipCanvas.
     */
    public Path outlinePath = new Path();
    public RectF drawBounds;
    /**
     * Methods that need the view read it here and return early once it is gone.
     */
    public WeakReference<View> targetView;
    public int elevation = 0;
    /**
     * getOutline uses this only when elevation is nonzero and uses 1 otherwise; it starts at 0
     * until setAlpha or updateShape stores a value.
     */
    public float alpha;
    public Paint paint;
    /**
     * Used before Lollipop to erase the rounded content area from a layer filled with the border
     * color.
     */
    public PorterDuffXfermode dstOutMode;

    /**
     * Stays -1 unless readAttributes resolved a theme attribute; applyTheme uses it to choose
     * between a theme lookup and the day/night swap.
     */
    public int borderColorAttrId = -1;

    /**
     * This check picks outline clipping or the Path fallback everywhere in the class.
     */
    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public int defaultStrokeWidth;
    public int defaultStrokeColor;
    public int defaultStrokeColorNight;

    /**
     * Only loads defaults and prepares drawing objects; the shape is built later by updateShape,
     * which needs the view's measured size.
     */
    public RoundHelper(Context context, View view) {
        if (DEFAULT_CORNER_RADIUS == 0) {
            DEFAULT_CORNER_RADIUS = context.getResources().getDimensionPixelOffset(R.dimen.image_default_round_rectangle_radius);
        }

        defaultStrokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.image_default_stroke_width);
        defaultStrokeColor = context.getResources().getColor(R.color.image_default_stroke_color);
        defaultStrokeColorNight = context.getResources().getColor(R.color.image_default_stroke_color_nt);

        targetView = new WeakReference<>(view);
        dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        paint = new Paint();
        paint.setAntiAlias(true);
        drawBounds = new RectF();
    }

    /**
     * Stores five styled values, each falling back to the current defaults, without rebuilding the
     * shape. The border-color fallback follows the night mode in effect at this call.
     */
    public void readAttributes(final Context context, AttributeSet attrs, TypedArray ta) {
        withCircle(ta.getBoolean(R.styleable.YdNetworkImageView_riv_circle, false))
                .withBorderColor(ta.getColor(R.styleable.YdNetworkImageView_riv_border_color, getDefaultBorderColor()))
                .withBorderWidth(ta.getDimensionPixelSize(R.styleable.YdNetworkImageView_riv_border_width, getDefaultStrokeWidth()))
                .withCornerRadius(ta.getDimensionPixelSize(R.styleable.YdNetworkImageView_riv_corner_radius, getDefaultCornerRadius()))
                .withHideSide(ta.getInt(R.styleable.YdNetworkImageView_hideRadiusSide, 0));

        borderColorAttrId = ThemeAttrUtils.resolveThemeAttr(context, attrs, R.styleable.YdNetworkImageView[R.styleable.YdNetworkImageView_riv_border_color]);
    }

    /**
     * Read at call time, so callers get the color for the current mode; applyNightMode swaps
     * between these same two values later.
     */
    public int getDefaultBorderColor() {
        boolean isNight = NightModeManager.getInstance().isNightMode();
        if (isNight) {
            return defaultStrokeColorNight;
        } else {
            return defaultStrokeColor;
        }
    }

    /**
     * Holds only with a positive radius and a nonzero hide mode. When it holds, getOutline pushes
     * the hidden corners outside the view and updateShape drops elevation.
     */
    public boolean isRounded() {
        return cornerRadius > 0 && hideSide != 0;
    }

    /**
     * The with* methods only store values; the Roundable setters below also rebuild the shape or
     * redraw.
     */
    public RoundHelper withCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    public final RoundHelper withCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public final RoundHelper withBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public final RoundHelper withBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public final RoundHelper withHideSide(int hideSide) {
        this.hideSide = hideSide;
        return this;
    }


    @Override
    public Roundable setHideSide(int side) {
        this.hideSide = side;
        return this;
    }

    @Override
    public Roundable setCornerRadius(int cornerRadius) {
        withCornerRadius(cornerRadius);
        updateShape(this.cornerRadius, this.hideSide, this.elevation, this.alpha);
        return this;
    }

    @Override
    public Roundable setCornerRadiusAndSide(int cornerRadius, int hideSide) {
        withCornerRadius(cornerRadius);
        withHideSide(hideSide);
        updateShape(this.cornerRadius, this.hideSide, this.elevation, this.alpha);
        return this;
    }

    @Override
    public Roundable setCircle(boolean circle) {
        withCircle(circle);
        updateShape(this.cornerRadius, this.hideSide, this.elevation, this.alpha);
        return this;
    }

    @Override
    public Roundable setElevation(int elevation) {
        this.elevation = elevation;
        updateElevation();
        return this;
    }

    @Override
    public Roundable setBorderColor(int color) {
        borderColor = color;
        View view = targetView.get();
        if (view != null) {
            view.invalidate();
        }
        return this;
    }

    @Override
    public Roundable setBorderWidth(int width) {
        borderWidth = width;
        View view = targetView.get();
        if (view != null) {
            view.invalidate();
        }
        return this;
    }

    @Override
    public Roundable setAlpha(float alpha) {
        this.alpha = alpha;
        updateElevation();
        return this;
    }

    public final void updateElevation() {
        if (isLollipopOrAbove()) {
            View view = targetView.get();
            if (view == null) {
                return;
            }
            if (elevation == 0) {
                view.setElevation(0);
            } else {
                view.setElevation(elevation);
            }
            // Makes the view ask its outline provider again, so the new elevation and alpha are
            // picked up.
            view.invalidateOutline();
        }
    }

    @Override
    public Roundable refresh() {
        updateShape(this.cornerRadius, this.hideSide, this.elevation, this.alpha);
        return this;
    }

    /**
     * Before Lollipop, outlinePath holds absolute view coordinates, so it must be rebuilt when
     * size or padding change. On newer versions the outline provider reads sizes itself.
     */
    public void rebuildClipPath() {
        if (!isLollipopOrAbove()) {
            View view = targetView.get();
            if (view == null) {
                return;
            }
            buildClipPath(view);
        }
    }

    public void buildClipPath(View view) {
        contentBounds.left = view.getPaddingLeft();
        contentBounds.top = view.getPaddingTop();
        contentBounds.right = view.getWidth() - view.getPaddingRight();
        contentBounds.bottom = view.getHeight() - view.getPaddingBottom();

        outlinePath.reset();
        if (circle) {
            // Half the shorter padded side; for content 100 by 60 the radius is 30.
            float radius = (contentBounds.width() >= contentBounds.height() ? contentBounds.height() : contentBounds.width()) / 2.0f;
            // The center comes from the full view size halved with integer division, so a width of
            // 101 gives 50.
            PointF center = new PointF(view.getWidth() / 2, view.getHeight() / 2);
            outlinePath.addCircle(center.x, center.y, radius, Path.Direction.CW);
        } else {
            // Uses cornerRadii as last filled by updateShape.
            outlinePath.addRoundRect(contentBounds, cornerRadii, Path.Direction.CW);
        }
    }

    /**
     * Returns before storing anything if the view is gone. Otherwise it stores the four values,
     * refills cornerRadii, installs the outline provider or builds the clip path, and redraws.
     */
    public void updateShape(int cornerRadius, int hideSide, int elevation, float alpha) {
        View view = targetView.get();
        if (view == null) {
            return;
        }

        this.cornerRadius = cornerRadius;
        this.hideSide = hideSide;
        this.elevation = elevation;
        this.alpha = alpha;

        // In circle mode the stored radius is replaced by half the shorter padded side. For 80 by
        // 50 content it becomes 25, and every corner uses it.
        if (circle) {
            contentBounds.left = view.getPaddingLeft();
            contentBounds.top = view.getPaddingTop();
            contentBounds.right = view.getWidth() - view.getPaddingRight();
            contentBounds.bottom = view.getHeight() - view.getPaddingBottom();
            this.cornerRadius = (int) ((contentBounds.width() >= contentBounds.height() ? contentBounds.height() : contentBounds.width()) / 2.0f);
            cornerRadii[0] = this.cornerRadius;
            cornerRadii[1] = this.cornerRadius;
            cornerRadii[2] = this.cornerRadius;
            cornerRadii[3] = this.cornerRadius;
            cornerRadii[4] = this.cornerRadius;
            cornerRadii[5] = this.cornerRadius;
            cornerRadii[6] = this.cornerRadius;
            cornerRadii[7] = this.cornerRadius;
        } else if (cornerRadius > 0) {
            // Modes 1 to 4 square off the top, right, bottom or left pair of corners. Modes 5 to 8
            // keep only the top-left, top-right, bottom-left or bottom-right corner rounded.
            if (hideSide == 1) {
                cornerRadii[0] = 0;
                cornerRadii[1] = 0;
                cornerRadii[2] = 0;
                cornerRadii[3] = 0;
                cornerRadii[4] = cornerRadius;
                cornerRadii[5] = cornerRadius;
                cornerRadii[6] = cornerRadius;
                cornerRadii[7] = cornerRadius;
            } else if (hideSide == 2) {
                cornerRadii[0] = cornerRadius;
                cornerRadii[1] = cornerRadius;
                cornerRadii[2] = 0;
                cornerRadii[3] = 0;
                cornerRadii[4] = 0;
                cornerRadii[5] = 0;
                cornerRadii[6] = cornerRadius;
                cornerRadii[7] = cornerRadius;
            } else if (hideSide == 3) {
                cornerRadii[0] = cornerRadius;
                cornerRadii[1] = cornerRadius;
                cornerRadii[2] = cornerRadius;
                cornerRadii[3] = cornerRadius;
                cornerRadii[4] = 0;
                cornerRadii[5] = 0;
                cornerRadii[6] = 0;
                cornerRadii[7] = 0;
            } else if (hideSide == 4) {
                cornerRadii[0] = 0;
                cornerRadii[1] = 0;
                cornerRadii[2] = cornerRadius;
                cornerRadii[3] = cornerRadius;
                cornerRadii[4] = cornerRadius;
                cornerRadii[5] = cornerRadius;
                cornerRadii[6] = 0;
                cornerRadii[7] = 0;
            } else if (hideSide == 5) {
                cornerRadii[0] = cornerRadius;
                cornerRadii[1] = cornerRadius;
                cornerRadii[2] = 0;
                cornerRadii[3] = 0;
                cornerRadii[4] = 0;
                cornerRadii[5] = 0;
                cornerRadii[6] = 0;
                cornerRadii[7] = 0;
            } else if (hideSide == 6) {
                cornerRadii[0] = 0;
                cornerRadii[1] = 0;
                cornerRadii[2] = cornerRadius;
                cornerRadii[3] = cornerRadius;
                cornerRadii[4] = 0;
                cornerRadii[5] = 0;
                cornerRadii[6] = 0;
                cornerRadii[7] = 0;
            } else if (hideSide == 7) {
                cornerRadii[0] = 0;
                cornerRadii[1] = 0;
                cornerRadii[2] = 0;
                cornerRadii[3] = 0;
                cornerRadii[4] = 0;
                cornerRadii[5] = 0;
                cornerRadii[6] = cornerRadius;
                cornerRadii[7] = cornerRadius;
            } else if (hideSide == 8) {
                cornerRadii[0] = 0;
                cornerRadii[1] = 0;
                cornerRadii[2] = 0;
                cornerRadii[3] = 0;
                cornerRadii[4] = cornerRadius;
                cornerRadii[5] = cornerRadius;
                cornerRadii[6] = 0;
                cornerRadii[7] = 0;
            } else {
                cornerRadii[0] = cornerRadius;
                cornerRadii[1] = cornerRadius;
                cornerRadii[2] = cornerRadius;
                cornerRadii[3] = cornerRadius;
                cornerRadii[4] = cornerRadius;
                cornerRadii[5] = cornerRadius;
                cornerRadii[6] = cornerRadius;
                cornerRadii[7] = cornerRadius;
            }
        }

        if (isLollipopOrAbove()) {
            // Elevation is turned off whenever isRounded holds, because the outline then extends
            // past the view.
            if (elevation != 0 && !isRounded()) {
                view.setElevation(elevation);
            } else {
                view.setElevation(0);
            }

            // A new provider is installed on each call. It reads the fields through getters when
            // the outline is computed, so later field changes apply on the next invalidateOutline.
            view.setOutlineProvider(new ViewOutlineProvider() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    int width = view.getWidth();
                    int height = view.getHeight();

                    // A view not yet laid out gets an empty outline.
                    if (width == 0 || height == 0) {
                        return;
                    }

                    int left = 0;
                    int top = 0;
                    int right = width;
                    int bottom = height;

                    // The round rect is widened past the hidden edges so their corners fall
                    // outside the view and get clipped square; this branch ignores padding. For
                    // mode 2, radius 10 and a 100 by 50 view, the outline is (0, 0, 110, 50), so
                    // the right corners sit beyond x 100.
                    if (isRounded()) {
                        // push the hidden side's corners outside the view bounds
                        if (getHideSide() == 4) {
                            left -= getCornerRadius();
                        } else if (getHideSide() != 1) {
                            if (getHideSide() == 2) {
                                right = right + getCornerRadius();
                            } else if (getHideSide() == 3) {
                                bottom = height +  getCornerRadius();
                            } else if (getHideSide() == 5) {
                                right = width + getCornerRadius();
                                bottom = height + getCornerRadius();
                            } else if (getHideSide() == 6) {
                                left = left - getCornerRadius();
                                bottom = height + getCornerRadius();
                            } else if (getHideSide() == 7) {
                                right = width + getCornerRadius();
                                top = -getCornerRadius();
                            } else if (getHideSide() == 8) {
                                left = left - getCornerRadius();
                                top = -getCornerRadius();
                            }
                        } else {
                            top -= getCornerRadius();
                        }

                        outline.setRoundRect(left, top, right, bottom, getCornerRadius());
                    } else {
                        // This branch insets by padding but keeps at least one pixel each way. For
                        // height 40 with top and bottom padding 30, top is 30 and bottom is
                        // max(31, 10) = 31.
                        bottom = Math.max(1, bottom);

                        left += view.getPaddingLeft();
                        top += view.getPaddingTop();
                        right = Math.max(left + 1, right - view.getPaddingRight());
                        bottom = Math.max(top + 1, bottom - view.getPaddingBottom());

                        float alpha = getAlpha();
                        // The outline is fully opaque without elevation; otherwise it uses the
                        // stored alpha.
                        outline.setAlpha(getElevation() == 0 ? 1.0f : alpha);
                        if (getCornerRadius() <= 0) {
                            outline.setRect(left, top, right, bottom);
                        } else {
                            outline.setRoundRect(left, top, right, bottom, getCornerRadius());
                        }
                    }
                }
            });
            // Clipping to the outline is what rounds the drawn content on Lollipop and above.
            view.setClipToOutline(true);
        } else {
            // Before Lollipop the shape exists only as outlinePath, which clipCanvas applies while
            // drawing.
            buildClipPath(view);
        }

        view.invalidate();
    }

    /**
     * Content drawn after this call is cut to outlinePath; on Lollipop and above it does nothing,
     * since the outline already clips.
     */
    public void clipCanvas(Canvas canvas) {
        if (!isLollipopOrAbove()) {
            canvas.clipPath(outlinePath);
        }
    }

    /**
     * Draws nothing without a view or with a width of 0 or less. The bounds are the canvas size
     * minus the view's padding.
     */
    public void drawBorder(Canvas canvas) {
        View view = targetView.get();
        if (view == null) {
            return;
        }
        if (borderWidth <= 0) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        drawBounds.set(view.getPaddingLeft(), view.getPaddingTop(),
                width - view.getPaddingRight(), height - view.getPaddingBottom());
        // STROKE centers the line on the bounds' edges, so half the border width lies outside the
        // padded area.
        if (cornerRadius == 0 || (!isLollipopOrAbove() && borderColor == 0)) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawRect(drawBounds, paint);
        } else {
            int saveCount = 0;
            // With no outline clip, a layer is filled with the border color and the rounded
            // content area is erased with DST_OUT. Only the corner regions outside the rounded
            // shape stay colored, which hides content there once the layer is composited back.
            if (!isLollipopOrAbove()) {
                // mode DST_OUT
                saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
                canvas.drawColor(borderColor);
                paint.setColor(borderColor);
                paint.setStyle(Paint.Style.FILL);
                paint.setXfermode(dstOutMode);
                drawRoundRect(canvas, drawBounds, cornerRadii, paint);
                // The stroke below shares this paint, so the transfer mode is cleared first.
                paint.setXfermode(null);
                canvas.restoreToCount(saveCount);
            }
            // On every version the rounded outline is then stroked in the border color.
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            paint.setStyle(Paint.Style.STROKE);
            drawRoundRect(canvas, drawBounds, cornerRadii, paint);
        }
    }

    /**
     * Resets and reuses the shared path with the given radii, in the same eight-value order as
     * cornerRadii.
     */
    public final void drawRoundRect(Canvas canvas, RectF rect, float[] radio, Paint paint) {
        roundRectPath.reset();
        roundRectPath.addRoundRect(rect, radio, Path.Direction.CW);
        canvas.drawPath(roundRectPath, paint);
    }


    public int getHideSide() {
        return hideSide;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getElevation() {
        return elevation;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Default border width, used by readAttributes.
     */
    public int getDefaultStrokeWidth() {
        return defaultStrokeWidth;
    }

    public int getDefaultCornerRadius() {
        return DEFAULT_CORNER_RADIUS;
    }

    /**
     * Swaps only when the color still equals the opposite default, so a custom border color is
     * left alone.
     */
    public final void applyNightMode(boolean isNight) {
        if (isNight) {
            if (borderColor == defaultStrokeColor) {
                borderColor = defaultStrokeColorNight;
            }
        } else {
            if (borderColor == defaultStrokeColorNight) {
                borderColor = defaultStrokeColor;
            }
        }
    }

    @Override
    public void applyTheme(Resources.Theme theme, boolean isNightMode) {
        if (borderColorAttrId != -1 && theme != null) {
            resolveThemeColor(theme, borderColorAttrId);
        } else {
            applyNightMode(isNightMode);

        }
        View view = targetView.get();
        if (view != null) {
            view.invalidate();
        }
    }

    public final void resolveThemeColor(Resources.Theme theme, int resid) {
        if (theme == null) {
            return;
        }
        // If the theme does not define the attribute, getColor returns the night-mode-dependent
        // default; the array is recycled right after reading.
        TypedArray ta = theme.obtainStyledAttributes(new int[]{resid});
        borderColor = ta.getColor(0, getDefaultBorderColor());
        ta.recycle();
    }
}
