package unnamed;

import java.util.Locale;

/**
 * Second lookup of a card factory, for a ctype that the main registry (CardFactory2, which keys
 * by the exact spelling) does not know: the ctype is tried again in lower case and trimmed, so
 * "News" or " video" still find their factory. Returns null when that finds nothing either.
 */
public class CardFactoryFallback {

    public static Object getCard(String cType) {
        if (cType == null) {
            return null;
        }
        String normalized = cType.trim().toLowerCase(Locale.US);
        if (normalized.equals(cType)) {
            return null;
        }
        return CardFactory2.getCard(normalized);
    }
}
