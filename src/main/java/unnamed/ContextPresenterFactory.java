/*
 * Provider that builds a ProfileFeedAdapter from a Context and an AdvertisementCardDelegate, each
 * taken from its own Provider.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextPresenterFactory implements TypedProvider<ProfileFeedAdapter> {
  public final Provider<Context> contextProvider;
  public final Provider<AdvertisementCardDelegate> presenterProvider;

  public ContextPresenterFactory(Provider<Context> contextProvider, Provider<AdvertisementCardDelegate> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static ContextPresenterFactory create(Provider<Context> contextProvider, Provider<AdvertisementCardDelegate> presenterProvider) {
    return new ContextPresenterFactory(contextProvider, presenterProvider);
  }

  /**
   * Calls both providers on every call and returns a new adapter. Nothing is cached, so each get
   * yields a distinct instance.
   */
  public static ProfileFeedAdapter provideInstance(Provider<Context> contextProvider, Provider<AdvertisementCardDelegate> presenterProvider) {
    return new ProfileFeedAdapter(contextProvider.get(), presenterProvider.get());
  }

  @Override
  public ProfileFeedAdapter get() {
    return provideInstance(contextProvider, presenterProvider);
  }
}
