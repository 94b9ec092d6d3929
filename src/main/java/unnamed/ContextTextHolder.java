/*
 * Pairs an Android Context with a string; both fields are public and mutable, so the getters
 * return whatever was last assigned.
 */
package unnamed;

import android.content.Context;

public class ContextTextHolder {
    public String text;
    public Context context;

    public ContextTextHolder(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Context getContext() {
        return context;
    }
}
