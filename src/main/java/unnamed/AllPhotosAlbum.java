/*
 * Share target whose title and MediaFolder both come from one fixed album name set per instance.
 */
package unnamed;

public final class AllPhotosAlbum implements ShareContent {

    public final String albumName = "所有照片";
    public final MediaFolder albumInfo = new MediaFolder(albumName);

    @Override
    public String getTitle() {
        return albumName;
    }

    @Override
    public MediaFolder getShareInfo() {
        return albumInfo;
    }
}
