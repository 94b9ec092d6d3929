/*
 * Supplies ObservableRequest objects for dependency injection. It keeps four providers, and get
 * passes them to provideInstance. That method resolves each provider and builds the request from
 * the data presenter and the io and main schedulers. It then sets the transformer set on the
 * finished object. No instance is cached, so each get returns a new ObservableRequest and calls
 * each provider once.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class TransformedPresenterFactory implements TypedProvider<ObservableRequest> {
    public final Provider<ChannelNewsPresenter> dataProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

    public TransformedPresenterFactory(Provider<ChannelNewsPresenter> dataProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        this.dataProvider = dataProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    /**
     * Static entry point that only wraps the constructor; it resolves nothing until get is called.
     */
    public static TransformedPresenterFactory create(Provider<ChannelNewsPresenter> dataProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        return new TransformedPresenterFactory(dataProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static ObservableRequest provideInstance(Provider<ChannelNewsPresenter> dataProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        // The providers are read in the order data, io scheduler, main scheduler. Whatever scoping
        // those providers apply decides whether the resulting objects are shared.
        ObservableRequest instance = new ObservableRequest(dataProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // The transformers are injected only after construction, so the ObservableRequest
        // constructor cannot see them. Code that needs them must run after this line.
        ObservableRequest_MembersInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    @Override
    public ObservableRequest get() {
        // Builds a new instance on every call, with no caching in this factory.
        return provideInstance(dataProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
