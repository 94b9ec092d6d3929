/*
 * Acts as a singleton provider whose get builds a new TaskObservableFactory2 on each call, so
 * callers never share one instance.
 */
package unnamed;

public final class ModelProvider implements TypedProvider<TaskObservableFactory2> {
    public static final ModelProvider INSTANCE = new ModelProvider();

    public static ModelProvider getInstance() {
        return INSTANCE;
    }

    public static TaskObservableFactory2 createModel() {
        TaskObservableFactory2 input = new TaskObservableFactory2();
        return input;
    }

    @Override
    public TaskObservableFactory2 get() {
        return createModel();
    }
}
