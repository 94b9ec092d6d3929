package unnamed;

/**
 * Shared factory instance. Each get still returns a new CityDataSource.
 */
public final class SingletonFactory3 implements TypedProvider<CityDataSource> {
  public static final SingletonFactory3 INSTANCE = new SingletonFactory3();

  public static SingletonFactory3 getInstance() {
    return INSTANCE;
  }

  public static CityDataSource createInstance() {
    return new CityDataSource();
  }

  @Override
  public CityDataSource get() {
    return createInstance();
  }
}
