package unnamed;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicDetailPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

// Application component: the provider fields it holds and the wiring of the comic,
// vertical channel and FM subcomponents.
public final class AppComponent2 implements ApplicationComponent {
    /**
     * Application-wide providers. The comic, vertical and FM components below do not read these
     * fields. They reach app-level repositories through static accessors such as
     * comicRepositoryProvider(AppComponent2.this).
     */
    public Provider<NewsListFetcher> newsListFetcherProvider;
    public Provider<FlashNewsListFetcher> flashNewsListFetcherProvider;
    public Provider<NewsTaskObservables> newsTaskObservablesProvider;
    public Provider<CardDataSource> cardDataSourceProvider;
    public Provider<AdTestDataSource> adTestDataSourceProvider;
    public Provider<AudioSource> audioSourceProvider;
    public Provider<JokeListLoader> jokeListLoaderProvider;
    public Provider<NewsListLoader> newsListLoaderProvider;
    public Provider<DefaultOfflineDataSource> defaultOfflineDataSourceProvider;
    public Provider<TaskLoader> taskLoaderProvider;
    public Provider<CardRepoHelper> cardRepoHelperProvider;
    public Provider<VideoLiveListSource> videoLiveListSourceProvider;
    public Provider<ChannelNewsLoader3> channelNewsLoaderProvider;
    public Provider<CardListLoader5> cardListLoaderProvider;
    public Provider<ChannelNewsListLoader> channelNewsListLoaderProvider;
    public Provider<ChannelDataSource> channelDataSourceProvider;
    public Provider<ChannelRemoteSource> channelRemoteSourceProvider;
    public Provider<ChannelFeedLoader> channelFeedLoaderProvider;
    public Provider<ChannelCardsSource> channelCardsSourceProvider;
    public Provider<HotNewsListSource> hotNewsListSourceProvider;
    public Provider<ChannelFeedRepository> channelFeedRepositoryProvider;
    public Provider<ChannelCacheReader> channelCacheReaderProvider;
    public Provider<ChannelApiSource> channelApiSourceProvider;
    public Provider<ChannelCardsFetcher> channelCardsFetcherProvider;
    public Provider<CardLoader> cardLoaderProvider;
    public Provider<ChannelNewsPresenter> channelNewsPresenterProvider;
    public Provider<CardListRepository3> cardListRepositoryProvider;
    public Provider<CardCacheLoader> cardCacheLoaderProvider;
    public Provider<ChannelPresenterProvider2> channelPresenterProvider;
    public Provider<CardPagingLoader> cardPagingLoaderProvider;

    /**
     * Takes no modules or settings. build() only passes this builder on to the component
     * constructor.
     */
    public static final class Builder {
        public ApplicationComponent build() {
            return new AppComponent2(this);
        }

        public Builder() {}
    }

    // Subcomponent for the comic album detail screen; its catalog and comment
    // subcomponents reuse its context, refresh data, scheduler and chapter providers.
    public final class ComicDetailComponentImpl implements ComicAlbumDetailComponent {
        /**
         * Set once by initialize() from the constructor. Each instance keeps its own providers, so
         * two detail components share only what comes through the app-level accessors.
         */
        public ComicAlbumDetailModule detailModule;
        public Provider<Context> contextProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Scheduler> ioSchedulerProvider;
        public Provider<Scheduler> uiSchedulerProvider;
        public Provider<ComicChapterUseCase> chapterUseCaseProvider;
        public Provider<ComicChapterUpdateUseCase> chapterUpdateUseCaseProvider;
        public Provider<ComicChapterLoader> chapterLoaderProvider;
        public Provider<ComicDetailApi> detailApiProvider;
        public Provider<ComicDetailRepository> detailRepositoryProvider;
        public Provider<ComicAlbumUseCase> albumUseCaseProvider;
        public Provider<ComicDetailFavoriteUseCase> favoriteUseCaseProvider;
        public Provider<ComicDetailFavoriteStateUseCase> favoriteStateUseCaseProvider;
        public Provider<ComicDetailPagePresenter> detailPagePresenterProvider;

        public ComicDetailComponentImpl(ComicAlbumDetailModule module) {
            initialize(module);
        }

