package unnamed;

/**
 * Subcomponent of a profile feed tab (ProfileFeedFragment), built from its ArgSource by
 * ComponentHolder.getComponent42: inject sets the tab's presenter, list and adapter.
 */
public interface ProfileFeedSubcomponent {
    void inject(ProfileFeedFragment target);
}
