/*
 * Builds a CookieManager2 from the AccountHolder its Provider supplies. Both get and
 * createInstance construct a new CookieManager2 and call the provider again on every call.
 */
package unnamed;

import javax.inject.Provider;

public final class EntityFactory implements TypedProvider<CookieManager2> {
  public final Provider<AccountHolder> provider;

  public EntityFactory(Provider<AccountHolder> provider) {
    this.provider = provider;
  }

  @Override
  public CookieManager2 get() {
    return createInstance(provider);
  }

  public static EntityFactory create(Provider<AccountHolder> provider) {
    return new EntityFactory(provider);
  }

  public static CookieManager2 createInstance(Provider<AccountHolder> provider) {
    return new CookieManager2(provider.get());
  }
}