        /**
         * Each factory takes providers assigned on earlier lines. Java passes a field's current
         * value, so moving a line above one of its inputs would hand that factory null. Keep the
         * order dependency-first: schedulers, then use cases, then the loader, then the presenter.
         */
        public final void initialize(ComicAlbumDetailModule module) {
            // The module is checked before it is stored or given to any factory.
            Preconditions4.requireNonNull(module);
            detailModule = module;
            contextProvider = ScopedProvider.provider(ComicDetailContextFactory.create(detailModule));
            refreshDataProvider = ScopedProvider.provider(ComicDetailRefreshDataFactory.create(detailModule));
            ioSchedulerProvider = ScopedProvider.provider(ComicDetailIoSchedulerFactory.create(detailModule));
            uiSchedulerProvider = ScopedProvider.provider(ComicDetailUiSchedulerFactory.create(detailModule));
            // The chapter and favorite use cases share this component's single io/ui scheduler
            // pair. The catalog and comment subcomponents reuse the same pair.
            chapterUseCaseProvider = ScopedProvider.provider(ComicChapterUseCaseFactory.create(detailModule, AppComponent2.comicRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            chapterUpdateUseCaseProvider = ScopedProvider.provider(ComicChapterUpdateUseCaseFactory.create(detailModule, AppComponent2.comicRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            // This loader provider is also handed down to the catalog presenter, the catalog
            // adapter and the comment presenter.
            chapterLoaderProvider = ScopedProvider.provider(ComicChapterLoaderFactory.create(chapterUseCaseProvider, chapterUpdateUseCaseProvider));
            // The detail API and repository take no module input. The catalog subcomponent's
            // fetch, load-more and update use cases also run against this repository.
            detailApiProvider = ScopedProvider.provider(ComicDetailApiFactory.create());
            detailRepositoryProvider = ScopedProvider.provider(ComicDetailRepositoryFactory.create(detailApiProvider));
            albumUseCaseProvider = ScopedProvider.provider(ComicAlbumUseCaseFactory.create(detailModule, detailRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            favoriteUseCaseProvider = ScopedProvider.provider(ComicDetailFavoriteUseCaseFactory.create(detailModule, AppComponent2.comicFavoriteRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            favoriteStateUseCaseProvider = ScopedProvider.provider(ComicDetailFavoriteStateUseCaseFactory.create(detailModule, AppComponent2.comicFavoriteRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            // Built last because it takes six providers assigned above.
            detailPagePresenterProvider = ScopedProvider.provider(ComicDetailPagePresenterFactory.create(contextProvider, refreshDataProvider, chapterLoaderProvider, albumUseCaseProvider, favoriteUseCaseProvider, favoriteStateUseCaseProvider));
        }

        /**
         * Each call makes a new catalog subcomponent with fresh providers of its own. It reuses
         * only the parent's context, refresh data, schedulers, detail repository and chapter
         * loader.
         */
        @Override
        public ComicCatalogComponent catalogComponent(ComicAlbumModule module) {
            return new ComicCatalogComponentImpl(module);
        }

        /**
         * Returns the activity so the call can be chained. inject() below ignores the return
         * value.
         */
        public final ComicAlbumDetailActivity injectActivity(ComicAlbumDetailActivity activity) {
            ComicAlbumDetailActivityInjector.injectPresenter(activity, detailPagePresenterProvider.get());
            return activity;
        }

        @Override
        public void inject(ComicAlbumDetailActivity activity) {
            injectActivity(activity);
        }

        /**
         * Each call makes a new comment subcomponent. It reuses the parent's context, schedulers
         * and chapter loader.
         */
        @Override
        public ComicCommentComponent commentComponent(ComicAlbumModule module) {
            return new ComicCommentComponentImpl(module);
        }

        /**
         * Comment list subcomponent. As an inner class it reads the parent's providers through
         * ComicDetailComponentImpl.this. All of those are assigned in the parent's constructor,
         * before commentComponent() can be called.
         */
        public final class ComicCommentComponentImpl implements ComicCommentComponent {
            public ComicAlbumModule albumModule;
            public ComicCommentModule commentModule;
            public Provider<CommentApi> commentApiProvider;
            public Provider<ComicCommentRepository> commentRepositoryProvider;
            public Provider<ComicCommentFetchUseCase> fetchUseCaseProvider;
            public Provider<ComicCommentLoadMoreUseCase> loadMoreUseCaseProvider;
            public Provider<ComicCommentUpdateUseCase> updateUseCaseProvider;
            public Provider<ComicCommentRefreshPresenter> refreshPresenterProvider;
            public Provider<ComicAlbum> comicAlbumProvider;
            public Provider<ComicCommentUseCase> commentUseCaseProvider;
            public Provider<ComicCommentPresenter> commentPresenterProvider;
            public Provider<ComicCommentItemDecoration> itemDecorationProvider;
            public Provider<ComicCommentAdapter> adapterProvider;
            public Provider<ComicCommentRefreshListView> refreshListViewProvider;

            /**
             * The first six providers don't use the module, so they are built before the module
             * check. The module's first user is ComicAlbumFactory.
             */
            public final void initialize(ComicAlbumModule module) {
                commentApiProvider = ScopedProvider.provider(CommentApiFactory.create());
                commentRepositoryProvider = ScopedProvider.provider(ComicCommentRepositoryFactory.create(commentApiProvider));
                fetchUseCaseProvider = ScopedProvider.provider(ComicCommentFetchUseCaseFactory.create(commentRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                loadMoreUseCaseProvider = ScopedProvider.provider(ComicCommentLoadMoreUseCaseFactory.create(commentRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                updateUseCaseProvider = ScopedProvider.provider(ComicCommentUpdateUseCaseFactory.create(commentRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                refreshPresenterProvider = ScopedProvider.provider(ComicCommentRefreshPresenterFactory.create(fetchUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
                Preconditions4.requireNonNull(module);
                albumModule = module;
                comicAlbumProvider = ScopedProvider.provider(ComicAlbumFactory.create(albumModule));
                // The comment use case and the fetch, load-more and update use cases are all built
                // on the same commentRepositoryProvider.
                commentUseCaseProvider = ScopedProvider.provider(ComicCommentUseCaseFactory.create(commentRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                commentPresenterProvider = ScopedProvider.provider(ComicCommentPresenterFactory.create(refreshPresenterProvider, comicAlbumProvider, commentUseCaseProvider, ComicDetailComponentImpl.this.chapterLoaderProvider));
                // Created here rather than supplied by the caller. It feeds only the item
                // decoration.
                commentModule = new ComicCommentModule();
                itemDecorationProvider = ScopedProvider.provider(ComicCommentItemDecorationFactory.create(commentModule));
                // The adapter needs the comment presenter, and the list view needs the decoration
                // and the adapter. That is why these come last, in this order.
                adapterProvider = ScopedProvider.provider(ComicCommentAdapterFactory.create(ComicDetailComponentImpl.this.contextProvider, commentPresenterProvider));
                refreshListViewProvider = ScopedProvider.provider(ComicCommentRefreshListViewFactory.create(ComicDetailComponentImpl.this.contextProvider, itemDecorationProvider, adapterProvider));
            }

            /**
             * The fragment gets the adapter from the same adapterProvider that the list view was
             * built with.
             */
            public final ComicCommentFragment injectFragment(ComicCommentFragment fragment) {
                ComicCommentFragmentInjector.injectPresenter(fragment, commentPresenterProvider.get());
                ComicCommentFragmentInjector.injectRefreshListView(fragment, refreshListViewProvider.get());
                ComicCommentFragmentInjector.injectAdapter(fragment, adapterProvider.get());
                return fragment;
            }

            public ComicCommentComponentImpl(ComicAlbumModule module) {
                initialize(module);
            }

            @Override
            public void inject(ComicCommentFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Catalog list subcomponent. Like the comment one, it reads the parent's providers through
         * ComicDetailComponentImpl.this.
         */
        public final class ComicCatalogComponentImpl implements ComicCatalogComponent {
            public ComicAlbumModule albumModule;
            public Provider<ComicCatalogFetchUseCase> fetchUseCaseProvider;
            public Provider<ComicCatalogLoadMoreUseCase> loadMoreUseCaseProvider;
            public Provider<ComicCatalogUpdateUseCase> updateUseCaseProvider;
            public Provider<ComicCatalogRefreshPresenter> refreshPresenterProvider;
            public Provider<ComicAlbum> comicAlbumProvider;
            public Provider<ComicCatalogPresenter> catalogPresenterProvider;
            public ComicCatalogItemProviderFactory itemProviderFactory;
            public Provider<ComicCatalogAdapter> adapterProvider;
            public Provider<ComicCatalogRefreshListView> refreshListViewProvider;

            public final void initialize(ComicAlbumModule module) {
                // The catalog use cases run against the parent's detail repository, not one of
                // their own.
                fetchUseCaseProvider = ScopedProvider.provider(ComicCatalogFetchUseCaseFactory.create(ComicDetailComponentImpl.this.detailRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                loadMoreUseCaseProvider = ScopedProvider.provider(ComicCatalogLoadMoreUseCaseFactory.create(ComicDetailComponentImpl.this.detailRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                updateUseCaseProvider = ScopedProvider.provider(ComicCatalogUpdateUseCaseFactory.create(ComicDetailComponentImpl.this.detailRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                refreshPresenterProvider = ScopedProvider.provider(ComicCatalogRefreshPresenterFactory.create(fetchUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
                // Nothing above uses the module. Its first use follows this check.
                Preconditions4.requireNonNull(module);
                albumModule = module;
                comicAlbumProvider = ScopedProvider.provider(ComicAlbumFactory.create(albumModule));
                catalogPresenterProvider = ScopedProvider.provider(ComicCatalogPresenterFactory.create(refreshPresenterProvider, comicAlbumProvider, ComicDetailComponentImpl.this.refreshDataProvider, ComicDetailComponentImpl.this.chapterLoaderProvider));
                // Passed as it is, not wrapped in ScopedProvider like the other providers here.
                // The adapter receives this factory object directly.
                itemProviderFactory = ComicCatalogItemProviderFactory.create(ComicDetailComponentImpl.this.contextProvider, comicAlbumProvider);
                adapterProvider = ScopedProvider.provider(ComicCatalogAdapterFactory.create(ComicDetailComponentImpl.this.contextProvider, itemProviderFactory, ComicDetailComponentImpl.this.chapterLoaderProvider));
                refreshListViewProvider = ScopedProvider.provider(ComicCatalogRefreshListViewFactory.create(ComicDetailComponentImpl.this.contextProvider, adapterProvider));
            }

            public final ComicCatalogFragment injectFragment(ComicCatalogFragment fragment) {
                ComicCatalogFragmentInjector.injectPresenter(fragment, catalogPresenterProvider.get());
                ComicCatalogFragmentInjector.injectRefreshListView(fragment, refreshListViewProvider.get());
                ComicCatalogFragmentInjector.injectAdapter(fragment, adapterProvider.get());
                return fragment;
            }

            public ComicCatalogComponentImpl(ComicAlbumModule module) {
                initialize(module);
            }

            @Override
            public void inject(ComicCatalogFragment fragment) {
                injectFragment(fragment);
            }
        }
    }

    /**
     * Comic favorites list component. It creates its own SchedulerModule, so its scheduler
     * providers are separate from the detail component's.
     */
    public final class ComicFavoriteComponentImpl implements ComicFavoriteComponent {
        public ComicFavoriteModule favoriteModule;
        public SchedulerModule schedulerModule;
        public Provider<Scheduler> ioSchedulerProvider;
        public Provider<Scheduler> uiSchedulerProvider;
        public Provider<ComicFavoriteFetchUseCase> fetchUseCaseProvider;
        public Provider<ComicFavoriteLoadMoreUseCase> loadMoreUseCaseProvider;
        public Provider<ComicFavoriteUpdateUseCase> updateUseCaseProvider;
        public Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider;
        public Provider<ComicFavoriteEditUseCase> editUseCaseProvider;
        public Provider<ComicFavoriteActionUseCase> actionUseCaseProvider;
        public Provider<ComicFavoritePresenter> favoritePresenterProvider;
        public Provider<Context> contextProvider;
        public Provider<ComicFavoriteAdapter> adapterProvider;
        public Provider<ComicFavoriteRefreshListView> refreshListViewProvider;

        /**
         * The module is checked first because every use case factory below takes it.
         */
        public final void initialize(ComicFavoriteModule module) {
            Preconditions4.requireNonNull(module);
            favoriteModule = module;
            schedulerModule = new SchedulerModule();
            ioSchedulerProvider = ScopedProvider.provider(IoSchedulerFactory.create(schedulerModule));
            uiSchedulerProvider = ScopedProvider.provider(UiSchedulerFactory.create(schedulerModule));
            fetchUseCaseProvider = ScopedProvider.provider(ComicFavoriteFetchUseCaseFactory.create(favoriteModule, AppComponent2.comicFavoriteRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            loadMoreUseCaseProvider = ScopedProvider.provider(ComicFavoriteLoadMoreUseCaseFactory.create(favoriteModule, AppComponent2.comicFavoriteRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            updateUseCaseProvider = ScopedProvider.provider(ComicFavoriteUpdateUseCaseFactory.create(favoriteModule, AppComponent2.comicFavoriteRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            refreshPresenterProvider = ScopedProvider.provider(ComicFavoriteRefreshPresenterFactory.create(fetchUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
            // updateUseCaseProvider goes to both the refresh presenter and the favorite presenter.
            // The edit and action use cases go only to the favorite presenter.
            editUseCaseProvider = ScopedProvider.provider(ComicFavoriteEditUseCaseFactory.create(favoriteModule, AppComponent2.comicFavoriteRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            actionUseCaseProvider = ScopedProvider.provider(ComicFavoriteActionUseCaseFactory.create(favoriteModule, AppComponent2.comicFavoriteRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            favoritePresenterProvider = ScopedProvider.provider(ComicFavoritePresenterFactory.create(refreshPresenterProvider, editUseCaseProvider, updateUseCaseProvider, actionUseCaseProvider));
            // The context is needed only by the list view. The adapter is built from the presenter
            // alone.
            contextProvider = ScopedProvider.provider(ComicFavoriteContextFactory.create(favoriteModule));
            adapterProvider = ScopedProvider.provider(ComicFavoriteAdapterFactory.create(favoritePresenterProvider));
            refreshListViewProvider = ScopedProvider.provider(ComicFavoriteRefreshListViewFactory.create(contextProvider, adapterProvider));
        }

        public final ComicFavoriteFragment injectFragment(ComicFavoriteFragment fragment) {
            ComicFavoriteFragmentInjector.injectPresenter(fragment, favoritePresenterProvider.get());
            ComicFavoriteFragmentInjector.injectRefreshListView(fragment, refreshListViewProvider.get());
            ComicFavoriteFragmentInjector.injectAdapter(fragment, adapterProvider.get());
            return fragment;
        }

        public ComicFavoriteComponentImpl(ComicFavoriteModule module) {
            initialize(module);
        }

        @Override
        public void inject(ComicFavoriteFragment fragment) {
            injectFragment(fragment);
        }
    }

    /**
     * Reading history component. Like favorites, it creates its own SchedulerModule and scheduler
     * providers.
     */
    public final class ComicReadingHistoryComponentImpl implements ComicReadingHistoryComponent {
        public SchedulerModule schedulerModule;
        public ComicReadingHistoryModule historyModule;
        public Provider<Scheduler> ioSchedulerProvider;
        public Provider<Scheduler> uiSchedulerProvider;
        public Provider<ComicHistoryFetchUseCase> fetchUseCaseProvider;
        public Provider<ComicHistoryLoadMoreUseCase> loadMoreUseCaseProvider;
        public Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider;
        public Provider<ComicHistoryEditUseCase> editUseCaseProvider;
        public Provider<ComicReadingHistoryPagePresenter> pagePresenterProvider;
        public Provider<Context> contextProvider;
        public Provider<ComicReadingHistoryAdapter> adapterProvider;
        public Provider<ComicReadingHistoryRefreshView> refreshViewProvider;

        /**
         * The schedulers, the fetch and load-more use cases and the refresh presenter don't need
         * the module. It is therefore checked just before the edit use case, its first user.
         */
        public final void initialize(ComicReadingHistoryModule module) {
            schedulerModule = new SchedulerModule();
            ioSchedulerProvider = ScopedProvider.provider(IoSchedulerFactory.create(schedulerModule));
            uiSchedulerProvider = ScopedProvider.provider(UiSchedulerFactory.create(schedulerModule));
            fetchUseCaseProvider = ScopedProvider.provider(ComicHistoryFetchUseCaseFactory.create(AppComponent2.comicRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            loadMoreUseCaseProvider = ScopedProvider.provider(ComicHistoryLoadMoreUseCaseFactory.create(AppComponent2.comicRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            refreshPresenterProvider = ScopedProvider.provider(ComicReadingHistoryRefreshPresenterFactory.create(fetchUseCaseProvider, loadMoreUseCaseProvider));
            Preconditions4.requireNonNull(module);
            historyModule = module;
            editUseCaseProvider = ScopedProvider.provider(ComicHistoryEditUseCaseFactory.create(historyModule, AppComponent2.comicRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            // loadMoreUseCaseProvider goes to the page presenter as well as to the refresh
            // presenter.
            pagePresenterProvider = ScopedProvider.provider(ComicReadingHistoryPagePresenterFactory.create(refreshPresenterProvider, editUseCaseProvider, loadMoreUseCaseProvider));
            contextProvider = ScopedProvider.provider(ComicReadingHistoryContextFactory.create(historyModule));
            adapterProvider = ScopedProvider.provider(ComicReadingHistoryAdapterFactory.create(contextProvider, pagePresenterProvider));
            refreshViewProvider = ScopedProvider.provider(ComicReadingHistoryRefreshViewFactory.create(contextProvider, adapterProvider));
        }

        public final ComicReadingHistoryFragment injectFragment(ComicReadingHistoryFragment fragment) {
            ComicReadingHistoryFragmentInjector.injectPresenter(fragment, pagePresenterProvider.get());
            ComicReadingHistoryFragmentInjector.injectRefreshView(fragment, refreshViewProvider.get());
            ComicReadingHistoryFragmentInjector.injectAdapter(fragment, adapterProvider.get());
            return fragment;
        }

        public ComicReadingHistoryComponentImpl(ComicReadingHistoryModule module) {
            initialize(module);
        }

        @Override
        public void inject(ComicReadingHistoryFragment fragment) {
            injectFragment(fragment);
        }
    }

    /**
     * Vertical channel list component. It covers the repository, use cases with transformer sets,
     * the presenter, the adapter and the recycler view.
     */
    public final class VerticalComponentImpl implements VerticalComponent {
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;
        public VerticalModule verticalModule;
        public VerticalRepositoryModule repositoryModule;
        public SchedulerModule schedulerModule;
        public VerticalTransformerModule transformerModule;
        public Provider<VerticalData> verticalDataProvider;
        public Provider<String> channelIdProvider;
        public Provider<VerticalLocalSource> localSourceProvider;
        public Provider<NewsListLoader> listLoaderProvider;
        public Provider<VerticalRepository> repositoryProvider;
        public Provider<Scheduler> ioSchedulerProvider;
        public Provider<Scheduler> uiSchedulerProvider;
        public Provider<Set<ObservableTransformer<FetchResult<Card>, FetchResult<Card>>>> fetchTransformersProvider;
        public Provider<VerticalFetchUseCase> fetchUseCaseProvider;
        public Provider<Set<ObservableTransformer<FetchResult<Card>, FetchResult<Card>>>> loadMoreTransformersProvider;
        public Provider<VerticalLoadMoreUseCase> loadMoreUseCaseProvider;
        public Provider<Set<ObservableTransformer<UpdateResult<Card>, UpdateResult<Card>>>> updateTransformersProvider;
        public Provider<VerticalUpdateUseCase> updateUseCaseProvider;
        public Provider<VerticalRefreshPresenter> refreshPresenterProvider;
        public Provider<CardUpdateUseCase> cardUpdateUseCaseProvider;
        public Provider<CardDeleteUseCase> cardDeleteUseCaseProvider;
        public Provider<VerticalPresenter> presenterProvider;
        public Provider<Context> contextProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<CardActionHelper> actionHelperProvider;
        public Provider<NewsAdapterHelper> adapterHelperProvider;
        public Provider<VerticalListAdapter> adapterProvider;

        /**
         * Each factory gets providers assigned on earlier lines. The recycler view needs the
         * adapter, layout manager, item animator and item decoration, so it comes last.
         */
        public final void initialize(VerticalModule module) {
            Preconditions4.requireNonNull(module);
            verticalModule = module;
            verticalDataProvider = ScopedProvider.provider(VerticalDataFactory.create(verticalModule));
            // Created here, not passed in. The caller supplies only the VerticalModule.
            repositoryModule = new VerticalRepositoryModule();
            channelIdProvider = ScopedProvider.provider(VerticalChannelIdFactory.create(verticalModule));
            localSourceProvider = ScopedProvider.provider(VerticalLocalSourceFactory.create());
            listLoaderProvider = ScopedProvider.provider(VerticalListLoaderFactory.create(verticalModule));
            // One repository combines the channel id, the app-level vertical repository, the local
            // source and the list loader.
            repositoryProvider = ScopedProvider.provider(VerticalRepositoryFactory.create(repositoryModule, channelIdProvider, AppComponent2.verticalRepositoryProvider(AppComponent2.this), localSourceProvider, listLoaderProvider));
            schedulerModule = new SchedulerModule();
            ioSchedulerProvider = ScopedProvider.provider(IoSchedulerFactory.create(schedulerModule));
            uiSchedulerProvider = ScopedProvider.provider(UiSchedulerFactory.create(schedulerModule));
            transformerModule = new VerticalTransformerModule();
            // Fetch, load-more and update each get their own transformer set from the one
            // transformer module. The fetch and load-more sets share an element type but are
            // separate providers.
            fetchTransformersProvider = ScopedProvider.provider(VerticalFetchTransformersFactory.create(transformerModule));
            fetchUseCaseProvider = ScopedProvider.provider(VerticalFetchUseCaseFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, fetchTransformersProvider));
            loadMoreTransformersProvider = ScopedProvider.provider(VerticalLoadMoreTransformersFactory.create(transformerModule));
            loadMoreUseCaseProvider = ScopedProvider.provider(VerticalLoadMoreUseCaseFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, loadMoreTransformersProvider));
            updateTransformersProvider = ScopedProvider.provider(VerticalUpdateTransformersFactory.create(transformerModule));
            updateUseCaseProvider = ScopedProvider.provider(VerticalUpdateUseCaseFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, updateTransformersProvider));
            refreshPresenterProvider = ScopedProvider.provider(VerticalRefreshPresenterFactory.create(fetchUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
            // The raw Provider casts drop the generic type. The compiler does not check the
            // vertical repository against what the card update and delete factories expect, so a
            // type change would not be flagged here.
            cardUpdateUseCaseProvider = ScopedProvider.provider(CardUpdateUseCaseFactory.create((Provider) repositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            cardDeleteUseCaseProvider = ScopedProvider.provider(CardDeleteUseCaseFactory.create((Provider) repositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            presenterProvider = ScopedProvider.provider(VerticalPresenterFactory.create(verticalDataProvider, refreshPresenterProvider, cardUpdateUseCaseProvider, cardDeleteUseCaseProvider));
            contextProvider = ScopedProvider.provider(VerticalContextFactory.create(verticalModule));
            refreshDataProvider = ScopedProvider.provider(VerticalRefreshDataFactory.create(verticalModule));
            // The action helper and the adapter take presenterProvider itself, the same provider
            // the fragment's presenter comes from.
            actionHelperProvider = ScopedProvider.provider(CardActionHelperFactory.create(contextProvider, (Provider) presenterProvider));
            adapterHelperProvider = ScopedProvider.provider(NewsAdapterHelperFactory.create(refreshDataProvider, contextProvider, actionHelperProvider));
            adapterProvider = ScopedProvider.provider(VerticalListAdapterFactory.create(contextProvider, adapterHelperProvider, (Provider) presenterProvider));
            layoutManagerProvider = ScopedProvider.provider(VerticalLayoutManagerFactory.create(contextProvider));
            itemAnimatorProvider = ScopedProvider.provider(VerticalItemAnimatorFactory.create());
            itemDecorationProvider = ScopedProvider.provider(VerticalItemDecorationFactory.create(contextProvider));
            recyclerViewProvider = ScopedProvider.provider(RecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        // Fills both the base fragment's and the vertical fragment's injected fields.
        public final VerticalFragment injectFragment(VerticalFragment fragment) {
            // get() is called once per injector, so each of the three providers is asked twice.
            // The base injector runs before the vertical one.
            VerticalBaseFragmentInjector.injectPresenter(fragment, presenterProvider.get());
            VerticalBaseFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
            VerticalBaseFragmentInjector.injectAdapter(fragment, adapterProvider.get());
            VerticalFragmentInjector.injectPresenter(fragment, presenterProvider.get());
            VerticalFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
            VerticalFragmentInjector.injectAdapter(fragment, adapterProvider.get());
            return fragment;
        }

        public VerticalComponentImpl(VerticalModule module) {
            initialize(module);
        }

        @Override
        public void inject(VerticalFragment fragment) {
            injectFragment(fragment);
        }
    }

    /**
     * FM content list component. Its presenter is built by hand rather than through a scoped
     * provider.
     */
    public final class FMContentListComponentImpl implements FMContentListComponent {
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;
        public FmContentListModule contentListModule;
        public SchedulerModule schedulerModule;
        public FmContentTransformerModule transformerModule;
        public Provider<String> idProvider;
        public Provider<FmContentApi> contentApiProvider;
        public FmContentRepositoryFactory repositoryFactory;
        public Provider<Scheduler> ioSchedulerProvider;
        public Provider<Scheduler> uiSchedulerProvider;
        public Provider<Set<ObservableTransformer<FetchResult<Card>, FetchResult<Card>>>> fetchTransformersProvider;
        public Provider<FmContentFetchUseCase> fetchUseCaseProvider;
        public Provider<Set<ObservableTransformer<FetchResult<Card>, FetchResult<Card>>>> loadMoreTransformersProvider;
        public Provider<FmContentLoadMoreUseCase> loadMoreUseCaseProvider;
        public Provider<Set<ObservableTransformer<UpdateResult<Card>, UpdateResult<Card>>>> updateTransformersProvider;
        public Provider<FmContentUpdateUseCase> updateUseCaseProvider;
        public Provider<FMContentListRefreshPresenter> refreshPresenterProvider;
        public Provider<CardUpdateUseCase> cardUpdateUseCaseProvider;
        public Provider<CardDeleteUseCase> cardDeleteUseCaseProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Context> contextProvider;
        public FMContentListPresenterFactory presenterFactory;
        public Provider<CardActionHelper> actionHelperProvider;
        public Provider<NewsAdapterHelper> adapterHelperProvider;
        public Provider<ViewHolderCreator> viewHolderCreatorProvider;
        public Provider<NewsListAdapter> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

        /**
         * Builds a new presenter on every call, so each injectFragment() gives the fragment a
         * fresh presenter.
         */
        public final FMContentListPresenter createPresenter() {
            return new FMContentListPresenter(idProvider.get(), refreshPresenterProvider.get(), cardUpdateUseCaseProvider.get(), cardDeleteUseCaseProvider.get());
        }

        public final FMContentListFragment injectFragment(FMContentListFragment fragment) {
            // The fragment's presenter comes from createPresenter(), built separately from the
            // presenterFactory that the action helper and adapter hold.
            FMContentListFragmentInjector.injectPresenter(fragment, createPresenter());
            FMContentListFragmentInjector.injectAdapter(fragment, adapterProvider.get());
            FMContentListFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
            return fragment;
        }

        public FMContentListComponentImpl(FmContentListModule module) {
            initialize(module);
        }

        /**
         * Same dependency-first order as the vertical component. The module is checked before its
         * first use, by the id factory.
         */
        public final void initialize(FmContentListModule module) {
            Preconditions4.requireNonNull(module);
            contentListModule = module;
            idProvider = ScopedProvider.provider(FmContentIdFactory.create(contentListModule));
            contentApiProvider = ScopedProvider.provider(FmContentApiFactory.create());
            // Not wrapped in ScopedProvider, unlike the other providers here. The use cases and
            // the card update and delete factories receive it as it is.
            repositoryFactory = FmContentRepositoryFactory.create(AppComponent2.fmRepositoryProvider(AppComponent2.this), contentApiProvider);
            schedulerModule = new SchedulerModule();
            ioSchedulerProvider = ScopedProvider.provider(IoSchedulerFactory.create(schedulerModule));
            uiSchedulerProvider = ScopedProvider.provider(UiSchedulerFactory.create(schedulerModule));
            transformerModule = new FmContentTransformerModule();
            fetchTransformersProvider = ScopedProvider.provider(FmContentFetchTransformersFactory.create(transformerModule));
            fetchUseCaseProvider = ScopedProvider.provider(FmContentFetchUseCaseFactory.create(repositoryFactory, ioSchedulerProvider, uiSchedulerProvider, fetchTransformersProvider));
            loadMoreTransformersProvider = ScopedProvider.provider(FmContentLoadMoreTransformersFactory.create(transformerModule));
            loadMoreUseCaseProvider = ScopedProvider.provider(FmContentLoadMoreUseCaseFactory.create(repositoryFactory, ioSchedulerProvider, uiSchedulerProvider, loadMoreTransformersProvider));
            updateTransformersProvider = ScopedProvider.provider(FmContentUpdateTransformersFactory.create(transformerModule));
            updateUseCaseProvider = ScopedProvider.provider(FmContentUpdateUseCaseFactory.create(repositoryFactory, ioSchedulerProvider, uiSchedulerProvider, updateTransformersProvider));
            refreshPresenterProvider = ScopedProvider.provider(FmContentListRefreshPresenterFactory.create(fetchUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
            // The raw casts mean the compiler does not check repositoryFactory against what the
            // card update and delete factories expect.
            cardUpdateUseCaseProvider = ScopedProvider.provider(CardUpdateUseCaseFactory.create((Provider) repositoryFactory, ioSchedulerProvider, uiSchedulerProvider));
            cardDeleteUseCaseProvider = ScopedProvider.provider(CardDeleteUseCaseFactory.create((Provider) repositoryFactory, ioSchedulerProvider, uiSchedulerProvider));
            refreshDataProvider = ScopedProvider.provider(FmContentRefreshDataFactory.create(contentListModule));
            contextProvider = ScopedProvider.provider(FmContentContextFactory.create(contentListModule));
            // Takes the same four inputs as createPresenter(). This factory is what the action
            // helper and adapter receive.
            presenterFactory = FMContentListPresenterFactory.create(idProvider, refreshPresenterProvider, cardUpdateUseCaseProvider, cardDeleteUseCaseProvider);
            actionHelperProvider = ScopedProvider.provider(CardActionHelperFactory.create(contextProvider, (Provider) presenterFactory));
            adapterHelperProvider = ScopedProvider.provider(NewsAdapterHelperFactory.create(refreshDataProvider, contextProvider, actionHelperProvider));
            viewHolderCreatorProvider = ScopedProvider.provider(ViewHolderCreatorFactory.create());
            adapterProvider = ScopedProvider.provider(NewsListAdapterFactory.create(adapterHelperProvider, viewHolderCreatorProvider, (Provider) presenterFactory));
            layoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create(contextProvider));
            itemAnimatorProvider = ScopedProvider.provider(ItemAnimatorFactory.create());
            itemDecorationProvider = ScopedProvider.provider(ItemDecorationFactory.create(contextProvider));
            recyclerViewProvider = ScopedProvider.provider(RecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        @Override
        public void inject(FMContentListFragment fragment) {
            injectFragment(fragment);
        }
    }

    /**
     * FM category component. It has only a fetch use case, with no load-more or update.
     */
    public final class FMCategoryComponentImpl implements FMCategoryComponent {
        public SchedulerModule schedulerModule;
        public FmCategoryTransformerModule transformerModule;
        public FmCategoryModule categoryModule;
        public Provider<FmCategoryApi> categoryApiProvider;
        public Provider<FmCategoryRepository> repositoryProvider;
        public Provider<Scheduler> ioSchedulerProvider;
        public Provider<Scheduler> uiSchedulerProvider;
        public Provider<Set<ObservableTransformer<FetchResult<Card>, FetchResult<Card>>>> fetchTransformersProvider;
        public Provider<FmCategoryFetchUseCase> fetchUseCaseProvider;
        public Provider<FMCategoryRefreshPresenter> refreshPresenterProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Context> contextProvider;
        public FMCategoryPresenterFactory presenterFactory;
        public Provider<CardActionHelper> actionHelperProvider;
        public Provider<NewsAdapterHelper> adapterHelperProvider;
        public Provider<ViewHolderCreator> viewHolderCreatorProvider;
        public Provider<NewsListAdapter> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        /**
         * Creates a new presenter on each call, separately from the presenterFactory held by the
         * action helper and adapter.
         */
        public final FMCategoryPresenter createPresenter() {
            return new FMCategoryPresenter(refreshPresenterProvider.get());
        }

        public final FmCategoryFragment injectFragment(FmCategoryFragment fragment) {
            FmCategoryFragmentInjector.injectPresenter(fragment, createPresenter());
            FmCategoryFragmentInjector.injectAdapter(fragment, adapterProvider.get());
            FmCategoryFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
            return fragment;
        }

        public FMCategoryComponentImpl(FmCategoryModule module) {
            initialize(module);
        }

        /**
         * The API, repository, schedulers and fetch pipeline don't use the module. It is checked
         * only before the refresh data factory, its first user.
         */
        public final void initialize(FmCategoryModule module) {
            categoryApiProvider = ScopedProvider.provider(FmCategoryApiFactory.create());
            repositoryProvider = ScopedProvider.provider(FmCategoryRepositoryFactory.create(AppComponent2.fmRepositoryProvider(AppComponent2.this), categoryApiProvider));
            schedulerModule = new SchedulerModule();
            ioSchedulerProvider = ScopedProvider.provider(IoSchedulerFactory.create(schedulerModule));
            uiSchedulerProvider = ScopedProvider.provider(UiSchedulerFactory.create(schedulerModule));
            transformerModule = new FmCategoryTransformerModule();
            fetchTransformersProvider = ScopedProvider.provider(FmCategoryTransformersFactory.create(transformerModule));
            fetchUseCaseProvider = ScopedProvider.provider(FmCategoryFetchUseCaseFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, fetchTransformersProvider));
            // The refresh presenter gets just the fetch use case.
            refreshPresenterProvider = ScopedProvider.provider(FmCategoryRefreshPresenterFactory.create(fetchUseCaseProvider));
            Preconditions4.requireNonNull(module);
            categoryModule = module;
            refreshDataProvider = ScopedProvider.provider(FmCategoryRefreshDataFactory.create(categoryModule));
            contextProvider = ScopedProvider.provider(FmCategoryContextFactory.create(categoryModule));
            presenterFactory = FMCategoryPresenterFactory.create(refreshPresenterProvider);
            actionHelperProvider = ScopedProvider.provider(CardActionHelperFactory.create(contextProvider, (Provider) presenterFactory));
            adapterHelperProvider = ScopedProvider.provider(NewsAdapterHelperFactory.create(refreshDataProvider, contextProvider, actionHelperProvider));
            viewHolderCreatorProvider = ScopedProvider.provider(ViewHolderCreatorFactory.create());
            adapterProvider = ScopedProvider.provider(NewsListAdapterFactory.create(adapterHelperProvider, viewHolderCreatorProvider, (Provider) presenterFactory));
            layoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create(contextProvider));
            itemAnimatorProvider = ScopedProvider.provider(ItemAnimatorFactory.create());
            itemDecorationProvider = ScopedProvider.provider(ItemDecorationFactory.create(contextProvider));
            recyclerViewProvider = ScopedProvider.provider(RecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        @Override
        public void inject(FmCategoryFragment fragment) {
            injectFragment(fragment);
        }
    }
}
