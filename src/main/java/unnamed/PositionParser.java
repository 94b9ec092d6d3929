package unnamed;

import android.text.TextUtils;

import com.wellatro.customwidgets.imagetextview.ImagePosition;

import java.util.Locale;

/**
 * Converter of the layout engine for the "imagePosition" attribute of a TextWithImageView: where
 * the image sits beside the text. Takes the position's name ("left", "top", "right", "bottom", any
 * case) or its index (0 to 3, ImagePosition's order).
 */
public class PositionParser implements StringConverter<ImagePosition> {

    @Override
    public boolean canApply(String value) {
        return parse(value) != null;
    }

    /** The name TextWithImageViewParser uses for {@link #canApply(String)}. */
    public boolean canParse(String value) {
        return canApply(value);
    }

    @Override
    public ImagePosition apply(String value) {
        ImagePosition position = parse(value);
        return position != null ? position : ImagePosition.LEFT;
    }

    private static ImagePosition parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String text = value.trim();
        if (TextUtils.isDigitsOnly(text)) {
            try {
                int index = Integer.parseInt(text);
                return index < ImagePosition.values().length ? ImagePosition.getPosition(index) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        try {
            return ImagePosition.valueOf(text.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
