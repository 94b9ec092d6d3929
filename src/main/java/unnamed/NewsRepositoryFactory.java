/*
 * Provides a FollowFriendsUseCase from a FollowFriendsModule. Each get() goes through
 * getFromProviders, which reads the io and main Scheduler providers and asks the module to build
 * the use case with them; a null result is rejected by Preconditions4.checkNotNull instead of
 * being returned.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class NewsRepositoryFactory implements TypedProvider<FollowFriendsUseCase> {
  public final FollowFriendsModule module;
  public final Provider<Scheduler> ioScheduler;
  public final Provider<Scheduler> mainScheduler;

  public NewsRepositoryFactory(FollowFriendsModule module, Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  @Override
  public FollowFriendsUseCase get() {
    return getFromProviders(module, ioScheduler, mainScheduler);
  }

  public static NewsRepositoryFactory create(FollowFriendsModule module, Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    return new NewsRepositoryFactory(module, ioScheduler, mainScheduler);
  }

  public static FollowFriendsUseCase getFromProviders(FollowFriendsModule module,
      Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    // The schedulers are read from their providers at every call, not when the factory is created.
    return provideNewsRepository(module, ioScheduler.get(), mainScheduler.get());
  }

  public static FollowFriendsUseCase provideNewsRepository(FollowFriendsModule instance,
      Scheduler ioScheduler, Scheduler mainScheduler) {
    FollowFriendsUseCase useCase = instance.provideFollowFriendsUseCase(ioScheduler, mainScheduler);
    Preconditions4.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
