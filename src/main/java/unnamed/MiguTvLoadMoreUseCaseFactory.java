package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Dagger factory of a Migu TV list's load-more use case (DaggerMiguTvComponent, both the channel
 * page and the channel list): a PagedUseCase over the component's ChannelCardListPresenter, with the
 * load-more transformer set added after construction.
 */
public final class MiguTvLoadMoreUseCaseFactory implements TypedProvider<PagedUseCase<Card, ChannelPayload, TransformerInput>> {
    public final nv6<ChannelCardListPresenter> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;
    public final nv6<Set<ObservableTransformer<TransformerInput, TransformerInput>>> transformersProvider;

    public MiguTvLoadMoreUseCaseFactory(nv6<ChannelCardListPresenter> repositoryProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider,
            nv6<Set<ObservableTransformer<TransformerInput, TransformerInput>>> transformersProvider) {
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
            nv6<ChannelCardListPresenter> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> uiSchedulerProvider,
            nv6<Set<ObservableTransformer<TransformerInput, TransformerInput>>> transformersProvider) {
        PagedUseCase<Card, ChannelPayload, TransformerInput> instance = new PagedUseCase<>(
                repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        instance.setTransformers(transformersProvider.get());
        return instance;
    }

    public static MiguTvLoadMoreUseCaseFactory create(nv6<ChannelCardListPresenter> repositoryProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider,
            nv6<Set<ObservableTransformer<TransformerInput, TransformerInput>>> transformersProvider) {
        return new MiguTvLoadMoreUseCaseFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider,
                transformersProvider);
    }
}
