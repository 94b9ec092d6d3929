/*
 * Injection provider that returns the tab data of the held ProfileTabParams, rejecting null.
 */
package unnamed;

public final class RepositoryProvider implements TypedProvider<PresenterParams> {
  public final ProfileTabParams tabParams;

  public RepositoryProvider(ProfileTabParams tabParams) {
    this.tabParams = tabParams;
  }

  public static PresenterParams provide(ProfileTabParams tabParams) {
    // provide only forwards to provideRepository.
    return provideRepository(tabParams);
  }

  public static PresenterParams provideRepository(ProfileTabParams tabParams) {
    // Tab data is read on every call, not stored at creation, so each get sees the current value.
    return Preconditions4.checkNotNull(tabParams.getTabData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryProvider create(ProfileTabParams tabParams) {
    return new RepositoryProvider(tabParams);
  }

  @Override
  public PresenterParams get() {
    return provide(tabParams);
  }
}
