package unnamed;

/**
 * Registry key of the app's data provider service in {@link ComponentRegistry}.
 */
public interface DataProviderKey extends BaseMessageHandler {
}
