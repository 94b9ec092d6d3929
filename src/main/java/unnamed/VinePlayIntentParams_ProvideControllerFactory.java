package unnamed;

import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;

/**
 * Dagger factory of the profile-video vine page's list use case, built by its VinePlayIntentParams module over the profile video source.
 */
public final class VinePlayIntentParams_ProvideControllerFactory implements Factory<BaseListPresenter<Card, BaseCardData, CardListLoader10>> {
    public final VinePlayIntentParams module;
    public final nv6<ProfileVideoListSource> sourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public VinePlayIntentParams_ProvideControllerFactory(VinePlayIntentParams module, nv6<ProfileVideoListSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePlayIntentParams_ProvideControllerFactory create(VinePlayIntentParams module, nv6<ProfileVideoListSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new VinePlayIntentParams_ProvideControllerFactory(module, sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createController on every get(). */
    @Override
    public BaseListPresenter<Card, BaseCardData, CardListLoader10> get() {
        return module.createController(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
