package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshPresenter;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class DaggerXimaCategoryListComponent implements XimaCategoryListComponent {
  public nv6<XimaAlbumListProvider> categoryProvider;

  public nv6<AlbumRepository> repositoryProvider;

  public nv6<Scheduler> ioSchedulerProvider;

  public nv6<Scheduler> mainSchedulerProvider;

  public nv6<AlbumListViewModel> interactorProvider;

  public nv6<AlbumLoader> dataSourceProvider;

  public nv6<XimaCategoryListRefreshPresenter> refreshPresenterProvider;

  public nv6<String> categoryIdProvider;

  public nv6<XimaCategoryListPresenter> presenterProvider;

  public nv6<Context> contextProvider;

  public nv6<XimaCategoryListAdapter> adapterProvider;

  public nv6<XimaCategoryListRefreshListView> listViewProvider;

  public DaggerXimaCategoryListComponent(Builder builder) {  initialize(builder);
}

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final Builder builder) {
    this.categoryProvider = st6.a(ComicFavoriteBeanProvider.getInstance());

    this.repositoryProvider = st6.a(AlbumRepositoryFactory.create(categoryProvider));

    this.ioSchedulerProvider = st6.a(SchedulerFactory4.create(builder.module));

    this.mainSchedulerProvider = st6.a(SchedulerFactory5.create(builder.module));
    this.interactorProvider = st6.a(TripleProviderFactory.create(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.dataSourceProvider = st6.a(AlbumLoaderFactory.create(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.refreshPresenterProvider = st6.a(XimaCategoryListRefreshPresenterFactory.create(interactorProvider, dataSourceProvider));

    this.categoryIdProvider = st6.a(ModuleStringFactory.create(builder.dependencies));

    this.presenterProvider = st6.a(XimaCategoryListPresenterFactory.create(refreshPresenterProvider, categoryIdProvider));

    this.contextProvider = st6.a(XimaCategoryListContextFactory.create(builder.dependencies));

    this.adapterProvider = st6.a(XimaCategoryListAdapterFactory.create(contextProvider, presenterProvider));

    this.listViewProvider = st6.a(XimaCategoryListViewProvider.create(contextProvider, adapterProvider));
  }

  @Override
  public void inject(XimaCategoryListFragment fragment) {
    injectMembers(fragment);
  }

  public final XimaCategoryListFragment injectMembers(XimaCategoryListFragment instance) {
    XimaCategoryListInjector2.injectListPresenter(instance, presenterProvider.get());
    XimaCategoryListInjector2.injectRefreshListView(instance, listViewProvider.get());
    XimaCategoryListInjector2.injectAdapter(instance, adapterProvider.get());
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
