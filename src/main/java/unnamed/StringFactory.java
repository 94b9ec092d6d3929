/*
 * Injection factory that returns the string supplied by a MovieModule, calling the module on each
 * get and passing the result through a null check.
 */
package unnamed;

public final class StringFactory implements TypedProvider<String> {
  public final MovieModule module;

  public StringFactory(MovieModule module) {
    this.module = module;
  }

  @Override public String get() {
    return proxyProvideString(module);
  }

  public static StringFactory create(MovieModule module) {
    return new StringFactory(module);
  }

  public static String proxyProvideString(MovieModule instance) {
    return provideString(instance);
  }

  /**
   * get reaches this method through proxyProvideString, so every path applies the same null check.
   */
  public static String provideString(MovieModule instance) {
    String value = instance.provideString();
    NullChecks.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }
}
