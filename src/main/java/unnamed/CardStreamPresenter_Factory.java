/*
 * Dagger factory that builds a new CardStreamPresenter on each get(). The data source and the
 * subscribe and observe schedulers go into the constructor, and the transformer set is then
 * injected into the finished presenter through CardStreamPresenter_MembersInjector. Providers are
 * stored rather than their values, so each get() pulls values from all four again.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardStreamPresenter_Factory implements Factory<CardStreamPresenter> {

    public final Provider<TalkPageDataSource> sourceProvider;
    public final Provider<Scheduler> subscribeSchedulerProvider;
    public final Provider<Scheduler> observeSchedulerProvider;
    public final Provider<Set<ObservableTransformer<CardItem3, CardItem3>>> transformersProvider;


    /**
     * Static entry point with the same effect as calling the constructor.
     */
    public static CardStreamPresenter_Factory create(
            Provider<TalkPageDataSource> sourceProvider,
            Provider<Scheduler> subscribeSchedulerProvider,
            Provider<Scheduler> observeSchedulerProvider,
            Provider<Set<ObservableTransformer<CardItem3, CardItem3>>> transformersProvider) {
        return new CardStreamPresenter_Factory(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    /**
     * Argument order matters: both Scheduler providers have the same type, so swapping subscribe
     * and observe still compiles but hands them to the presenter the other way round.
     */
    public CardStreamPresenter_Factory(
            Provider<TalkPageDataSource> sourceProvider,
            Provider<Scheduler> subscribeSchedulerProvider,
            Provider<Scheduler> observeSchedulerProvider,
            Provider<Set<ObservableTransformer<CardItem3, CardItem3>>> transformersProvider) {
        this.sourceProvider = sourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public CardStreamPresenter get() {
        return newPresenter(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    public static CardStreamPresenter newPresenter(
            Provider<TalkPageDataSource> sourceProvider,
            Provider<Scheduler> subscribeSchedulerProvider,
            Provider<Scheduler> observeSchedulerProvider,
            Provider<Set<ObservableTransformer<CardItem3, CardItem3>>> transformersProvider) {
        // Member injection runs after construction, so the transformer set is not yet present
        // while the presenter's constructor runs.
        CardStreamPresenter presenter = new CardStreamPresenter(sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
        CardStreamPresenter_MembersInjector.injectTransformers(presenter, transformersProvider.get());
        return presenter;
    }
}
