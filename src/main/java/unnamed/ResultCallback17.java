package unnamed;

/**
 * Subcomponent of a profile feed tab: inject hands it the ProfileFeedFragment to fill.
 */
public interface ResultCallback17 {
    void inject(ProfileFeedFragment profileFeedFragment);
}
