/*
 * Supplies ChannelConfigRepository objects built from an injected Scheduler provider, either
 * through an instance's get or through the static provide.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ReactiveRepositoryFactory implements TypedProvider<ChannelConfigRepository> {
    public final Provider<Scheduler> provider;

    public ReactiveRepositoryFactory(Provider<Scheduler> schedulerProvider) {
        this.provider = schedulerProvider;
    }

    public static ReactiveRepositoryFactory create(Provider<Scheduler> schedulerProvider) {
        return new ReactiveRepositoryFactory(schedulerProvider);
    }

    /**
     * This reads a Scheduler from the provider on every call and builds a new repository, so each
     * get returns a separate instance.
     */
    public static ChannelConfigRepository provide(Provider<Scheduler> schedulerProvider) {
        return new ChannelConfigRepository(schedulerProvider.get());
    }

    @Override
    public ChannelConfigRepository get() {
        return provide(this.provider);
    }
}
