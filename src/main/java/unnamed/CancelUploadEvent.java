package unnamed;

/**
 * Posted on the EventBus when the user gives up a short video that is still uploading (the
 * "give up" button of the uploading card): its task is cancelled and removed by then.
 */
public class CancelUploadEvent {
}
