/*
 * Supplies a new CityDataSource on every get call; the shared INSTANCE keeps no state, so one
 * factory object serves all callers.
 */
package unnamed;

public final class CityDataSource_Factory implements TypedProvider<CityDataSource> {
  public static final CityDataSource_Factory INSTANCE = new CityDataSource_Factory();

  public static CityDataSource_Factory getInstance() {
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
