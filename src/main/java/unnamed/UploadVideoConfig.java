/*
 * Two boolean switches: whether to show video upload, and whether to show mixed image and video
 * content.
 */
package unnamed;

public interface UploadVideoConfig {
    boolean needShowUploadVideo();

    boolean showMixedImageAndVideo();
}
