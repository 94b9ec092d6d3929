package unnamed;

import android.content.Context;

/**
 * Sets up a view of type T using the given context.
 */
public interface ViewInitializer<T extends ViewBase> {
    void initialize(Context context, T view);
}
