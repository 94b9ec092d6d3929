package unnamed;

/**
 * Result of a notification service's data load (NotificationBaseService): the key of the data
 * that arrived, or a failure, after which the service stops itself.
 */
public interface ServiceActions {
    void onSuccess(String dataKey);

    void onFailure();
}
