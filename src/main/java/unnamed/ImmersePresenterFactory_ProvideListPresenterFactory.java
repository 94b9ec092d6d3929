package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the immerse video page's refresh use case, built by the page module over the immerse news loader.
 */
public final class ImmersePresenterFactory_ProvideListPresenterFactory implements Factory<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> {
    public final ImmersePresenterFactory module;
    public final Provider<ChannelNewsLoader2> loaderProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public ImmersePresenterFactory_ProvideListPresenterFactory(ImmersePresenterFactory module, Provider<ChannelNewsLoader2> loaderProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.loaderProvider = loaderProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static ImmersePresenterFactory_ProvideListPresenterFactory create(ImmersePresenterFactory module, Provider<ChannelNewsLoader2> loaderProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new ImmersePresenterFactory_ProvideListPresenterFactory(module, loaderProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createFcTransformer on every get(). */
    @Override
    public BaseListPresenter<Card, ImmerseItem, NewsListRequest> get() {
        return module.createFcTransformer(loaderProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
