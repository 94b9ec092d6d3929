/*
 * Dependency-injection factory for ChannelListUseCase2. create stores three providers, and each
 * get call resolves the repository and the I/O and main schedulers through the static provide
 * method, building a new use case every time.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Provides a ChannelListUseCase2 built from its repository and schedulers.
 */
public final class ChannelListUseCase2_Factory implements TypedProvider<ChannelListUseCase2> {
    public final Provider<RecommendChannelsHelper> repositoryProvider;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;

    public ChannelListUseCase2_Factory(Provider<RecommendChannelsHelper> repository, Provider<Scheduler> io, Provider<Scheduler> main) {
        this.repositoryProvider = repository;
        this.ioScheduler = io;
        this.mainScheduler = main;
    }

    public static ChannelListUseCase2_Factory create(Provider<RecommendChannelsHelper> repository, Provider<Scheduler> io, Provider<Scheduler> main) {
        return new ChannelListUseCase2_Factory(repository, io, main);
    }

    /**
     * Calls get on each provider in argument order, so the dependencies are resolved here rather
     * than when the factory is created.
     */
    public static ChannelListUseCase2 provide(Provider<RecommendChannelsHelper> dataProv, Provider<Scheduler> io, Provider<Scheduler> main) {
        return new ChannelListUseCase2(dataProv.get(), io.get(), main.get());
    }

    @Override
    public ChannelListUseCase2 get() {
        return provide(repositoryProvider, ioScheduler, mainScheduler);
    }
}
