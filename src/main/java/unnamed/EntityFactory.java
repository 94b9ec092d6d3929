package unnamed;

/**
 * Each get() builds a new CookieManager2 from the current AccountHolder. No instance is kept here.
 */
public final class EntityFactory implements TypedProvider<CookieManager2> {
  public final nv6<AccountHolder> provider;

  public EntityFactory(nv6<AccountHolder> provider) {
    this.provider = provider;
  }

  @Override
  public CookieManager2 get() {
    return createInstance(provider);
  }

  public static EntityFactory create(nv6<AccountHolder> provider) {
    return new EntityFactory(provider);
  }

  public static CookieManager2 createInstance(nv6<AccountHolder> provider) {
    return new CookieManager2(provider.get());
  }
}
