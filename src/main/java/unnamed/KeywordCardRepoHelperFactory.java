package unnamed;

/**
 * Supplies the KeywordContext's CardRepoHelper on every get().
 */
public final class KeywordCardRepoHelperFactory implements TypedProvider<CardRepoHelper> {
  public final KeywordContext module;

  public KeywordCardRepoHelperFactory(KeywordContext module) {
    this.module = module;
  }

  @Override
  public CardRepoHelper get() {
    return proxyProvideCardRepoHelper(module);
  }

  public static KeywordCardRepoHelperFactory create(KeywordContext module) {
    return new KeywordCardRepoHelperFactory(module);
  }

  public static CardRepoHelper proxyProvideCardRepoHelper(KeywordContext instance) {
    return provideNonNullCardRepoHelper(instance);
  }

  /**
   * The helper is passed through Preconditions4.requireNonNull before being returned.
   */
  public static CardRepoHelper provideNonNullCardRepoHelper(KeywordContext instance) {
    CardRepoHelper helper = instance.getHelper();
    Preconditions4.requireNonNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
