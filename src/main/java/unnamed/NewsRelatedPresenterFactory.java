/*
 * Builds NewsRelatedContract.Presenter objects by drawing one dependency from each of five
 * javax.inject Providers and passing them, together with a CardPresenterModule, to the module's
 * provideRelatedPresenter. get calls provideInstance, which resolves the providers and calls
 * proxyProvideRelatedPresenter; that method makes the module call and checks the result for null.
 * The factory stores nothing but its inputs, so each get repeats the whole chain.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import javax.inject.Provider;

public final class NewsRelatedPresenterFactory implements TypedProvider<NewsRelatedContract.Presenter> {

    /**
     * The module that does the actual construction; the same module serves every get call.
     */
    public final CardPresenterModule module;
    /**
     * The providers are kept unresolved and are asked for values only inside provideInstance, so
     * each get draws its values again.
     */
    public final Provider<BaseListPresenter<Card, CardListener4, CardPresenterOutput>> listDirectivePresenterProvider;
    public final Provider<PagedUseCase<Card, CardListener4, CardPresenterOutput>> getMoreRemoteCardsUseCaseProvider;
    public final Provider<TransformingUseCase<Card, CardListener4, CardPresenterOutput>> mapCardToCardModelUseCaseProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final Provider<ReleaseUseCase> releaseUseCaseProvider;

    public NewsRelatedPresenterFactory(CardPresenterModule module, Provider<BaseListPresenter<Card, CardListener4, CardPresenterOutput>> listDirectivePresenterProvider, Provider<PagedUseCase<Card, CardListener4, CardPresenterOutput>> getMoreRemoteCardsUseCaseProvider, Provider<TransformingUseCase<Card, CardListener4, CardPresenterOutput>> mapCardToCardModelUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider) {
        this.module = module;
        this.listDirectivePresenterProvider = listDirectivePresenterProvider;
        this.getMoreRemoteCardsUseCaseProvider = getMoreRemoteCardsUseCaseProvider;
        this.mapCardToCardModelUseCaseProvider = mapCardToCardModelUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same arguments in the same order.
     */
    public static NewsRelatedPresenterFactory create(CardPresenterModule module, Provider<BaseListPresenter<Card, CardListener4, CardPresenterOutput>> listDirectivePresenterProvider, Provider<PagedUseCase<Card, CardListener4, CardPresenterOutput>> getMoreRemoteCardsUseCaseProvider, Provider<TransformingUseCase<Card, CardListener4, CardPresenterOutput>> mapCardToCardModelUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider) {
        return new NewsRelatedPresenterFactory(module, listDirectivePresenterProvider, getMoreRemoteCardsUseCaseProvider, mapCardToCardModelUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider);
    }

    /**
     * Calls get once on each provider in parameter order and passes the results on unchanged.
     */
    public static NewsRelatedContract.Presenter provideInstance(CardPresenterModule module, Provider<BaseListPresenter<Card, CardListener4, CardPresenterOutput>> listDirectivePresenterProvider, Provider<PagedUseCase<Card, CardListener4, CardPresenterOutput>> getMoreRemoteCardsUseCaseProvider, Provider<TransformingUseCase<Card, CardListener4, CardPresenterOutput>> mapCardToCardModelUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider) {
        return proxyProvideRelatedPresenter(module, listDirectivePresenterProvider.get(), getMoreRemoteCardsUseCaseProvider.get(), mapCardToCardModelUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get());
    }

    /**
     * Lets callers that already hold the five dependencies build a presenter without providers.
     * The result passes through Preconditions4.requireNonNull before it is returned, so a null
     * from the module is caught here and not at the caller.
     */
    public static NewsRelatedContract.Presenter proxyProvideRelatedPresenter(CardPresenterModule instance, BaseListPresenter<Card, CardListener4, CardPresenterOutput> listDirectivePresenter, PagedUseCase<Card, CardListener4, CardPresenterOutput> getMoreRemoteCardsUseCase, TransformingUseCase<Card, CardListener4, CardPresenterOutput> mapCardToCardModelUseCase, IncreaseRefCountUseCase increaseRefCountUseCase, ReleaseUseCase releaseUseCase) {
        NewsRelatedContract.Presenter result = instance.provideRelatedPresenter(listDirectivePresenter, getMoreRemoteCardsUseCase, mapCardToCardModelUseCase, increaseRefCountUseCase, releaseUseCase);
        Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public NewsRelatedContract.Presenter get() {
        // Delegates to provideInstance with the stored fields, so whether two calls return the
        // same presenter depends only on the module and the providers.
        return provideInstance(module, listDirectivePresenterProvider, getMoreRemoteCardsUseCaseProvider, mapCardToCardModelUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider);
    }
}
