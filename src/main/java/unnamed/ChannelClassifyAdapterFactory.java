/*
 * Provider that builds a new ChannelClassifyAdapter on every get(), each time with a ModelHolder
 * fetched anew from the wrapped provider; nothing is cached.
 */
package unnamed;

import javax.inject.Provider;

public final class ChannelClassifyAdapterFactory implements TypedProvider<ChannelClassifyAdapter> {
  public final Provider<ModelHolder> provider;

  public ChannelClassifyAdapterFactory(Provider<ModelHolder> provider) {
    this.provider = provider;
  }

  public static ChannelClassifyAdapterFactory create(Provider<ModelHolder> provider) {
    return new ChannelClassifyAdapterFactory(provider);
  }

  /**
   * The static form builds an adapter without needing a factory instance.
   */
  public static ChannelClassifyAdapter provideInstance(Provider<ModelHolder> provider) {
    return new ChannelClassifyAdapter(provider.get());
  }

  @Override
  public ChannelClassifyAdapter get() {
    return provideInstance(provider);
  }
}
