/*
 * Holds one shared factory, INSTANCE, returned by getInstance and create. get and createModel
 * build a new TransformListener on every call.
 */
package unnamed;

public final class SingletonModelFactory implements TypedProvider<TransformListener> {
  public static final SingletonModelFactory INSTANCE = new SingletonModelFactory();

  public static SingletonModelFactory getInstance() {
    return INSTANCE;
  }

  public static TransformListener createModel() {
    return new TransformListener();
  }

  @Override
  public TransformListener get() {
    return createModel();
  }

  /** The shared factory (the name some components use for getInstance). */
  public static SingletonModelFactory create() {
    return INSTANCE;
  }
}
