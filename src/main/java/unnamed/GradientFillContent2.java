/*
 * Paints a fill with a linear or radial gradient whose start point, end point and color stops are
 * keyframe animations. The constructor takes paint settings from the stroke model, builds each
 * animation, passes this object to it and hands the animation to the layer. Each draw first passes
 * gradientBounds and the matrix to a(...), then sets a shader on the inherited paint and lets the
 * base class draw. Shaders are cached per gradient type under a key made from the quantized
 * progress of the three animations, so repeated frames at the same step reuse one object.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.util.LongSparseArray;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

public class GradientFillContent2 extends BaseFillContent {
    public final BaseKeyframeAnimation<PointF, PointF> startPoint;
    public final BaseKeyframeAnimation<PointF, PointF> endPoint;
    public final BaseKeyframeAnimation<GradientColor, GradientColor> colorStops;
    public final GradientType gradientType;
    public final int sampleStep;

    /**
     * Keyed by computeCacheKey; a hit returns the stored gradient without rebuilding it.
     */
    public final LongSparseArray<LinearGradient> linearCache = new LongSparseArray();
    public final LongSparseArray<RadialGradient> radialCache = new LongSparseArray();
    /**
     * Gradient coordinates are built as offsets from the center of these bounds.
     */
    public final RectF gradientBounds = new RectF();
    public final String name;

    public GradientFillContent2(LottieDrawable lottieDrawable, BaseLayer baseLayer, GradientStroke gradientStroke) {
        super(lottieDrawable, baseLayer, gradientStroke.a().toPaintCap(),
                gradientStroke.f().toPaintJoin(), gradientStroke.h(),
                gradientStroke.j(), gradientStroke.l(),
                gradientStroke.g(), gradientStroke.b());
        name = gradientStroke.i();
        gradientType = gradientStroke.e();
        // One step per 32 units of the value from lottieDrawable.f().c(); e.g. 320 gives 10 steps,
        // so progress snaps to tenths. Below 32 the step is 0, every key becomes 506447 and the first
        // cached gradient is reused.
        sampleStep = (int) (lottieDrawable.f().c() / 32.0F);
        colorStops = gradientStroke.d().a();
        colorStops.a(this);
        baseLayer.a(colorStops);
        startPoint = gradientStroke.k().a();
        startPoint.a(this);
        baseLayer.a(startPoint);
        endPoint = gradientStroke.c().a();
        endPoint.a(this);
        baseLayer.a(endPoint);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void a(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Runs before the shader is chosen, because a cache miss builds gradient coordinates from
        // gradientBounds.
        a(gradientBounds, parentMatrix);

        if (gradientType == GradientType.Linear) {
            i.setShader(createLinearGradient());
        } else {
            i.setShader(createRadialGradient());
        }

        // The base draw runs after the shader is set, so the fill uses it.
        super.a(canvas, parentMatrix, parentAlpha);
    }

    // Hash of the quantized animation progress, used as the gradient cache key.
    public final int computeCacheKey() {
        // E.g. with sampleStep 10, a value of 0.34 from e() rounds to step 3.
        int startPointProgress =
                Math.round(startPoint.e() * sampleStep);
        int endPointProgress = Math.round(endPoint.e() * sampleStep);
        int colorStopsProgress = Math.round(colorStops.e() * sampleStep);
        // Each component is folded in by position, zeros included; e.g. steps 3, 0, 5 give
        // ((17 * 31 + 3) * 31 + 0) * 31 + 5 = 509335, and all zeros give 506447.
        int hash = 17;
        hash = hash * 31 + startPointProgress;
        hash = hash * 31 + endPointProgress;
        hash = hash * 31 + colorStopsProgress;
        return hash;
    }

    public final LinearGradient createLinearGradient() {
        int cacheKey = computeCacheKey();
        // The key ignores gradientBounds, so a hit returns the gradient built with whatever bounds
        // were current when it was cached.
        LinearGradient gradient = linearCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint2 = startPoint.g();
        PointF endPoint2 = endPoint.g();
        GradientColor gradientColor = colorStops.g();

        // Points are offsets from the bounds center, cast to int; e.g. left 0, width 100, top 0,
        // height 50 and start (-10, 5) give (40, 30).
        gradient = new LinearGradient(
                (int) (gradientBounds.left + (gradientBounds.width() / 2) + startPoint2.x),
                (int) (gradientBounds.top + (gradientBounds.height() / 2) + startPoint2.y),
                (int) (gradientBounds.left + (gradientBounds.width() / 2) + endPoint2.x),
                (int) (gradientBounds.top + (gradientBounds.height() / 2) + endPoint2.y),
                gradientColor.a(), gradientColor.b(),
                Shader.TileMode.CLAMP);
        linearCache.put(cacheKey, gradient);
        return gradient;
    }

    public final RadialGradient createRadialGradient() {
        int cacheKey = computeCacheKey();
        RadialGradient gradient = radialCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint2 = startPoint.g();
        PointF endPoint2 = endPoint.g();
        GradientColor gradientColor = colorStops.g();

        int[] colorSet = gradientColor.a();
        float[] position = gradientColor.b();
        int startPointX = (int) (gradientBounds.left + (gradientBounds.width() / 2)
                + startPoint2.x);
        int startPointY = (int) (gradientBounds.top + (gradientBounds.height() / 2)
                + startPoint2.y);
        int endPointX = (int) (gradientBounds.left + (gradientBounds.width() / 2)
                + endPoint2.x);
        int endPointY = (int) (gradientBounds.top + (gradientBounds.height() / 2)
                + endPoint2.y);
        // The radius is the distance from start to end; e.g. start (40, 30) and end (70, 70) give
        // hypot(30, 40) = 50.
        final double hypotenuse = Math
                .hypot(endPointX - startPointX, endPointY - startPointY);
        gradient = new RadialGradient(startPointX, startPointY, (float) hypotenuse,
                colorSet, position, Shader.TileMode.CLAMP);
        radialCache.put(cacheKey, gradient);
        return gradient;
    }
}
