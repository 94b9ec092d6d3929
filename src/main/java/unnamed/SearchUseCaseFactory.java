package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import java.util.Set;

/**
 * Dagger-style factory of the keyword search page's load-more use case (KeywordComponent): the
 * repository and the two schedulers go through the constructor, then the search transformer set is
 * handed to setTransformers.
 */
public final class SearchUseCaseFactory implements TypedProvider<CardPresenter> {
    public final nv6<ChannelNewsListLoader2> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;
    public final nv6<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider;

    public SearchUseCaseFactory(nv6<ChannelNewsListLoader2> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider, nv6<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static SearchUseCaseFactory create(nv6<ChannelNewsListLoader2> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider, nv6<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        return new SearchUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardPresenter newInstance(nv6<ChannelNewsListLoader2> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider, nv6<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        CardPresenter instance = new CardPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        instance.setTransformers(transformersProvider.get());
        return instance;
    }

    @Override
    public CardPresenter get() {
        return newInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
