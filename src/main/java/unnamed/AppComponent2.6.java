package unnamed;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.rebang.ReBangChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Application-level component. The public InstanceProvider fields hold app-wide repositories and
 * sources. The nested injectors are inner (non-static) classes, so each keeps a reference to this
 * component. Each builds its channel list fetcher from this component's providers, reached through
 * static accessors that take AppComponent2.this.
 */
public final class AppComponent2 implements ApplicationComponent {

  public InstanceProvider<PictureListLocalSource> pictureListLocalSourceProvider;

  public InstanceProvider<SearchRepository> searchRepositoryProvider;

  public InstanceProvider<SearchRemoteSource> searchRemoteSourceProvider;

  public InstanceProvider<ChannelConfigSource> channelConfigSourceProvider;

  public InstanceProvider<ChannelConfigStore> channelConfigStoreProvider;

  public InstanceProvider<CardSettingsStore> cardSettingsStoreProvider;

  public InstanceProvider<AccountStore> accountStoreProvider;

  public InstanceProvider<AdConfigStore> adConfigStoreProvider;

  public InstanceProvider<ChannelCardsRepository> channelCardsRepositoryProvider;

  public InstanceProvider<ChannelCardsRemoteSource> channelCardsRemoteSourceProvider;

  public InstanceProvider<ChannelCardsLocalSource> channelCardsLocalSourceProvider;

  public InstanceProvider<ChannelCardsCache> channelCardsCacheProvider;

  public InstanceProvider<ChannelCardsMemorySource> channelCardsMemorySourceProvider;

  public InstanceProvider<NormalChannelRepository> normalChannelRepositoryProvider;

  public InstanceProvider<ChannelListRepository> channelListRepositoryProvider;

  public InstanceProvider<ChannelListRemoteSource> channelListRemoteSourceProvider;

  public InstanceProvider<ChannelListLocalSource> channelListLocalSourceProvider;

  public InstanceProvider<ChannelListCache> channelListCacheProvider;

  public InstanceProvider<ChannelListMemorySource> channelListMemorySourceProvider;

  public InstanceProvider<RefreshCardsRepository> refreshCardsRepositoryProvider;

  public InstanceProvider<RelatedNewsRepository> relatedNewsRepositoryProvider;

  public InstanceProvider<RelatedNewsRemoteSource> relatedNewsRemoteSourceProvider;

  public InstanceProvider<RelatedNewsLocalSource> relatedNewsLocalSourceProvider;

  public InstanceProvider<TopicRepository> topicRepositoryProvider;

  public InstanceProvider<TopicRemoteSource> topicRemoteSourceProvider;

  public InstanceProvider<TopicLocalSource> topicLocalSourceProvider;

  public InstanceProvider<VideoListRepository> videoListRepositoryProvider;

  public InstanceProvider<VideoListRemoteSource> videoListRemoteSourceProvider;

  public InstanceProvider<VideoListLocalSource> videoListLocalSourceProvider;

  public InstanceProvider<AudioListRepository> audioListRepositoryProvider;

  public InstanceProvider<AudioListRemoteSource> audioListRemoteSourceProvider;

  public InstanceProvider<PictureListRepository> pictureListRepositoryProvider;

  public InstanceProvider<PictureListRemoteSource> pictureListRemoteSourceProvider;

  /**
   * Builder holds no settings. build() only passes itself to the component constructor, so every
   * component built this way starts from the same inputs.
   */
  public static final class Builder {
    public Builder() {
    }

    public ApplicationComponent build() {
      return new AppComponent2(this);
    }
  }

  /**
   * Injector for SingleNormalChannelFragment. initialize builds a complete per-screen graph:
   * schedulers, a channel list fetcher, the use cases, five transformer sets, the refresh
   * presenter, the channel presenter and the list view pieces. It shares nothing with the other
   * injectors except the providers taken from the enclosing AppComponent2.
   */
  public final class SingleNormalChannelInjector  implements SingleNormalChannelComponent {
    public ContextModule5 module;

    public InstanceProvider<Action2> actionProvider;

    public InstanceProvider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public InstanceProvider<TransformListener> transformListenerProvider;

    public InstanceProvider<NewsListAdapter2> newsListAdapterProvider;

    public InstanceProvider<RecyclerView.LayoutManager> lmProvider;

    public InstanceProvider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public InstanceProvider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public InstanceProvider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    /**
     * This is a plain field, not a provider. Both Scheduler providers below, io and bg, are
     * derived from this one SchedulerProvider2 instance.
     */
    public SchedulerProvider2 schedulerProvider;

    /**
     * This one object feeds all five transformer set factories of this injector. The ReBang
     * injector uses the same holder type and the same set factories, so the two graphs differ only
     * in the channel presenter.
     */
    public ChannelTransformers2 channelTransformers2;

    public InstanceProvider<ChannelData> channelDataProvider;

    public InstanceProvider<ChannelListFetcher> channelListFetcherProvider;

    public InstanceProvider<Scheduler> ioProvider;

    public InstanceProvider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public InstanceProvider<Scheduler> bgProvider;

    public InstanceProvider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public InstanceProvider<ReleaseUseCase> getDocReleaseProvider;

    public InstanceProvider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public InstanceProvider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    /**
     * This is the only set over FlaggedList<Card>. Sets 2, 3 and 5 are over NewsListRequest, and
     * set 4 is over ItemListResult<Card>.
     */
    public InstanceProvider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> channelTransformerSetProvider;

    public InstanceProvider<CardListPresenter5> getStream2NewProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet2Provider;

    public InstanceProvider<BaseChannelUseCase> getBaseUseCaseProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet3Provider;

    public InstanceProvider<ObservableCardUseCase> getObservableUseCaseProvider;

