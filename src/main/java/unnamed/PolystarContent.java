/*
 * Builds and caches the outline of an animated star or polygon shape for Lottie. The constructor
 * registers each animated property with the layer and subscribes to its updates. Any change,
 * including one from the trim path it listens to, clears pathValid and asks the drawable to
 * redraw. getPath rebuilds the path only when it is invalid, using the star or polygon builder,
 * then applies the trim path; addValueCallback lets callers override single properties by key.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;
import com.airbnb.lottie.model.layer.BaseLayer;

public class PolystarContent implements PathSource, BaseKeyframeAnimation.AnimationListener, ListItem {
    public final Path path = new Path();
    public final LottieDrawable callback;
    public final PolystarShape.Type type;
    public final String name;
    public final BaseKeyframeAnimation<?, Float> outerRadius;
    @Nullable
    public final BaseKeyframeAnimation<?, Float> innerRadius;
    public final BaseKeyframeAnimation<?, PointF> position;
    public final BaseKeyframeAnimation<?, Float> points;
    public final BaseKeyframeAnimation<?, Float> rotation;
    @Nullable
    public final BaseKeyframeAnimation<?, Float> innerRoundness;
    public final BaseKeyframeAnimation<?, Float> outerRoundness;
    public boolean pathValid;
    @Nullable
    public TrimPathContent trimPath;

    public PolystarContent(LottieDrawable callback, BaseLayer layer, PolystarShape polystarShape) {
        this.callback = callback;
        this.name = polystarShape.c();
        this.type = polystarShape.i();
        this.points = polystarShape.f().a();
        this.position = polystarShape.g().a();
        this.rotation = polystarShape.h().a();
        this.outerRadius = polystarShape.d().a();
        this.outerRoundness = polystarShape.e().a();
        // Only stars have inner radius and inner roundness animations; for polygons both stay
        // null, which is why each later use of them is guarded by the type or a null check.
        if (this.type == PolystarShape.Type.Star) {
            this.innerRadius = polystarShape.a().a();
            this.innerRoundness = polystarShape.b().a();
        } else {
            this.innerRadius = null;
            this.innerRoundness = null;
        }


        layer.addAnimation(this.points);
        layer.addAnimation(this.position);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.outerRadius);
        layer.addAnimation(this.outerRoundness);

        if (this.type == PolystarShape.Type.Star) {
            layer.addAnimation(this.innerRadius);
            layer.addAnimation(this.innerRoundness);
        }

        this.points.addUpdateListener(this);
        this.position.addUpdateListener(this);
        this.rotation.addUpdateListener(this);
        this.outerRadius.addUpdateListener(this);
        this.outerRoundness.addUpdateListener(this);
        if (this.type == PolystarShape.Type.Star) {
            this.innerRadius.addUpdateListener(this);
            this.innerRoundness.addUpdateListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        this.invalidate();
    }

    public final void createPolygonPath() {
        // Polygons use whole vertices only: 5.7 points floors to 5.
        int numPoints = (int) Math.floor(this.points.getValue());
        double currentAngle = this.rotation == null ? 0.0D : this.rotation.getValue().floatValue();
        // Subtracting 90 degrees puts the first vertex straight above the centre, since y grows
        // downward on an Android canvas.
        currentAngle = Math.toRadians(currentAngle - 90.0D);
        // Roundness is a percentage, so 50 becomes 0.5.
        float roundedness = this.outerRoundness.getValue() / 100.0F;
        float outerRadius = this.outerRadius.getValue();
        float x = (float) ((double) outerRadius * Math.cos(currentAngle));
        float y = (float) ((double) outerRadius * Math.sin(currentAngle));
        this.path.moveTo(x, y);
        // the angle step is rounded to float precision
        double anglePerPoint = (float) (6.283185307179586D / (double) numPoints);
        currentAngle += anglePerPoint;
        // The loop emits numPoints vertices, the last landing back on the start. For example, 4
        // points of radius 10 with no rotation give (0,-10), then (10,0), (0,10), (-10,0) and
        // (0,-10), before the position offset.
        double numCoords = Math.ceil((double) numPoints);
        for (int i = 0; i < numCoords; ++i) {
            float x1 = (float) ((double) outerRadius * Math.cos(currentAngle));
            float y2 = (float) ((double) outerRadius * Math.sin(currentAngle));
            if (roundedness != 0.0F) {
                // Each control direction is the vertex angle minus 90 degrees, a tangent to the
                // circle. The handle length is a quarter of outerRadius times roundedness: cp1
                // steps forward from the previous vertex along its tangent, and cp2 steps back
                // from the new vertex along its tangent.
                float cp1Theta = (float) (Math.atan2(y, x) - 1.5707963267948966D);
                float cp1Dx = (float) Math.cos((double) cp1Theta);
                float cp1Dy = (float) Math.sin((double) cp1Theta);
                float cp2Theta = (float) (Math.atan2((double) y2, (double) x1) - 1.5707963267948966D);
                float cp2Dx = (float) Math.cos((double) cp2Theta);
                float cp2Dy = (float) Math.sin((double) cp2Theta);
                float cpRadius = outerRadius * roundedness * 0.25F;
                this.path.cubicTo(x - cp1Dx * cpRadius, y - cp1Dy * cpRadius, x1 + cp2Dx * cpRadius, y2 + cpRadius * cp2Dy, x1, y2);
            } else {
                this.path.lineTo(x1, y2);
            }

            currentAngle += anglePerPoint;
            // The new vertex becomes the start of the next segment.
            y = y2;
            x = x1;
        }

        // Vertices are computed around the origin and only shifted to the animated position at the
        // end.
        PointF position = this.position.getValue();
        this.path.offset(position.x, position.y);
        this.path.close();
    }

    public final void createStarPath() {
        // Stars keep fractional point counts; the fractional part becomes a partial point drawn
        // between an inner and an outer vertex.
        float numPoints = this.points.getValue();
        double currentAngle = this.rotation == null ? 0.0D : this.rotation.getValue().floatValue();
        currentAngle = Math.toRadians(currentAngle - 90.0D);
        float anglePerPoint = (float) (6.283185307179586D / (double) numPoints);
        float halfAnglePerPoint = anglePerPoint / 2.0F;
        float partialPointAmount = numPoints - (float) ((int) numPoints);
        // A partial point shifts the start by (1 - fraction) of half a step. For example, 5.5
        // points give a step of 2π/5.5 ≈ 1.142 rad, a half step of ≈ 0.571 rad and a shift of ≈
        // 0.286 rad.
        if (partialPointAmount != 0.0F) {
            currentAngle += (double) ((1.0F - partialPointAmount) * halfAnglePerPoint);
        }

        float outerRadius = this.outerRadius.getValue();
        float innerRadius = this.innerRadius.getValue();
        float innerRoundedness;
        float outerRoundedness;
        if (this.innerRoundness != null) {
            innerRoundedness = this.innerRoundness.getValue() / 100.0F;
        } else {
            innerRoundedness = 0.0F;
        }

        if (this.outerRoundness != null) {
            outerRoundedness = this.outerRoundness.getValue() / 100.0F;
        } else {
            outerRoundedness = 0.0F;
        }

        float previousX;
        float previousY;
        float partialPointRadius;
        // With a partial point, the path starts at a radius between inner and outer scaled by the
        // fraction (outer 10, inner 4 and fraction 0.5 give 7) and advances a fractional half
        // step. Otherwise it starts on the outer radius and partialPointRadius stays 0, which the
        // loop treats as no partial point.
        if (partialPointAmount != 0.0F) {
            partialPointRadius = (outerRadius - innerRadius) * partialPointAmount + innerRadius;
            previousX = (float) ((double) partialPointRadius * Math.cos(currentAngle));
            previousY = (float) ((double) partialPointRadius * Math.sin(currentAngle));
            this.path.moveTo(previousX, previousY);
            currentAngle += (double) (anglePerPoint * partialPointAmount / 2.0F);
        } else {
            previousX = (float) ((double) outerRadius * Math.cos(currentAngle));
            previousY = (float) ((double) outerRadius * Math.sin(currentAngle));
            this.path.moveTo(previousX, previousY);
            currentAngle += (double) halfAnglePerPoint;
            partialPointRadius = 0.0F;
        }

        // Two vertices per point, alternating inner and outer and starting with inner: 5.5 points
        // gives ceil(5.5) × 2 = 12. For a whole count of 5, ten half steps bring the last, outer
        // vertex back to the start.
        double numCoords = Math.ceil((double) numPoints) * 2.0D;
        boolean longSegment = false;

        for (int i = 0; (double) i < numCoords; ++i) {
            float radius = longSegment ? outerRadius : innerRadius;
            float dTheta = halfAnglePerPoint;
            // the step before the last point only covers the partial point
            if (partialPointRadius != 0.0F && (double) i == numCoords - 2.0D) {
                dTheta = anglePerPoint * partialPointAmount / 2.0F;
            }

            // The final vertex sits on the partial radius instead of an outer one.
            if (partialPointRadius != 0.0F && (double) i == numCoords - 1.0D) {
                radius = partialPointRadius;
            }

            float x = (float) ((double) radius * Math.cos(currentAngle));
            float y = (float) ((double) radius * Math.sin(currentAngle));
            // With no roundness on either radius the segments are straight lines.
            if (innerRoundedness == 0.0F && outerRoundedness == 0.0F) {
                this.path.lineTo(x, y);
            } else {
                float cp1Theta = (float) (Math.atan2((double) previousY, (double) previousX) - 1.5707963267948966D);
                float cp1Dx = (float) Math.cos((double) cp1Theta);
                float cp1Dy = (float) Math.sin((double) cp1Theta);
                float cp2Theta = (float) (Math.atan2((double) y, (double) x) - 1.5707963267948966D);
                float cp2Dx = (float) Math.cos((double) cp2Theta);
                float cp2Dy = (float) Math.sin((double) cp2Theta);
                // cp1 uses the previous vertex's radius and roundness, and cp2 the current one's;
                // longSegment is true when the current vertex is outer, so the previous one was
                // inner. Each handle length is radius × roundness × 0.47829.
                float cp1Radius = longSegment ? innerRadius : outerRadius;
                float cp1Roundedness = longSegment ? innerRoundedness : outerRoundedness;
                float cp1Scale = cp1Radius * cp1Roundedness * 0.47829F;
                float cp1x = cp1Dx * cp1Scale;
                float cp1y = cp1Scale * cp1Dy;
                float cp2Radius = longSegment ? outerRadius : innerRadius;
                float cp2Roundedness = longSegment ? outerRoundedness : innerRoundedness;
                float cp2Scale = cp2Radius * cp2Roundedness * 0.47829F;
                float cp2x = cp2Dx * cp2Scale;
                float cp2y = cp2Scale * cp2Dy;
                // With a partial point, the handles at the first and the last vertex shrink in
                // proportion to the fraction, for example halved for 5.5 points.
                if (partialPointAmount != 0.0F) {
                    if (i == 0) {
                        cp1x *= partialPointAmount;
                        cp1y *= partialPointAmount;
                    } else if ((double) i == numCoords - 1.0D) {
                        cp2x *= partialPointAmount;
                        cp2y *= partialPointAmount;
                    }
                }

                this.path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
            }

            currentAngle += (double) dTheta;
            longSegment = !longSegment;
            previousX = x;
            previousY = y;
        }

        PointF position = this.position.getValue();
        this.path.offset(position.x, position.y);
        this.path.close();
    }

    /**
     * Runs on every value change of the subscribed animations; clearing pathValid makes the next
     * getPath rebuild, and invalidateSelf requests a redraw.
     */
    public final void invalidate() {
        this.pathValid = false;
        this.callback.invalidateSelf();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        if (this.pathValid) {
            return this.path;
        } else {
            // The same Path object is reused, so it is reset before rebuilding; a type that is
            // neither star nor polygon leaves it empty.
            this.path.reset();
            switch (this.type) {
                case Star:
                    this.createStarPath();
                    break;
                case Polygon:
                    this.createPolygonPath();
                    break;
                default:
                    break;
            }

            this.path.close();
            // Trimming is applied to the finished outline after the position offset, and pathValid
            // is set only once the trim is in.
            PathUtils.applyTrimPath(this.path, this.trimPath);
            this.pathValid = true;
            return this.path;
        }
    }

    @Override
    public void merge(List<Mergeable> contents, List<Mergeable> contentsAfter) {
        // Only trim paths of type Simultaneously are kept. If several appear the last one wins,
        // and this object listens to it so that trim changes invalidate the path.
        for (int i = 0; i < contents.size(); ++i) {
            Mergeable content = contents.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.Simultaneously) {
                    this.trimPath = trimPath;
                    this.trimPath.addListener(this);
                }
            }
        }

    }
    @Override
    public void resolveKeyPath(Filter2 keyPath, int depth, List<Filter2> accumulator, Filter2 currentPartialKeyPath) {
        GeometryUtils.collectMatching(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        // Each key routes its callback to one animation. Inner radius and inner roundness keys are
        // ignored for polygons, where those animations are null, and unknown keys do nothing.
        if (property != PropertyKeys.POLYSTAR_POINTS) {
            if (property == PropertyKeys.POLYSTAR_ROTATION) {
                this.rotation.setValueCallback((ValueCallback2<Float>) callback);
            } else if (property == PropertyKeys.POSITION) {
                this.position.setValueCallback((ValueCallback2<PointF>) callback);
            } else if (property == PropertyKeys.POLYSTAR_INNER_RADIUS && this.innerRadius != null) {
                this.innerRadius.setValueCallback((ValueCallback2<Float>) callback);
            } else if (property == PropertyKeys.POLYSTAR_OUTER_RADIUS) {
                this.outerRadius.setValueCallback((ValueCallback2<Float>) callback);
            } else if (property == PropertyKeys.POLYSTAR_INNER_ROUNDEDNESS && this.innerRoundness != null) {
                this.innerRoundness.setValueCallback((ValueCallback2<Float>) callback);
            } else if (property == PropertyKeys.POLYSTAR_OUTER_ROUNDEDNESS) {
                this.outerRoundness.setValueCallback((ValueCallback2<Float>) callback);
            }
        } else {
            this.points.setValueCallback((ValueCallback2<Float>) callback);
        }

    }
}
