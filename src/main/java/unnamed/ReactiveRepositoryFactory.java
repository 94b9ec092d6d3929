package unnamed;

import io.reactivex.Scheduler;

public final class ReactiveRepositoryFactory implements TypedProvider<ChannelConfigRepository> {
    public final ValueProvider<Scheduler> provider;

    public ReactiveRepositoryFactory(ValueProvider<Scheduler> schedulerProvider) {
        this.provider = schedulerProvider;
    }

    public static ReactiveRepositoryFactory create(ValueProvider<Scheduler> schedulerProvider) {
        return new ReactiveRepositoryFactory(schedulerProvider);
    }

    public static ChannelConfigRepository provide(ValueProvider<Scheduler> schedulerProvider) {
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
