/*
 * Holds a Context and a string key fixed at construction, and hands out a new CardRepoHelper on
 * each newHelper call.
 */
package unnamed;

import android.content.Context;

public class ContextKeyHolder {
    public final Context context;
    public final String key;

    public ContextKeyHolder(Context context, String key) {
        this.context = context;
        this.key = key;
    }
    public CardRepoHelper newHelper(){
         return new CardRepoHelper();
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return key;
    }
}
