package unnamed;

import android.widget.ImageView;

/**
 * Turns a scale type stored as its ordinal (the widgets' widgetImageScaleType attribute) back into
 * the ImageView.ScaleType; an ordinal out of range gives FIT_CENTER, the attribute's default.
 */
public final class ScaleTypeConverter {
    private ScaleTypeConverter() {
    }

    public static ImageView.ScaleType toScaleType(int ordinal) {
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : ImageView.ScaleType.FIT_CENTER;
    }
}
