package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Holds the object graph for the keyword channel. It is built from a Builder and fills a
 * KeywordChannelFragment through inject.
 */
public final class KeywordChannelComponent implements RegisterEvent {
    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;
    public nv6<NewsRecyclerViewV2> recyclerViewProvider;
    public nv6<EmptyViewWithRecommendChannelsView> emptyViewProvider;
    public nv6<RecommendChannelDataSource> recommendChannelDataSourceProvider;
    public nv6<RecommendChannelRepository> recommendChannelRepositoryProvider;
    public nv6<RecommendChannelUseCase> recommendChannelUseCaseProvider;
    public nv6<EmptyViewWithRecommendChannelPresenter> emptyViewPresenterProvider;
    public nv6<KeywordData> keywordDataProvider;
    public nv6<KeywordRemoteSource> keywordRemoteSourceProvider;
    public nv6<KeywordLocalSource> keywordLocalSourceProvider;
    public nv6<KeywordRepository> keywordRepositoryProvider;
    public nv6<Scheduler> ioSchedulerProvider;
    public nv6<Scheduler> uiSchedulerProvider;
    public nv6<Set<ObservableTransformer<KeywordListRequest, KeywordListRequest>>> refreshTransformersProvider;
    public nv6<KeywordRefreshUseCase> refreshUseCaseProvider;
    public nv6<Set<ObservableTransformer<KeywordListRequest, KeywordListRequest>>> loadMoreTransformersProvider;
    public nv6<KeywordLoadMoreUseCase> loadMoreUseCaseProvider;
    public nv6<Set<ObservableTransformer<ListResponse<Card>, ListResponse<Card>>>> updateTransformersProvider;
    public nv6<KeywordCardUpdateUseCase> updateUseCaseProvider;
    public nv6<KeywordRefreshPresenter> refreshPresenterProvider;
    public nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public nv6<ReleaseUseCase> releaseUseCaseProvider;
    public nv6<ChannelStateUseCase> channelStateUseCaseProvider;
    public nv6<ChannelActionUseCase> channelActionUseCaseProvider;
    public nv6<SearchChannelPresenter> searchChannelPresenterProvider;
    public nv6<Context> contextProvider;
    public nv6<RefreshData> refreshDataProvider;
    public nv6<AdapterHelper> adapterHelperProvider;
    public nv6<AdapterDelegate> adapterDelegateProvider;
    public nv6<AdapterConfig> adapterConfigProvider;
    public nv6<NewsAdapter> newsAdapterProvider;
    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;
    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Resolves five providers and hands them to the fragment. Nothing here checks for null
     * results.
     */
    public final KeywordChannelFragment injectKeywordChannelFragment(KeywordChannelFragment fragment) {
        KeywordChannelFragmentInjector.injectSearchChannelPresenter(fragment, searchChannelPresenterProvider.get());
        KeywordChannelFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
        KeywordChannelFragmentInjector.injectNewsAdapter(fragment, newsAdapterProvider.get());
        KeywordChannelFragmentInjector.injectEmptyView(fragment, emptyViewProvider.get());
        KeywordChannelFragmentInjector.injectEmptyViewPresenter(fragment, emptyViewPresenterProvider.get());
        return fragment;
    }

