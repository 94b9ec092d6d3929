/*
 * Draws a Lottie shape fill. It collects the path contents that follow it in its group, joins them
 * into one Path under the parent matrix, and paints that path with an animated color and opacity.
 * Color, opacity and an optional color filter are animations registered on the layer, and any
 * change invalidates the drawable so it redraws. A fill without a color or an opacity leaves both
 * animations null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeFillContent implements DrawingContent, BaseKeyframeAnimation.AnimationListener, ListItem {
    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final BaseLayer layer;
    public final String name;
    public final List<PathContent> pathContents = new ArrayList<>();
    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;

    public ShapeFillContent(LottieDrawable drawable, BaseLayer layer, ShapeFill fill) {
        this.layer = layer;
        this.name = fill.getName();
        this.drawable = drawable;
        // Returning early means the path keeps its default fill type and no update listeners are
        // registered.
        if (fill.getColor() == null || fill.getOpacity() == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }

        path.setFillType(fill.getFillType());

        colorAnimation = fill.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);

        opacityAnimation = fill.getOpacity().createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void merge(List<Mergeable> contentsBefore, List<Mergeable> contentsAfter) {
        // Only the PathContent items after this fill are taken, and contentsBefore is ignored, so
        // the fill covers the shapes listed after it.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Mergeable content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                pathContents.add((PathContent) content);
            }
        }
    }

    @Override
    public void draw(final Canvas canvas, final Matrix parentMatrix, int parentAlpha) {
        LottieTrace.beginSection("FillContent#draw");
        paint.setColor(colorAnimation.getValue());
        // Opacity is a percentage scaled by the parent alpha. For example, parentAlpha 255 with
        // opacity 50 gives 0.5 × 255 = 127.5, which the cast truncates to 127. The clamp keeps the
        // result within 0 to 255.
        int alpha = (int) ((parentAlpha / 255f * (float) opacityAnimation.getValue() / 100f) * 255);
        paint.setAlpha(GeometryUtils.clampInt(alpha, 0, 255));

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // The path is rebuilt on every draw from the current sub-paths, so animated shapes are
        // picked up each frame.
        path.reset();

        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }

        canvas.drawPath(path, paint);
        LottieTrace.endSection("FillContent#draw");
    }

    @Override
    public void getBounds(RectF rect, Matrix parentMatrix) {
        // Bounds come from the same joined path that draw fills, so they match the painted area.
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(rect, false);
        // Pad the bounds by one pixel on each side.
        rect.set(rect.left - 1, rect.top - 1, rect.right + 1, rect.bottom + 1);
    }

    @Override
    public void resolveKeyPath(Filter2 keyPath, int depth, List<Filter2> accumulator, Filter2 currentPartialKeyPath) {
        GeometryUtils.collectMatching(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        // Properties are matched by identity against the PropertyKeys constants; any other
        // property is ignored.
        if (property == PropertyKeys.COLOR) {
            colorAnimation.setValueCallback((ValueCallback2<Integer>) callback);
        } else if (property == PropertyKeys.OPACITY) {
            opacityAnimation.setValueCallback((ValueCallback2<Integer>) callback);
        } else if (property == PropertyKeys.COLOR_FILTER) {
            // A null callback drops the filter animation. Otherwise a new callback-driven
            // animation is registered on the layer, and its changes also trigger redraws.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }
}
