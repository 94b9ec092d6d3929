package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @Provides factory of the Migu TV channel module (RawResponse): the page's context.
 */
public final class RawResponse_ProvideContextFactory implements Factory<Context> {
    public final RawResponse module;

    public RawResponse_ProvideContextFactory(RawResponse module) {
        this.module = module;
    }

    public static RawResponse_ProvideContextFactory create(RawResponse module) {
        return new RawResponse_ProvideContextFactory(module);
    }

    public static Context provide(RawResponse module) {
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provide(module);
    }
}