    public InstanceProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> channelTransformerSet4Provider;

    public InstanceProvider<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet5Provider;

    public InstanceProvider<ChannelListUseCase> getUseCaseFactoryProvider;

    public InstanceProvider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public InstanceProvider<SingleNormalChannelPresenter> singleNormalChannelPresenterProvider;

    public InstanceProvider<Context> getRequestProvider;

    public InstanceProvider<RefreshData> refreshDataProvider;

    /**
     * Builds every provider of this injector, in dependency order. Each create call receives the
     * current value of the fields it is given, and a field not yet assigned is still null. Moving
     * a line above the provider it consumes therefore hands the factory a null provider, with no
     * compile error. Calling initialize again replaces every field, while objects already injected
     * keep the graph they were built from.
     */
    public final void initialize(final ContextModule5 builder) {
      // The module is checked before anything else because the ChannelData, config repository,
      // Context and RefreshData providers are all built from it.
      Preconditions2.requireNonNull(builder);
      this.module = builder;
      this.channelDataProvider = ScopedProvider.provider(ChannelDataFactory2.create(this.module));
      // The fetcher combines this screen's ChannelData with five app-wide providers from the
      // enclosing component. Every use case below is built on this one fetcher provider.
      this.channelListFetcherProvider = ScopedProvider.provider(ChannelListFetcherFactory.create(this.channelDataProvider, AppComponent2.getChannelDataFactoryProvider(AppComponent2.this), AppComponent2.getChannelCacheReaderProvider(AppComponent2.this), AppComponent2.getChannelNewsLoaderProvider(AppComponent2.this), AppComponent2.getChannelCardsSourceProvider(AppComponent2.this), AppComponent2.getChannelNewsPresenterProvider(AppComponent2.this)));
      this.schedulerProvider = new SchedulerProvider2();
      // io comes from SchedulerFactory5 and bg from SchedulerFactory4, both on the same holder.
      // Both are Scheduler, so mixing them up still compiles. io must exist before the next line,
      // which uses io only; bg is first needed by the ref-count use case.
      this.ioProvider = ScopedProvider.provider(SchedulerFactory5.create(this.schedulerProvider));
      // The raw InstanceProvider cast drops the type argument. The compiler no longer checks that
      // a ChannelListFetcher provider matches what this factory expects, so a mismatch would
      // surface only when the value is used.
      this.notifyListUpdateUseCaseProvider = ScopedProvider.provider(CardRepositoryFactory.create((InstanceProvider) this.channelListFetcherProvider, this.ioProvider));
      this.bgProvider = ScopedProvider.provider(SchedulerFactory4.create(this.schedulerProvider));
      // The ref-count use case and the release use case on the next line take bg first, then io.
      // Swapping the two schedulers compiles, because both have the same type.
      this.increaseRefCountUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((InstanceProvider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.getDocReleaseProvider = ScopedProvider.provider(ShareHandlerModule.create((InstanceProvider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      // The config repository uses the module and io only; it does not depend on the fetcher.
      this.channelConfigRepositoryProvider = ScopedProvider.provider(ChannelRunnerFactory.create(this.module, this.ioProvider));
      this.notifyListUpdateUseCase2Provider = ScopedProvider.provider(ListUpdateUseCaseFactory.create((InstanceProvider) this.channelListFetcherProvider, this.ioProvider));
      // A new holder is created per injector. Every transformer set factory below receives this
      // same instance together with channelDataProvider.
      this.channelTransformers2 = new ChannelTransformers2();
      // Each of the five set/use-case pairs follows one pattern. The set is built from the holder
      // and ChannelData, then passed last to a factory along with the fetcher, bg and io. Each set
      // must therefore be assigned on the line before its use case.
      this.channelTransformerSetProvider = ScopedProvider.provider(ChannelTransformerSetFactory.create(this.channelTransformers2, this.channelDataProvider));
      this.getStream2NewProvider = ScopedProvider.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSetProvider));
      // Sets 2, 3 and 5 share one type. Handing one of them to the wrong factory among
      // TransformerInjectingFactory2, ObservableFactory2 and ObservableFactory still compiles.
      this.channelTransformerSet2Provider = ScopedProvider.provider(ChannelTransformerSetFactory2.create(this.channelTransformers2, this.channelDataProvider));
      this.getBaseUseCaseProvider = ScopedProvider.provider(TransformerInjectingFactory2.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet2Provider));
      this.channelTransformerSet3Provider = ScopedProvider.provider(ChannelTransformerSetFactory3.create(this.channelTransformers2, this.channelDataProvider));
      this.getObservableUseCaseProvider = ScopedProvider.provider(ObservableFactory2.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet3Provider));
      this.channelTransformerSet4Provider = ScopedProvider.provider(ChannelTransformerSetFactory4.create(this.channelTransformers2, this.channelDataProvider));
      this.cardPipelineWithSchedulersProvider = ScopedProvider.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet4Provider));
      this.channelTransformerSet5Provider = ScopedProvider.provider(ChannelTransformerSetFactory5.create(this.channelTransformers2, this.channelDataProvider));
      this.getUseCaseFactoryProvider = ScopedProvider.provider(ObservableFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet5Provider));
      // The refresh presenter takes the five use cases positionally, in set order 1 to 5. It needs
      // all five assigned above.
      this.normalRefreshPresenterProvider = ScopedProvider.provider(NormalRefreshPresenterFactory.create(this.getStream2NewProvider, this.getBaseUseCaseProvider, this.getObservableUseCaseProvider, this.cardPipelineWithSchedulersProvider, this.getUseCaseFactoryProvider));
      // The channel presenter gets, in order: ChannelData, the two list-update use cases split
      // around ref-count and release, the config repository and the refresh presenter. Its
      // provider is later passed to both the action and the adapter, so it must be assigned before
      // them.
      this.singleNormalChannelPresenterProvider = ScopedProvider.provider(SingleNormalChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.getDocReleaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.normalRefreshPresenterProvider));
      // This field yields the module's Context. The action, ad delegate, layout manager,
      // decoration and recycler view providers all take it, so it comes before them.
      this.getRequestProvider = ScopedProvider.provider(ContextModuleFactory.create(this.module));
      this.refreshDataProvider = ScopedProvider.provider(RefreshDataFactory8.create(this.module));
      // The action is built around the same presenter provider as the adapter, again through a raw
      // cast.
      this.actionProvider = ScopedProvider.provider(RefreshPresenterFactory3.create(this.getRequestProvider, (InstanceProvider) this.singleNormalChannelPresenterProvider));
      // The ad card delegate needs RefreshData, the Context and the action, so it follows all
      // three.
      this.advertisementCardDelegateProvider = ScopedProvider.provider(DataPresenterFactory.create(this.refreshDataProvider, this.getRequestProvider, this.actionProvider));
      // No inputs: the transform listener, like the default item animator, comes from
      // getInstance() rather than create().
      this.transformListenerProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
      this.newsListAdapterProvider = ScopedProvider.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (InstanceProvider) this.singleNormalChannelPresenterProvider));
      this.lmProvider = ScopedProvider.provider(LayoutManagerFactory.create(this.getRequestProvider));
      this.itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = ScopedProvider.provider(ItemDecorationProvider2.create(this.getRequestProvider));
      // This is last because it needs the Context, the adapter, the layout manager, the animator
      // and the decoration, all assigned above.
      this.newsRecyclerViewV2Provider = ScopedProvider.provider(RecyclerViewFactory.create(this.getRequestProvider, (InstanceProvider) this.newsListAdapterProvider, this.lmProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * Injects into the fragment in this order: presenter, recycler view, adapter. The recycler
     * view is built from newsListAdapterProvider, and the adapter and the action are built from
     * the presenter provider. Whether the fragment ends up with one shared presenter and adapter
     * therefore depends on ScopedProvider returning the same instance on every get().
     */
    public final SingleNormalChannelFragment injectChannelView(final SingleNormalChannelFragment instance) {
      ChannelPresenterInjector.injectPresenter(instance, this.singleNormalChannelPresenterProvider.get());
      ChannelPresenterInjector.injectListener(instance, this.newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectCallback(instance, this.newsListAdapterProvider.get());
      return instance;
    }

    /**
     * The constructor runs initialize immediately, so every provider is set before injectMembers
     * can be called.
     */
    public SingleNormalChannelInjector(final ContextModule5 builder) {
      initialize(builder);
    }

    /**
     * Member-injection entry point. The fragment returned by injectChannelView is not used.
     */
    @Override
    public void injectMembers(final SingleNormalChannelFragment injected) {
      injectChannelView(injected);
    }
  }

  /**
   * Injector for ThemeChannelFragment. The graph matches SingleNormalChannelInjector with three
   * exceptions: the transformer holder is ChannelTransformerProvider2, the five set factories are
   * its own, and the channel presenter is ThemeChannelPresenter.
   */
  public final class NormalChannelInjector2 implements NormalChannelComponent   {
    public ContextModule5 module;

    public InstanceProvider<Action2> actionProvider;

    public InstanceProvider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public InstanceProvider<TransformListener> transformListenerProvider;

    public InstanceProvider<NewsListAdapter2> newsListAdapterProvider;

    public InstanceProvider<RecyclerView.LayoutManager> lmProvider;

    public InstanceProvider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public InstanceProvider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public InstanceProvider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public SchedulerProvider2 schedulerProvider;

    /**
     * This holder feeds the five set factories below in place of the ChannelTransformers2 used by
     * the SingleNormal and ReBang injectors.
     */
    public ChannelTransformerProvider2 channelTransformerProvider;

    public InstanceProvider<ChannelData> channelDataProvider;

    public InstanceProvider<ChannelListFetcher> channelListFetcherProvider;

    public InstanceProvider<Scheduler> ioProvider;

    public InstanceProvider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public InstanceProvider<Scheduler> bgProvider;

    public InstanceProvider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public InstanceProvider<ReleaseUseCase> getDocReleaseProvider;

    public InstanceProvider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public InstanceProvider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    public InstanceProvider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> channelTransformerSetProvider;

    public InstanceProvider<CardListPresenter5> getStream2NewProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet2Provider;

    public InstanceProvider<BaseChannelUseCase> getBaseUseCaseProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet3Provider;

    public InstanceProvider<ObservableCardUseCase> getObservableUseCaseProvider;

    public InstanceProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> channelTransformerSet4Provider;

    public InstanceProvider<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet5Provider;

    public InstanceProvider<ChannelListUseCase> getUseCaseFactoryProvider;

    public InstanceProvider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public InstanceProvider<ThemeChannelPresenter> themeChannelPresenterProvider;

    public InstanceProvider<Context> getRequestProvider;

    public InstanceProvider<RefreshData> refreshDataProvider;

    /**
     * Same dependency order as the other injectors. A field passed before its assignment line
     * would reach the factory as null.
     */
    public final void initialize(final ContextModule5 builder) {
      Preconditions2.requireNonNull(builder);
      this.module = builder;
      this.channelDataProvider = ScopedProvider.provider(ChannelDataFactory2.create(this.module));
      this.channelListFetcherProvider = ScopedProvider.provider(ChannelListFetcherFactory.create(this.channelDataProvider, AppComponent2.getChannelDataFactoryProvider(AppComponent2.this), AppComponent2.getChannelCacheReaderProvider(AppComponent2.this), AppComponent2.getChannelNewsLoaderProvider(AppComponent2.this), AppComponent2.getChannelCardsSourceProvider(AppComponent2.this), AppComponent2.getChannelNewsPresenterProvider(AppComponent2.this)));
      this.schedulerProvider = new SchedulerProvider2();
      this.ioProvider = ScopedProvider.provider(SchedulerFactory5.create(this.schedulerProvider));
      this.notifyListUpdateUseCaseProvider = ScopedProvider.provider(CardRepositoryFactory.create((InstanceProvider) this.channelListFetcherProvider, this.ioProvider));
      this.bgProvider = ScopedProvider.provider(SchedulerFactory4.create(this.schedulerProvider));
      this.increaseRefCountUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((InstanceProvider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.getDocReleaseProvider = ScopedProvider.provider(ShareHandlerModule.create((InstanceProvider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.channelConfigRepositoryProvider = ScopedProvider.provider(ChannelRunnerFactory.create(this.module, this.ioProvider));
      this.notifyListUpdateUseCase2Provider = ScopedProvider.provider(ListUpdateUseCaseFactory.create((InstanceProvider) this.channelListFetcherProvider, this.ioProvider));
      this.channelTransformerProvider = new ChannelTransformerProvider2();
      // Sets 1 to 5 come from CardTransformersFactory2, TransformerSetProvider,
      // TransformerSetFactory, TransformerSetProvider2 and ChannelTransformersFactory13. Positions
      // 2, 3 and 5 share a type, so their pairing with use cases is not checked by the compiler.
      this.channelTransformerSetProvider = ScopedProvider.provider(CardTransformersFactory2.create(this.channelTransformerProvider, this.channelDataProvider));
      this.getStream2NewProvider = ScopedProvider.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSetProvider));
      this.channelTransformerSet2Provider = ScopedProvider.provider(TransformerSetProvider.create(this.channelTransformerProvider, this.channelDataProvider));
      this.getBaseUseCaseProvider = ScopedProvider.provider(TransformerInjectingFactory2.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet2Provider));
      this.channelTransformerSet3Provider = ScopedProvider.provider(TransformerSetFactory.create(this.channelTransformerProvider, this.channelDataProvider));
      this.getObservableUseCaseProvider = ScopedProvider.provider(ObservableFactory2.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet3Provider));
      this.channelTransformerSet4Provider = ScopedProvider.provider(TransformerSetProvider2.create(this.channelTransformerProvider, this.channelDataProvider));
      this.cardPipelineWithSchedulersProvider = ScopedProvider.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet4Provider));
      this.channelTransformerSet5Provider = ScopedProvider.provider(ChannelTransformersFactory13.create(this.channelTransformerProvider, this.channelDataProvider));
      this.getUseCaseFactoryProvider = ScopedProvider.provider(ObservableFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet5Provider));
      this.normalRefreshPresenterProvider = ScopedProvider.provider(NormalRefreshPresenterFactory.create(this.getStream2NewProvider, this.getBaseUseCaseProvider, this.getObservableUseCaseProvider, this.cardPipelineWithSchedulersProvider, this.getUseCaseFactoryProvider));
      // ThemeChannelPresenter is the presenter-specific binding here. It takes the same seven
      // arguments, in the same order, as the other channel presenters.
      this.themeChannelPresenterProvider = ScopedProvider.provider(ThemeChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.getDocReleaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.normalRefreshPresenterProvider));
      this.getRequestProvider = ScopedProvider.provider(ContextModuleFactory.create(this.module));
      this.refreshDataProvider = ScopedProvider.provider(RefreshDataFactory8.create(this.module));
      this.actionProvider = ScopedProvider.provider(RefreshPresenterFactory3.create(this.getRequestProvider, (InstanceProvider) this.themeChannelPresenterProvider));
      this.advertisementCardDelegateProvider = ScopedProvider.provider(DataPresenterFactory.create(this.refreshDataProvider, this.getRequestProvider, this.actionProvider));
      this.transformListenerProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
      this.newsListAdapterProvider = ScopedProvider.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (InstanceProvider) this.themeChannelPresenterProvider));
      this.lmProvider = ScopedProvider.provider(LayoutManagerFactory.create(this.getRequestProvider));
      this.itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = ScopedProvider.provider(ItemDecorationProvider2.create(this.getRequestProvider));
      this.newsRecyclerViewV2Provider = ScopedProvider.provider(RecyclerViewFactory.create(this.getRequestProvider, (InstanceProvider) this.newsListAdapterProvider, this.lmProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * Same order as the other injectors: presenter, then recycler view, then adapter.
     */
    public final ThemeChannelFragment injectChannelView(final ThemeChannelFragment instance) {
      ChannelPresenterInjector.injectPresenter(instance, this.themeChannelPresenterProvider.get());
      ChannelPresenterInjector.injectListener(instance, this.newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectCallback(instance, this.newsListAdapterProvider.get());
      return instance;
    }

    public NormalChannelInjector2(final ContextModule5 builder) {
      initialize(builder);
    }

    @Override
    public void injectMembers(final ThemeChannelFragment injected) {
      injectChannelView(injected);
    }
  }

  /**
   * Injector for RebangChannelFragment. The graph is identical to SingleNormalChannelInjector,
   * including ChannelTransformers2 and its set factories; only the channel presenter differs,
   * being ReBangChannelPresenter.
   */
  public final class ReBangChannelInjector implements ReBangChannelComponent   {
    public ContextModule5 module;

    public InstanceProvider<Action2> actionProvider;

    public InstanceProvider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public InstanceProvider<TransformListener> transformListenerProvider;

    public InstanceProvider<NewsListAdapter2> newsListAdapterProvider;

    public InstanceProvider<RecyclerView.LayoutManager> lmProvider;

    public InstanceProvider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public InstanceProvider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public InstanceProvider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public SchedulerProvider2 schedulerProvider;

    public ChannelTransformers2 channelTransformers2;

    public InstanceProvider<ChannelData> channelDataProvider;

    public InstanceProvider<ChannelListFetcher> channelListFetcherProvider;

    public InstanceProvider<Scheduler> ioProvider;

    public InstanceProvider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public InstanceProvider<Scheduler> bgProvider;

    public InstanceProvider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public InstanceProvider<ReleaseUseCase> getDocReleaseProvider;

    public InstanceProvider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public InstanceProvider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    public InstanceProvider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> channelTransformerSetProvider;

    public InstanceProvider<CardListPresenter5> getStream2NewProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet2Provider;

    public InstanceProvider<BaseChannelUseCase> getBaseUseCaseProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet3Provider;

    public InstanceProvider<ObservableCardUseCase> getObservableUseCaseProvider;

    public InstanceProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> channelTransformerSet4Provider;

    public InstanceProvider<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet5Provider;

    public InstanceProvider<ChannelListUseCase> getUseCaseFactoryProvider;

    public InstanceProvider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public InstanceProvider<ReBangChannelPresenter> reBangChannelPresenterProvider;

    public InstanceProvider<Context> getRequestProvider;

    public InstanceProvider<RefreshData> refreshDataProvider;

    /**
     * Same steps and order as SingleNormalChannelInjector.initialize. Keep the two in step when
     * changing either.
     */
    public final void initialize(final ContextModule5 builder) {
      Preconditions2.requireNonNull(builder);
      this.module = builder;
      this.channelDataProvider = ScopedProvider.provider(ChannelDataFactory2.create(this.module));
      this.channelListFetcherProvider = ScopedProvider.provider(ChannelListFetcherFactory.create(this.channelDataProvider, AppComponent2.getChannelDataFactoryProvider(AppComponent2.this), AppComponent2.getChannelCacheReaderProvider(AppComponent2.this), AppComponent2.getChannelNewsLoaderProvider(AppComponent2.this), AppComponent2.getChannelCardsSourceProvider(AppComponent2.this), AppComponent2.getChannelNewsPresenterProvider(AppComponent2.this)));
      this.schedulerProvider = new SchedulerProvider2();
      this.ioProvider = ScopedProvider.provider(SchedulerFactory5.create(this.schedulerProvider));
      this.notifyListUpdateUseCaseProvider = ScopedProvider.provider(CardRepositoryFactory.create((InstanceProvider) this.channelListFetcherProvider, this.ioProvider));
      this.bgProvider = ScopedProvider.provider(SchedulerFactory4.create(this.schedulerProvider));
      this.increaseRefCountUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((InstanceProvider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.getDocReleaseProvider = ScopedProvider.provider(ShareHandlerModule.create((InstanceProvider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.channelConfigRepositoryProvider = ScopedProvider.provider(ChannelRunnerFactory.create(this.module, this.ioProvider));
      this.notifyListUpdateUseCase2Provider = ScopedProvider.provider(ListUpdateUseCaseFactory.create((InstanceProvider) this.channelListFetcherProvider, this.ioProvider));
      this.channelTransformers2 = new ChannelTransformers2();
      this.channelTransformerSetProvider = ScopedProvider.provider(ChannelTransformerSetFactory.create(this.channelTransformers2, this.channelDataProvider));
      this.getStream2NewProvider = ScopedProvider.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSetProvider));
      this.channelTransformerSet2Provider = ScopedProvider.provider(ChannelTransformerSetFactory2.create(this.channelTransformers2, this.channelDataProvider));
      this.getBaseUseCaseProvider = ScopedProvider.provider(TransformerInjectingFactory2.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet2Provider));
      this.channelTransformerSet3Provider = ScopedProvider.provider(ChannelTransformerSetFactory3.create(this.channelTransformers2, this.channelDataProvider));
      this.getObservableUseCaseProvider = ScopedProvider.provider(ObservableFactory2.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet3Provider));
      this.channelTransformerSet4Provider = ScopedProvider.provider(ChannelTransformerSetFactory4.create(this.channelTransformers2, this.channelDataProvider));
      this.cardPipelineWithSchedulersProvider = ScopedProvider.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet4Provider));
      this.channelTransformerSet5Provider = ScopedProvider.provider(ChannelTransformerSetFactory5.create(this.channelTransformers2, this.channelDataProvider));
      this.getUseCaseFactoryProvider = ScopedProvider.provider(ObservableFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet5Provider));
      this.normalRefreshPresenterProvider = ScopedProvider.provider(NormalRefreshPresenterFactory.create(this.getStream2NewProvider, this.getBaseUseCaseProvider, this.getObservableUseCaseProvider, this.cardPipelineWithSchedulersProvider, this.getUseCaseFactoryProvider));
      // The channel presenter is the binding that sets this injector apart. The action and adapter
      // lines below pick it up through raw casts.
      this.reBangChannelPresenterProvider = ScopedProvider.provider(ReBangChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.getDocReleaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.normalRefreshPresenterProvider));
      this.getRequestProvider = ScopedProvider.provider(ContextModuleFactory.create(this.module));
      this.refreshDataProvider = ScopedProvider.provider(RefreshDataFactory8.create(this.module));
      this.actionProvider = ScopedProvider.provider(RefreshPresenterFactory3.create(this.getRequestProvider, (InstanceProvider) this.reBangChannelPresenterProvider));
      this.advertisementCardDelegateProvider = ScopedProvider.provider(DataPresenterFactory.create(this.refreshDataProvider, this.getRequestProvider, this.actionProvider));
      this.transformListenerProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
      this.newsListAdapterProvider = ScopedProvider.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (InstanceProvider) this.reBangChannelPresenterProvider));
      this.lmProvider = ScopedProvider.provider(LayoutManagerFactory.create(this.getRequestProvider));
      this.itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = ScopedProvider.provider(ItemDecorationProvider2.create(this.getRequestProvider));
      this.newsRecyclerViewV2Provider = ScopedProvider.provider(RecyclerViewFactory.create(this.getRequestProvider, (InstanceProvider) this.newsListAdapterProvider, this.lmProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * Same injection order as the other injectors.
     */
    public final RebangChannelFragment injectChannelView(final RebangChannelFragment instance) {
      ChannelPresenterInjector.injectPresenter(instance, this.reBangChannelPresenterProvider.get());
      ChannelPresenterInjector.injectListener(instance, this.newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectCallback(instance, this.newsListAdapterProvider.get());
      return instance;
    }

    public ReBangChannelInjector(final ContextModule5 builder) {
      initialize(builder);
    }

    @Override
    public void injectMembers(final RebangChannelFragment injected) {
      injectChannelView(injected);
    }
  }

  /**
   * Injector whose injection target type is KuaishouThemeChannelPresenter2, while the channel
   * presenter it supplies is KuaishouThemeChannelPresenter. Besides ChannelModule3 and its set
   * factories, it also changes the list view pieces: the layout manager, item animator and
   * decoration come from different factories.
   */
  public final class KuaishouThemeChannelInjector  implements KuaishouThemeChannelComponent {
    public ContextModule5 module;

    public InstanceProvider<Action2> actionProvider;

    public InstanceProvider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public InstanceProvider<TransformListener> transformListenerProvider;

    public InstanceProvider<NewsListAdapter2> newsListAdapterProvider;

    public InstanceProvider<RecyclerView.LayoutManager> lmProvider;

    public InstanceProvider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public InstanceProvider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public InstanceProvider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public SchedulerProvider2 schedulerProvider;

    /**
     * This holder feeds the five transformer set factories of this injector.
     */
    public ChannelModule3 channelModule3;

    public InstanceProvider<ChannelData> channelDataProvider;

    public InstanceProvider<ChannelListFetcher> channelListFetcherProvider;

    public InstanceProvider<Scheduler> ioProvider;

    public InstanceProvider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public InstanceProvider<Scheduler> bgProvider;

    public InstanceProvider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public InstanceProvider<ReleaseUseCase> getDocReleaseProvider;

    public InstanceProvider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public InstanceProvider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    public InstanceProvider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> channelTransformerSetProvider;

    public InstanceProvider<CardListPresenter5> getStream2NewProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet2Provider;

    public InstanceProvider<BaseChannelUseCase> getBaseUseCaseProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet3Provider;

    public InstanceProvider<ObservableCardUseCase> getObservableUseCaseProvider;

    public InstanceProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> channelTransformerSet4Provider;

    public InstanceProvider<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet5Provider;

    public InstanceProvider<ChannelListUseCase> getUseCaseFactoryProvider;

    public InstanceProvider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public InstanceProvider<KuaishouThemeChannelPresenter> kuaishouThemeChannelPresenterProvider;

    public InstanceProvider<Context> getRequestProvider;

    public InstanceProvider<RefreshData> refreshDataProvider;

    public final void initialize(final ContextModule5 builder) {
      Preconditions2.requireNonNull(builder);
      this.module = builder;
      this.channelDataProvider = ScopedProvider.provider(ChannelDataFactory2.create(this.module));
      this.channelListFetcherProvider = ScopedProvider.provider(ChannelListFetcherFactory.create(this.channelDataProvider, AppComponent2.getChannelDataFactoryProvider(AppComponent2.this), AppComponent2.getChannelCacheReaderProvider(AppComponent2.this), AppComponent2.getChannelNewsLoaderProvider(AppComponent2.this), AppComponent2.getChannelCardsSourceProvider(AppComponent2.this), AppComponent2.getChannelNewsPresenterProvider(AppComponent2.this)));
      this.schedulerProvider = new SchedulerProvider2();
      this.ioProvider = ScopedProvider.provider(SchedulerFactory5.create(this.schedulerProvider));
      this.notifyListUpdateUseCaseProvider = ScopedProvider.provider(CardRepositoryFactory.create((InstanceProvider) this.channelListFetcherProvider, this.ioProvider));
      this.bgProvider = ScopedProvider.provider(SchedulerFactory4.create(this.schedulerProvider));
      this.increaseRefCountUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((InstanceProvider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.getDocReleaseProvider = ScopedProvider.provider(ShareHandlerModule.create((InstanceProvider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.channelConfigRepositoryProvider = ScopedProvider.provider(ChannelRunnerFactory.create(this.module, this.ioProvider));
      this.notifyListUpdateUseCase2Provider = ScopedProvider.provider(ListUpdateUseCaseFactory.create((InstanceProvider) this.channelListFetcherProvider, this.ioProvider));
      this.channelModule3 = new ChannelModule3();
      // Sets 1 to 5 come from ChannelTransformersFactory10, TransformersFactory3,
      // ChannelTransformersFactory12, CardTransformersFactory3 and ChannelTransformersFactory9.
      // The type rules for positions 2, 3 and 5 still apply.
      this.channelTransformerSetProvider = ScopedProvider.provider(ChannelTransformersFactory10.create(this.channelModule3, this.channelDataProvider));
      this.getStream2NewProvider = ScopedProvider.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSetProvider));
      this.channelTransformerSet2Provider = ScopedProvider.provider(TransformersFactory3.create(this.channelModule3, this.channelDataProvider));
      this.getBaseUseCaseProvider = ScopedProvider.provider(TransformerInjectingFactory2.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet2Provider));
      this.channelTransformerSet3Provider = ScopedProvider.provider(ChannelTransformersFactory12.create(this.channelModule3, this.channelDataProvider));
      this.getObservableUseCaseProvider = ScopedProvider.provider(ObservableFactory2.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet3Provider));
      this.channelTransformerSet4Provider = ScopedProvider.provider(CardTransformersFactory3.create(this.channelModule3, this.channelDataProvider));
      this.cardPipelineWithSchedulersProvider = ScopedProvider.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet4Provider));
      this.channelTransformerSet5Provider = ScopedProvider.provider(ChannelTransformersFactory9.create(this.channelModule3, this.channelDataProvider));
      this.getUseCaseFactoryProvider = ScopedProvider.provider(ObservableFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet5Provider));
      this.normalRefreshPresenterProvider = ScopedProvider.provider(NormalRefreshPresenterFactory.create(this.getStream2NewProvider, this.getBaseUseCaseProvider, this.getObservableUseCaseProvider, this.cardPipelineWithSchedulersProvider, this.getUseCaseFactoryProvider));
      this.kuaishouThemeChannelPresenterProvider = ScopedProvider.provider(KuaishouThemeChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.getDocReleaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.normalRefreshPresenterProvider));
      this.getRequestProvider = ScopedProvider.provider(ContextModuleFactory.create(this.module));
      this.refreshDataProvider = ScopedProvider.provider(RefreshDataFactory8.create(this.module));
      this.actionProvider = ScopedProvider.provider(RefreshPresenterFactory3.create(this.getRequestProvider, (InstanceProvider) this.kuaishouThemeChannelPresenterProvider));
      this.advertisementCardDelegateProvider = ScopedProvider.provider(DataPresenterFactory.create(this.refreshDataProvider, this.getRequestProvider, this.actionProvider));
      this.transformListenerProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
      this.newsListAdapterProvider = ScopedProvider.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (InstanceProvider) this.kuaishouThemeChannelPresenterProvider));
      // The layout manager comes from getInstance() with no Context, unlike the Context-based
      // LayoutManagerFactory in the normal, theme and ReBang injectors. The animator and
      // decoration factories differ too, though the decoration still takes the Context.
      this.lmProvider = ScopedProvider.provider(LayoutManagerFactory3.getInstance());
      this.itemAnimatorProvider = ScopedProvider.provider(ItemAnimatorProvider4.getInstance());
      this.itemDecorationProvider = ScopedProvider.provider(ItemDecorationFactory.create(this.getRequestProvider));
      this.newsRecyclerViewV2Provider = ScopedProvider.provider(RecyclerViewFactory.create(this.getRequestProvider, (InstanceProvider) this.newsListAdapterProvider, this.lmProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * Same injection order as the other injectors: presenter, recycler view, adapter.
     */
    public final KuaishouThemeChannelPresenter2 injectChannelView(final KuaishouThemeChannelPresenter2 instance) {
      ChannelPresenterInjector.injectPresenter(instance, this.kuaishouThemeChannelPresenterProvider.get());
      ChannelPresenterInjector.injectListener(instance, this.newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectCallback(instance, this.newsListAdapterProvider.get());
      return instance;
    }

    public KuaishouThemeChannelInjector(final ContextModule5 builder) {
      initialize(builder);
    }

    @Override
    public void injectMembers(final KuaishouThemeChannelPresenter2 injected) {
      injectChannelView(injected);
    }
  }

  /**
   * Injector for KuaiShouChannelFragment. It uses ChannelModule with its own set factories,
   * KuaiShouChannelPresenter, and its own layout manager, animator and decoration factories.
   */
  public final class KuaiShouChannelInjector implements KuaiShouChannelComponent  {
    public ContextModule5 module;

    public InstanceProvider<Action2> actionProvider;

    public InstanceProvider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public InstanceProvider<TransformListener> transformListenerProvider;

    public InstanceProvider<NewsListAdapter2> newsListAdapterProvider;

    public InstanceProvider<RecyclerView.LayoutManager> lmProvider;

    public InstanceProvider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public InstanceProvider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public InstanceProvider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public SchedulerProvider2 schedulerProvider;

    public ChannelModule channelModule;

    public InstanceProvider<ChannelData> channelDataProvider;

    public InstanceProvider<ChannelListFetcher> channelListFetcherProvider;

    public InstanceProvider<Scheduler> ioProvider;

    public InstanceProvider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public InstanceProvider<Scheduler> bgProvider;

    public InstanceProvider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public InstanceProvider<ReleaseUseCase> getDocReleaseProvider;

    public InstanceProvider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public InstanceProvider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    public InstanceProvider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> channelTransformerSetProvider;

    public InstanceProvider<CardListPresenter5> getStream2NewProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet2Provider;

    public InstanceProvider<BaseChannelUseCase> getBaseUseCaseProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet3Provider;

    public InstanceProvider<ObservableCardUseCase> getObservableUseCaseProvider;

    public InstanceProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> channelTransformerSet4Provider;

    public InstanceProvider<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public InstanceProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet5Provider;

    public InstanceProvider<ChannelListUseCase> getUseCaseFactoryProvider;

    public InstanceProvider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public InstanceProvider<KuaiShouChannelPresenter> kuaiShouChannelPresenterProvider;

    public InstanceProvider<Context> getRequestProvider;

    public InstanceProvider<RefreshData> refreshDataProvider;

    public final void initialize(final ContextModule5 builder) {
      Preconditions2.requireNonNull(builder);
      this.module = builder;
      this.channelDataProvider = ScopedProvider.provider(ChannelDataFactory2.create(this.module));
      this.channelListFetcherProvider = ScopedProvider.provider(ChannelListFetcherFactory.create(this.channelDataProvider, AppComponent2.getChannelDataFactoryProvider(AppComponent2.this), AppComponent2.getChannelCacheReaderProvider(AppComponent2.this), AppComponent2.getChannelNewsLoaderProvider(AppComponent2.this), AppComponent2.getChannelCardsSourceProvider(AppComponent2.this), AppComponent2.getChannelNewsPresenterProvider(AppComponent2.this)));
      this.schedulerProvider = new SchedulerProvider2();
      this.ioProvider = ScopedProvider.provider(SchedulerFactory5.create(this.schedulerProvider));
      this.notifyListUpdateUseCaseProvider = ScopedProvider.provider(CardRepositoryFactory.create((InstanceProvider) this.channelListFetcherProvider, this.ioProvider));
      this.bgProvider = ScopedProvider.provider(SchedulerFactory4.create(this.schedulerProvider));
      this.increaseRefCountUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((InstanceProvider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.getDocReleaseProvider = ScopedProvider.provider(ShareHandlerModule.create((InstanceProvider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.channelConfigRepositoryProvider = ScopedProvider.provider(ChannelRunnerFactory.create(this.module, this.ioProvider));
      this.notifyListUpdateUseCase2Provider = ScopedProvider.provider(ListUpdateUseCaseFactory.create((InstanceProvider) this.channelListFetcherProvider, this.ioProvider));
      this.channelModule = new ChannelModule();
      // Sets 1 to 5 come from ChannelTransformersFactory6, ChannelTransformersFactory7,
      // ChannelTransformersFactory8, ChannelCardTransformers and ChannelTransformersProvider, all
      // built from channelModule and ChannelData.
      this.channelTransformerSetProvider = ScopedProvider.provider(ChannelTransformersFactory6.create(this.channelModule, this.channelDataProvider));
      this.getStream2NewProvider = ScopedProvider.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSetProvider));
      this.channelTransformerSet2Provider = ScopedProvider.provider(ChannelTransformersFactory7.create(this.channelModule, this.channelDataProvider));
      this.getBaseUseCaseProvider = ScopedProvider.provider(TransformerInjectingFactory2.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet2Provider));
      this.channelTransformerSet3Provider = ScopedProvider.provider(ChannelTransformersFactory8.create(this.channelModule, this.channelDataProvider));
      this.getObservableUseCaseProvider = ScopedProvider.provider(ObservableFactory2.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet3Provider));
      this.channelTransformerSet4Provider = ScopedProvider.provider(ChannelCardTransformers.create(this.channelModule, this.channelDataProvider));
      this.cardPipelineWithSchedulersProvider = ScopedProvider.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet4Provider));
      this.channelTransformerSet5Provider = ScopedProvider.provider(ChannelTransformersProvider.create(this.channelModule, this.channelDataProvider));
      this.getUseCaseFactoryProvider = ScopedProvider.provider(ObservableFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet5Provider));
      this.normalRefreshPresenterProvider = ScopedProvider.provider(NormalRefreshPresenterFactory.create(this.getStream2NewProvider, this.getBaseUseCaseProvider, this.getObservableUseCaseProvider, this.cardPipelineWithSchedulersProvider, this.getUseCaseFactoryProvider));
      this.kuaiShouChannelPresenterProvider = ScopedProvider.provider(KuaiShouChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.getDocReleaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.normalRefreshPresenterProvider));
      this.getRequestProvider = ScopedProvider.provider(ContextModuleFactory.create(this.module));
      this.refreshDataProvider = ScopedProvider.provider(RefreshDataFactory8.create(this.module));
      this.actionProvider = ScopedProvider.provider(RefreshPresenterFactory3.create(this.getRequestProvider, (InstanceProvider) this.kuaiShouChannelPresenterProvider));
      this.advertisementCardDelegateProvider = ScopedProvider.provider(DataPresenterFactory.create(this.refreshDataProvider, this.getRequestProvider, this.actionProvider));
      this.transformListenerProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
      this.newsListAdapterProvider = ScopedProvider.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (InstanceProvider) this.kuaiShouChannelPresenterProvider));
      // LayoutManagerFactory2.create() takes no inputs, so this layout manager does not depend on
      // the Context provider.
      this.lmProvider = ScopedProvider.provider(LayoutManagerFactory2.create());
      this.itemAnimatorProvider = ScopedProvider.provider(ItemAnimatorProvider8.getInstance());
      this.itemDecorationProvider = ScopedProvider.provider(ItemDecorationFactory6.create(this.getRequestProvider));
      this.newsRecyclerViewV2Provider = ScopedProvider.provider(RecyclerViewFactory.create(this.getRequestProvider, (InstanceProvider) this.newsListAdapterProvider, this.lmProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * Same injection order as the other injectors.
     */
    public final KuaiShouChannelFragment injectChannelView(final KuaiShouChannelFragment instance) {
      ChannelPresenterInjector.injectPresenter(instance, this.kuaiShouChannelPresenterProvider.get());
      ChannelPresenterInjector.injectListener(instance, this.newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectCallback(instance, this.newsListAdapterProvider.get());
      return instance;
    }

    public KuaiShouChannelInjector(final ContextModule5 builder) {
      initialize(builder);
    }

    @Override
    public void injectMembers(final KuaiShouChannelFragment injected) {
      injectChannelView(injected);
    }
  }
}
