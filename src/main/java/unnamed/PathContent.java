/*
 * Supplies a Lottie shape's path for drawing, rebuilding it from the shape animation's current
 * value only when marked stale. The shape animation, and any simultaneous trim path found by
 * merge, report changes to this object. It then marks the path invalid and asks the owning
 * drawable to redraw. getPath rebuilds lazily into the one reused Path and caches it until the
 * next change.
 */
package unnamed;

import android.graphics.Path;
import android.support.annotation.Nullable;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;
import com.airbnb.lottie.model.layer.BaseLayer;

public class PathContent implements PathSource, BaseKeyframeAnimation.AnimationListener {
    public final Path path = new Path();

    public final LottieDrawable owner;
    public final BaseKeyframeAnimation<?, Path> shapeAnimation;
    @Nullable
    public TrimPathContent trimPath;
    public boolean isPathValid;

    public PathContent(LottieDrawable owner, BaseLayer layer, ShapePath shape) {
        shape.getName();
        this.owner = owner;
        this.shapeAnimation = shape.getShape().createAnimation();
        // The animation is handed to the layer, and this object listens for its value changes.
        layer.addAnimation(shapeAnimation);
        shapeAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    public final void invalidatePath() {
        // Clearing the flag first makes the next getPath rebuild; invalidateSelf asks for a
        // redraw.
        isPathValid = false;
        owner.invalidateSelf();
    }

    @Override
    public Path getPath() {
        if (isPathValid) {
            return path;
        }

        // Resetting first drops the previous contents. The fill type is fixed to even-odd on every
        // rebuild.
        path.reset();
        path.set(shapeAnimation.getValue());
        path.setFillType(Path.FillType.EVEN_ODD);

        // The trim is applied last, with null passed when merge found none.
        PathUtils.applyTrimPath(path, this.trimPath);

        isPathValid = true;
        return path;
    }

    @Override
    public void merge(List<Mergeable> contentsBefore, List<Mergeable> contentsAfter) {
        // Only earlier contents are scanned. Each Simultaneously trim found gets this object as a
        // listener, but the last one becomes trimPath.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Mergeable content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPathContent = (TrimPathContent) content;
                if (trimPathContent.getType() == ShapeTrimPath.Type.Simultaneously) {
                    trimPath = trimPathContent;
                    trimPath.addListener(this);
                }
            }
        }
    }
}
