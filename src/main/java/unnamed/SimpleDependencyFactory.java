/*
 * Singleton provider whose get returns a new SimpleDependency on each call; the factory holds no
 * state, so the shared INSTANCE serves every caller.
 */
package unnamed;

public final class SimpleDependencyFactory implements TypedProvider<SimpleDependency> {

  public static final SimpleDependencyFactory INSTANCE = new SimpleDependencyFactory();

  public static SimpleDependencyFactory getInstance() {
    return INSTANCE;
  }

  public static SimpleDependency createSimpleDependency() {
    return new SimpleDependency();
  }

  @Override
  public SimpleDependency get() {
    return createSimpleDependency();
  }
}
