/*
 * Dagger factory that exposes a CityRequest's isAutoSelect() flag as a Boolean: get() reads the
 * stored request through provideValue and boxes the result in provideBoxed, and create wraps a
 * request in a new factory.
 */
package unnamed;

import dagger.internal.Factory;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class BooleanProviderFactory implements Factory<Boolean> {
  public final CityRequest provider;

  public BooleanProviderFactory(CityRequest provider) {
    this.provider = provider;
  }

  @Override
  public Boolean get() {
    return provideBoxed(provider);
  }

  public static boolean provideValue(CityRequest instance) {
    return instance.isAutoSelect();
  }

  public static Boolean provideBoxed(CityRequest instance) {
    return Boolean.valueOf(provideValue(instance));
  }

  public static BooleanProviderFactory create(CityRequest provider) {
    return new BooleanProviderFactory(provider);
  }
}
