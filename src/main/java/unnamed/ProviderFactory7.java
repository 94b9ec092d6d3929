package unnamed;

/**
 * Provides instances of {@link UserFollowingFeedLoader}.
 */
public final class ProviderFactory7
    implements tt6<UserFollowingFeedLoader> {
  public final nv6<TaskObservableFactory5> provider;

  public ProviderFactory7(
      nv6<TaskObservableFactory5> provider) {

    this.provider = provider;
  }

  @Override
  public UserFollowingFeedLoader get() {
    return provideInstance(provider);
  }

  public static ProviderFactory7 create(
      nv6<TaskObservableFactory5> provider) {

    return new ProviderFactory7(provider);
  }

  public static UserFollowingFeedLoader provideInstance(
      nv6<TaskObservableFactory5> provider) {

    return new UserFollowingFeedLoader(provider.get());
  }
}
