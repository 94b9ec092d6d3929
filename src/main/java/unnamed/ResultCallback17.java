package unnamed;

/**
 * A single-method callback that is handed a ProfileFeedFragment in onResult.
 */
public interface ResultCallback17 {
    void onResult(ProfileFeedFragment profileFeedFragment);
}
