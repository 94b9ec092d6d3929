/*
 * Builds CardTransformerPresenter2 instances from four javax.inject Providers, following a factory
 * pattern with a static create, an instance get and a static provideInstance that does the work.
 * Each get call asks every provider for its value again and returns a new presenter, so nothing is
 * cached here.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class AtPresenterFactory implements TypedProvider<CardTransformerPresenter2> {

    public final Provider<FlashNewsChannelLoader> repository;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;
    public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers;

    public AtPresenterFactory(Provider<FlashNewsChannelLoader> repository, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers) {
        this.repository = repository;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformers = transformers;
    }

    @Override
    public CardTransformerPresenter2 get() {
        return provideInstance(repository, ioScheduler, mainScheduler, transformers);
    }

    public static CardTransformerPresenter2 provideInstance(Provider<FlashNewsChannelLoader> repository, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers) {
        // The loader and both schedulers are resolved before construction, but the transformer set
        // is injected afterwards. The presenter's constructor therefore cannot see the
        // transformers, and any use of them must come after this method returns.
        CardTransformerPresenter2 presenter = new CardTransformerPresenter2(repository.get(), ioScheduler.get(), mainScheduler.get());
        CardTransformerPresenter2_MembersInjector.injectTransformers(presenter, transformers.get());
        return presenter;
    }

    public static AtPresenterFactory create(Provider<FlashNewsChannelLoader> repository, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers) {
        return new AtPresenterFactory(repository, ioScheduler, mainScheduler, transformers);
    }

}
