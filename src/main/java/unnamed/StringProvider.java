package unnamed;

/**
 * Returns the module's suffix, fetched anew on each get().
 */
public final class StringProvider implements TypedProvider<String> {
  public final SuffixProvider module;

  public StringProvider(SuffixProvider module) {
    this.module = module;
  }

  public static StringProvider create(SuffixProvider module) {
    return new StringProvider(module);
  }

  public static String provideString(SuffixProvider instance) {
    return provideNonNull(instance);
  }

  /**
   * Runs the suffix through Preconditions4.requireNonNull before returning it.
   */
  public static String provideNonNull(SuffixProvider instance) {
    String suffix = instance.getSuffix();
    Preconditions4.requireNonNull(
        suffix, "Cannot return null from a non-@Nullable @Provides method");
    return suffix;
  }

  @Override
  public String get() {
    return provideString(module);
  }
}
