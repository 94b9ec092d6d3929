package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides instances of {@link UserFollowingFeedLoader}.
 */
public final class ProviderFactory7
    implements Factory<UserFollowingFeedLoader> {
  public final Provider<TaskObservableFactory5> provider;

  public ProviderFactory7(
      Provider<TaskObservableFactory5> provider) {

    this.provider = provider;
  }

  @Override
  public UserFollowingFeedLoader get() {
    return provideInstance(provider);
  }

  public static ProviderFactory7 create(
      Provider<TaskObservableFactory5> provider) {

    return new ProviderFactory7(provider);
  }

  public static UserFollowingFeedLoader provideInstance(
      Provider<TaskObservableFactory5> provider) {

    return new UserFollowingFeedLoader(provider.get());
  }
}
