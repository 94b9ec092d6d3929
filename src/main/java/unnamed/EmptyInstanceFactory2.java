package unnamed;

public final class EmptyInstanceFactory2 implements TypedProvider<XiMaCategoryLoader> {

  public static final EmptyInstanceFactory2 INSTANCE = new EmptyInstanceFactory2();

  public static EmptyInstanceFactory2 getInstance() {
    return INSTANCE;
  }

  /**
   * Builds a new loader on every call; the shared INSTANCE holds no state of its own.
   */
  public static XiMaCategoryLoader create() {
    return new XiMaCategoryLoader();
  }

  @Override
  public XiMaCategoryLoader get() {
    return create();
  }
}
