/*
 * Builds the comic board dependency graph for each component and injects its presenter into
 * ComicBoardActivity. initialize chains providers from the repository, through a message manager
 * factory and two schedulers, to a presenter source and finally to the presenter. The activity
 * callback then sets that presenter on the activity.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class DaggerComicBoardComponent implements ComicBoardActivityCallback {
  public Provider<CardListLoader> repositoryProvider;
  public MessageManagerFactory repositoryModule;
  public Provider<Scheduler> schedulerProvider;
  public Provider<Scheduler> ioSchedulerProvider;
  public Provider<TransformingPresenter2> presenterSourceProvider;
  public Provider<ComicBoardListPresenter> presenterProvider;

  public DaggerComicBoardComponent(Builder builder) {
    initialize(builder);
  }

  public static ComicBoardActivityCallback create() {
    return new Builder().build();
  }

  /**
   * Order matters here: each provider is built from fields assigned above it, so moving a line
   * would pass a still-null provider into a factory.
   */
  public final void initialize(final Builder builder) {
    this.repositoryProvider = ScopedProvider.provider(ObjectProvider.getInstance());
    this.repositoryModule = MessageManagerFactory.create(repositoryProvider);
    // Both scheduler providers read the app module from the builder, so build must have filled it
    // in before initialize runs.
    this.schedulerProvider =
        ScopedProvider.provider(SchedulerFactory4.create(Builder.getAppModule(builder)));
    this.ioSchedulerProvider =
        ScopedProvider.provider(SchedulerFactory5.create(Builder.getAppModule(builder)));
    this.presenterSourceProvider =
        ScopedProvider.provider(
            TransformingPresenter2Factory.create(repositoryModule, schedulerProvider, ioSchedulerProvider));
    this.presenterProvider =
        ScopedProvider.provider(ComicBoardListPresenterFactory.create(presenterSourceProvider));
  }

  @Override
  public void onComicBoardActivity(ComicBoardActivity comicBoardActivity) {
    injectActivity(comicBoardActivity);
  }

  public final ComicBoardActivity injectActivity(ComicBoardActivity instance) {
    ComicBoardActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    public SchedulerProvider2 appModule;

    public Builder() {
    }

    public ComicBoardActivityCallback build() {
      // A builder left without an app module gets a default SchedulerProvider2; create() always
      // takes this path because it sets no module.
      if (appModule == null) {
        this.appModule = new SchedulerProvider2();
      }
      return new DaggerComicBoardComponent(this);
    }
    public static SchedulerProvider2 getAppModule(Builder instance) {
        return instance.appModule;
    }
  }

}
