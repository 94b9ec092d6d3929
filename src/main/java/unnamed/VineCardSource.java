package unnamed;

/**
 * The vine page's card source: the profile video list that VineCardModule looks up in the
 * application's channel requests for the page's profile.
 */
public class VineCardSource {
    public final ProfileVideoListSource videoListSource;

    public VineCardSource(ProfileVideoListSource videoListSource) {
        this.videoListSource = videoListSource;
    }
}
