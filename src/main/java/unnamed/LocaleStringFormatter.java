/*
 * Declares one method that returns the text for an id in a given locale.
 */
package unnamed;

import java.util.Locale;

public interface LocaleStringFormatter {
    String formatForLocale(int id, Locale locale);
}
