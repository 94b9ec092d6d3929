/*
 * Dagger factory for TaskObservables with one shared factory instance; every get or create call
 * still builds a new TaskObservables.
 */
package unnamed;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<TaskObservables> {
    public static final SingletonFactory INSTANCE = new SingletonFactory();

    @Override
    public TaskObservables get() {
        return create();
    }

    public static SingletonFactory getInstance() {
        return INSTANCE;
    }

    public static TaskObservables create() {
        return new TaskObservables();
    }
}
