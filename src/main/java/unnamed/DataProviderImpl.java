package unnamed;

/**
 * The app's data provider service, registered under {@link DataProviderKey} when the app starts.
 */
public class DataProviderImpl implements DataProviderKey {
}
