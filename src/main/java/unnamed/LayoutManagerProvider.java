/*
 * Supplies RecyclerView layout managers through a shared INSTANCE; each get call obtains a manager
 * from LayoutManagerModule.createLayoutManager and passes it through NullChecks.checkReturnNotNull
 * before returning it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

public final class LayoutManagerProvider implements Provider<RecyclerView.LayoutManager> {
    public static final LayoutManagerProvider INSTANCE = new LayoutManagerProvider();

    @Override
    public RecyclerView.LayoutManager get() {
        return provideLayoutManager();
    }

    public static LayoutManagerProvider getInstance() {
        return INSTANCE;
    }

    public static RecyclerView.LayoutManager provideLayoutManager() {
        return provideLayoutManagerChecked();
    }

    public static RecyclerView.LayoutManager provideLayoutManagerChecked() {
        RecyclerView.LayoutManager manager = LayoutManagerModule.createLayoutManager();
        // Passes the manager to the null check with the provider error message before returning
        // it.
        NullChecks.checkReturnNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
