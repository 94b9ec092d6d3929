package unnamed;

import android.text.TextUtils;

/**
 * Converter of the layout engine for image and animation addresses (the "url" attribute of the
 * network image and Lottie views): any non-empty text is taken as it is, trimmed. The view
 * parsers ask isValid and then convert, the engine's own names for canApply and apply.
 */
public class NetworkImageBinderType implements StringConverter<String> {

    @Override
    public boolean canApply(String value) {
        return !TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim());
    }

    @Override
    public String apply(String value) {
        return value.trim();
    }

    public boolean isValid(String value) {
        return canApply(value);
    }

    public String convert(String value) {
        return apply(value);
    }
}
