/*
 * Collects drawable resource arrays for the normal, pressed and disabled states, plus a corner
 * radius. build turns them into a ResourceBitmapProvider.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;

public class StateListBuilder {

    @DrawableRes
    public int[] normalDrawables;

    @DrawableRes
    public int[] disabledDrawables;

    @DrawableRes
    public int[] pressedDrawables;

    /**
     * Public field with no setter; 0 means unset, and build replaces it.
     */
    public int radius;
    public final Context context;

    public StateListBuilder(Context context) {
        this.context = context;
    }

    public StateListBuilder setNormalDrawables(@DrawableRes int[] normalDrawables) {
        // Copies the array, so later changes by the caller do not reach the builder; a null array
        // throws NullPointerException. The other two setters behave the same way.
        this.normalDrawables = normalDrawables.clone();
        return this;
    }

    public StateListBuilder setDisabledDrawables(@DrawableRes int[] disabledDrawables) {
        this.disabledDrawables = disabledDrawables.clone();
        return this;
    }

    public StateListBuilder setPressedDrawables(@DrawableRes int[] pressedDrawables) {
        this.pressedDrawables = pressedDrawables.clone();
        return this;
    }

    public BitmapSource build() {
        // A radius of 0, including one never set, becomes 32 and is written back to the field.
        // Arrays never set are passed as null. The provider receives the arrays in the order
        // normal, pressed, disabled.
        if (radius == 0) {
            radius = 32;
        }
        return new ResourceBitmapProvider(context, radius,
                normalDrawables, pressedDrawables, disabledDrawables);
    }

}
