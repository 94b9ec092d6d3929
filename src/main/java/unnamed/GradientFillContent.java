/*
 * Paints a gradient fill over a set of shape paths. The constructor creates keyframe animations
 * for colors, opacity, start point and end point, listens to each and adds each to the layer, so
 * any value change invalidates the drawable. merge collects the PathSource items that follow it.
 * draw joins their paths under the parent matrix, picks a linear or radial shader, and paints with
 * opacity scaled by the parent alpha. Shaders are cached per quantized animation progress, so
 * repeated frames reuse them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;

import com.airbnb.lottie.model.content.GradientType;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.model.layer.BaseLayer;

public class GradientFillContent implements DrawingContent, BaseKeyframeAnimation.AnimationListener, ListItem {
    /**
     * Shader caches keyed by getGradientHash; the shown code only adds entries, one for each
     * distinct key reached.
     */
    public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();

    public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();

    public final Matrix matrix = new Matrix();

    public final Path path = new Path();

    public final Paint paint = new Paint(1);

    public final RectF bounds = new RectF();

    public final List<PathSource> paths = new ArrayList<>();

    public final BaseLayer layer;

    @NonNull
    public final String name;

    public final LottieDrawable drawable;

    public final BaseKeyframeAnimation<GradientColor, GradientColor> colorAnimation;

    public final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;

    public final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;

    public final GradientType gradientType;

    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;

    /**
     * Composition duration divided by 32 and truncated; animation progress is multiplied by this
     * to quantize the cache key. Example: a duration of 1000 gives 31 steps.
     */
    public final int cacheSteps;

    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientFill fill) {
        this.layer = layer;
        this.name = fill.getName();
        this.drawable = lottieDrawable;
        this.gradientType = fill.getGradientType();
        this.path.setFillType(fill.getFillType());
        // Durations under 32 give 0 steps, so every progress rounds to 0, every hash is 17, and
        // each cache ends up reusing a single shader.
        this.cacheSteps = (int) (lottieDrawable.getComposition().getDuration() / 32.0F);
        this.colorAnimation = fill.getGradientColor().createAnimation();
        this.colorAnimation.addUpdateListener(this);
        layer.addAnimation(this.colorAnimation);
        this.opacityAnimation = fill.getOpacity().createAnimation();
        this.opacityAnimation.addUpdateListener(this);
        layer.addAnimation(this.opacityAnimation);
        this.startPointAnimation = fill.getStartPoint().createAnimation();
        this.startPointAnimation.addUpdateListener(this);
        layer.addAnimation(this.startPointAnimation);
        this.endPointAnimation = fill.getEndPoint().createAnimation();
        this.endPointAnimation.addUpdateListener(this);
        layer.addAnimation(this.endPointAnimation);
    }

    @Override
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    /**
     * Rounds each progress times cacheSteps and folds every non-zero result, together with a
     * factor of 31, into a starting value of 17 by multiplication. Example: with 31 steps, a start
     * progress of 0.5 gives round(15.5) = 16 and hash 17 * 31 * 16 = 8432; end and color progress
     * of 0 leave it unchanged. Products past the int range wrap around.
     */
    public final int getGradientHash() {
        int startPointProgress = Math.round(this.startPointAnimation.getProgress() * (float) this.cacheSteps);
        int endPointProgress = Math.round(this.endPointAnimation.getProgress() * (float) this.cacheSteps);
        int colorProgress = Math.round(this.colorAnimation.getProgress() * (float) this.cacheSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }

        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }

        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }

        return hash;
    }

    /**
     * Returns the cached shader for the current hash if one is present. Otherwise it builds one
     * from the current points and color stops with CLAMP tiling, caches it and returns it. Point
     * changes within one quantized step therefore reuse the cached shader.
     */
    public final LinearGradient createLinearGradient() {
        long hash = (long) this.getGradientHash();
        LinearGradient gradient = this.linearGradientCache.get(hash);
        if (gradient != null) {
            return gradient;
        } else {
            PointF startPoint = this.startPointAnimation.getValue();
            PointF endPoint = this.endPointAnimation.getValue();
            GradientColor gradientColor = this.colorAnimation.getValue();
            int[] colors = gradientColor.getColors();
            float[] positions = gradientColor.getPositions();
            gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
            this.linearGradientCache.put(hash, gradient);
            return gradient;
        }
    }

    public final RadialGradient createRadialGradient() {
        long hash = (long) this.getGradientHash();
        RadialGradient gradient = this.radialGradientCache.get(hash);
        if (gradient != null) {
            return gradient;
        } else {
            PointF startPoint = this.startPointAnimation.getValue();
            PointF endPoint = this.endPointAnimation.getValue();
            GradientColor gradientColor = this.colorAnimation.getValue();
            int[] colors = gradientColor.getColors();
            float[] positions = gradientColor.getPositions();
            float x = startPoint.x;
            float y = startPoint.y;
            // The gradient is centered on the start point with the end point on its edge; e.g.
            // start (0,0) and end (3,4) give radius 5.
            float r = (float) Math.hypot((double) (endPoint.x - x), (double) (endPoint.y - y));
            gradient = new RadialGradient(x, y, r, colors, positions, Shader.TileMode.CLAMP);
            this.radialGradientCache.put(hash, gradient);
            return gradient;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void merge(List<Mergeable> contentsBefore, List<Mergeable> contents) {
        for (int i = 0; i < contents.size(); ++i) {
            Mergeable content = contents.get(i);
            if (content instanceof PathSource) {
                this.paths.add((PathSource) content);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        TraceSection.beginSection("GradientFillContent#draw");
        // Reset first so the previous frame's geometry is not drawn again.
        this.path.reset();

        for (int i = 0; i < this.paths.size(); ++i) {
            this.path.addPath(this.paths.get(i).getPath(), parentMatrix);
        }

        this.path.computeBounds(this.bounds, false);
        Shader shader;
        if (this.gradientType == GradientType.Linear) {
            shader = this.createLinearGradient();
        } else {
            shader = this.createRadialGradient();
        }

        // The parent matrix becomes the shader's local matrix, so the gradient coordinates get the
        // same transform as the path points added above.
        this.matrix.set(parentMatrix);
        shader.setLocalMatrix(this.matrix);
        this.paint.setShader(shader);
        BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation = this.colorFilterAnimation;
        if (colorFilterAnimation != null) {
            this.paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // Parent alpha (0 to 255) times opacity percent (0 to 100), scaled back to 0 to 255 and
        // truncated. Example: parentAlpha 255 and opacity 50 give 1.0 * 50 / 100 * 255 = 127.5,
        // stored as 127. The clamp keeps out-of-range opacity inside 0 to 255.
        int alpha = (int) ((float) parentAlpha / 255.0F * this.opacityAnimation.getValue().intValue() / 100.0F * 255.0F);
        this.paint.setAlpha(GeometryUtils.clampInt(alpha, 0, 255));
        canvas.drawPath(this.path, this.paint);
        TraceSection.endSection("GradientFillContent#draw");
    }

    @Override
    public void getBounds(RectF rect, Matrix parentMatrix) {
        this.path.reset();

        for (int i = 0; i < this.paths.size(); ++i) {
            this.path.addPath(this.paths.get(i).getPath(), parentMatrix);
        }

        this.path.computeBounds(rect, false);
        // Builds the same combined path as draw, overwriting the shared path field, then widens it
        // by one unit on each side; e.g. bounds (0,0,10,10) become (-1,-1,11,11).
        rect.set(rect.left - 1.0F, rect.top - 1.0F, rect.right + 1.0F, rect.bottom + 1.0F);
    }

    @Override
    public void resolveKeyPath(Filter2 keyPath, int depth, List<Filter2> accumulator, Filter2 currentPartialKeyPath) {
        GeometryUtils.collectMatching(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        // Only the color filter key is handled, and it is compared by identity; other properties
        // are ignored. A new filter animation is listened to and added to the layer, like the
        // animations built in the constructor.
        if (property == PropertyKeys.COLOR_FILTER) {
            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                this.colorFilterAnimation = new ValueCallbackAnimation(callback);
                this.colorFilterAnimation.addUpdateListener(this);
                this.layer.addAnimation(this.colorFilterAnimation);
            }
        }

    }
}
