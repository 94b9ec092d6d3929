package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Provides a channel page's ChannelConfigRepository through its module (ContextModule5.createRunner),
 * on the I/O scheduler the page's subcomponent hands in. Builds a new repository on every get().
 */
public final class ChannelConfigRepositoryFactory implements TypedProvider<ChannelConfigRepository> {
    public final ContextModule5 module;

    public final Provider<Scheduler> ioSchedulerProvider;

    public ChannelConfigRepositoryFactory(ContextModule5 module, Provider<Scheduler> ioSchedulerProvider) {
        this.module = module;
        this.ioSchedulerProvider = ioSchedulerProvider;
    }

    public static ChannelConfigRepositoryFactory create(ContextModule5 module, Provider<Scheduler> ioSchedulerProvider) {
        return new ChannelConfigRepositoryFactory(module, ioSchedulerProvider);
    }

    public static ChannelConfigRepository provideRunner(ContextModule5 module, Scheduler io) {
        return Preconditions.checkNotNull(module.createRunner(io), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChannelConfigRepository get() {
        return provideRunner(module, ioSchedulerProvider.get());
    }
}
