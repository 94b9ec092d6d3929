/*
 * Singleton Dagger factory; each get call asks ListDataContextModule.provideListDataContext again
 * for a CardRepoHelper.
 */
package unnamed;

import dagger.internal.Factory;

public final class ListDataContextFactory implements Factory<CardRepoHelper> {
    public static final ListDataContextFactory INSTANCE = new ListDataContextFactory();

    public static ListDataContextFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public CardRepoHelper get() {
        return provide();
    }

    public static CardRepoHelper provide() {
        return provideNonNull();
    }

    public static CardRepoHelper provideNonNull() {
        // The module result goes through requireNonNull together with the message about
        // non-@Nullable @Provides methods.
        return Preconditions2.requireNonNull(ListDataContextModule.provideListDataContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
