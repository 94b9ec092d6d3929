/*
 * Supplies LockScreenLoadMoreUseCase instances, resolving a repository provider and two scheduler
 * providers each time one is requested.
 */
package com.wellatro.news.lockscreen.feed.domain;

import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;

import io.reactivex.Scheduler;

import javax.inject.Provider;
import unnamed.TypedProvider;

public final class LockScreenLoadMoreUseCase_Factory implements TypedProvider<LockScreenLoadMoreUseCase> {

    /**
     * The three providers are kept as given and resolved lazily, with one get() each per instance
     * created.
     */
    public final Provider<LockScreenChannelRepository> repositoryProvider;
    public final Provider<Scheduler> threadSchedulerProvider;
    public final Provider<Scheduler> postThreadSchedulerProvider;

    public LockScreenLoadMoreUseCase_Factory(Provider<LockScreenChannelRepository> repositoryProvider,
                                             Provider<Scheduler> threadSchedulerProvider,
                                             Provider<Scheduler> postThreadSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    }

    public static LockScreenLoadMoreUseCase_Factory create(Provider<LockScreenChannelRepository> repositoryProvider,
                                                           Provider<Scheduler> threadSchedulerProvider,
                                                           Provider<Scheduler> postThreadSchedulerProvider) {
        return new LockScreenLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    /**
     * Builds directly from already resolved values, bypassing the providers.
     */
    public static LockScreenLoadMoreUseCase newLockScreenLoadMoreUseCase(LockScreenChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new LockScreenLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Argument order matters: the first Scheduler becomes the use case's threadScheduler and the
     * second its postThreadScheduler. Swapping them would go unnoticed by the compiler, since both
     * are Scheduler.
     */
    public static LockScreenLoadMoreUseCase provideInstance(Provider<LockScreenChannelRepository> repositoryProvider,
                                                            Provider<Scheduler> threadSchedulerProvider,
                                                            Provider<Scheduler> postThreadSchedulerProvider) {
        return new LockScreenLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    }

    /**
     * A new use case, with its own News-only transformer, is built on each get(). The repository
     * it receives depends on what repositoryProvider returns.
     */
    @Override
    public LockScreenLoadMoreUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

}
