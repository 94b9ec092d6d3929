/*
 * Immutable description of a named rectangle with position, size and corner roundness values.
 * create turns it into a RoundedRectanglePath for the drawable and layer it is given.
 */
package unnamed;

import android.graphics.PointF;

public class RectangleShape implements ItemFactory {
    public final String name;
    public final hk<PointF, PointF> position;
    public final ak_2 size;
    public final wj cornerRoundness;

    public RectangleShape(final String name, final hk<PointF, PointF> position, final ak_2 size, final wj cornerRoundness) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRoundness = cornerRoundness;
    }

    public wj getCornerRoundness() {
        return this.cornerRoundness;
    }

    public String getName() {
        return this.name;
    }

    public hk<PointF, PointF> getPosition() {
        return this.position;
    }

    public ak_2 getSize() {
        return this.size;
    }

    @Override
    public String toString() {
        // The name and corner roundness are left out of this text.
        return "RectangleShape{position=" + position + ", size=" + size + '}';
    }

    @Override
    public di create(final sh drawable, final uk layer) {
        // Each call builds a new path and passes this shape object to it, not copies of its
        // fields.
        return new RoundedRectanglePath(drawable, layer, this);
    }
}
