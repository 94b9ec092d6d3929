/*
 * Holds a Context together with a string key so the two travel as one value.
 */
package unnamed;

import android.content.Context;

public class ContextKeyPair {
    public Context context;
    public String key;

    public ContextKeyPair(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return key;
    }
}
