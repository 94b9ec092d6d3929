/*
 * Dagger component that wires the category album list screen and injects it into
 * XimaCategoryListFragment. initialize builds a chain of providers, each wrapped in DoubleCheck so
 * that each object is created once per component instance. Repository, schedulers, interactor and
 * data source feed the refresh presenter, then the list presenter. The context and list presenter
 * feed the adapter, which feeds the list view. The Builder supplies the scheduler module, which
 * defaults if unset, and the required ContextTextHolder, which gives the context and the category
 * id.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class DaggerXimaCategoryListComponent implements XimaCategoryListComponent {
  public Provider<XimaAlbumListProvider> categoryProvider;

  public Provider<AlbumRepository> repositoryProvider;

  public Provider<Scheduler> ioSchedulerProvider;

  public Provider<Scheduler> mainSchedulerProvider;

  public Provider<AlbumListViewModel> interactorProvider;

  public Provider<AlbumLoader> dataSourceProvider;

  public Provider<XimaCategoryListRefreshPresenter> refreshPresenterProvider;

  public Provider<String> categoryIdProvider;

  public Provider<XimaCategoryListPresenter> presenterProvider;

  public Provider<Context> contextProvider;

  public Provider<XimaCategoryListAdapter> adapterProvider;

  public Provider<XimaCategoryListRefreshListView> listViewProvider;

  public DaggerXimaCategoryListComponent(Builder builder) {  initialize(builder);
}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each provider is built from providers assigned above it, so moving a line
   * above its inputs would pass null into a factory.
   */
  public final void initialize(final Builder builder) {
    this.categoryProvider = DoubleCheck.provider(ComicFavoriteBeanProvider.getInstance());

    this.repositoryProvider = DoubleCheck.provider(AlbumRepositoryFactory.create(categoryProvider));

    this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(builder.module));

    this.mainSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(builder.module));
    // The interactor and the data source get the same repository and scheduler instances, because
    // those providers are DoubleCheck-wrapped.
    this.interactorProvider = DoubleCheck.provider(TripleProviderFactory.create(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.dataSourceProvider = DoubleCheck.provider(AlbumLoaderFactory.create(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.refreshPresenterProvider = DoubleCheck.provider(XimaCategoryListRefreshPresenterFactory.create(interactorProvider, dataSourceProvider));

    this.categoryIdProvider = DoubleCheck.provider(ModuleStringFactory.create(builder.dependencies));

    this.presenterProvider = DoubleCheck.provider(XimaCategoryListPresenterFactory.create(refreshPresenterProvider, categoryIdProvider));

    this.contextProvider = DoubleCheck.provider(XimaCategoryListContextFactory.create(builder.dependencies));

    this.adapterProvider = DoubleCheck.provider(XimaCategoryListAdapterFactory.create(contextProvider, presenterProvider));

    // The list view gets the same adapter instance that injectMembers later puts into the
    // fragment.
    this.listViewProvider = DoubleCheck.provider(XimaCategoryListViewProvider.create(contextProvider, adapterProvider));
  }

  @Override
  public void inject(XimaCategoryListFragment fragment) {
    injectMembers(fragment);
  }

  public final XimaCategoryListFragment injectMembers(XimaCategoryListFragment instance) {
    // Each get() returns the component's single cached instance, so injecting twice gives the same
    // objects.
    XimaCategoryListFragment_MembersInjector.injectListPresenter(instance, presenterProvider.get());
    XimaCategoryListFragment_MembersInjector.injectRefreshListView(instance, listViewProvider.get());
    XimaCategoryListFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    public SchedulerProvider2 module;

    public ContextTextHolder dependencies;

    public Builder() {
    }

    public Builder setDependencies(ContextTextHolder dependencies) {
      Preconditions.checkNotNull(dependencies);
      this.dependencies = dependencies;
      return this;
    }

    /**
     * The module is optional and is created on demand. dependencies is required, and build fails
     * with IllegalStateException if setDependencies was never called.
     */
    public XimaCategoryListComponent build() {
      if (module == null) {
       this.module = new SchedulerProvider2();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ContextTextHolder.class.getCanonicalName() + " must be set");
      }
      return new DaggerXimaCategoryListComponent(this);
    }
  }
}
