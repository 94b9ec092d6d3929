package unnamed;

/**
 * Posted when the reading history changed, so the history screen reloads it.
 */
public class HistoryChangedEvent {
}
