package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger-style factory of the keyword search page's load-more use case (KeywordComponent): the
 * repository and the two schedulers go through the constructor, then the search transformer set is
 * handed to setTransformers.
 */
public final class SearchUseCaseFactory implements TypedProvider<CardPresenter> {
    public final Provider<ChannelNewsListLoader2> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider;

    public SearchUseCaseFactory(Provider<ChannelNewsListLoader2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static SearchUseCaseFactory create(Provider<ChannelNewsListLoader2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        return new SearchUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardPresenter newInstance(Provider<ChannelNewsListLoader2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        CardPresenter instance = new CardPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        instance.setTransformers(transformersProvider.get());
        return instance;
    }

    @Override
    public CardPresenter get() {
        return newInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
