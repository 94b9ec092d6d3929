/*
 * Dagger-style factory for CardListController. get builds a controller from the flash news loader
 * and two schedulers, then sets its transformer set through CardListController_MembersInjector, so
 * the transformers are present only after construction returns. Every provider is read on each
 * call and nothing is cached, so each get returns a new controller.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class UserCaseProvider
        implements TypedProvider<CardListController> {

    public final Provider<FlashNewsChannelLoader> loaderProvider;
    /**
     * The two scheduler providers share one type and reach the constructor by position, so
     * swapping them swaps the work and post schedulers without a compile error.
     */
    public final Provider<Scheduler> workSchedulerProvider;
    public final Provider<Scheduler> postSchedulerProvider;
    public final Provider<Set<ObservableTransformer
            <NewsListRequest, NewsListRequest>>> transformersProvider;

    public UserCaseProvider(
            Provider<FlashNewsChannelLoader> provider,
            Provider<Scheduler> provider2,
            Provider<Scheduler> provider3,
            Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> provider4) {
        this.loaderProvider = provider;
        this.workSchedulerProvider = provider2;
        this.postSchedulerProvider = provider3;
        this.transformersProvider = provider4;
    }

    public static UserCaseProvider create(
            Provider<FlashNewsChannelLoader> provider,
            Provider<Scheduler> provider2,
            Provider<Scheduler> provider3,
            Provider<Set<
                    ObservableTransformer<NewsListRequest, NewsListRequest>>> provider4) {
        return new UserCaseProvider(provider, provider2, provider3, provider4);
    }

    public static CardListController provideUserCase(
            Provider<FlashNewsChannelLoader> provider,
            Provider<Scheduler> provider2,
            Provider<Scheduler> provider3,
            Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> provider4) {

            // The transformers are injected only on the next line, so the constructor runs before
            // the controller has them.
            CardListController cardListController = new CardListController(provider.get(), provider2.get(), provider3.get());
        CardListController_MembersInjector.injectTransformers(cardListController, provider4.get());
        return cardListController;
    }

    @Override
    public CardListController get() {
        return provideUserCase(this.loaderProvider, this.workSchedulerProvider, this.postSchedulerProvider, this.transformersProvider);
    }
}
