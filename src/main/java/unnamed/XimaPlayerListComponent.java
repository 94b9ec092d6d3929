/*
 * Wires the player-list screen's objects together and injects three of them into a fragment.
 * initialize builds every provider in dependency order from the Builder's two modules. The track
 * repository and the two scheduler providers feed four use-case providers, those feed the refresh
 * presenter, and that feeds the presenter. The context provider feeds the adapter, which feeds the
 * list view. inject then pulls the presenter, list view and adapter from those providers into the
 * fragment.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshPresenter;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class XimaPlayerListComponent implements XimaComponent2 {
   public Provider<TrackListPresenter> loadPlaylistUseCase;
   public Provider<TrackListPresenter2> playbackUseCase;
   public Provider<TrackListPresenter3> followUseCase;
   public Provider<XimaRemoteLoader> loadAlbumUseCase;
   public Provider<XimaRefreshPresenter> refreshPresenter;
   public Provider<AlbumInitialInfo> albumInitialInfo;
   public Provider<SubscribedTrackSource> playlistRepository;
   public Provider<XimaPresenter> presenter;
   public Provider<TrackRemoteSource> remoteDataSource;
   public Provider<TrackListModel> repository;
   public Provider<Scheduler> ioScheduler;
   public Provider<Scheduler> mainScheduler;
   public Provider<Context> context;
   public Provider<XimaAdapter> playerController;
   public Provider<XimaRefreshListView> refreshListView;

   public XimaPlayerListComponent(Builder builder) {
      initialize(builder);
   }

   public static Builder builder() {
      return new Builder();
   }

   public final void initialize(final Builder builder) {
      // Order matters: each factory receives the provider fields assigned above it, so moving a
      // line above its inputs would pass null into that factory.
      this.albumInitialInfo = ScopedProvider.provider(AlbumInitialInfoFactory.create(Builder.getXimaModule(builder)));
      this.playlistRepository = ScopedProvider.provider(SubscribedTrackSource_Factory.create());
      this.remoteDataSource = ScopedProvider.provider(NewInstanceFactory.getInstance());
      this.repository = ScopedProvider.provider(TrackListModelFactory.create(this.playlistRepository, this.remoteDataSource));
      // Both scheduler providers come from the same scheduler module, which build supplies by
      // default when it is unset.
      this.ioScheduler = ScopedProvider.provider(SchedulerFactory4.create(Builder.getSchedulerModule(builder)));
      this.mainScheduler = ScopedProvider.provider(SchedulerFactory5.create(Builder.getSchedulerModule(builder)));
      // The four use-case providers share the same repository and scheduler providers and take
      // those arguments in the same order.
      this.loadAlbumUseCase = ScopedProvider.provider(ServiceFactory.create(this.repository, this.ioScheduler, this.mainScheduler));
      this.loadPlaylistUseCase = ScopedProvider.provider(TrackListPresenterFactory.create(this.repository, this.ioScheduler, this.mainScheduler));
      this.followUseCase = ScopedProvider.provider(CoordinatorFactory.create(this.repository, this.ioScheduler, this.mainScheduler));
      this.playbackUseCase = ScopedProvider.provider(SchedulerBoundProvider.create(this.repository, this.ioScheduler, this.mainScheduler));
      this.refreshPresenter = ScopedProvider.provider(XimaRefreshPresenterFactory.create(this.loadAlbumUseCase, this.loadPlaylistUseCase, this.followUseCase, this.playbackUseCase));
      this.presenter = ScopedProvider.provider(XimaPresenterFactory.create(this.albumInitialInfo, this.refreshPresenter));
      this.context = ScopedProvider.provider(XimaModule_ProvideContextFactory.create(Builder.getXimaModule(builder)));
      this.playerController = ScopedProvider.provider(XimaAdapterFactory.create(this.context));
      this.refreshListView = ScopedProvider.provider(XimaRefreshListViewFactory.create(this.context, this.playerController));
   }

   @Override
   public void inject(XimaFragment fragment) {
      injectFragment(fragment);
   }

   public final XimaFragment injectFragment(XimaFragment instance) {
      // Each get goes through its ScopedProvider wrapper. The adapter given to the fragment comes
      // from the same playerController provider that the list view was built from.
      PlayerListMembersInjector.injectPresenter(instance, presenter.get());
      PlayerListMembersInjector.injectListView(instance, refreshListView.get());
      PlayerListMembersInjector.injectHelper(instance, playerController.get());
      return instance;
   }

   public static final class Builder {
      public XimaModule ximaModule;
      public SchedulerProvider2 schedulerModule;

      public Builder() {

      }

      public static XimaModule getXimaModule(Builder builder) {
         return builder.ximaModule;
      }

      public static SchedulerProvider2 getSchedulerModule(Builder builder) {
         return builder.schedulerModule;
      }

      /**
       * Throws IllegalStateException when no module was set. A missing scheduler module is
       * replaced with a new SchedulerProvider2 before the component is built.
       */
      public XimaComponent2 build() {
         if (ximaModule == null) {
            throw new IllegalStateException(XimaModule.class.getCanonicalName() + " must be set");
         }
         if (schedulerModule == null) {
            this.schedulerModule = new SchedulerProvider2();
         }
         return new XimaPlayerListComponent(this);
      }

      public Builder ximaModule(XimaModule ximaModule) {
         // Rejects null at set time, so build's check only trips when this setter was never called
         // or the public field was cleared.
         Preconditions4.requireNonNull(ximaModule);
         this.ximaModule = ximaModule;
         return this;
      }
   }
}
