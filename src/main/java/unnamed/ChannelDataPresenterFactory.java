/*
 * Builds the card list presenter for VideoImmerseModule on request. get() calls provide, which
 * pulls one value from each of the three Providers and hands them to providePresenter. That calls
 * createCardLoader and passes the result through Preconditions.checkNotNull, whose message marks a
 * null presenter as not allowed. Nothing is cached, so each get() asks the providers and the
 * module again.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ChannelDataPresenterFactory implements TypedProvider<BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>>> {
    public final Provider<VideoLiveListSource> dataProvider;
    public final VideoImmerseModule module;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public ChannelDataPresenterFactory(VideoImmerseModule module, Provider<VideoLiveListSource> dataProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>> get() {
        return provide(module, dataProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /**
     * Static alternative to the constructor; both store the same four values.
     */
    public static ChannelDataPresenterFactory create(VideoImmerseModule module,Provider<VideoLiveListSource> dataProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new ChannelDataPresenterFactory(module, dataProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /**
     * The two schedulers keep the order provide passes them, io first and main second.
     */
    public static BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>> providePresenter(VideoImmerseModule instance, VideoLiveListSource vcard2, Scheduler scheduler, Scheduler scheduler2) {
        BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>> pagedListPresenter = instance.createCardLoader(vcard2, scheduler, scheduler2);
        Preconditions.checkNotNull(pagedListPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return pagedListPresenter;
    }

    public static BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>> provide(VideoImmerseModule vimodule, Provider<VideoLiveListSource> dataProvider2, Provider<Scheduler> ioSchedulerProvider2, Provider<Scheduler> mainSchedulerProvider2) {
        return providePresenter(vimodule, dataProvider2.get(), ioSchedulerProvider2.get(), mainSchedulerProvider2.get());
    }
}
