/*
 * Binds an ImageView to a drawable looked up by resource name. Each bind creates a new
 * ResourceDrawableLoader, passes it the stored name and sets the drawable it returns on the view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageResourceBinder implements TypedViewMarker<ImageView> {
    public String resourceName;

    public ImageResourceBinder(String resourceName) {
        this.resourceName = resourceName;
    }

    @Override
    public void bind(ImageView v) {
        ResourceDrawableLoader drawableLoader = new ResourceDrawableLoader();
        String url = resourceName;
        drawableLoader.canApply(url);
        Drawable drawable = drawableLoader.apply(url);
        v.setImageDrawable(drawable);
    }

    public interface ResValueSetter {
        void setImageResValue(String name);
    }

}
