/*
 * Resolves colour references written as "@color\name" or "@name" into a colour value looked up by
 * name for the current theme; canApply decides which strings apply should receive.
 */
package unnamed;

import android.text.TextUtils;

public class ResourceRefResolver implements StringConverter<Integer> {

    public ResourceRefResolver() {
        TemplateResourceManager.getInstance();
    }

    @Override
    public boolean canApply(String value) {
        // SourceSpec.EMPTY is compared by reference, so only that exact object takes this path,
        // and apply maps it to 0.
        if (value == SourceSpec.EMPTY) {
            return true;
        }

        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return (value.startsWith("@color\\") && value.length() > 7) || (value.startsWith("@") && value.length() > 1);
    }

    @Override
    public Integer apply(String input) {
        if (input == SourceSpec.EMPTY) {
            return 0;
        }
        if (input.startsWith("@color\\")) {
            // 7 is the length of the "@color\" prefix, so "@color\red" looks up "red"; other
            // inputs have only the leading "@" stripped.
            String resName = input.substring(7);
            Integer resId = TemplateResourceManager.getInstance().getColorFor(resName, ThemeUtils.getThemeName());
            return resId;
        } else {
            String resName = input.substring(1);
            Integer resId = TemplateResourceManager.getInstance().getColorFor(resName, ThemeUtils.getThemeName());
            return resId;
        }
    }
}
