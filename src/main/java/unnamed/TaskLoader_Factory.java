/*
 * Singleton provider whose get builds a new TaskLoader on every call; getInstance returns the
 * shared factory.
 */
package unnamed;

public final class TaskLoader_Factory implements TypedProvider<TaskLoader> {
  public static final TaskLoader_Factory INSTANCE = new TaskLoader_Factory();

  public static TaskLoader_Factory getInstance() {
    return INSTANCE;
  }

  public static TaskLoader createModel() {
    return new TaskLoader();
  }

  @Override
  public TaskLoader get() {
    return createModel();
  }
}
