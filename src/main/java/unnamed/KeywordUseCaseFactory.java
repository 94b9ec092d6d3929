package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger-style factory of the keyword search page's refresh use case (KeywordComponent): the
 * repository and the two schedulers go through the constructor, then the keyword transformer set
 * is handed to setTransformers.
 */
public final class KeywordUseCaseFactory implements TypedProvider<CardListPresenter4> {
    public final Provider<ChannelNewsListLoader2> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider;

    public KeywordUseCaseFactory(Provider<ChannelNewsListLoader2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static KeywordUseCaseFactory create(Provider<ChannelNewsListLoader2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        return new KeywordUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardListPresenter4 newInstance(Provider<ChannelNewsListLoader2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        CardListPresenter4 instance = new CardListPresenter4(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        instance.setTransformers(transformersProvider.get());
        return instance;
    }

    @Override
    public CardListPresenter4 get() {
        return newInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
