package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of a Migu TV list's load-more use case (DaggerMiguTvComponent, both the channel
 * page and the channel list): a PagedUseCase over the component's ChannelCardListPresenter, with the
 * load-more transformer set added after construction.
 */
public final class MiguTvLoadMoreUseCaseFactory implements TypedProvider<PagedUseCase<Card, ChannelPayload, TransformerInput>> {
    public final Provider<ChannelCardListPresenter> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;
    public final Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> transformersProvider;

    public MiguTvLoadMoreUseCaseFactory(Provider<ChannelCardListPresenter> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
            Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public PagedUseCase<Card, ChannelPayload, TransformerInput> get() {
        return provideInstance(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static PagedUseCase<Card, ChannelPayload, TransformerInput> provideInstance(
            Provider<ChannelCardListPresenter> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider,
            Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> transformersProvider) {
        PagedUseCase<Card, ChannelPayload, TransformerInput> instance = new PagedUseCase<>(
                repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        instance.setTransformers(transformersProvider.get());
        return instance;
    }

    public static MiguTvLoadMoreUseCaseFactory create(Provider<ChannelCardListPresenter> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
            Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> transformersProvider) {
        return new MiguTvLoadMoreUseCaseFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider,
                transformersProvider);
    }
}
