/*
 * Hand-wired dependency graph for the keyword search screen. Builder.build requires a
 * KeywordContext and supplies default scheduler and keyword modules. initialize then creates one
 * ScopedProvider per dependency, each built from providers assigned before it. onStateChanged and
 * injectMembers push the search presenter, recycler view, adapter, empty view and empty-view
 * presenter into a KeywordSearchFragment.
 */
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
import javax.inject.Provider;

public final class KeywordComponent
    implements KeywordSearchInjector {
  /**
   * Each field holds the provider for one node of the graph; all of them are assigned only in
   * initialize.
   */
  private Provider<Context> contextProvider;

  private Provider<ChannelConfigRepository> channelListProvider;

  private Provider<ScrollTracker> channelSearchResultProvider;

  private Provider<IncreaseRefCountUseCase> channelFetcherProvider;

  private Provider<ReleaseUseCase> channelSearchProvider;

  private Provider<KeywordData> keywordDataProvider;

  private Provider<CardPresenter> searchUseCaseProvider;

  private Provider<TransformListener> recommendListProvider;

  private Provider<RequestState> moduleProvider;

  private Provider<CardRepoHelper> channelDaoProvider;

  private Provider<ChannelNewsListLoader2> channelRepositoryProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>>
      transformersProvider;

  private Provider<CardListPresenter4> keywordUseCaseProvider;

  private Provider<KeywordRefreshPresenter>
      keywordRefreshPresenterProvider;

  private Provider<SearchChannelPresenter> searchChannelPresenterProvider;

  private Provider<RefreshData> refreshDataProvider;

  private Provider<Action2> recommendProvider;

  private Provider<AdvertisementCardDelegate> recommendChannelsProvider;

  private Provider<NewsListAdapter2> recommendPresenterProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

  private Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  private Provider<NewsRecyclerViewV2> newsRecyclerViewProvider;

  private Provider<EmptyViewWithRecommendChannelsView> emptyViewProvider;

  private Provider<RecommendChannelLoader> dataSourceProvider;

  private Provider<RecommendChannelsHelper> presenterProvider;

  private Provider<ChannelListUseCase2> refreshPresenterProvider;

  private Provider<EmptyViewWithRecommendChannelPresenter> emptyPresenterProvider;

  private Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>>
      cardTransformersProvider;

  private Provider<CardTransformerPresenter3> cardUseCaseProvider;

  private Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>>
      searchTransformersProvider;

  /**
   * Private, so instances come only from Builder.build, which ensures all three modules are
   * present.
   */
  private KeywordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The keyword data, context and refresh data all come from the KeywordContext module.
    this.keywordDataProvider =
        ScopedProvider.provider(
            KeywordDataFactory.create(builder.keywordModule));
    this.moduleProvider = ScopedProvider.provider(BeanProvider.getInstance());
    this.channelDaoProvider =
        ScopedProvider.provider(KeywordCardRepoHelperFactory.create(builder.keywordModule));
    // The channel repository combines the shared bean with the keyword card helper and feeds every
    // use case below.
    this.channelRepositoryProvider =
        ScopedProvider.provider(
            ChannelRepositoryFactory.create(moduleProvider, channelDaoProvider));
    // Both schedulers come from the scheduler module, and each use case below takes the pair.
    this.ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(builder.transformerModule));
    this.mainSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(builder.transformerModule));
    // The keyword and search transformer sets both depend on the keyword data.
    this.transformersProvider =
        ScopedProvider.provider(KeywordTransformersFactory.create(
                builder.repositoryModule, keywordDataProvider));
    this.keywordUseCaseProvider =
        ScopedProvider.provider(KeywordUseCaseFactory.create(
                channelRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider));
    this.searchTransformersProvider =
        ScopedProvider.provider(SearchTransformersFactory.create(
                builder.repositoryModule, keywordDataProvider));
    this.searchUseCaseProvider =
        ScopedProvider.provider(SearchUseCaseFactory.create(
                channelRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider, 
                searchTransformersProvider));
    this.cardTransformersProvider =
        ScopedProvider.provider(KeywordModule_ProvideTransformersFactory.create(builder.repositoryModule));
    this.cardUseCaseProvider =
        ScopedProvider.provider(CardTransformerPresenter3_Factory.create(
                channelRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider, cardTransformersProvider));
    // The refresh presenter joins the keyword, search and card use cases.
    this.keywordRefreshPresenterProvider =
        ScopedProvider.provider(KeywordRefreshPresenterFactory.create(
                keywordUseCaseProvider, searchUseCaseProvider, cardUseCaseProvider));
    this.channelFetcherProvider =
        ScopedProvider.provider(AnnotatedFactory.create(
                (Provider) channelRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.channelSearchProvider =
        ScopedProvider.provider(ShareHandlerModule.create(
                (Provider) channelRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.channelListProvider =
        ScopedProvider.provider(ReactiveRepositoryFactory.create(mainSchedulerProvider));
    this.channelSearchResultProvider =
        ScopedProvider.provider(SchedulerProviderFactory.create(mainSchedulerProvider));
    // The search channel presenter is injected into the fragment and is also passed, through raw
    // Provider casts, into the recommend action, the adapter and the recycler view.
    this.searchChannelPresenterProvider =
        ScopedProvider.provider(SearchChannelPresenterFactory.create(
                keywordDataProvider,
                keywordRefreshPresenterProvider,
                channelFetcherProvider,
                channelSearchProvider,
                channelListProvider,
                channelSearchResultProvider));
    this.contextProvider =
        ScopedProvider.provider(KeywordContext_GetContextFactory.create(builder.keywordModule));
    this.refreshDataProvider =
        ScopedProvider.provider(FeedRefreshDataFactory.create(builder.keywordModule));
    this.recommendProvider = ScopedProvider.provider(
        Action2_Factory.create(contextProvider, (Provider) searchChannelPresenterProvider));
    this.recommendChannelsProvider =
        ScopedProvider.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, recommendProvider));
    this.recommendListProvider =
        ScopedProvider.provider(SingletonModelFactory.create());
    this.recommendPresenterProvider =
        ScopedProvider.provider(ListenerModule.create(recommendChannelsProvider, recommendListProvider, (Provider) searchChannelPresenterProvider));
    // Layout manager, animator and divider decoration are the recycler view's parts; the layout
    // manager and divider are built from the context.
    this.layoutManagerProvider =
        ScopedProvider.provider(LayoutManagerFactory.create(contextProvider));
    this.itemAnimatorProvider =
        ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
    this.itemDecorationProvider =
        ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
    this.newsRecyclerViewProvider =
        ScopedProvider.provider(NewsRecyclerViewFactory.create(contextProvider, 
                (Provider) recommendPresenterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    this.emptyViewProvider =
        ScopedProvider.provider(EmptyViewFactory.create(contextProvider));
    // The empty view has its own chain: data source, helper, use case, presenter. It shares only
    // the schedulers with the feed graph.
    this.dataSourceProvider =
        ScopedProvider.provider(SingletonModelProvider.getInstance());
    this.presenterProvider =
        ScopedProvider.provider(RecommendChannelsHelperFactory.create(dataSourceProvider));
    this.refreshPresenterProvider =
        ScopedProvider.provider(ChannelListUseCase2_Factory.create(presenterProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.emptyPresenterProvider =
        ScopedProvider.provider(EmptyPresenterFactory.create(refreshPresenterProvider));
  }

  @Override
  public void onStateChanged(KeywordSearchFragment target) {
    injectMembers(target);
  }

  /**
   * Sets five fields on the fragment from the providers and returns that same instance.
   */
  public final KeywordSearchFragment injectMembers(KeywordSearchFragment instance) {
    SearchChannelMembersInjector.injectSearchChannelPresenter(
        instance, searchChannelPresenterProvider.get());
    SearchChannelMembersInjector.injectRefreshList(
        instance, newsRecyclerViewProvider.get());
    SearchChannelMembersInjector.injectRefreshAdapter(
        instance, recommendPresenterProvider.get());
    SearchChannelMembersInjector.injectEmptyViewWithRecommendChannelsView(
        instance, emptyViewProvider.get());
    SearchChannelMembersInjector.injectEmptyViewWithRecommendChannelPresenter(
        instance, emptyPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private KeywordModule repositoryModule;

    private SchedulerProvider2 transformerModule;

    private KeywordContext keywordModule;

    /**
     * Private constructor; use KeywordComponent.builder().
     */
    private Builder() {}

    /**
     * Passes the module through Preconditions4.requireNonNull before storing it; this is the only
     * module a caller can set.
     */
    public Builder setKeywordModule(KeywordContext keywordModule) {
      Preconditions4.requireNonNull(keywordModule);
      this.keywordModule = keywordModule;
      return this;
    }

    /**
     * Throws IllegalStateException when no KeywordContext was set; the scheduler and keyword
     * modules have no setter, so each gets a new default instance here.
     */
    public KeywordSearchInjector build() {
      if (keywordModule == null) {
        throw new IllegalStateException(KeywordContext.class.getCanonicalName() + " must be set");
      }
      if (transformerModule == null) {
        this.transformerModule = new SchedulerProvider2();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new KeywordModule();
      }
      return new KeywordComponent(this);
    }
  }
}
