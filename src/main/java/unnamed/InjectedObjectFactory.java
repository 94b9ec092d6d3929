/*
 * Provider that returns a new InjectedObject on every get call; the shared INSTANCE holds no
 * state.
 */
package unnamed;

public final class InjectedObjectFactory implements TypedProvider<InjectedObject> {

  public static final InjectedObjectFactory INSTANCE = new InjectedObjectFactory();

  public static InjectedObjectFactory getInstance() {
    return INSTANCE;
  }

  public static InjectedObject create() {
    return new InjectedObject();
  }

  @Override
  public InjectedObject get() {
    return create();
  }
}
