package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaixunRefreshPresenter;

/**
 * Each get() builds a new KuaixunRefreshPresenter; nothing here is cached between calls.
 */
public final class KuaixunRefreshPresenterFactory implements tt6<KuaixunRefreshPresenter> {
    public final nv6<TransformableFeed> firstProvider;
    public final nv6<CardTransformerPresenter2> secondProvider;
    public final nv6<CardListController> thirdProvider;
    public final nv6<CardTransformerSetter> fourthProvider;

    public KuaixunRefreshPresenterFactory(nv6<TransformableFeed> firstProvider, nv6<CardTransformerPresenter2> secondProvider, nv6<CardListController> thirdProvider, nv6<CardTransformerSetter> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * Only stores the four fields; nothing is resolved until get() is called.
     */
    public static KuaixunRefreshPresenterFactory create(nv6<TransformableFeed> firstProvider, nv6<CardTransformerPresenter2> secondProvider, nv6<CardListController> thirdProvider, nv6<CardTransformerSetter> fourthProvider) {
        return new KuaixunRefreshPresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * All four sources are read at construction, in constructor-argument order, so each presenter
     * gets whatever they return at that moment.
     */
    public static KuaixunRefreshPresenter proxyNewInstance(nv6<TransformableFeed> firstProvider, nv6<CardTransformerPresenter2> secondProvider, nv6<CardListController> thirdProvider, nv6<CardTransformerSetter> fourthProvider) {
        return new KuaixunRefreshPresenter(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }

    @Override
    public KuaixunRefreshPresenter get() {
        return proxyNewInstance(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }
}
