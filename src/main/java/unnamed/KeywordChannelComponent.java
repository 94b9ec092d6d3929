package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Holds the object graph for the keyword channel. It is built from a Builder and fills a
 * KeywordChannelFragment (its presenter, list and adapter) through inject. The bindings are the
 * keyword search page's (KeywordComponent) with the channel's own presenter.
 */
public final class KeywordChannelComponent implements OnResultListener3 {
    public Provider<KeywordData> keywordDataProvider;
    public Provider<RequestState> requestStateProvider;
    public Provider<CardRepoHelper> cardRepoHelperProvider;
    public Provider<ChannelNewsListLoader2> keywordRepositoryProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> uiSchedulerProvider;
    public Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> refreshTransformersProvider;
    public Provider<CardListPresenter4> refreshUseCaseProvider;
    public Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> loadMoreTransformersProvider;
    public Provider<CardPresenter> loadMoreUseCaseProvider;
    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> updateTransformersProvider;
    public Provider<CardTransformerPresenter3> updateUseCaseProvider;
    public Provider<KeywordRefreshPresenter> refreshPresenterProvider;
    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public Provider<ReleaseUseCase> releaseUseCaseProvider;
    public Provider<KeywordChannelPresenter> channelPresenterProvider;
    public Provider<Context> contextProvider;
    public Provider<RefreshData> refreshDataProvider;
    public Provider<Action2> adapterHelperProvider;
    public Provider<AdvertisementCardDelegate> adapterDelegateProvider;
    public Provider<TransformListener> adapterConfigProvider;
    public Provider<NewsListAdapter2> newsAdapterProvider;
    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Resolves three providers and hands them to the fragment. Nothing here checks for null
     * results.
     */
    public final KeywordChannelFragment injectKeywordChannelFragment(KeywordChannelFragment fragment) {
        KeywordChannelFragmentInjector.injectChannelPresenter(fragment, channelPresenterProvider.get());
        KeywordChannelFragmentInjector.injectRefreshList(fragment, recyclerViewProvider.get());
        KeywordChannelFragmentInjector.injectRefreshAdapter(fragment, newsAdapterProvider.get());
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
     * request state and the card helper first.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(Builder builder) {
        // keywordContext feeds the keyword data, the card helper, the context and the refresh
        // data providers.
        keywordDataProvider = ScopedProvider.provider(KeywordDataFactory.create(builder.keywordContext));
        requestStateProvider = ScopedProvider.provider(BeanProvider.getInstance());
        cardRepoHelperProvider = ScopedProvider.provider(KeywordCardRepoHelperFactory.create(builder.keywordContext));
        keywordRepositoryProvider = ScopedProvider.provider(ChannelRepositoryFactory.create(requestStateProvider, cardRepoHelperProvider));
        ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(builder.schedulerModule));
        uiSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(builder.schedulerModule));
        // Refresh and load-more transformers both depend on keywordDataProvider; update
        // transformers only on the transformer module.
        refreshTransformersProvider = ScopedProvider.provider(KeywordTransformersFactory.create(builder.transformerModule, keywordDataProvider));
        refreshUseCaseProvider = ScopedProvider.provider(KeywordUseCaseFactory.create(keywordRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, refreshTransformersProvider));
        loadMoreTransformersProvider = ScopedProvider.provider(SearchTransformersFactory.create(builder.transformerModule, keywordDataProvider));
        loadMoreUseCaseProvider = ScopedProvider.provider(SearchUseCaseFactory.create(keywordRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, loadMoreTransformersProvider));
        updateTransformersProvider = ScopedProvider.provider(KeywordModule_ProvideTransformersFactory.create(builder.transformerModule));
        updateUseCaseProvider = ScopedProvider.provider(CardTransformerPresenter3_Factory.create(keywordRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, updateTransformersProvider));
        refreshPresenterProvider = ScopedProvider.provider(KeywordRefreshPresenterFactory.create(refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
        // The raw cast bypasses generic checks, so a type mismatch with what the factory expects
        // would not show at compile time.
        increaseRefCountUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((Provider) keywordRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
        releaseUseCaseProvider = ScopedProvider.provider(ShareHandlerModule.create((Provider) keywordRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
        channelPresenterProvider = ScopedProvider.provider(KeywordChannelPresenterFactory.create(keywordDataProvider, refreshPresenterProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider));
        contextProvider = ScopedProvider.provider(KeywordContext_GetContextFactory.create(builder.keywordContext));
        refreshDataProvider = ScopedProvider.provider(FeedRefreshDataFactory.create(builder.keywordContext));
        // The adapter helper and the news adapter receive the same presenter provider that the
        // fragment is injected from.
        adapterHelperProvider = ScopedProvider.provider(Action2_Factory.create(contextProvider, (Provider) channelPresenterProvider));
        adapterDelegateProvider = ScopedProvider.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, adapterHelperProvider));
        adapterConfigProvider = ScopedProvider.provider(SingletonModelFactory.create());
        newsAdapterProvider = ScopedProvider.provider(ListenerModule.create(adapterDelegateProvider, adapterConfigProvider, (Provider) channelPresenterProvider));
        layoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create(contextProvider));
        itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
        itemDecorationProvider = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
        // Must follow the adapter, layout manager, animator and decoration providers, which it
        // consumes.
        recyclerViewProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) newsAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    public void inject(KeywordChannelFragment fragment) {
        injectKeywordChannelFragment(fragment);
    }

    @Override
    public void onResult(KeywordChannelFragment fragment) {
        injectKeywordChannelFragment(fragment);
    }

    /**
     * keywordContext is required. The scheduler and transformer modules default to new instances
     * when left unset, and they can only be set through their public fields.
     */
    public static final class Builder {
        public KeywordContext keywordContext;
        public SchedulerProvider2 schedulerModule;
        public KeywordModule transformerModule;

        public Builder() {}

        /**
         * Throws IllegalStateException if keywordContext was never set.
         */
        public OnResultListener3 build() {
            if (keywordContext == null) {
                throw new IllegalStateException(KeywordContext.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                schedulerModule = new SchedulerProvider2();
            }
            if (transformerModule == null) {
                transformerModule = new KeywordModule();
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
