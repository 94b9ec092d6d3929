/*
 * Dagger factory for UserFollowingFeedLoader. get passes the stored provider to provideInstance,
 * which resolves it and builds a new loader on each call. create is the static way to build the
 * factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides instances of {@link UserFollowingFeedLoader}.
 */
public final class UserFollowingFeedLoader_Factory
    implements Factory<UserFollowingFeedLoader> {
  public final Provider<TaskObservableFactory5> provider;

  public UserFollowingFeedLoader_Factory(
      Provider<TaskObservableFactory5> provider) {

    this.provider = provider;
  }

  @Override
  public UserFollowingFeedLoader get() {
    return provideInstance(provider);
  }

  public static UserFollowingFeedLoader_Factory create(
      Provider<TaskObservableFactory5> provider) {

    return new UserFollowingFeedLoader_Factory(provider);
  }

  public static UserFollowingFeedLoader provideInstance(
      Provider<TaskObservableFactory5> provider) {

    // The provider is resolved on each call, so its own scoping decides sharing.
    return new UserFollowingFeedLoader(provider.get());
  }
}
