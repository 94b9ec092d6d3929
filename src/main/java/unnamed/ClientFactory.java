/*
 * Creates StringKeyedMap implementations: a default one with no arguments, or one built around an
 * Android Context.
 */
package unnamed;

import android.content.Context;

/**
 * Factory for creating {@link StringKeyedMap} instances.
 */
public class ClientFactory {

    public static StringKeyedMap createDefaultClient() {
        return new DefaultStringKeyedMap();
    }

    public static StringKeyedMap createClient(Context context) {
        return new ContextStringKeyedMap(context);
    }
}
