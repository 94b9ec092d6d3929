/*
 * Wires the dependency graph for the Xima category list screen. initialize wraps each factory in
 * ScopedProvider.provider in dependency order: loader, data source, schedulers, the two presenters
 * built on them, the refresh and category presenters, then context, adapter and list view.
 * onUpdate injects a fragment with the category presenter, the refresh list view and the adapter.
 * Builder supplies a default scheduler module and requires the context dependency before build().
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshPresenter;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class XimaCategoryAllComponentImpl implements XimaCategoryAllComponent {
  public Provider<XiMaCategoryLoader> repositoryProvider;

  public Provider<XimaFMCategoryPresenter> localDataSourceProvider;

  public Provider<Scheduler> ioSchedulerProvider;

  public Provider<Scheduler> mainSchedulerProvider;

  public Provider<XiMaFMCategoryListPresenter> presenterProvider;

  public Provider<XiMaFMCategoryListController> interactorProvider;

  public Provider<XimaCategoryAllRefreshPresenter> refreshPresenterProvider;

  public Provider<XimaCategoryAllPresenter> categoryPresenterProvider;

  public Provider<Context> contextProvider;

  public Provider<XimaFMCategoryAdapter> adapterProvider;

  public Provider<XimaCategoryAllRefreshListView> refreshListViewProvider;

  public XimaCategoryAllComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final Builder builder) {
    // Each provider is created after every provider passed into its factory; if the order changed,
    // a field that is still null would be handed to a factory and kept there.
    this.repositoryProvider = ScopedProvider.provider(XiMaCategoryLoader_Factory.getInstance());

    this.localDataSourceProvider = ScopedProvider.provider(FeatureFactory.create(repositoryProvider));

    this.ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(builder.module));

    this.mainSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(builder.module));

    // presenterProvider and interactorProvider are built from the same data source and scheduler
    // providers.
    this.presenterProvider = ScopedProvider.provider(ThreadedPresenterFactory.create(localDataSourceProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.interactorProvider = ScopedProvider.provider(SourcePresenterFactory.create(localDataSourceProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.refreshPresenterProvider = ScopedProvider.provider(XimaCategoryAllRefreshPresenterFactory.create(presenterProvider, interactorProvider));

    this.categoryPresenterProvider = ScopedProvider.provider(XimaCategoryAllPresenterFactory.create(refreshPresenterProvider));

    // The context comes from the ContextHolder7 dependencies, which build() has already checked
    // are non-null.
    this.contextProvider = ScopedProvider.provider(FragmentContextFactory.create(builder.dependencies));

    this.adapterProvider = ScopedProvider.provider(XimaFMCategoryAdapter_Factory.create(contextProvider));

    this.refreshListViewProvider = ScopedProvider.provider(XimaCategoryAllRefreshListViewFactory.create(contextProvider, adapterProvider));
  }

  @Override
  public void onUpdate(XimaCategoryAllFragment instance) {
    injectView(instance);
  }

  public final XimaCategoryAllFragment injectView(XimaCategoryAllFragment instance) {
    XimaCategoryAllInjector.injectPresenter(instance, categoryPresenterProvider.get());
    XimaCategoryAllInjector.injectListView(instance, refreshListViewProvider.get());
    // The adapter injected here comes from the same provider that the refresh list view factory
    // was given.
    XimaCategoryAllInjector.injectDataHelper(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    public SchedulerProvider2 module;

    public ContextHolder7 dependencies;

    public Builder() {
    }

    public Builder dependencies(ContextHolder7 dependencies) {
      // The argument goes through Preconditions4.requireNonNull before it is stored.
      this.dependencies = Preconditions4.requireNonNull(dependencies);
      return this;
    }

    public XimaCategoryAllComponent build() {
      // A missing module is replaced with a new SchedulerProvider2, but missing dependencies throw
      // IllegalStateException naming ContextHolder7, since the builder has no default for them.
      if (module == null) {
        this.module = new SchedulerProvider2();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ContextHolder7.class.getCanonicalName() + " must be set");
      }
      return new XimaCategoryAllComponentImpl(this);
    }
  }
}
