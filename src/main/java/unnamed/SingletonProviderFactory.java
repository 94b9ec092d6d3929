/*
 * Stateless factory shared through INSTANCE whose get builds a new TaskRunner2 each call. The
 * factory is shared, but the product is not.
 */
package unnamed;

public final class SingletonProviderFactory implements TypedProvider<TaskRunner2> {
  public static final SingletonProviderFactory INSTANCE = new SingletonProviderFactory();

  @Override
  public TaskRunner2 get() {
    return provideInstance();
  }

  public static SingletonProviderFactory getInstance() {
    return INSTANCE;
  }

  public static TaskRunner2 provideInstance() {
    return new TaskRunner2();
  }
}
