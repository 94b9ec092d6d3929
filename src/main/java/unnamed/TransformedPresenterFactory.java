package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Nothing is cached: every get() builds a new ObservableRequest and asks all four providers for
 * fresh values.
 */
public final class TransformedPresenterFactory implements TypedProvider<ObservableRequest> {
    public final nv6<ChannelNewsPresenter> dataProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;
    public final nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

    public TransformedPresenterFactory(nv6<ChannelNewsPresenter> dataProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider, nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        this.dataProvider = dataProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static TransformedPresenterFactory create(nv6<ChannelNewsPresenter> dataProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider, nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        return new TransformedPresenterFactory(dataProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static ObservableRequest provideInstance(nv6<ChannelNewsPresenter> dataProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider, nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        // The request is built from the data provider and both schedulers first.
        ObservableRequest instance = new ObservableRequest(dataProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Transformers are set after the constructor returns, so the constructor runs without
        // them.
        TransformersMembersInjector7.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    @Override
    public ObservableRequest get() {
        return provideInstance(dataProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
