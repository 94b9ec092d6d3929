package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Each get() resolves all three providers and asks the module again for a use case.
 */
public final class UserInfoUseCaseFactory implements tt6<UserInfoUseCase> {
  public final UserInfoModule module;
  public final nv6<PagedCardListSource> pcProvider;
  public final nv6<Scheduler> ioSchedulerProvider;
  public final nv6<Scheduler> uiSchedulerProvider;

  public UserInfoUseCaseFactory(UserInfoModule module, nv6<PagedCardListSource> pcProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {  
    this.module = module;
    this.pcProvider = pcProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public UserInfoUseCase get() {  
    return provideUserInfoUseCase(module, pcProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static UserInfoUseCaseFactory create(UserInfoModule module, nv6<PagedCardListSource> pcProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {  
    return new UserInfoUseCaseFactory(module, pcProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static UserInfoUseCase provideUserInfoUseCase(UserInfoModule module, nv6<PagedCardListSource> pcProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {  
    // Providers are read on every call, in the order card source, io scheduler, ui scheduler.
    return proxyProvideUserInfoUseCase(module, pcProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static UserInfoUseCase proxyProvideUserInfoUseCase(UserInfoModule instance, PagedCardListSource pc, Scheduler ioScheduler, Scheduler uiScheduler) {  
    UserInfoUseCase useCase = instance.provideUseCase(pc, ioScheduler, uiScheduler);
    Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
