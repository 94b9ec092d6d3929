/*
 * Turns a resource name, with any leading @ stripped, into a Drawable looked up for the current
 * theme. canApply accepts every string.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class ResourceDrawableLoader implements StringConverter<Drawable> {

    @Override
    public Drawable apply(String source) {
        String name = source.startsWith("@") ? source.substring(1) : source;
        return TemplateResourceManager.getInstance().getImageFor(name, ThemeUtils.getThemeName());
    }

    @Override
    public boolean canApply(String value) {
        return true;
    }
}
