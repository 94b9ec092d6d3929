package unnamed;

import dagger.internal.Factory;

/**
 * Singleton factory. Every get() reads the base URL again from NetworkFactory and rejects null.
 */
public final class BaseUrlProvider implements Factory<String> {
  public static final BaseUrlProvider INSTANCE = new BaseUrlProvider();

  @Override
  public String get() {
    return provideInstance();
  }

  public static BaseUrlProvider create() {
    return INSTANCE;
  }

  public static String provideInstance() {
    return provideString();
  }

  public static String provideString() {
    return Preconditions4.requireNonNull(NetworkFactory.getBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