    /**
     * The whole graph is wired when the component is constructed, so a Builder must be complete
     * before this runs.
     */
    public KeywordChannelComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Order matters. Each factory receives provider fields that must already be assigned, so
     * moving a line above its dependencies would pass null. For example, the repository needs the
     * remote and local sources first.
     */
    public final void initialize(Builder builder) {
        // keywordContext feeds the keyword data, the local source, the context and the refresh
        // data providers.
        keywordDataProvider = ScopedProvider.provider(KeywordContextKeywordDataFactory.create(builder.keywordContext));
        keywordRemoteSourceProvider = ScopedProvider.provider(KeywordRemoteSourceFactory.create());
        keywordLocalSourceProvider = ScopedProvider.provider(KeywordContextLocalSourceFactory.create(builder.keywordContext));
        keywordRepositoryProvider = ScopedProvider.provider(KeywordRepositoryFactory.create(keywordRemoteSourceProvider, keywordLocalSourceProvider));
        ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(builder.schedulerModule));
        uiSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(builder.schedulerModule));
        // Refresh and load-more transformers both depend on keywordDataProvider; update
        // transformers only on the transformer module.
        refreshTransformersProvider = ScopedProvider.provider(RefreshTransformersFactory.create(builder.transformerModule, keywordDataProvider));
        refreshUseCaseProvider = ScopedProvider.provider(KeywordRefreshUseCaseFactory.create(keywordRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, refreshTransformersProvider));
        loadMoreTransformersProvider = ScopedProvider.provider(LoadMoreTransformersFactory.create(builder.transformerModule, keywordDataProvider));
        loadMoreUseCaseProvider = ScopedProvider.provider(KeywordLoadMoreUseCaseFactory.create(keywordRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, loadMoreTransformersProvider));
        updateTransformersProvider = ScopedProvider.provider(UpdateTransformersFactory.create(builder.transformerModule));
        updateUseCaseProvider = ScopedProvider.provider(KeywordCardUpdateUseCaseFactory.create(keywordRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, updateTransformersProvider));
        refreshPresenterProvider = ScopedProvider.provider(KeywordRefreshPresenterFactory.create(refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
        // The raw cast bypasses generic checks, so a type mismatch with what the factory expects
        // would not show at compile time.
        increaseRefCountUseCaseProvider = ScopedProvider.provider(IncreaseRefCountUseCaseFactory.create((nv6) keywordRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
        releaseUseCaseProvider = ScopedProvider.provider(ReleaseUseCaseFactory.create((nv6) keywordRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
        channelStateUseCaseProvider = ScopedProvider.provider(ChannelStateUseCaseFactory.create(uiSchedulerProvider));
        channelActionUseCaseProvider = ScopedProvider.provider(ChannelActionUseCaseFactory.create(uiSchedulerProvider));
        searchChannelPresenterProvider = ScopedProvider.provider(SearchChannelPresenterFactory.create(keywordDataProvider, refreshPresenterProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelStateUseCaseProvider, channelActionUseCaseProvider));
        contextProvider = ScopedProvider.provider(KeywordContextContextFactory.create(builder.keywordContext));
        refreshDataProvider = ScopedProvider.provider(KeywordContextRefreshDataFactory.create(builder.keywordContext));
        // The adapter helper and the news adapter receive the same search presenter provider that
        // the fragment is injected from.
        adapterHelperProvider = ScopedProvider.provider(AdapterHelperFactory.create(contextProvider, (nv6) searchChannelPresenterProvider));
        adapterDelegateProvider = ScopedProvider.provider(AdapterDelegateFactory.create(refreshDataProvider, contextProvider, adapterHelperProvider));
        adapterConfigProvider = ScopedProvider.provider(AdapterConfigFactory.create());
        newsAdapterProvider = ScopedProvider.provider(NewsAdapterFactory.create(adapterDelegateProvider, adapterConfigProvider, (nv6) searchChannelPresenterProvider));
        layoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create());
        itemAnimatorProvider = ScopedProvider.provider(ItemAnimatorFactory.create());
        itemDecorationProvider = ScopedProvider.provider(ItemDecorationFactory.create(contextProvider));
        // Must follow the adapter, layout manager, animator and decoration providers, which it
        // consumes.
        recyclerViewProvider = ScopedProvider.provider(NewsRecyclerViewV2Factory.create(contextProvider, (nv6) newsAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        emptyViewProvider = ScopedProvider.provider(EmptyViewWithRecommendChannelsViewFactory.create(contextProvider));
        // This recommend-channel chain is consumed only by the empty-view presenter.
        recommendChannelDataSourceProvider = ScopedProvider.provider(RecommendChannelDataSourceFactory.create());
        recommendChannelRepositoryProvider = ScopedProvider.provider(RecommendChannelRepositoryFactory.create(recommendChannelDataSourceProvider));
        recommendChannelUseCaseProvider = ScopedProvider.provider(RecommendChannelUseCaseFactory.create(recommendChannelRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
        emptyViewPresenterProvider = ScopedProvider.provider(EmptyViewWithRecommendChannelPresenterFactory.create(recommendChannelUseCaseProvider));
    }

    @Override
    public void inject(KeywordChannelFragment fragment) {
        injectKeywordChannelFragment(fragment);
    }

    /**
     * keywordContext is required. The scheduler and transformer modules default to new instances
     * when left unset, and they can only be set through their public fields.
     */
    public static final class Builder {
        public KeywordContext keywordContext;
        public SchedulerProvider2 schedulerModule;
        public KeywordTransformerModule transformerModule;

        public Builder() {}

        /**
         * Throws IllegalStateException if keywordContext was never set.
         */
        public RegisterEvent build() {
            if (keywordContext == null) {
                throw new IllegalStateException(KeywordContext.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                schedulerModule = new SchedulerProvider2();
            }
            if (transformerModule == null) {
                transformerModule = new KeywordTransformerModule();
            }
            return new KeywordChannelComponent(this);
        }

        public Builder keywordContext(KeywordContext keywordContext) {
            // The value is checked with NullChecks.checkNotNull before it is stored.
            NullChecks.checkNotNull(keywordContext);
            this.keywordContext = keywordContext;
            return this;
        }
    }
}
