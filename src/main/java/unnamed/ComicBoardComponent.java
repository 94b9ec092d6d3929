/*
 * Dependency graph for the comic board screen. Builder requires a ContextKeyPair and falls back to
 * a new SchedulerProvider2 when no app module is set. initialize then wires the providers in
 * dependency order. Every provider is wrapped in DoubleCheck, so each object is created once per
 * component on first get and reused after that. inject fills a ComicBoardFragment with the
 * presenter, the refresh list view and the album adapter acting as its listener.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;

import dagger.internal.DoubleCheck;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ComicBoardComponent implements ComicBoardInjector {
    public Provider<AlbumListRepository> comicBoardApi1;
    public Provider<ComicAlbumDataSource> comicBoardApi;
    public Provider<Scheduler> ioScheduler;
    public Provider<Scheduler> mainScheduler;
    public Provider<ComicComplexListUseCase> comicBoardUseCase;
    public Provider<ComicComplexListLoader> comicBoardDataSource;
    public Provider<ComicBoardRefreshPresenter> comicBoardRefreshPresenter;
    public Provider<String> boardId;
    public Provider<ComicBoardPresenter> comicBoardPresenter;
    public Provider<Context> context;
    public Provider<ComicAlbumAdapter> comicBoardRouter;
    public Provider<ComicBoardRefreshListView> comicBoardRefreshListView;

    public ComicBoardComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each factory receives provider fields assigned on earlier lines, so
     * moving a line above its dependencies would hand a null field to a factory. The use case and
     * the loader share the same data source and scheduler instances.
     */
    public final void initialize(final Builder builder) {
        this.comicBoardApi1 = DoubleCheck.provider(ChapterAssetProviderFactory.getInstance());
        this.comicBoardApi = DoubleCheck.provider(ComicAlbumDataSource_Factory.create(comicBoardApi1));
        this.ioScheduler = DoubleCheck.provider(SchedulerFactory4.create(builder.appModule));
        this.mainScheduler = DoubleCheck.provider(SchedulerFactory5.create(builder.appModule));
        this.comicBoardUseCase = DoubleCheck.provider(MessagePresenterFactory.create(comicBoardApi, ioScheduler, mainScheduler));
        this.comicBoardDataSource = DoubleCheck.provider(ComicComplexListLoader_Factory.create(comicBoardApi, ioScheduler, mainScheduler));
        this.comicBoardRefreshPresenter = DoubleCheck.provider(ComicBoardRefreshPresenterFactory.create(comicBoardUseCase, comicBoardDataSource));
        this.boardId = DoubleCheck.provider(ConfigStringFactory.create(builder.presenterModule));
        this.comicBoardPresenter = DoubleCheck.provider(ComicBoardPresenter_Factory.create(comicBoardRefreshPresenter, boardId));
        this.context = DoubleCheck.provider(ActivityContextFactory.create(builder.presenterModule));
        // Because of DoubleCheck, this one adapter instance backs both the refresh list view and
        // the fragment's listener.
        this.comicBoardRouter = DoubleCheck.provider(ComicAlbumAdapterFactory.create(context));
        this.comicBoardRefreshListView = DoubleCheck.provider(ComicBoardRefreshListViewFactory.create(context, comicBoardRouter));
    }

    @Override
    public void inject(ComicBoardFragment contract) {
        injectComicBoardView(contract);
    }

    /**
     * The first injection triggers creation of the whole presenter chain through the get calls.
     * Later injections into other fragments receive the same cached instances.
     */
    public final ComicBoardFragment injectComicBoardView(ComicBoardFragment instance) {
        ComicBoardPresenter_MembersInjector.injectPresenter(instance, comicBoardPresenter.get());
        ComicBoardPresenter_MembersInjector.injectRefreshListView(instance, comicBoardRefreshListView.get());
        ComicBoardPresenter_MembersInjector.injectListener(instance, comicBoardRouter.get());
        return instance;
    }

    /**
     * The presenter module is the only value with a setter. appModule is a public field that build
     * fills with a default when it is still null.
     */
    public static final class Builder {
        public SchedulerProvider2 appModule;
        public ContextKeyPair presenterModule;

        public Builder() {
        }

        public Builder setPresenterModule(ContextKeyPair presenterModule) {
            this.presenterModule = Preconditions4.checkNotNull(presenterModule);
            return this;
        }

        public ComicBoardInjector build() {
            if (appModule == null) {
                this.appModule = new SchedulerProvider2();
            }
            if (presenterModule == null) {
                // Building without setPresenterModule fails here, with the ContextKeyPair class
                // name in the message.
                throw new IllegalStateException(ContextKeyPair.class.getCanonicalName() + " must be set");
            }
            return new ComicBoardComponent(this);
        }
    }
}
