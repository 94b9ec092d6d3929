/*
 * Assembles a CardPresenter3 from a data source, an IO scheduler, a UI scheduler and a set of
 * ObservableTransformers, each supplied by its own provider. get() delegates to the static
 * provideInstance, so each call builds a new presenter and queries every provider again.
 * Construction takes two steps: the constructor receives the data source and both schedulers, then
 * the transformer set is handed over through CardPresenter3_MembersInjector.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class SchedulerPresenterFactory implements TypedProvider<CardPresenter3> {

    public final Provider<ChannelCardListPresenter> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;
    /**
     * Transformers over TransformerInput streams; they are injected after construction rather than
     * passed to the constructor.
     */
    public final Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> transformersProvider;

    public SchedulerPresenterFactory(Provider<ChannelCardListPresenter> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public CardPresenter3 get() {
        return provideInstance(dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static SchedulerPresenterFactory create(Provider<ChannelCardListPresenter> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> transformersProvider) {
        return new SchedulerPresenterFactory(dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static CardPresenter3 provideInstance(Provider<ChannelCardListPresenter> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> transformersProvider) {
        CardPresenter3 cardPresenter = new CardPresenter3(dataSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        // This injection runs only after the constructor has returned, so the transformer set is
        // not yet present while the constructor itself runs.
        CardPresenter3_MembersInjector.injectTransformers(cardPresenter, transformersProvider.get());
        return cardPresenter;
    }
}
