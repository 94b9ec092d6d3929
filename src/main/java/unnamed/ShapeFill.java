/*
 * Holds an immutable description of one shape fill: its name, whether it is enabled, the Android
 * path fill rule, and an optional animatable color and opacity. As an ItemFactory, it turns itself
 * into a ShapeFillContent drawing object for a given LottieDrawable and layer.
 */
package unnamed;

import android.graphics.Path;
import android.support.annotation.Nullable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;

public class ShapeFill implements ItemFactory {
    public final String name;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    /**
     * Color and opacity may be null, so callers of getColor and getOpacity must handle a missing
     * value.
     */
    @Nullable
    public final AnimatableColorValue color;
    @Nullable
    public final AnimatableFloatValue opacity;

    public ShapeFill(
            String name, boolean fillEnabled, Path.FillType fillType, @Nullable AnimatableColorValue color,
            @Nullable AnimatableFloatValue opacity) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
    }

    @Nullable
    public AnimatableColorValue getColor() {
        return color;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public AnimatableFloatValue getOpacity() {
        return opacity;
    }


    @Override
    public String toString() {
        return "ShapeFill{" +
                "color=" +
                ", fillEnabled=" + fillEnabled +
                '}';
    }

    @Override
    public Content create(LottieDrawable drawable, BaseLayer layer) {
        return new ShapeFillContent(drawable, layer, this);
    }
}
