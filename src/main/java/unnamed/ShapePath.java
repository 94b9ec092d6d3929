/*
 * Holds a named, indexed shape with its PathKeyframeAnimation. As an ItemFactory it creates a
 * PathContent that receives the drawable, the layer and this shape. toString shows the name and
 * index but not the shape.
 */
package unnamed;

import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapePath implements ItemFactory {

    public final int index;

    public final String name;
    public final PathKeyframeAnimation shape;

    public ShapePath(String name, int index, PathKeyframeAnimation shape) {
        this.name = name;
        this.index = index;
        this.shape = shape;
    }

    public String getName() {
        return name;
    }

    public PathKeyframeAnimation getShape() {
        return shape;
    }

    @Override
    public String toString() {
        return "ShapePath{" +
                "name=" + name +
                ", index=" + index +
                '}';
    }

    @Override
    public Mergeable create(LottieDrawable drawable, BaseLayer layer) {
        // Each call builds a new PathContent, so the same ShapePath can back content in several
        // layers.
        return new PathContent(drawable, layer, this);
    }
}
