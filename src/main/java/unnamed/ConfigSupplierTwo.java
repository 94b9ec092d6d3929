/*
 * Singleton provider that builds a new MiguDataSource on every get() through the static
 * createConfig(); INSTANCE itself holds no state.
 */
package unnamed;

public final class ConfigSupplierTwo implements TypedProvider<MiguDataSource> {
  public static final ConfigSupplierTwo INSTANCE = new ConfigSupplierTwo();

  public static ConfigSupplierTwo getInstance() {
    return INSTANCE;
  }

  public static MiguDataSource createConfig() {
    return new MiguDataSource();
  }

  @Override
  public MiguDataSource get() {
    return createConfig();
  }
}
