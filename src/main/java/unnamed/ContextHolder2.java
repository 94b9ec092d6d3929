package unnamed;

import android.content.Context;

/**
 * @describe Container for context.
 */
public class ContextHolder2 {
    // variables
    public final Context context;

    /**
     * Constructor, to init context.
     */
    public ContextHolder2(Context context) {
        // The field is final, so the holder serves the same Context for its whole lifetime.
        this.context = context;
    }

    /**
     * Provide the context.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Provide the card repo helper.
     */
    public CardRepoHelper createHelper() {
        // Returns a new CardRepoHelper on each call; calls share nothing.
        return new CardRepoHelper();
    }
}
