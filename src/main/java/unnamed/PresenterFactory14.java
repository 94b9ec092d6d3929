package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a CardStreamPresenter from four providers, and each get() creates a new presenter.
 */
public final class PresenterFactory14 implements tt6<CardStreamPresenter> {

    public final nv6<TalkPageDataSource> sourceProvider;
    public final nv6<Scheduler> subscribeSchedulerProvider;
    public final nv6<Scheduler> observeSchedulerProvider;
    public final nv6<Set<ObservableTransformer<CardItem3, CardItem3>>> transformersProvider;


    /**
     * Static entry point that does the same as the constructor.
     */
    public static PresenterFactory14 create(
            nv6<TalkPageDataSource> sourceProvider,
            nv6<Scheduler> subscribeSchedulerProvider,
            nv6<Scheduler> observeSchedulerProvider,
            nv6<Set<ObservableTransformer<CardItem3, CardItem3>>> transformersProvider) {
        return new PresenterFactory14(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    public PresenterFactory14(
            nv6<TalkPageDataSource> sourceProvider,
            nv6<Scheduler> subscribeSchedulerProvider,
            nv6<Scheduler> observeSchedulerProvider,
            nv6<Set<ObservableTransformer<CardItem3, CardItem3>>> transformersProvider) {
        this.sourceProvider = sourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public CardStreamPresenter get() {
        // The providers are read on every call, so each presenter takes whatever values they hold
        // at that moment.
        return newPresenter(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    public static CardStreamPresenter newPresenter(
            nv6<TalkPageDataSource> sourceProvider,
            nv6<Scheduler> subscribeSchedulerProvider,
            nv6<Scheduler> observeSchedulerProvider,
            nv6<Set<ObservableTransformer<CardItem3, CardItem3>>> transformersProvider) {
        CardStreamPresenter presenter = new CardStreamPresenter(sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
        // Transformers are injected after construction, so the presenter exists without them until
        // this line runs.
        TransformerInjector5.injectTransformers(presenter, transformersProvider.get());
        return presenter;
    }
}
