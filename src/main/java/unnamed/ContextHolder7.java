/*
 * Keeps the Context passed to the constructor and returns it unchanged.
 */
package unnamed;

import android.content.Context;

public class ContextHolder7 {
    public Context context;

    public ContextHolder7(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
