/*
 * Parser for `NMYdImageView` that binds image sources itself and forwards scale type to an
 * `ImageViewParser`.
 */
package parser;

import android.content.Context;

import com.wellatro.chameleon.parser.view.ImageViewParser;
import com.wellatro.nightmode_widget.NMYdImageView;

import unnamed.ImageResourceBinder;
import unnamed.ResourceDrawableLoader;
import unnamed.ScaleTypeParser;
import unnamed.SourceSpec;

public class NMImageViewParser extends NMBaseViewParser<NMYdImageView> {
    public ImageViewParser delegate = new ImageViewParser();

    @Override
    public NMYdImageView createView(Context context) {
        return new NMYdImageView(context);
    }

    public void bindData(NMYdImageView v, String value, ResourceDrawableLoader resourceDrawableLoader) {
        // `SourceSpec.EMPTY` clears the image. Other values apply only when the loader accepts
        // them; a value it rejects leaves the current drawable in place.
        if (value.equals(SourceSpec.EMPTY)){
            v.setImageDrawable(null);
        }else if (resourceDrawableLoader.canApply(value)) {
            v.setImageDrawable(resourceDrawableLoader.apply(value));
            // On views implementing `ResValueSetter`, the raw source string is stored alongside
            // the loaded drawable.
            if (v instanceof ImageResourceBinder.ResValueSetter) {
                v.setImageResValue(value);
            }
        }
    }

    public void setScaleType(NMYdImageView v, String value, ScaleTypeParser scaleTypeMapper) {
        delegate.setScaleType(v, value, scaleTypeMapper);
    }
}
