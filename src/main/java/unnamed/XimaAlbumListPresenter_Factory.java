/*
 * Builds XimaAlbumListPresenter instances on demand from three injected providers: an
 * AlbumListRepository2 and two RxJava Scheduler providers. The providers are stored when the
 * factory is constructed. Each call to get asks each provider for a value and hands the three
 * values to a new presenter, so the factory keeps no presenter between calls.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class XimaAlbumListPresenter_Factory implements TypedProvider<XimaAlbumListPresenter> {

    public final  Provider<AlbumListRepository2> dataProvider;

    public final Provider<Scheduler> subscribeScheduler;
    public final Provider<Scheduler> observeScheduler;

    public XimaAlbumListPresenter_Factory(Provider<AlbumListRepository2> dataProvider, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler) {
        this.dataProvider = dataProvider;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    public static XimaAlbumListPresenter_Factory create(Provider<AlbumListRepository2> dataProvider, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler) {
        return new XimaAlbumListPresenter_Factory(dataProvider, subscribeScheduler, observeScheduler);
    }

    public static XimaAlbumListPresenter provideInstance(Provider<AlbumListRepository2> dataProvider, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler) {

        // The arguments go in the order repository, subscribe scheduler, observe scheduler. Both
        // scheduler providers have the same type, so swapping them would still compile.
        return new XimaAlbumListPresenter(dataProvider.get(), subscribeScheduler.get(), observeScheduler.get());
    }

    @Override
    public XimaAlbumListPresenter get() {
        return provideInstance(dataProvider, subscribeScheduler, observeScheduler);
    }
}
