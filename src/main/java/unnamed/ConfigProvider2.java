package unnamed;

public final class ConfigProvider2 implements TypedProvider<ErrorMessages> {
  public static final ConfigProvider2 INSTANCE = new ConfigProvider2();

  @Override
  public ErrorMessages get() {
    return provideConfig();
  }

  public static ConfigProvider2 getInstance() {
    return INSTANCE;
  }

  /**
   * Each get() gives whatever the network factory returns.
   */
  public static ErrorMessages provideConfig() {
    return createConfig();
  }

  public static ErrorMessages createConfig() {
    ErrorMessages config = NetworkFactory.createEmptyListener();
    // A null config fails here with a clear message instead of reaching callers.
    Preconditions4.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
