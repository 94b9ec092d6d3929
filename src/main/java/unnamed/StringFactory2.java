package unnamed;

public final class StringFactory2 implements TypedProvider<String> {
  public final ArgSource provider;

  public StringFactory2(ArgSource provider) {
    this.provider = provider;
  }

  public static StringFactory2 create(ArgSource provider) {
    return new StringFactory2(provider);
  }

  public static String provideValue(ArgSource provider) {
    return checkedValue(provider);
  }

  /**
   * Runs the value through requireNonNull with a message, so a null from provideString is rejected
   * here, not later in a consumer.
   */
  public static String checkedValue(ArgSource provider) {
    String value = provider.provideString();
    Preconditions4.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }

  @Override
  public String get() {
    return provideValue(provider);
  }
}
