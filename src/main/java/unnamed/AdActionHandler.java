package unnamed;

/**
 * An ad view holder's handling of the ad events that reach it from the event bus (the download
 * events of its ad's app), so the holder can update its buttons.
 */
public interface AdActionHandler {
    void dispatchAdEvent(DownloadEvent event);
}
