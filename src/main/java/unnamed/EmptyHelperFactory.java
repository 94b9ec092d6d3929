/*
 * Stateless singleton factory: each get() returns a new MiguPlayController from its no-argument
 * constructor, with nothing cached.
 */
package unnamed;

public final class EmptyHelperFactory implements TypedProvider<MiguPlayController> {
    public static final EmptyHelperFactory INSTANCE = new EmptyHelperFactory();

  @Override
  public MiguPlayController get() {
    return newInstance();
  }

  public static EmptyHelperFactory getInstance() {
    return INSTANCE;
  }

  public static MiguPlayController newInstance() {
    return new MiguPlayController();
  }

}
