package unnamed;

import android.content.Context;

/**
 * Acts with the given context on a T (MarketLauncher: opens the store page its params describe).
 */
public interface ViewInitializer<T> {
    void initialize(Context context, T view);
}
