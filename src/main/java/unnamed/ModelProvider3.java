package unnamed;

/**
 * Stateless singleton; every get returns a new TaskLoader, none cached.
 */
public final class ModelProvider3 implements TypedProvider<TaskLoader> {
  public static final ModelProvider3 INSTANCE = new ModelProvider3();

  public static ModelProvider3 getInstance() {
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
