/*
 * Supplies a RecyclerView layout manager for injection: each get takes a Context from the stored
 * provider and asks RecyclerViewDefaults.createLayoutManager for a layout manager.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

public final class RecyclerViewDefaults_CreateLayoutManagerFactory implements TypedProvider<RecyclerView.LayoutManager> {

    public final Provider<Context> contextProvider;

    public RecyclerViewDefaults_CreateLayoutManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static RecyclerViewDefaults_CreateLayoutManagerFactory create(Provider<Context> contextProvider) {
        return new RecyclerViewDefaults_CreateLayoutManagerFactory(contextProvider);
    }

    public static RecyclerView.LayoutManager provideFromProvider(Provider<Context> contextProvider) {
        return provideLayoutManager(contextProvider.get());
    }

    public static RecyclerView.LayoutManager provideLayoutManager(Context context) {
        // The result is passed through Preconditions4.requireNonNull with the message shown for
        // the null case, so a null layout manager is checked here rather than handed to the
        // caller.
        return Preconditions4.requireNonNull(RecyclerViewDefaults.createLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return provideFromProvider(contextProvider);
    }
}
