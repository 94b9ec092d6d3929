/*
 * Stateless provider: its shared INSTANCE returns a newly built TaskObservableFactory on every get
 * call, with nothing cached.
 */
package unnamed;

public final class ItemProvider implements TypedProvider<TaskObservableFactory> {

    public static final ItemProvider INSTANCE = new ItemProvider();

    public static ItemProvider getInstance() {
        return INSTANCE;
    }

    public static TaskObservableFactory createItem() {
        return new TaskObservableFactory();
    }

    @Override
    public TaskObservableFactory get() {
        return createItem();
    }
}
