/*
 * Supplies a card list presenter by handing a card data source, an I/O scheduler and a UI
 * scheduler to VinePresenterFactory.createPrimaryTransformer. get() resolves the three providers
 * through provideInstance. provideCardPresenter then passes the module's result through
 * Preconditions4.requireNonNull before returning it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VinePresenterFactory_CreatePrimaryTransformerFactory implements TypedProvider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> {
    public final VinePresenterFactory module;
    public final Provider<CardListDataSource> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    /**
     * Nothing is resolved or created here; the providers are only stored.
     */
    public VinePresenterFactory_CreatePrimaryTransformerFactory(VinePresenterFactory module, Provider<CardListDataSource> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public BaseListPresenter<Card, CardGroup, PagedItemList<Card>> get() {
        // Each call resolves all three providers and asks the module again.
        return provideInstance(this.module, this.repositoryProvider, this.ioSchedulerProvider, this.uiSchedulerProvider);
    }

    public static VinePresenterFactory_CreatePrimaryTransformerFactory create(VinePresenterFactory module, Provider<CardListDataSource> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new VinePresenterFactory_CreatePrimaryTransformerFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static BaseListPresenter<Card, CardGroup, PagedItemList<Card>> provideInstance(VinePresenterFactory module, Provider<CardListDataSource> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return provideCardPresenter(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    /**
     * The presenter comes from the module's method rather than a constructor, so
     * VinePresenterFactory decides how it is built.
     */
    public static BaseListPresenter<Card, CardGroup, PagedItemList<Card>> provideCardPresenter(VinePresenterFactory instance, CardListDataSource repository, Scheduler ioScheduler, Scheduler uiScheduler) {
        BaseListPresenter<Card, CardGroup, PagedItemList<Card>> presenter = instance.createPrimaryTransformer(repository, ioScheduler, uiScheduler);
        Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
