/*
 * Holds the keyframe animations that make up a layer's transform: position, anchor, scale,
 * rotation and opacity, plus skew and skew angle when the source provides them. They are built
 * once from a ByteReader. Callers register them on a layer, drive them together with setProgress,
 * attach listeners, and read a composed Matrix. Skew and skewAngle can be null, so every method
 * that loops over the animations checks them. One matrix field is reused by getMatrix and
 * getMatrixForProgress, so each call overwrites the Matrix the last one returned.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimatableTransform {
    public final BaseKeyframeAnimation<PointF, PointF> position;
    public final BaseKeyframeAnimation<?, PointF> anchor;
    public final BaseKeyframeAnimation<PointPair, PointPair> scale;
    public final BaseKeyframeAnimation<Float, Float> rotation;
    public final BaseKeyframeAnimation<Integer, Integer> opacity;
    @Nullable
    public final BaseKeyframeAnimation<?, Float> skew;
    @Nullable
    public final BaseKeyframeAnimation<?, Float> skewAngle;

    /**
     * Each animatable value from the reader becomes its own animation through createAnimation.
     * Skew and skew angle stay null when the reader returns null for them.
     */
    public AnimatableTransform(ByteReader nobleBuffer) {
        position = nobleBuffer.getPosition().createAnimation();
        anchor = nobleBuffer.getAnchor().createAnimation();
        scale = nobleBuffer.getScale().createAnimation();
        rotation = nobleBuffer.getRotation().createAnimation();
        opacity = nobleBuffer.getOpacity().createAnimation();

        if (nobleBuffer.getSkew() != null) {
            skew = nobleBuffer.getSkew().createAnimation();
        } else {
            skew = null;
        }
        if (nobleBuffer.getSkewAngle() != null) {
            skewAngle = nobleBuffer.getSkewAngle().createAnimation();
        } else {
            skewAngle = null;
        }
    }

    /**
     * Registers every animation with the layer; the two optional ones are added only when present.
     */
    public void addAnimations(BaseLayer layer) {
        layer.addAnimation(this.position);
        layer.addAnimation(this.anchor);
        layer.addAnimation(this.scale);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.opacity);
        if (this.skew != null) {
            layer.addAnimation(this.skew);
        }
        if (this.skewAngle != null) {
            layer.addAnimation(this.skewAngle);
        }
    }

    /**
     * Pushes the same progress to every animation so all transform parts stay in step; getMatrix
     * then reads their updated values.
     */
    public void setProgress(float progress) {
        this.position.setProgress(progress);
        this.anchor.setProgress(progress);
        this.scale.setProgress(progress);
        this.rotation.setProgress(progress);
        this.opacity.setProgress(progress);
        if (this.skew != null) {
            this.skew.setProgress(progress);
        }
        if (this.skewAngle != null) {
            this.skewAngle.setProgress(progress);
        }
    }

    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return opacity;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getSkew() {
        return skew;
    }

    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        this.position.addUpdateListener(listener);
        this.anchor.addUpdateListener(listener);
        this.scale.addUpdateListener(listener);
        this.rotation.addUpdateListener(listener);
        this.opacity.addUpdateListener(listener);
        if (this.skew != null) {
            this.skew.addUpdateListener(listener);
        }
        if (this.skewAngle != null) {
            this.skewAngle.addUpdateListener(listener);
        }
    }

    /**
     * Both matrix getters reset and return this one instance, so a caller that needs a result
     * after the next call must copy it.
     */
    public final Matrix matrix = new Matrix();

    public Matrix getMatrix() {
        matrix.reset();

        // Steps with identity values are skipped: zero offsets, zero rotation, and scale 1 on both
        // axes. Each step is a pre-concat, so a mapped point meets them in reverse: it is shifted
        // by minus position, scaled, rotated, then shifted by anchor. For example, position
        // (10,0), scale 2 and anchor (0,0) map (15,0) to (10,0).
        PointF anchorPoint = anchor.getValue();
        if (anchorPoint.x != 0 || anchorPoint.y != 0) {
            matrix.preTranslate(anchorPoint.x, anchorPoint.y);
        }

        float rotation = this.rotation.getValue();
        if (rotation != 0) {
            matrix.preRotate(rotation);
        }

        PointPair scale = this.scale.getValue();
        if (scale.getX() != 1 || scale.getY() != 1) {
            matrix.preScale(scale.getX(), scale.getY());
        }

        PointF position = this.position.getValue();
        if (position.x != 0 || position.y != 0) {
            matrix.preTranslate(-position.x, -position.y);
        }
        return matrix;
    }


    @Nullable
    public BaseKeyframeAnimation<?, Float> getSkewAngle() {
        return skewAngle;
    }

    /**
     * Builds a partial transform from the animations' current values without changing their
     * progress. Translation and rotation are multiplied by progress, and scale is raised to the
     * power of progress. Progress 0 gives identity; progress 0.5 turns scale 4 into 2 and rotation
     * 90 into 45.
     */
    public Matrix getMatrixForProgress(float progress) {
        // The local named position holds the anchor value and anchorPoint holds the position
        // value. Translation uses the former, and the rotation pivot uses the latter.
        PointF position = this.anchor.getValue();
        PointF anchorPoint = this.position.getValue();
        PointPair scale = this.scale.getValue();
        float rotation = this.rotation.getValue();
        matrix.reset();
        matrix.preTranslate(position.x * progress, position.y * progress);
        matrix.preScale(
                (float) Math.pow(scale.getX(), progress),
                (float) Math.pow(scale.getY(), progress));

        matrix.preRotate(rotation * progress, anchorPoint.x, anchorPoint.y);
        return matrix;
    }

    /**
     * Matches property by reference against the PropertyKeys constants and casts the callback
     * unchecked to that property's value type. Returns false for an unknown key, or for a skew key
     * whose animation is absent.
     */
    public <T> boolean setValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        if (property == PropertyKeys.POSITION) {
            this.position.setValueCallback((ValueCallback2<PointF>) callback);
        } else if (property == PropertyKeys.ANCHOR) {
            this.anchor.setValueCallback((ValueCallback2<PointF>) callback);
        } else if (property == PropertyKeys.SCALE) {
            this.scale.setValueCallback((ValueCallback2<PointPair>) callback);
        } else if (property == PropertyKeys.ROTATION) {
            this.rotation.setValueCallback((ValueCallback2<Float>) callback);
        } else if (property == PropertyKeys.OPACITY) {
            this.opacity.setValueCallback((ValueCallback2<Integer>) callback);

        } else if (property == PropertyKeys.SKEW && skew != null) {
            skew.setValueCallback((ValueCallback2<Float>) callback);
        } else if (property == PropertyKeys.SKEW_ANGLE && skewAngle != null) {
            skewAngle.setValueCallback((ValueCallback2<Float>) callback);

        } else {
            return false;
        }

        return true;
    }
}
