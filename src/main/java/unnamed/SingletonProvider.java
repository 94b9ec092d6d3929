/*
 * One shared provider instance whose get() still builds a new TaskObservableFactory6 on every
 * call, so callers never share a factory through it.
 */
package unnamed;

public final class SingletonProvider implements TypedProvider<TaskObservableFactory6> {
    public static final SingletonProvider INSTANCE = new SingletonProvider();

    public static SingletonProvider getInstance() {
        return INSTANCE;
    }

    public static TaskObservableFactory6 createNew() {
        return new TaskObservableFactory6();
    }

    @Override
    public TaskObservableFactory6 get() {
        return createNew();
    }
}
