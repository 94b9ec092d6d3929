package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class DependencyFactory2 implements TypedProvider<XimaAlbumListPresenter> {

    public final  Provider<AlbumListRepository2> dataProvider;

    public final Provider<Scheduler> subscribeScheduler;
    public final Provider<Scheduler> observeScheduler;

    public DependencyFactory2(Provider<AlbumListRepository2> dataProvider, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler) {
        this.dataProvider = dataProvider;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    public static DependencyFactory2 create(Provider<AlbumListRepository2> dataProvider, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler) {
        return new DependencyFactory2(dataProvider, subscribeScheduler, observeScheduler);
    }

    public static XimaAlbumListPresenter provideInstance(Provider<AlbumListRepository2> dataProvider, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler) {

        return new XimaAlbumListPresenter(dataProvider.get(), subscribeScheduler.get(), observeScheduler.get());
    }

    @Override
    public XimaAlbumListPresenter get() {
        return provideInstance(dataProvider, subscribeScheduler, observeScheduler);
    }
}
