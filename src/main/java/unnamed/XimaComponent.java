package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshPresenter;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dependency graph of the "My FM - paid" page (XimaPaidFragment): the bought-albums source
 * (XiMaRemoteSource behind XiMaPaidDataSource), its list use case on the io and main schedulers,
 * the refresh presenter and page presenter, and the adapter and list view. Every binding is
 * scoped to the component, as in the favorites page's XimaFavoriteComponent.
 */
public final class XimaComponent {
    public Provider<XiMaRemoteSource> remoteSourceProvider;
    public Provider<XiMaPaidDataSource> dataSourceProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> mainSchedulerProvider;
    public Provider<XiMaPaidListPresenter> listUseCaseProvider;
    public Provider<XimaPaidRefreshPresenter> refreshPresenterProvider;
    public Provider<XimaPaidPresenter> presenterProvider;
    public Provider<Context> contextProvider;
    public Provider<XimaPaidAdapter> adapterProvider;

    public XimaComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Each provider is built from those assigned above it. */
    public final void initialize(final Builder builder) {
        remoteSourceProvider = ScopedProvider.provider(new TypedProvider<XiMaRemoteSource>() {
            @Override
            public XiMaRemoteSource get() {
                return new XiMaRemoteSource();
            }
        });
        dataSourceProvider = ScopedProvider.provider(DependencyProvider.create(remoteSourceProvider));
        ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(builder.schedulerModule));
        mainSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(builder.schedulerModule));
        listUseCaseProvider = ScopedProvider.provider(new TypedProvider<XiMaPaidListPresenter>() {
            @Override
            public XiMaPaidListPresenter get() {
                return new XiMaPaidListPresenter(dataSourceProvider.get(), ioSchedulerProvider.get(),
                        mainSchedulerProvider.get());
            }
        });
        refreshPresenterProvider = ScopedProvider.provider(XimaPaidRefreshPresenterFactory.create(listUseCaseProvider));
        presenterProvider = ScopedProvider.provider(XimaPaidPresenterFactory.create(refreshPresenterProvider));
        contextProvider = ScopedProvider.provider(ContextModule2_ProvideContextFactory.create(builder.contextModule));
        adapterProvider = ScopedProvider.provider(new TypedProvider<XimaPaidAdapter>() {
            @Override
            public XimaPaidAdapter get() {
                return new XimaPaidAdapter();
            }
        });
    }

    /** Hands the page its list view (with the adapter set), adapter and presenter. */
    public void inject(XimaPaidFragment fragment) {
        XimaPaidRefreshListView listView = new XimaPaidRefreshListView(contextProvider.get());
        XimaPaidListViewInjector.injectAdapter(listView, adapterProvider.get());
        fragment.refreshList = listView;
        fragment.refreshAdapter = adapterProvider.get();
        fragment.presenter = presenterProvider.get();
    }

    /** The context module must be set; the scheduler module defaults to a new one. */
    public static final class Builder {
        public ContextModule2 contextModule;
        public SchedulerProvider2 schedulerModule;

        public Builder contextModule(ContextModule2 module) {
            this.contextModule = Preconditions4.requireNonNull(module);
            return this;
        }

        public XimaComponent build() {
            if (contextModule == null) {
                throw new IllegalStateException(ContextModule2.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                schedulerModule = new SchedulerProvider2();
            }
            return new XimaComponent(this);
        }
    }
}
