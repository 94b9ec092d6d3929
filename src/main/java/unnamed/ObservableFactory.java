/*
 * Dagger factory for NormalAddCardsAndPersistUseCase. The use case is built from a
 * ChannelListFetcher and two Scheduler instances, then receives a set of NewsListRequest
 * transformers by member injection through ChannelListInjector. get() and the static newInstance
 * both take the same two steps, so construction always comes before injection.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * get() builds a new NormalAddCardsAndPersistUseCase on every call, and nothing is cached
 * between calls.
 */
public final class ObservableFactory implements Factory<NormalAddCardsAndPersistUseCase> {
    /**
     * Supplies the ChannelListFetcher, the first constructor argument of the use case.
     */
    public final Provider<ChannelListFetcher> presenterSource;
    /**
     * ioScheduler and mainScheduler go to the second and third constructor slots in that order;
     * swapping the two providers would swap the schedulers in the use case.
     */
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;
    /**
     * Read only after construction, to supply the transformer set for member injection.
     */
    public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers;

    public ObservableFactory(Provider<ChannelListFetcher> presenterSource, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers) {
        this.presenterSource = presenterSource;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformers = transformers;
    }

    /**
     * create only stores the four Provider references, and none is read until get().
     */
    public static ObservableFactory create(Provider<ChannelListFetcher> presenterSource,
                                           Provider<Scheduler> ioScheduler,
                                           Provider<Scheduler> mainScheduler,
                                           Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers) {
        return new ObservableFactory(presenterSource, ioScheduler, mainScheduler, transformers);
    }

    public static NormalAddCardsAndPersistUseCase newInstance(Provider<ChannelListFetcher> presenterSource,
                                                   Provider<Scheduler> ioScheduler,
                                                   Provider<Scheduler> mainScheduler,
                                                   Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers) {
        // Each Provider is read with get() when the presenter is built, not when the factory is
        // created.
        NormalAddCardsAndPersistUseCase presenter = new NormalAddCardsAndPersistUseCase(presenterSource.get(), ioScheduler.get(), mainScheduler.get());
        // Injection runs on the already constructed object, so the transformers are set after the
        // constructor has finished and before the use case is returned.
        ChannelListInjector.injectTransformers(presenter, transformers.get());

        return presenter;
    }

    @Override
    public NormalAddCardsAndPersistUseCase get() {
        // Delegates to newInstance with this factory's own providers.
        return newInstance(presenterSource, ioScheduler, mainScheduler, transformers);
    }
}
