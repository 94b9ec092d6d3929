/*
 * Holds an ellipse shape's name, animatable position, size animation and hidden flag. create
 * builds an EllipseContent for a drawable and layer and passes this object to it; the getters only
 * return the fields.
 */
package unnamed;

import android.graphics.PointF;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.animatable.AnimatableValue;

public class ShapeLayerContent implements ItemFactory {
    public final String name;
    public final boolean hidden;
    public final AnimatableValue<PointF, PointF> position;
    public final PointKeyframeAnimation size;

    /**
     * Parameters come in the order name, position, size, hidden, which differs from the order the
     * fields are declared in.
     */
    public ShapeLayerContent(String name, AnimatableValue<PointF, PointF> position, PointKeyframeAnimation size, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.hidden = hidden;
    }

    @Override
    public Mergeable create(LottieDrawable drawable, BaseLayer layer) {
        return new EllipseContent(drawable, layer, this);
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public PointKeyframeAnimation getSize() {
        return size;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getName() {
        return name;
    }
}
