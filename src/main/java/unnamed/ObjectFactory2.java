package unnamed;

import dagger.internal.Factory;

/**
 * Factory for creating {@link XimaFavoriteFetcher} instances.
 */
public final class ObjectFactory2 implements Factory<XimaFavoriteFetcher> {
  /**
   * One shared factory is enough because it holds no state.
   */
  public static final ObjectFactory2 INSTANCE = new ObjectFactory2();

  /** Returns the shared instance of this factory. */
  public static ObjectFactory2 getInstance() {
    return INSTANCE;
  }

  /**
   * Returns a new instance of {@link XimaFavoriteFetcher}.
   */
  public static XimaFavoriteFetcher newInstance() {
    return new XimaFavoriteFetcher();
  }

  @Override
  public XimaFavoriteFetcher get() {
    return newInstance();
  }
}
