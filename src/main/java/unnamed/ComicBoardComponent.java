package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;

import io.reactivex.Scheduler;

/**
 * Dependency graph for the comic board screen. All bindings are built once in initialize, and
 * injection only reads them.
 */
public final class ComicBoardComponent implements ComicBoardInjector {
    public nv6<AlbumListRepository> comicBoardApi1;
    public nv6<ComicAlbumDataSource> comicBoardApi;
    public nv6<Scheduler> ioScheduler;
    public nv6<Scheduler> mainScheduler;
    public nv6<ComicComplexListUseCase> comicBoardUseCase;
    public nv6<ComicComplexListLoader> comicBoardDataSource;
    public nv6<ComicBoardRefreshPresenter> comicBoardRefreshPresenter;
    public nv6<String> boardId;
    public nv6<ComicBoardPresenter> comicBoardPresenter;
    public nv6<Context> context;
    public nv6<ComicAlbumAdapter> comicBoardRouter;
    public nv6<ComicBoardRefreshListView> comicBoardRefreshListView;

    public ComicBoardComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each provider is built from ones assigned above it, so a line moved
     * above its inputs would receive null.
     */
    public final void initialize(final Builder builder) {
        this.comicBoardApi1 = st6.a(ChapterAssetProviderFactory.getInstance());
        this.comicBoardApi = st6.a(ProviderFactory4.create(comicBoardApi1));
        // Both schedulers come from appModule, which build() fills with a default when it is
        // unset.
        this.ioScheduler = st6.a(SchedulerFactory4.create(builder.appModule));
        this.mainScheduler = st6.a(SchedulerFactory5.create(builder.appModule));
        this.comicBoardUseCase = st6.a(MessagePresenterFactory.create(comicBoardApi, ioScheduler, mainScheduler));
        this.comicBoardDataSource = st6.a(ServiceFactory4.create(comicBoardApi, ioScheduler, mainScheduler));
        this.comicBoardRefreshPresenter = st6.a(ComicBoardRefreshPresenterFactory.create(comicBoardUseCase, comicBoardDataSource));
        // boardId and context both come from presenterModule, which must be set before build().
        this.boardId = st6.a(ConfigStringFactory.create(builder.presenterModule));
        this.comicBoardPresenter = st6.a(ComicBoardPresenterFactory2.create(comicBoardRefreshPresenter, boardId));
        this.context = st6.a(ActivityContextFactory.create(builder.presenterModule));
        this.comicBoardRouter = st6.a(ComicAlbumAdapterFactory.create(context));
        this.comicBoardRefreshListView = st6.a(ComicBoardRefreshListViewFactory.create(context, comicBoardRouter));
    }

    @Override
    public void inject(ComicBoardFragment contract) {
        injectComicBoardView(contract);
    }

    public final ComicBoardFragment injectComicBoardView(ComicBoardFragment instance) {
        ComicBoardPresenter_MembersInjector.injectPresenter(instance, comicBoardPresenter.get());
        ComicBoardPresenter_MembersInjector.injectRefreshListView(instance, comicBoardRefreshListView.get());
        // The same comicBoardRouter provider backs both the list view and the listener injected
        // here.
        ComicBoardPresenter_MembersInjector.injectListener(instance, comicBoardRouter.get());
        return instance;
    }

    public static final class Builder {
        public SchedulerProvider2 appModule;
        public ContextKeyPair presenterModule;

        public Builder() {
        }

        public Builder setPresenterModule(ContextKeyPair presenterModule) {
            // A null module fails here, not later at build().
            this.presenterModule = Preconditions4.checkNotNull(presenterModule);
            return this;
        }

        public ComicBoardInjector build() {
            // Only appModule has a default. presenterModule must be set explicitly.
            if (appModule == null) {
                this.appModule = new SchedulerProvider2();
            }
            if (presenterModule == null) {
                throw new IllegalStateException(ContextKeyPair.class.getCanonicalName() + " must be set");
            }
            return new ComicBoardComponent(this);
        }
    }
}
