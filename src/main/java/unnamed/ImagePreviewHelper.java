package unnamed;

/** Helper for previewing the images of an article (news detail page). */
public class ImagePreviewHelper {

    /** Implemented by the screen that hosts the image preview. */
    public interface Callback {
    }
}
