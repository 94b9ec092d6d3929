package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * get() builds a new NormalAddCardsAndPersistUseCase on every call, and nothing is cached
 * between calls.
 */
public final class ObservableFactory implements tt6<NormalAddCardsAndPersistUseCase> {
    public final nv6<ChannelListFetcher> presenterSource;
    public final nv6<Scheduler> ioScheduler;
    public final nv6<Scheduler> mainScheduler;
    public final nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers;

    public ObservableFactory(nv6<ChannelListFetcher> presenterSource, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler, nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers) {
        this.presenterSource = presenterSource;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformers = transformers;
    }

    /**
     * create only stores the four nv6 references, and none is read until get().
     */
    public static ObservableFactory create(nv6<ChannelListFetcher> presenterSource,
                                           nv6<Scheduler> ioScheduler,
                                           nv6<Scheduler> mainScheduler,
                                           nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers) {
        return new ObservableFactory(presenterSource, ioScheduler, mainScheduler, transformers);
    }

    public static NormalAddCardsAndPersistUseCase newInstance(nv6<ChannelListFetcher> presenterSource,
                                                   nv6<Scheduler> ioScheduler,
                                                   nv6<Scheduler> mainScheduler,
                                                   nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers) {
        // Each nv6 is read with get() when the presenter is built, not when the factory is
        // created.
        NormalAddCardsAndPersistUseCase presenter = new NormalAddCardsAndPersistUseCase(presenterSource.get(), ioScheduler.get(), mainScheduler.get());
        // Transformers are injected after construction, so the presenter's constructor never sees
        // them.
        ChannelListInjector.injectTransformers(presenter, transformers.get());

        return presenter;
    }

    @Override
    public NormalAddCardsAndPersistUseCase get() {
        return newInstance(presenterSource, ioScheduler, mainScheduler, transformers);
    }
}
