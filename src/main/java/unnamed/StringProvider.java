/*
 * Provider that returns its module's suffix string on each get call. It fails fast with a
 * null-check error instead of handing out null. The static create and provide methods allow the
 * same lookup without holding an instance.
 */
package unnamed;

public final class StringProvider implements TypedProvider<String> {
  public final OppoSuffixProvider module;

  public StringProvider(OppoSuffixProvider module) {
    this.module = module;
  }

  public static StringProvider create(OppoSuffixProvider module) {
    return new StringProvider(module);
  }

  public static String provideString(OppoSuffixProvider instance) {
    return provideNonNull(instance);
  }

  public static String provideNonNull(OppoSuffixProvider instance) {
    String suffix = instance.getSuffix();
    // A null suffix is rejected here, so every path through get or provideString returns non-null.
    Preconditions4.requireNonNull(
        suffix, "Cannot return null from a non-@Nullable @Provides method");
    return suffix;
  }

  @Override
  public String get() {
    return provideString(module);
  }
}
