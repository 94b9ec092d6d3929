package unnamed;

/**
 * The resident notification service as its timer handler drives it: refresh the shown data and
 * poll for new messages (optionally requesting fresh data first).
 */
public interface NotificationCallbacks {
    void updateData();

    void pollMessage(boolean needRequestData);
}
