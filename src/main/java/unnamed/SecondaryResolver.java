package unnamed;

import android.text.TextUtils;

/**
 * Converter of the layout engine for dimension references ("@name" or "@dimen/name"), looked up
 * in the template's dimension table: the first choice of CompositeIntegerFunction, before plain
 * values such as "12dp".
 */
public class SecondaryResolver implements StringConverter<Integer> {

    public boolean isValid(String value) {
        if (value == SourceSpec.EMPTY) {
            return true;
        }
        return !TextUtils.isEmpty(value) && value.startsWith("@") && value.length() > 1;
    }

    @Override
    public boolean canApply(String value) {
        return isValid(value);
    }

    /** The size in pixels; an unknown name gives 0. */
    @Override
    public Integer apply(String value) {
        if (value == SourceSpec.EMPTY) {
            return 0;
        }
        String name = value.startsWith("@dimen/") ? value.substring(7) : value.substring(1);
        int pixels = TemplateResourceManager.getInstance().getDimenPixels(name);
        return pixels < 0 ? 0 : pixels;
    }
}
