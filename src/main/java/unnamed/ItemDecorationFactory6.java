/*
 * Supplies a RecyclerView.ItemDecoration to the dependency graph in two ways. The instance form
 * resolves a Context on each get() and asks RecyclerViewUtils for a decoration. The static create
 * overload that takes a NewsModule.GridLayoutFactory wraps that module's grid decoration in an
 * anonymous provider. Both paths reject a null decoration through Preconditions4.requireNonNull
 * with the same message.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

public final class ItemDecorationFactory6 implements TypedProvider<RecyclerView.ItemDecoration> {

	public final Provider<Context> contextProvider;

	public ItemDecorationFactory6(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public RecyclerView.ItemDecoration get() {
		return provideFromProvider(contextProvider);
	}

	public static ItemDecorationFactory6 create(Provider<Context> contextProvider) {
		return new ItemDecorationFactory6(contextProvider);
	}

	public static RecyclerView.ItemDecoration provideFromProvider(Provider<Context> contextProvider) {
		// Each get() reads the context again and asks RecyclerViewUtils anew.
		return provideItemDecoration(contextProvider.get());
	}

	public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
		// A null result fails here with this message instead of reaching the RecyclerView.
		return Preconditions4.requireNonNull(RecyclerViewUtils.createItemDecoration(context), "Cannot return null from a non-@Nullable @Provides method");
	}


    /**
     * The form the grid profile graph uses: the grid spacing decoration of its NewsModule grid
     * layout module.
     */
    public static TypedProvider<RecyclerView.ItemDecoration> create(final NewsModule.GridLayoutFactory module) {
        // No ItemDecorationFactory6 is created on this path; the returned provider calls
        // createGridDecoration on every get().
        return new TypedProvider<RecyclerView.ItemDecoration>() {
            @Override
            public RecyclerView.ItemDecoration get() {
                return Preconditions4.requireNonNull(module.createGridDecoration(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        };
    }
}
