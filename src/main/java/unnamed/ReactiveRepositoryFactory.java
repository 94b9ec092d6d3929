package unnamed;

import io.reactivex.Scheduler;

public final class ReactiveRepositoryFactory implements TypedProvider<ChannelConfigRepository> {
    public final nv6<Scheduler> provider;

    public ReactiveRepositoryFactory(nv6<Scheduler> schedulerProvider) {
        this.provider = schedulerProvider;
    }

    public static ReactiveRepositoryFactory create(nv6<Scheduler> schedulerProvider) {
        return new ReactiveRepositoryFactory(schedulerProvider);
    }

    public static ChannelConfigRepository provide(nv6<Scheduler> schedulerProvider) {
        return new ChannelConfigRepository(schedulerProvider.get());
    }

    /**
     * Each call builds a new ChannelConfigRepository, reading the scheduler from the provider at
     * that moment. Nothing is cached.
     */
    @Override
    public ChannelConfigRepository get() {
        return provide(this.provider);
    }
}
