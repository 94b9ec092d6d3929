/*
 * Provider that returns a new DataModel on every get(). The shared static instance holds no state
 * of its own.
 */
package unnamed;

public final class DataModelFactory implements TypedProvider<DataModel> {
    public static final DataModelFactory instance = new DataModelFactory();

    public static DataModelFactory getInstance() {
        return instance;
    }

    public static DataModel newInstance() {
        return new DataModel();
    }

    @Override
    public DataModel get() {
        return newInstance();
    }
}
