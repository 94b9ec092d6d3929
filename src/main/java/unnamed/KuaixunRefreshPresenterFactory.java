/*
 * Dagger factory that builds a new KuaixunRefreshPresenter on every get call, taking one value
 * from each of its four providers. create only stores the providers. proxyNewInstance does the
 * construction, so it can be called without a factory instance. Nothing is cached here, so any
 * sharing must come from the providers themselves or from a scoping wrapper around this factory.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaixunRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class KuaixunRefreshPresenterFactory implements Factory<KuaixunRefreshPresenter> {
    public final Provider<TransformableFeed> firstProvider;
    public final Provider<CardTransformerPresenter2> secondProvider;
    public final Provider<CardListController> thirdProvider;
    public final Provider<CardTransformerSetter> fourthProvider;

    public KuaixunRefreshPresenterFactory(Provider<TransformableFeed> firstProvider, Provider<CardTransformerPresenter2> secondProvider, Provider<CardListController> thirdProvider, Provider<CardTransformerSetter> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static KuaixunRefreshPresenterFactory create(Provider<TransformableFeed> firstProvider, Provider<CardTransformerPresenter2> secondProvider, Provider<CardListController> thirdProvider, Provider<CardTransformerSetter> fourthProvider) {
        return new KuaixunRefreshPresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * Calls each provider's get in argument order, first to fourth, and passes those values
     * straight to the constructor.
     */
    public static KuaixunRefreshPresenter proxyNewInstance(Provider<TransformableFeed> firstProvider, Provider<CardTransformerPresenter2> secondProvider, Provider<CardListController> thirdProvider, Provider<CardTransformerSetter> fourthProvider) {
        return new KuaixunRefreshPresenter(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }

    @Override
    public KuaixunRefreshPresenter get() {
        return proxyNewInstance(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }
}
