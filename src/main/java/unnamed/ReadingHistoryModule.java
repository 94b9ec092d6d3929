package unnamed;

import android.content.Context;

/**
 * Dagger module of the reading-history screen (ReadingHistoryFragment): it hands the screen's
 * context to the list pieces that ReadingHistorySubcomponent builds (ComponentHolder.getComponent23).
 */
public class ReadingHistoryModule {
    public final Context context;

    public ReadingHistoryModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
