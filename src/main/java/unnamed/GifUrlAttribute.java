package unnamed;

import android.text.TextUtils;

/**
 * Converter of the layout engine for the address of an animated GIF (the data of the GIF view):
 * any non-empty text is taken as the address, trimmed. The GIF parser asks isValid, then applies
 * it.
 */
public class GifUrlAttribute implements StringConverter<String> {

    public boolean canApply(String value) {
        return !TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim());
    }

    public String apply(String value) {
        return value.trim();
    }

    public boolean isValid(String value) {
        return canApply(value);
    }
}
