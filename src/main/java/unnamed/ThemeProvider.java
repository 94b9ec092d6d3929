/*
 * Supplies a title, a subtitle and a packed ARGB text colour for themed display.
 */
package unnamed;

import android.support.annotation.ColorInt;

public interface ThemeProvider {
    String getTitle();
    String getSubtitle();
    @ColorInt int getTextColor();
}
