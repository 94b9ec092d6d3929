/*
 * A Dagger factory that builds a UserInfoUseCase through UserInfoModule.provideUseCase. On each
 * get it resolves the paged card-list source and the IO and UI schedulers from their providers.
 * The static create builds a factory, and the static provide methods let the same construction run
 * without one.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class UserInfoUseCaseFactory implements Factory<UserInfoUseCase> {
  public final UserInfoModule module;
  public final Provider<PagedCardListSource> pcProvider;
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> uiSchedulerProvider;

  public UserInfoUseCaseFactory(UserInfoModule module, Provider<PagedCardListSource> pcProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {  
    this.module = module;
    this.pcProvider = pcProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public UserInfoUseCase get() {  
    return provideUserInfoUseCase(module, pcProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static UserInfoUseCaseFactory create(UserInfoModule module, Provider<PagedCardListSource> pcProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {  
    return new UserInfoUseCaseFactory(module, pcProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static UserInfoUseCase provideUserInfoUseCase(UserInfoModule module, Provider<PagedCardListSource> pcProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {  
    // The providers are resolved in the order card source, IO scheduler, UI scheduler on every
    // call. Whether this yields fresh objects depends on how those providers are scoped.
    return proxyProvideUserInfoUseCase(module, pcProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static UserInfoUseCase proxyProvideUserInfoUseCase(UserInfoModule instance, PagedCardListSource pc, Scheduler ioScheduler, Scheduler uiScheduler) {  
    UserInfoUseCase useCase = instance.provideUseCase(pc, ioScheduler, uiScheduler);
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of handing null to the injection site.
    Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
