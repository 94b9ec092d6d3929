package unnamed;

/**
 * The factory is one shared instance, but every get() returns a new PlainObject.
 */
public final class PlainObjectFactory implements TypedProvider<PlainObject> {
  public static final PlainObjectFactory INSTANCE = new PlainObjectFactory();

  @Override
  public PlainObject get() {
    return provideInstance();
  }

  public static PlainObjectFactory create() {
    return INSTANCE;
  }

  public static PlainObject provideInstance() {
    return new PlainObject();
  }
}
