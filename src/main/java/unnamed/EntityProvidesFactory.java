/*
 * Dagger-style factory that builds a ReleaseUseCase by calling
 * VinePlayConfig.createPresenterSource with a CardListDataSource and a Scheduler. get reads both
 * providers on each call and routes them through provideEntity, which throws a
 * NullPointerException carrying the provides message when the module returns null. The static
 * create and provideEntityFromProvider let callers obtain the factory or the value without an
 * existing instance.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class EntityProvidesFactory
        implements TypedProvider<ReleaseUseCase> {

    public final VinePlayConfig module;
    public final Provider<CardListDataSource> dataProvider;
    public final Provider<Scheduler> scheduler;

    public EntityProvidesFactory(
            VinePlayConfig vinePlayConfig,
            Provider<CardListDataSource> provider,
            Provider<Scheduler> provider2) {
        this.module = vinePlayConfig;
        this.dataProvider = provider;
        this.scheduler = provider2;
    }

    public static EntityProvidesFactory create(
            VinePlayConfig vinePlayConfig,
            Provider<CardListDataSource> provider,
            Provider<Scheduler> provider2) {
        return new EntityProvidesFactory(vinePlayConfig, provider, provider2);
    }

    public static ReleaseUseCase provideEntityFromProvider(
            VinePlayConfig vinePlayConfig,
            Provider<CardListDataSource> provider,
            Provider<Scheduler> provider2) {
        return provideEntity(
                vinePlayConfig, provider.get(), provider2.get());
    }

    public static ReleaseUseCase provideEntity(
            VinePlayConfig vinePlayConfig, CardListDataSource cardListDataSource, Scheduler scheduler) {
        ReleaseUseCase provideCongestionPresenterSource = vinePlayConfig.createPresenterSource(cardListDataSource, scheduler);
        Preconditions4.requireNonNull(provideCongestionPresenterSource,
                "Cannot return null from a non-@Nullable @Provides method");
        return provideCongestionPresenterSource;
    }

    @Override
    public ReleaseUseCase get() {
        // Nothing is cached here: each get asks the module again, so whether instances are shared
        // depends on createPresenterSource.
        return provideEntityFromProvider(this.module, this.dataProvider, this.scheduler);
    }
}
