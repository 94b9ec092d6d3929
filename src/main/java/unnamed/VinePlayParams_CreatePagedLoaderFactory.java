/*
 * Supplies a BaseCardInteractor by asking the VinePlayParams module's createPagedLoader for one,
 * using a ChannelListFetcher and two Schedulers. get() passes the stored providers to
 * proxyProvide. proxyProvide resolves the three values and hands them to provideInstance, which
 * makes the module call and checks the result for null.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VinePlayParams_CreatePagedLoaderFactory implements TypedProvider<BaseCardInteractor> {

    /**
     * Passed to createPagedLoader as the first Scheduler argument, before mainScheduler.
     */
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;
    public final VinePlayParams module;
    public final Provider<ChannelListFetcher> newsProvider;

    public VinePlayParams_CreatePagedLoaderFactory(VinePlayParams vinePlayParams, Provider<ChannelListFetcher> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3) {
        this.module = vinePlayParams;
        this.newsProvider = provider;
        this.ioScheduler = provider2;
        this.mainScheduler = provider3;
    }

    public static VinePlayParams_CreatePagedLoaderFactory create(VinePlayParams vinePlayParams, Provider<ChannelListFetcher> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3) {
        return new VinePlayParams_CreatePagedLoaderFactory(vinePlayParams, provider, provider2, provider3);
    }

    @Override
    public BaseCardInteractor get() {
        // The providers are resolved again on each call, and createPagedLoader runs each time.
        return proxyProvide(this.module, this.newsProvider, this.ioScheduler, this.mainScheduler);
    }

    public static BaseCardInteractor proxyProvide(VinePlayParams instance, Provider<ChannelListFetcher> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3) {
        return provideInstance(instance, provider.get(), provider2.get(), provider3.get());
    }

    public static BaseCardInteractor provideInstance(VinePlayParams instance, ChannelListFetcher channelListFetcher, Scheduler scheduler, Scheduler scheduler2) {
        BaseCardInteractor interactor = instance.createPagedLoader(channelListFetcher, scheduler, scheduler2);
        // A null interactor from the module is passed to Preconditions4.requireNonNull together
        // with this message.
        Preconditions4.requireNonNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
