/*
 * Singleton provider whose get returns the ErrorMessages from NetworkFactory.createEmptyListener,
 * going through provideConfig and createConfig. A null result is rejected by Preconditions4 with a
 * fixed message.
 */
package unnamed;

public final class NetworkFactory_CreateEmptyListenerFactory implements TypedProvider<ErrorMessages> {
  public static final NetworkFactory_CreateEmptyListenerFactory INSTANCE = new NetworkFactory_CreateEmptyListenerFactory();

  @Override
  public ErrorMessages get() {
    return provideConfig();
  }

  public static NetworkFactory_CreateEmptyListenerFactory getInstance() {
    return INSTANCE;
  }

  public static ErrorMessages provideConfig() {
    return createConfig();
  }

  public static ErrorMessages createConfig() {
    ErrorMessages config = NetworkFactory.createEmptyListener();
    // NetworkFactory's result must be non-null; a null fails here instead of reaching the
    // injection site.
    Preconditions4.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
