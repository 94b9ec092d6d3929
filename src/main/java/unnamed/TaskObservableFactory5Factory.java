/*
 * Stateless Dagger-style factory used through one shared instance. Every get call returns a new
 * TaskObservableFactory5, with no caching.
 */
package unnamed;

import dagger.internal.Factory;

public final class TaskObservableFactory5Factory implements Factory<TaskObservableFactory5> {
    public static final TaskObservableFactory5Factory INSTANCE = new TaskObservableFactory5Factory();

    @Override
    public TaskObservableFactory5 get() {
        return newInstance();
    }

    public static TaskObservableFactory5Factory getInstance() {
        return INSTANCE;
    }

    public static TaskObservableFactory5 newInstance() {
        return new TaskObservableFactory5();
    }
}
