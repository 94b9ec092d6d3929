package unnamed;

/**
 * The factory is one shared instance, but every get() returns a new PresenterHolder.
 */
public final class PlainObjectFactory implements TypedProvider<PresenterHolder> {
  public static final PlainObjectFactory INSTANCE = new PlainObjectFactory();

  @Override
  public PresenterHolder get() {
    return provideInstance();
  }

  public static PlainObjectFactory getInstance() {
    return INSTANCE;
  }

  public static PlainObjectFactory create() {
    return INSTANCE;
  }

  public static PresenterHolder provideInstance() {
    return new PresenterHolder();
  }
}
