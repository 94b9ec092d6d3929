package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the profile-video vine page's list use case, built by its VinePlayIntentParams module over the profile video source.
 */
public final class VinePlayIntentParams_ProvideControllerFactory implements Factory<BaseListPresenter<Card, BaseCardData, CardListLoader10>> {
    public final VinePlayIntentParams module;
    public final Provider<ProfileVideoListSource> sourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VinePlayIntentParams_ProvideControllerFactory(VinePlayIntentParams module, Provider<ProfileVideoListSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePlayIntentParams_ProvideControllerFactory create(VinePlayIntentParams module, Provider<ProfileVideoListSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VinePlayIntentParams_ProvideControllerFactory(module, sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createController on every get(). */
    @Override
    public BaseListPresenter<Card, BaseCardData, CardListLoader10> get() {
        return module.createController(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
