/*
 * Supplies LockScreenRefreshUseCase instances from a repository provider and two scheduler
 * providers, with static helpers for direct construction.
 */
package com.wellatro.news.lockscreen.feed.domain;

import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;

import io.reactivex.Scheduler;

import javax.inject.Provider;
import unnamed.TypedProvider;

public final class LockScreenRefreshUseCase_Factory implements TypedProvider<LockScreenRefreshUseCase> {
    /**
     * Fields are public and final. In this class they are read only by get(), which resolves them
     * anew for each instance.
     */
    public final Provider<LockScreenChannelRepository> repositoryProvider;
    public final Provider<Scheduler> threadSchedulerProvider;
    public final Provider<Scheduler> postThreadSchedulerProvider;

    public LockScreenRefreshUseCase_Factory(Provider<LockScreenChannelRepository> repositoryProvider,
                                            Provider<Scheduler> threadSchedulerProvider,
                                            Provider<Scheduler> postThreadSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    }

    /**
     * Returns a new factory each call, so two factories built from the same providers are
     * independent.
     */
    public static LockScreenRefreshUseCase_Factory create(Provider<LockScreenChannelRepository> repositoryProvider,
                                                          Provider<Scheduler> threadSchedulerProvider,
                                                          Provider<Scheduler> postThreadSchedulerProvider) {
        return new LockScreenRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    /**
     * Use when the repository and schedulers are already in hand; no provider is consulted.
     */
    public static LockScreenRefreshUseCase newLockScreenRefreshUseCase(LockScreenChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new LockScreenRefreshUseCase(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Same parameter order as the use case constructor: repository, then thread scheduler, then
     * post-thread scheduler. Both scheduler parameters share a type, so the compiler cannot catch
     * a swap.
     */
    public static LockScreenRefreshUseCase provideInstance(Provider<LockScreenChannelRepository> repositoryProvider,
                                                           Provider<Scheduler> threadSchedulerProvider,
                                                           Provider<Scheduler> postThreadSchedulerProvider) {
        return new LockScreenRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    }

    /**
     * Nothing is cached, so each get() creates a new use case and resolves all three providers
     * again.
     */
    @Override
    public LockScreenRefreshUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

}
