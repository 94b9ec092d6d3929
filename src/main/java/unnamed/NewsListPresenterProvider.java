/*
 * Factory that builds the list presenter for the immersive news list. get resolves the loader and
 * the two schedulers from their providers on each call and passes them to the module's
 * createFcTransformer, so each call may yield a new presenter. The static create and
 * provideInstance let callers use the factory without keeping an instance of it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class NewsListPresenterProvider implements TypedProvider<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> {
    /**
     * Supplies createFcTransformer, which does the actual construction.
     */
    public final ImmersePresenterFactory module;

    public final Provider<ChannelNewsLoader2>  presenterProvider;
    public final Provider<Scheduler>                   ioScheduler;
    public final Provider<Scheduler>                   mainScheduler;

    public NewsListPresenterProvider(
            ImmersePresenterFactory module,
            Provider<ChannelNewsLoader2> presenterProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.presenterProvider = presenterProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public BaseListPresenter<Card, ImmerseItem, NewsListRequest> get() {
        return provideInstance(module, presenterProvider, ioScheduler, mainScheduler);
    }

    public static NewsListPresenterProvider create(
            ImmersePresenterFactory module,
            Provider<ChannelNewsLoader2> presenterProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler) {
        return new NewsListPresenterProvider(module, presenterProvider, ioScheduler, mainScheduler);
    }

    public static BaseListPresenter<Card, ImmerseItem, NewsListRequest> provideInstance(
            ImmersePresenterFactory module,
            Provider<ChannelNewsLoader2> presenterProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler) {
        // Each provider is queried only at this point, so the dependencies are fetched on every
        // get and not when the factory is built.
        return providePresenter(module, presenterProvider.get(), ioScheduler.get(), mainScheduler.get());
    }

    public static BaseListPresenter<Card, ImmerseItem, NewsListRequest> providePresenter(
            ImmersePresenterFactory instance,
            ChannelNewsLoader2 presenter,
            Scheduler iScheduler,
            Scheduler mScheduler) {
        BaseListPresenter<Card, ImmerseItem, NewsListRequest> listPresenter =
                instance.createFcTransformer(presenter, iScheduler, mScheduler);
        // A null from the module is rejected here with the given message instead of being handed
        // to the caller.
        Preconditions4.requireNonNull(listPresenter,
                "Cannot return null from a non-@Nullable @Provides method");
        return listPresenter;
    }
}
