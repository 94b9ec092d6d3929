package unnamed;

/**
 * Dagger factory of the task observables behind the vertical channel's card list loader.
 */
public final class TaskObservableFactory3Factory implements TypedProvider<TaskObservableFactory3> {
    public static final TaskObservableFactory3Factory INSTANCE = new TaskObservableFactory3Factory();

    public static TaskObservableFactory3Factory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new TaskObservableFactory3. */
    @Override
    public TaskObservableFactory3 get() {
        return new TaskObservableFactory3();
    }
}
