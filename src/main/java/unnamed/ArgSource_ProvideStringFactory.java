/*
 * Supplies a String from an ArgSource each time get is called, passing the value to
 * Preconditions4.requireNonNull with a message about non-nullable provides methods before
 * returning it.
 */
package unnamed;

public final class ArgSource_ProvideStringFactory implements TypedProvider<String> {
  public final ArgSource provider;

  public ArgSource_ProvideStringFactory(ArgSource provider) {
    this.provider = provider;
  }

  public static ArgSource_ProvideStringFactory create(ArgSource provider) {
    return new ArgSource_ProvideStringFactory(provider);
  }

  public static String provideValue(ArgSource provider) {
    return checkedValue(provider);
  }

  /**
   * Both get and provideValue end here, so the null check runs on every call, and nothing is
   * cached, so the source is asked again each time.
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
