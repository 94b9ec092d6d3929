/*
 * Supplies the key of a ContextKeyHolder: get() goes through provideString to
 * provideNonNullString, which reads source.getKey() on every call and passes it through a null
 * check before returning it.
 */
package unnamed;

public final class StringProviderFactory implements TypedProvider<String> {
    public final ContextKeyHolder source;

  public StringProviderFactory(ContextKeyHolder source) {
    this.source = source;
  }

  @Override
  public String get() {
    return provideString(source);
  }

  public static StringProviderFactory create(ContextKeyHolder source) {
    return new StringProviderFactory(source);
  }

  public static String provideString(ContextKeyHolder source) {
    return provideNonNullString(source);
  }

  public static String provideNonNullString(ContextKeyHolder source) {
    String key = source.getKey();
    Preconditions4.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

}
