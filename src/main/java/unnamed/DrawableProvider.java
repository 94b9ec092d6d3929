/*
 * Base for items that supply normal and pressed drawables for a given length, always constructing
 * BaseItem with null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableProvider extends BaseItem {

    public DrawableProvider() {
        super(null);
    }

    public abstract Drawable getNormalDrawable(int length);

    public abstract Drawable getPressedDrawable(int length);
}
