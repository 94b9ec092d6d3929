package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @Provides factory of the Migu TV channel module (RawResponse): the page's position among the online pages.
 */
public final class RawResponse_ProvidePositionFactory implements Factory<Integer> {
    public final RawResponse module;

    public RawResponse_ProvidePositionFactory(RawResponse module) {
        this.module = module;
    }

    public static RawResponse_ProvidePositionFactory create(RawResponse module) {
        return new RawResponse_ProvidePositionFactory(module);
    }

    public static Integer provide(RawResponse module) {
        return Preconditions.checkNotNull(module.getIntValue(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Integer get() {
        return provide(module);
    }
}
